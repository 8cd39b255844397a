package org.ElvaNor.CAGExhibition.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.LayoutInflaterCompat
import app.handlers.ViewInflaterFactory
import app.listeners.BaseActivityClickListener
import app.view.spacing.ViewAdjusterGroup
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import org.ElvaNor.CAGExhibition.R

/**
 * Base of the app's activities: sets the content view from the layout id, then runs the init hooks
 * in a fixed order (view hooks first, then data hooks). Tablet spacing kept in [viewAdjusterGroup]
 * is applied again on every configuration change.
 *
 * Subclasses give the layout either as `override fun getLayoutId()` or as
 * `override val layoutId`; both shapes land in [getLayoutId]. The property is typed `Int?` so its
 * JVM getter (returning Integer) does not clash with the function (returning int).
 */
abstract class BaseActivity : AppCompatActivity() {

    /** The layout given as a property; null when the subclass overrides [getLayoutId] instead. */
    open val layoutId: Int? get() = null

    /** Layout set as content view in onCreate; 0 sets none. */
    open fun getLayoutId(): Int = layoutId ?: 0

    /** Tablet spacing; applied again in onConfigurationChanged. */
    var viewAdjusterGroup: ViewAdjusterGroup? = null

    /** Other names the subclasses use for [viewAdjusterGroup]. */
    var adjusterGroup: ViewAdjusterGroup?
        get() = viewAdjusterGroup
        set(value) {
            viewAdjusterGroup = value
        }
    var viewAdjuster: ViewAdjusterGroup?
        get() = viewAdjusterGroup
        set(value) {
            viewAdjusterGroup = value
        }

    override fun attachBaseContext(newBase: Context) {
        // ViewPump runs the font interceptor App.applyFont installs
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // the app's widgets for the layouts' tags; AppCompat's own stand behind it
        LayoutInflaterCompat.setFactory2(layoutInflater, ViewInflaterFactory(this))
        super.onCreate(savedInstanceState)
        val layout = getLayoutId()
        if (layout != 0) {
            setContentView(layout)
        }
        if (hasToolbar()) {
            // The toolbar's back arrow closes the page unless the subclass sets its own listener
            val toolbar = findViewById<View>(R.id.toolbar)
            if (toolbar is Toolbar) {
                toolbar.setNavigationOnClickListener(BaseActivityClickListener(this))
            }
        }
        readIntent()
        initView()
        initViews()
        setupViews()
        setupViewPager()
        initListeners()
        setupPlayer()
        initData()
        loadData()
        startSplash()
        onInitComplete()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewAdjusterGroup?.applyAll()
    }

    /** Toolbar back arrow (BaseActivityClickListener). */
    open fun handleViewClick() {
        onBackPressed()
    }

    /** False when the page has no toolbar with a back arrow. */
    open fun hasToolbar(): Boolean = true

    /** False when the page keeps the status bar (e.g. the person pager). */
    open fun isFullScreen(): Boolean = true

    // Init hooks, called by onCreate in this order
    open fun readIntent() {}
    open fun initView() {}
    open fun initViews() {}
    open fun setupViews() {}
    open fun setupViewPager() {}
    open fun initListeners() {}
    open fun setupPlayer() {}
    open fun initData() {}
    open fun loadData() {}
    open fun startSplash() {}
    open fun onInitComplete() {}
}
