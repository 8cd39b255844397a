package org.ElvaNor.CAGExhibition.api.util

import org.ElvaNor.CAGExhibition.model.BaseModel

class Request<T, K> : BaseRequestProvider<T, K>() {

    /** Sets the call that loads the response (the request { } DSL). */
    fun onRequest(loader: suspend () -> K) = setLoader(loader)

    /** Sets what runs with the result. */
    fun onSuccess(block: (T) -> Unit) {
        onSuccess = block
    }

    /** Sets what runs on a failure (code, message). */
    fun onError(block: (Int, String) -> Unit) {
        onError = block
    }

    /**
     * data must be a BaseModel; a null data or a null result both give -1 with the same message.
     */
    override fun onResult(data: K) {
        if (data != null) {
            (data as BaseModel<T>?)?.apply {
                if (result != null) {
                    onSuccess?.invoke(result)
                } else {
                    onError?.invoke(
                        -1,
                        "empty data is error!"
                    )
                }
            }
        } else {
            onError?.invoke(
                -1,
                "empty data is error!"
            )
        }
    }

}
