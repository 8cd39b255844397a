package app.util

import java.io.Serializable

/** A value produced on demand. */
fun interface Supplier<T> {
    fun get(): T
}

/** Asks [delegate] once and keeps the value; serializable when the delegate is. */
class MemoizingSupplier<T>(private val delegate: Supplier<T>) : Supplier<T>, Serializable {
    @Volatile
    @Transient
    private var initialized = false
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        if (!initialized) {
            synchronized(this) {
                if (!initialized) {
                    value = delegate.get()
                    initialized = true
                }
            }
        }
        return value as T
    }
}

/** Asks [delegate] once and keeps the value; the delegate is dropped afterwards. */
class NonSerializableMemoizingSupplier<T>(delegate: Supplier<T>) : Supplier<T> {
    @Volatile
    private var delegate: Supplier<T>? = delegate
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        val current = delegate
        if (current != null) {
            synchronized(this) {
                val again = delegate
                if (again != null) {
                    value = again.get()
                    delegate = null
                }
            }
        }
        return value as T
    }
}
