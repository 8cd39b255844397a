/*
 * Loading the companion runs its init, which constructs an MDetect whose own init stores it in
 * instance.
 */
package mdetect

public class MDetect() {
  init {
    instance = this
  }

  public fun convert(unicodeString: String): String {
    throw UnsupportedOperationException("MDetect was not initialized.")
  }

  public companion object {
    @JvmField
    public var instance: MDetect? = null

    public val VERSION: Int = 1
    
    init {
      MDetect()
    }
  }
}
