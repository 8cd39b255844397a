/*
 * Builds a new intent filter for the service's single action on each call.
 */
package org.ElvaNor.CAGExhibition.audio.musicPlayer

import android.content.IntentFilter

object MusicPlayerServiceIntentFilterClosure2 : () -> IntentFilter {
    override operator fun invoke() = IntentFilter("org.ElvaNor.CAGExhibition.service")
}
