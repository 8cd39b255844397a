/*
 * Supplies PlayManager's connection map, a WeakHashMap, so an entry can drop once its context key
 * is no longer strongly reachable.
 */
package org.ElvaNor.CAGExhibition.audio.musicPlayer

import android.content.Context
import java.util.WeakHashMap

/**
 * @see PlayManager
 */
internal object ConnectionMapFactory : () -> WeakHashMap<Context, PlayManager.ForwardingServiceConnection> {
    override operator fun invoke(): WeakHashMap<Context, PlayManager.ForwardingServiceConnection> =
        WeakHashMap()
}
