package f.q

/** Kotlin's lazy under the name its callers use (f.q.e.a.b { ... }). */
object e {
    object a {
        @JvmStatic
        fun <T> b(initializer: () -> T): Lazy<T> = lazy(initializer)
    }
}
