package app.util

import kotlin.reflect.KProperty

/**
 * Property delegate that creates its value with [initializer] on first access and caches it.
 */
class LazyHolder<T>(val initializer: () -> T) {
    var value: T? = null

    operator fun getValue(thisRef: Any?, prop: KProperty<*>): T {
        var current = value
        // A null result is not cached, so initializer runs again on the next access.
        if (current == null) {
            current = initializer()
            value = current
        }
        @Suppress("UNCHECKED_CAST")
        return current as T
    }
}
