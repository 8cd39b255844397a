/*
 * Shows a one-column list of hotline entries and is also a coroutine scope on the main thread, so
 * coroutines started through it, including the adapter's image checks, end when the fragment is
 * destroyed. loadData keeps the ContactUsModel and, if the view exists, attaches a new
 * GospelHotlineFragmentLoadDataClosure2 adapter; onLoad repeats that call with the kept model.
 * initView sets up the list, with extra padding, a span fix-up on scroll and a GridSpanAdjuster on
 * tablets, then calls updateListPadding, which runs again on every configuration change. loadImage
 * is the Glide entry point the adapter calls with an image URL and a cache key.
 */
package org.ElvaNor.CAGExhibition.more

import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.base.BaseFragment
import org.ElvaNor.CAGExhibition.model.ContactUsModel
import org.ElvaNor.CAGExhibition.view.LoadingLayout
import app.more.HotlineCallClickListener
import app.view.spacing.GridSpanAdjuster
import app.view.spacing.ViewAdjusterGroup

class GospelHotlineFragment(override val layoutId: Int = R.layout.fragment_material_sp) : BaseFragment(),
    CoroutineScope {
    /**
     * Read on each access, so launch on the fragment uses the MainScope below and is cancelled
     * along with it in onDestroy.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val scope = MainScope()

    var adapter: RecyclerView.Adapter<ViewHolder>? = null

    /**
     * Picks the loading layout's state from connectivity: the no-network screen when disconnected,
     * the empty screen otherwise; the view must already exist.
     */
    override fun updateLoadingState() {
        if (!NetworkUtils.isConnected()) {
            view!!.findViewById<LoadingLayout>(R.id.loading_layout).showNoNetwork()
        } else {
            view!!.findViewById<LoadingLayout>(R.id.loading_layout).showEmpty()
        }
    }

    override fun initView() {
        view!!.findViewById<LoadingLayout>(R.id.loading_layout).setRetryClickListener(HotlineCallClickListener(this))
        val listView = view!!.findViewById<RecyclerView>(R.id.rv_list)
        // One span, vertical; GAP_HANDLING_NONE stops the layout manager from moving items on its
        // own to close gaps between spans.
        val layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        listView.layoutManager = layoutManager

        if (App.instance.isTablet()) {
            val padding = 36f.dp
            listView.setPadding(padding, listView.paddingTop, padding, listView.paddingBottom)
            listView.itemAnimator = null
            listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Holds, for each span, the first completely visible position, so the check
                    // below matches item 1 in any column.
                    val firstVisibleItemPositions = (listView.layoutManager as StaggeredGridLayoutManager)
                        .findFirstCompletelyVisibleItemPositions(IntArray(3))
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Re-assign spans once item 1 is fully visible again
                        if (1 in firstVisibleItemPositions) {
                            val layout = (listView.layoutManager as StaggeredGridLayoutManager)
                            // Makes the layout manager work out again which span each item goes in
                            // on the next layout pass.
                            layout.invalidateSpanAssignments()
                        }
                    }

                }
            })
        }
        // A limit of 0 for view type 0 keeps no scrolled-off hotline rows for reuse, so every
        // bound hotline row is newly inflated.
        listView.recycledViewPool.setMaxRecycledViews(0, 0)
        val group = ViewAdjusterGroup()
        if (App.instance.isTablet()) {
            // On tablets a GridSpanAdjuster built with the values 2 and 3 is applied at once and
            // kept in the group stored in adjusterGroup.
            val adjuster = GridSpanAdjuster(listView, 2, 3)
            adjuster.apply()
            group.add(adjuster)
        }
        adjusterGroup = group
        updateListPadding()
    }

    /**
     * Tablets only: 12dp padding in landscape, 0dp otherwise; on phones the list padding is left
     * as it is.
     */
    fun updateListPadding() {
        if (App.instance.isTablet()) {
            val swallowStatusBar = isLandscape()
            val list = view!!.findViewById<View>(R.id.rv_list)
            if (swallowStatusBar) {
                list.setPadding(12f.dp)
            } else {
                list.setPadding(0f.dp)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every row so sizes and padding chosen at bind time are worked out again for the
        // new configuration.
        view!!.findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
        updateListPadding()
    }

    override fun onDestroy() {
        // Cancels the scope's job before the fragment is torn down, stopping image checks still
        // running for its rows.
        cancel()
        super.onDestroy()
    }

    private var model: ContactUsModel? = null

    /**
     * Shows the hotlines of [model] (ContactUsActivity, once the contact data is in); data that
     * comes before the page's view is shown when the view is made.
     */
    fun loadData(model: ContactUsModel) {
        // Each call makes a fresh adapter for the given model instead of updating the current one.
        this.model = model
        view?.findViewById<RecyclerView>(R.id.rv_list)?.adapter = GospelHotlineFragmentLoadDataClosure2(model, this)
    }

    override fun onLoad() {
        // With no model yet, nothing is attached and the list keeps its current state.
        model?.let { loadData(it) }
    }

    fun loadImage(view: ImageView, key: String, imgUrl: String) {
        // Nothing is loaded when the view's context fails isValidContext().
        if (view.context.isValidContext()) {
            // Shared transform options, created once
            val options = RequestOptions.centerCropTransform()
            // The ObjectKey signature puts key into Glide's cache key, so the same URL loaded with
            // key "a" and then "b" is cached as two entries and a changed key is not served the
            // old picture; bg_pic shows until the image arrives.
            Glide.with(view.context).applyDefaultRequestOptions(options.signature(ObjectKey(key)).placeholder(R.drawable.bg_pic))
                .load(imgUrl).into(view)
        }
    }
}
