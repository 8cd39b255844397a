package org.ElvaNor.CAGExhibition.api.util

import org.ElvaNor.CAGExhibition.model.BaseModel

class Request<T, K> : BaseRequestProvider<T, K>() {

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
