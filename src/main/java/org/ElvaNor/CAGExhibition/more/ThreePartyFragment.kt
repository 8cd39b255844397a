package org.ElvaNor.CAGExhibition.more

import app.more.ContactUsClickListener
import app.view.spacing.ViewAdjusterGroup
import kotlinx.android.synthetic.main.fragment_three_party.*
import org.ElvaNor.CAGExhibition.base.BaseFragment

class ThreePartyFragment(private val layoutId: Int = 2131558518) : BaseFragment() {

    override fun getLayoutId() = layoutId

    override fun initListeners() {

    }

    override fun initLoadingLayout() {
        viewAdjusterGroup = ViewAdjusterGroup().apply {
            addPadding(ll_content, 64, 112)
        }
        loading_layout.setRetryClickListener(ContactUsClickListener(this))
    }

    companion object {
        const val DEFAULT_LAYOUT_ID = 0
    }
}
