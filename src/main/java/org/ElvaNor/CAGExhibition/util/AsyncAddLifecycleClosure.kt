/*
 * Cancels the given Job when the activity is destroyed, then unregisters itself; the activity must
 * implement LifecycleOwner or the cast throws.
 */
package org.ElvaNor.CAGExhibition.util

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Job

class AsyncAddLifecycleClosure(val scope: Job, val activity: Activity): LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        scope.cancel()
        (activity as LifecycleOwner).lifecycle.removeObserver(this)
    }
}
