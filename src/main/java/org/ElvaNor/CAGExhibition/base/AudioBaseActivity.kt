package org.ElvaNor.CAGExhibition.base

import app.player.tasks.PlaybackCallback

/**
 * Base of the pages that play audio (audio article, stage pages with hymns). The hymn view holders
 * register themselves in [viewHolders]; the player callbacks below are hooks the pages override.
 */
abstract class AudioBaseActivity : BaseActivity() {

    /** View holders of the page's hymn items, each added once by itself. */
    val viewHolders: MutableList<PlaybackCallback> = ArrayList()

    /** Layout of the page; the audio pages give it here instead of getLayoutId. */
    open fun getLayoutResId(): Int = 0

    override fun getLayoutId(): Int = layoutId ?: getLayoutResId()

    /** Player started or stopped loading. */
    open fun onLoadingChanged(loading: Boolean) {}

    /** Player switched between playing and paused. */
    open fun onPlayStateChanged() {}

    /** Player has the track ready. */
    open fun onPrepared() {}

    override fun onDestroy() {
        viewHolders.clear()
        super.onDestroy()
    }
}
