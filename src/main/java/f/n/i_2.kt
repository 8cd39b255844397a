package f.n

import androidx.lifecycle.Observer

/** LiveData's Observer under the name its callers use: they implement [a], which gets each value. */
interface i_2 : Observer<Any?> {
    fun a(obj: Any?)

    override fun onChanged(value: Any?) = a(value)
}
