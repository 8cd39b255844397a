/*
 * Unpacks a retrofit2 Response holding a BaseModel. HTTP 200 with a body and a non-null result
 * goes to onSuccess, 200 without one gives onError(-1, HTTP message), and any other status gives
 * onError(status, message).
 */
package org.ElvaNor.CAGExhibition.api.util

import org.ElvaNor.CAGExhibition.model.BaseModel
import retrofit2.Response

class CodeRequest<T, K> : BaseRequestProvider<T, K>() {

    override fun onResult(data: K) {
        if (data != null) {
            (data as Response<BaseModel<T>?>).let {
                if (it.code() == 200) {
                    if (it.body() != null && it.body()?.result != null) {

                        onSuccess?.invoke(
                            it
                                .body()!!.result
                        )

                    } else {
                        onError?.invoke(
                            -1,
                            it.message()
                        )

                    }
                } else {
                    onError?.invoke(
                        it.code(),
                        it.message()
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
