/*
 * The new large icon only appears once the notification is rebuilt, stored on the service and
 * posted again under the same notification id, which replaces the one already shown.
 */
package org.ElvaNor.CAGExhibition.audio.musicPlayer

import android.graphics.Bitmap

class MusicPlayerServiceUpdateNotificationClosure1x1x1(private val service: MusicPlayerService) :
    (Bitmap) -> Unit {

    override operator fun invoke(b: Bitmap) {
        service.notificationHelper?.setLargeIcon(b)
        service.notification = service.notificationHelper?.build()
        service.notificationManager().notify(
            service.notificationId,
            service.notification
        )
    }

}
