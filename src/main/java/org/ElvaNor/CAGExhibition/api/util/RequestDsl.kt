@file:JvmName("RequestDsl")

package org.ElvaNor.CAGExhibition.api.util

import kotlinx.coroutines.Job

/**
 * Runs a REST call: [block] sets the request's loader (the AppClient call) and its callbacks, then
 * the request starts, bound to the lifecycle of its owner (see BaseRequestProvider.request).
 */
fun <T, K> request(block: (Request<T, K>) -> Unit): Job = Request<T, K>().also(block).request()
