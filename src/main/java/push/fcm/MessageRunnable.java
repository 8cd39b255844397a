/*
 * Runnable holding a string that, when run, passes it to uploadToken on FcmTopicManager's shared
 * instance, so the upload can be posted and run later.
 */
package push.fcm;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.fcm.MyFirebaseMessagingService;

public final class MessageRunnable implements Runnable {
    public final String text;
    @Override public final void run() {
        final String s = text;
        final int defaultId = MyFirebaseMessagingService.defaultId;
        Intrinsics.checkNotNullParameter(s, "$s");
        FcmTopicManager.Companion.getClass();
        FcmTopicManager.Companion.getInstance().uploadToken(s);
    }
    public MessageRunnable(String text) {
        this.text = text;
    }
}
