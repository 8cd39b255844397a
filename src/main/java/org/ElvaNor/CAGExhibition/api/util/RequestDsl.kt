@file:JvmName("RequestDsl")

package org.ElvaNor.CAGExhibition.api.util

import kotlinx.coroutines.Job
import org.ElvaNor.CAGExhibition.model.BaseModel

/**
 * Runs a REST call: [block] sets the request's loader (the AppClient call) and its callbacks, then
 * the request starts, bound to the lifecycle of its owner (see BaseRequestProvider.request).
 */
fun <T, K> request(block: (Request<T, K>) -> Unit): Job = Request<T, K>().also(block).request()

/**
 * The form the coroutine-scoped screens use: `request { onRequest { api call }; onSuccess { };
 * onError { _, _ -> } }`, the response being a BaseModel of the result. Runs as [request] above.
 */
fun <T> kotlinx.coroutines.CoroutineScope.request(block: Request<T, BaseModel<T>>.() -> Unit): Job =
    Request<T, BaseModel<T>>().also(block).request()
