/*
 * Sets the bitmap as the large icon, rebuilds the notification, stores it on the service and posts
 * it under the service's notification id, replacing the one shown.
 */
package org.ElvaNor.CAGExhibition.audio.musicPlayer

import android.graphics.Bitmap

class MusicPlayerServiceStartForegroundClosure(private val service: MusicPlayerService) : (Bitmap) -> Unit {

    override operator fun invoke(b: Bitmap) {
        service.notificationHelper?.setLargeIcon(b)
        service.notification = service.notificationHelper?.build()
        service.notificationManager().notify(
            service.notificationId,
            service.notification
        )
    }

}
