package org.ElvaNor.CAGExhibition.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.view.spacing.ViewAdjusterGroup

/**
 * Base of the app's fragments: inflates the layout id, then runs the init hooks once the view
 * exists. Tablet spacing kept in [viewAdjusterGroup] is applied again on configuration changes.
 *
 * As in [BaseActivity], the layout comes either from `override fun getLayoutId()` or from
 * `override val layoutId` (typed `Int?` here so the two JVM getters don't clash).
 */
abstract class BaseFragment : Fragment() {

    /** The layout given as a property; null when the subclass overrides [getLayoutId] instead. */
    open val layoutId: Int? get() = null

    open fun getLayoutId(): Int = layoutId ?: 0

    /** Tablet spacing; applied again in onConfigurationChanged. */
    var viewAdjusterGroup: ViewAdjusterGroup? = null

    /** Other name the subclasses use for [viewAdjusterGroup]. */
    var adjusterGroup: ViewAdjusterGroup?
        get() = viewAdjusterGroup
        set(value) {
            viewAdjusterGroup = value
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = getLayoutId()
        return if (layout != 0) inflater.inflate(layout, container, false) else super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupViews()
        initListeners()
        initLoadingLayout()
        initData()
        onLoad()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewAdjusterGroup?.applyAll()
    }

    fun isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Init hooks, called by onViewCreated in this order
    open fun initView() {}
    open fun setupViews() {}
    open fun initListeners() {}
    open fun initLoadingLayout() {}
    open fun initData() {}
    open fun onLoad() {}

    /** Shows the loading layout's state for the current network; the pages call it. */
    open fun updateLoadingState() {}
}
