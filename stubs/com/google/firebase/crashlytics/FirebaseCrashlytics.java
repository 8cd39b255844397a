// Stand-in for com.google.firebase:firebase-crashlytics: the served 18.4.3 needs firebase-common 20.x,
// which clashes with the served firebase-messaging/iid 20.1.5 (firebase-common 19.x); only the
// members the app calls. Crash reports stay on the device (ErrorActivity's crash file).
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Whether crash reports may be collected (the privacy setting "crashEnable"). */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
