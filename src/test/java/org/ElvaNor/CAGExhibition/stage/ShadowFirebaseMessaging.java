package org.ElvaNor.CAGExhibition.stage;

import android.content.Intent;
import android.net.Uri;

import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.platforminfo.UserAgentPublisher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Stands in for Firebase Cloud Messaging (Google's service) while MainActivity starts: the library's
 * components are registered through its manifest, which is not merged here, so getInstance() has
 * no FirebaseApp to come from. MainActivity only switches auto-init on; this keeps that a no-op.
 * Use with {@code @Config(shadows = {ShadowFirebaseMessaging.class, ShadowFirebaseMessaging.DynamicLinks.class},
 * instrumentedPackages = {"com.google.firebase.messaging", "com.google.firebase.dynamiclinks"})}.
 */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
    private static FirebaseMessaging instance;

    @Implementation
    protected static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = Shadow.newInstance(FirebaseMessaging.class,
                    new Class<?>[] {FirebaseApp.class, FirebaseInstanceId.class, UserAgentPublisher.class,
                            HeartBeatInfo.class, FirebaseInstallationsApi.class, TransportFactory.class},
                    new Object[6]);
        }
        return instance;
    }

    @Implementation
    protected void __constructor__(FirebaseApp app, FirebaseInstanceId iid, UserAgentPublisher ua,
            HeartBeatInfo hb, FirebaseInstallationsApi fis, TransportFactory tf) {
    }

    @Implementation
    protected void setAutoInitEnabled(boolean enable) {
    }

    /** Stands in for Firebase Dynamic Links (Google's service): the intent carries no dynamic link. */
    @Implements(FirebaseDynamicLinks.class)
    public static class DynamicLinks {
        @Implementation
        protected static synchronized FirebaseDynamicLinks getInstance() {
            return new FirebaseDynamicLinks() {
                @Override
                public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
                    return new TaskCompletionSource<PendingDynamicLinkData>().getTask();
                }

                @Override
                public Task<PendingDynamicLinkData> getDynamicLink(Uri uri) {
                    return new TaskCompletionSource<PendingDynamicLinkData>().getTask();
                }

                @Override
                public DynamicLink.Builder createDynamicLink() {
                    throw new UnsupportedOperationException();
                }
            };
        }
    }
}
