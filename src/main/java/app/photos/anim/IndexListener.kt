/*
 * Callback interface: implementers get an integer page index through onPageChanged.
 */
package app.photos.anim

interface IndexListener {
    fun onPageChanged(index: Int)
}
