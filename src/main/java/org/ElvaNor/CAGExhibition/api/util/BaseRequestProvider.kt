/*
 * Runs one loader call in a coroutine and routes its outcome to callbacks. request() calls onStart
 * on the main thread, runs the loader on Dispatchers.IO, then hands its value to the subclass's
 * onResult back on the main thread. Any exception from these steps becomes onError with code 0.
 * The provider also observes a LifecycleOwner and cancels its MainScope on ON_DESTROY.
 */
package org.ElvaNor.CAGExhibition.api.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ActivityUtils
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.ElvaNor.CAGExhibition.app.App

abstract class BaseRequestProvider<T, K> : LifecycleObserver, CoroutineScope {

    /**
     * One scope per provider; once it is cancelled on destroy, later launches from this provider
     * no longer do their work, so the provider isn't reusable.
     */
    val job: CoroutineScope = MainScope()

    var onStart: (() -> Unit)? = null
    var onError: ((Int, String) -> Unit)? = null
    var onSuccess: ((T) -> Unit)? = null
    var lifecycleOwner: LifecycleOwner? = null
    lateinit var loader: suspend () -> K
        /**
         * The setter is renamed so it doesn't clash with setLoader on the JVM.
         */
        @JvmName("setLoaderValue") set

    fun setLoader(loader: suspend () -> K) {
        this.loader = loader
    }

    /** Sets the call that loads the response (as [setLoader]). */
    fun call(loader: suspend () -> K) = setLoader(loader)
    override val coroutineContext: CoroutineContext
        get() = job.coroutineContext

    fun request(): Job {
        // With no owner given, the activity from ActivityUtils.getTopActivity() is tried first,
        // then the main activity; if neither fits, no destroy hook is set.
        if (lifecycleOwner == null) {
            if (ActivityUtils.getTopActivity() is LifecycleOwner) {
                lifecycleOwner = ActivityUtils.getTopActivity() as LifecycleOwner
            } else if (App.getInstance().getMainActivity() is LifecycleOwner) {
                lifecycleOwner = App.getInstance().getMainActivity() as LifecycleOwner
            }
        }
        lifecycleOwner?.lifecycle?.addObserver(this)

        return launch {
            try {
                onStart?.invoke()
                onResult(
                    withContext(Dispatchers.IO) {
                        // A loader that was never set throws UninitializedPropertyAccessException
                        // here, which the catch below reports as "network is error!".
                        loader.invoke()
                    }
                )

            } catch (e: Exception) {
                e.printStackTrace()
                // Coroutine cancellation, including cancelCoroutine on destroy, arrives as this
                // type, so onError gets (0, "Cancel") in that case as well.
                if (e is CancellationException) {
                    onError?.invoke(0, "Cancel")
                } else if (e is UnknownHostException) {
                    onError?.invoke(0, "UnknownHostException!")
                } else if (e is TimeoutException) {
                    onError?.invoke(0, "TimeoutException!")
                } else if (e is SocketTimeoutException) {
                    // SocketTimeoutException is an IOException, not a TimeoutException, so it
                    // needs its own branch.
                    onError?.invoke(0, "SocketTimeoutException!")
                } else {
                    onError?.invoke(0, "network is error!")
                }
            }
        }
    }

    abstract fun onResult(data: K)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancelCoroutine() {
        cancel()
    }

}
