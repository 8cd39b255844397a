/*
 * Single-method callback called with invoke syntax; as a fun interface, a lambda can stand in for
 * it.
 */
package ui.animation

fun interface Action {
    operator fun invoke()
}
