/*
 * A single-method callback whose onComplete takes no arguments and returns nothing.
 */
package chat.home

interface ChatCallback {
    fun onComplete()
}
