package org.ElvaNor.CAGExhibition.more

import app.more.ContactUsClickListener
import app.view.spacing.ViewAdjusterGroup
import kotlinx.android.synthetic.main.fragment_three_party.*
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.base.BaseFragment
import org.ElvaNor.CAGExhibition.model.ContactUsModel

class ThreePartyFragment(override val layoutId: Int = 2131558518) : BaseFragment() {

    override fun getLayoutId() = layoutId

    override fun initListeners() {

    }

    override fun initLoadingLayout() {
        viewAdjusterGroup = ViewAdjusterGroup().apply {
            addPadding(ll_content, 64, 112)
        }
        loading_layout.setRetryClickListener(ContactUsClickListener(this))
    }

    private var model: ContactUsModel? = null

    /**
     * Shows the contact links of [model] (ContactUsActivity, once the contact data is in); data
     * that comes before the page's view is shown when the view is made.
     */
    fun loadData(model: ContactUsModel) {
        this.model = model
        view?.findViewById<RecyclerView>(R.id.rv_list)?.adapter = ThreePartyFragmentLoadDataClosure1x1(model.contactLink)
    }

    override fun onLoad() {
        model?.let { loadData(it) }
    }

    companion object {
        const val DEFAULT_LAYOUT_ID = 0
    }
}
