package dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import lib.google.android.gms.tasks.Task;
import lib.google.firebase.FirebaseApp;

/**
 * <p>
 * {@code FirebaseDynamicLinks} is the client used to interact with the Firebase Dynamic
 * Links service. To get an instance of this class, use the {@link
 * #getInstance} method.
 */
public abstract class FirebaseDynamicLinks {
    /**
     * Returns the instance registered for the default {@link FirebaseApp} instance.
     */
    public static FirebaseDynamicLinks getInstance() {
        // The nested lock on the same class is reentrant, so the inner block adds no further
        // exclusion.
        FirebaseDynamicLinks instance;
        synchronized (FirebaseDynamicLinks.class) {
            // This resolves the default app, then fetches the instance registered for this class
            // from the app's component runtime.
            FirebaseApp app = FirebaseApp.getInstance();
            synchronized (FirebaseDynamicLinks.class) {
                // The check runs before the lookup, so a deleted app never hands out an instance.
                app.checkNotDeleted();
                instance = app.componentRuntime.get(FirebaseDynamicLinks.class);
            }
        }
        return instance;
    }

    /**
     * Asynchronously retrieves the pending link data from the specified intent.
     *
     * @param intent An intent containing pending link data.
     * @return A task that will be completed when the pending link data is
     * retrieved.
     */
    public abstract Task<PendingDynamicLinkData> getDynamicLink(Intent intent);

    /**
     * Asynchronously retrieves pending link data using the given deep link.
     *
     * @param deepLink A Uri containing pending link data.
     * @return A task that will be completed when the pending link data is
     * retrieved.
     */
    public abstract Task<PendingDynamicLinkData> getDynamicLink(Uri deepLink);
}
