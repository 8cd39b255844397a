package app.ui.common.more

/** The about-us page's scroll listener (pauses the player scrolled off screen), under the name AboutUsActivity imports. */
typealias AboutUsScrollChangeListener = app.more.ScrollPauseListener
