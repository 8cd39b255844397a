// The app's merged top-level helpers that the more screens import as m.g.f.X.
package m.g.f

/** This value as the "data-safe" calls send it (see [a.J]). */
fun String.J(): String = a.J(this)
