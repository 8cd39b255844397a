/*
 * Puts a loaded bitmap on the service's notification as its large icon, without rebuilding or
 * reposting the notification.
 */
package org.ElvaNor.CAGExhibition.audio.musicPlayer

import android.graphics.Bitmap

class MusicPlayerServiceInitNotifyClosure1x1(private val service: MusicPlayerService) : (Bitmap) -> Unit {
    override operator fun invoke(b: Bitmap) {
        service.notificationHelper?.setLargeIcon(b)
    }
}
