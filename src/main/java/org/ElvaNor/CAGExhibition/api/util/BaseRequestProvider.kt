package org.ElvaNor.CAGExhibition.api.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver as e
import androidx.lifecycle.LifecycleOwner as f_2
import androidx.lifecycle.OnLifecycleEvent as j_2
import com.blankj.utilcode.util.ActivityUtils
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope as w
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job as t0
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.ElvaNor.CAGExhibition.app.App

abstract class BaseRequestProvider<T, K> : e, w {

    val job: w = MainScope()

    var onStart: (() -> Unit)? = null
    var onError: ((Int, String) -> Unit)? = null
    var onSuccess: ((T) -> Unit)? = null
    var lifecycleOwner: f_2? = null
    lateinit var loader: suspend () -> K
        @JvmName("setLoaderValue") set

    fun setLoader(loader: suspend () -> K) {
        this.loader = loader
    }

    /** Sets the call that loads the response (as [setLoader]). */
    fun call(loader: suspend () -> K) = setLoader(loader)
    override val coroutineContext: CoroutineContext
        get() = job.coroutineContext

    fun request(): t0 {
        // With no owner given, the activity from c0.c() is tried first, then the main activity; if
        // neither fits, no destroy hook is set.
        if (lifecycleOwner == null) {
            if (ActivityUtils.getTopActivity() is f_2) {
                lifecycleOwner = ActivityUtils.getTopActivity() as f_2
            } else if (App.getInstance().getMainActivity() is f_2) {
                lifecycleOwner = App.getInstance().getMainActivity() as f_2
            }
        }
        // Registering lets cancelCoroutine run on ON_DESTROY.
        lifecycleOwner?.lifecycle?.addObserver(this)

        return launch {
            try {
                onStart?.invoke()
                // loader runs on d0.b; onStart and onResult run in this scope's context, not on
                // that dispatcher.
                onResult(
                    withContext(Dispatchers.IO) {
                        loader.invoke()
                    }
                )

            } catch (e: Exception) {
                e.printStackTrace()
                // Cancellation is caught here too, so it still reaches onError with "Cancel".
                if (e is CancellationException) {
                    onError?.invoke(0, "Cancel")
                } else if (e is UnknownHostException) {
                    onError?.invoke(0, "UnknownHostException!")
                } else if (e is TimeoutException) {
                    onError?.invoke(0, "TimeoutException!")
                } else if (e is SocketTimeoutException) {
                    onError?.invoke(0, "SocketTimeoutException!")
                } else {
                    onError?.invoke(0, "network is error!")
                }
            }
        }
    }

    abstract fun onResult(data: K)

    @j_2(Lifecycle.Event.ON_DESTROY)
    fun cancelCoroutine() {
        cancel()
    }

}
