/*
 * Contract for components that accept a touch margin given as four int sides.
 */
package ui.widget

interface TouchMarginable {

    fun setTouchMargin(left: Int, top: Int, right: Int, bottom: Int)

}
