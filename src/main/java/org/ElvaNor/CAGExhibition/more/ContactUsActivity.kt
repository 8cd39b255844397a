/*
 * Hosts a three-tab pager (leave message, third-party contacts, hotline) and fills the last two
 * tabs from a single contact request. initData makes the request and drives each tab's
 * LoadingLayout from the response. submitContact and onHotlineClick simply re-run it. The
 * coroutine scope comes from MainScope and is cancelled in onDestroy. Search intents that reach
 * the activity are forwarded into a CountryCodeFragment's search view when one is showing.
 */
package org.ElvaNor.CAGExhibition.more

import android.app.SearchManager
import android.content.Intent
import android.content.res.Configuration
import androidx.appcompat.widget.SearchView
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager3.adapter.FragmentStateAdapter
import androidx.viewpager3.widget.ViewPager3
import app.more.ContactScrollRunnable
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.android.synthetic.main.activity_contact_us.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.api.AppClient
import org.ElvaNor.CAGExhibition.api.util.request
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.view.LoadingLayout

class ContactUsActivity : BaseActivity() ,
    CoroutineScope by MainScope() {
    companion object {
        /**
         * Used as the child index into view_pager3 when a configuration change schedules the
         * scroll runnable.
         */
        const val DEFAULT_PAGE = 0
    }

    /**
     * Lazy holders give the pager and initData the same instance, so loadData reaches the fragment
     * actually on screen.
     */
    private val leaveMessageFragment by lazy {
        LeaveMessageFragment()
    }
    private val threePartyFragment by lazy {
        ThreePartyFragment()
    }


    private val gospelHotlineFragment by lazy { GospelHotlineFragment() }
    override fun initData() {
        // Safe calls skip these steps when the fragment's view has not been created yet, so
        // nothing happens for that tab.
        threePartyFragment.view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showEmpty()
        gospelHotlineFragment.view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showEmpty()
        request {
            onRequest { AppClient.api.contactUs() }
            onSuccess {
                // The two checks are independent. With an empty contactLink and a non-empty list,
                // the third-party tab calls showLoading while the hotline tab shows content and
                // gets the data.
                if (!it.contactLink.isNullOrEmpty()) {
                    threePartyFragment.view?.findViewById<LoadingLayout>(R.id.loading_layout)
                        ?.showContent()
                    threePartyFragment.loadData(it)
                }else
                {
                    threePartyFragment.view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showLoading()
                }



                if (!it.list.isNullOrEmpty()) {
                    gospelHotlineFragment.view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showContent()
                    gospelHotlineFragment.loadData(it)
                }else
                {
                    gospelHotlineFragment.view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showLoading()
                }
            }
            // Only the two data-driven tabs switch to the network state; the leave-message tab is
            // not touched.
            onError{ _, _ ->
                threePartyFragment.view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showByNetwork()
                gospelHotlineFragment.view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showByNetwork()
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_contact_us

    /** Retry of the third-party tab: asks for the contact data again. */
    fun submitContact() = initData()

    /** Retry of the hotline tab: asks for the contact data again. */
    fun onHotlineClick() = initData()

    override fun setupViewPager() {
        view_pager3.setOffscreenPageLimit(2)
        view_pager3.adapter = object : FragmentStateAdapter(this@ContactUsActivity) {
            override fun e(position: Int): Fragment {
                // Positions 0 to 2 match the order of the tab titles given to sliding_tab_layout;
                // any other position falls back to the hotline fragment.
                return when (position) {
                    0 -> leaveMessageFragment
                    1 -> threePartyFragment
                    2 -> gospelHotlineFragment
                    else -> gospelHotlineFragment
                }
            }

            // Must stay equal to the number of titles passed to setViewPager3.
            override fun getItemCount() = 3
        }

        view_pager3.i.a.add(object : ViewPager3.g_2() {
            // The override hides the soft keyboard for this activity.
            override fun c(position: Int) {
                KeyboardUtils.hideSoftInput(this@ContactUsActivity)
            }
        })
        sliding_tab_layout.setViewPager3(
            view_pager3, arrayListOf(
                getString(R.string.message_board),
                getString(R.string.three_party_contact_method),
                getString(R.string.gospel_hotline)
            )
        )

        // Runs after the adapter is set, but the fragments' views may not exist yet, in which case
        // only the data call itself has effect.
        initData()

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The runnable is posted 300 ms later, built from the pager's child at DEFAULT_PAGE cast
        // to RecyclerView.
        view_pager3.postDelayed(
            ContactScrollRunnable(
                view_pager3[DEFAULT_PAGE] as RecyclerView, this
            ), 300
        )
    }

    override fun onDestroy() {
        // Cancels the MainScope-backed scope before the activity is torn down.
        cancel()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The fragment in android.R.id.content is looked up through the leave-message fragment's
        // manager; the safe cast yields null for any other fragment, so the intent is ignored.
        val cCF = ((leaveMessageFragment.fragmentManager?.findFragmentById(
            android.R.id.content
        )) as? CountryCodeFragment)
        cCF?.apply {
            if (Intent.ACTION_SEARCH == intent?.action) {
                val query = intent?.getStringExtra(SearchManager.QUERY)
                // Passing false only fills in the query text without submitting it.
                query?.let { view?.findViewById<SearchView>(R.id.search_view)!!.setQuery(it, false) }
            }
        }
    }
}
