package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * Follows the device's physical orientation (from the sensor, also when the screen is locked to
 * one orientation) and tells [k] when it turns to landscape ([a.a]), portrait ([a.b]) or reverse
 * portrait ([a.c]). [g] is the sensed orientation as an ActivityInfo.SCREEN_ORIENTATION_* value,
 * [h] the last angle in degrees (0..359).
 */
class SensorUtil(activity: Activity) : LifecycleObserver {

    interface a {
        fun a()
        fun b()
        fun c()
    }

    var k: a? = null
    var g: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    var h: Int = 0

    private val listener = object : OrientationEventListener(activity) {
        override fun onOrientationChanged(orientation: Int) {
            if (orientation == ORIENTATION_UNKNOWN) return
            h = orientation
            val sensed = when (orientation) {
                in 46..134 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                in 135..225 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                in 226..314 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            if (sensed == g) return
            g = sensed
            when (sensed) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> k?.a()
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> k?.b()
                else -> k?.c()
            }
        }
    }

    init {
        if (listener.canDetectOrientation()) listener.enable()
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        listener.disable()
    }
}
