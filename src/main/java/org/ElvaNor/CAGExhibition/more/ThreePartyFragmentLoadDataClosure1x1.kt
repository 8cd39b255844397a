/*
 * List adapter for ContactLinkBean items. The constructor's list goes to setData at creation. Each
 * bound row shows the item's title and loads its image into image_view with a center-inside
 * transform and a placeholder. ContactLinkClickListener for that item is set on the whole row.
 */
package org.ElvaNor.CAGExhibition.more

import app.more.ContactLinkClickListener
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.item_contact_link.view.*
import m.g.f.a
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.model.ContactLinkBean

class ThreePartyFragmentLoadDataClosure1x1(list: List<ContactLinkBean>) : BaseListAdapter<ContactLinkBean>() {

    override fun getLayoutId() = 2131558520

    init {
        setData(list)
    }

    override fun bindItem(holder: ViewHolder, item: ContactLinkBean) {
        holder.itemView.apply {
            tv_title.text = item.title

            val requests = a.x1(context)
            // shared options instance, created on first use
            val options = RequestOptions.centerInsideTransform()
            // Default options are applied to the request manager before load, so the following
            // load uses the placeholder and the center-inside transform.
            requests.applyDefaultRequestOptions(options.placeholder(2131165279))
            requests.load(item.image).into(image_view)

            setOnClickListener(ContactLinkClickListener(item))
        }
    }
}
