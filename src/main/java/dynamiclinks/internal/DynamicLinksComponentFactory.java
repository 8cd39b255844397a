/*
 * Creates the FirebaseDynamicLinks component from its FirebaseApp and AnalyticsApi dependencies,
 * which come from the component container.
 */
package dynamiclinks.internal;

import lib.google.firebase.FirebaseApp;
import lib.google.firebase.analytics.connector.AnalyticsApi;
import lib.google.firebase.components.ComponentContainer;
import lib.google.firebase.components.ComponentFactory;
import dynamiclinks.FirebaseDynamicLinks;

public final class DynamicLinksComponentFactory implements ComponentFactory {

    /**
     * A single stateless factory instance can be shared across registrations.
     */
    public static final ComponentFactory instance = new DynamicLinksComponentFactory();

    @Override
    public final Object create(final ComponentContainer container) {
        // Both dependencies are resolved from the container before construction.
        final FirebaseApp firebaseApp = container.get(FirebaseApp.class);
        final AnalyticsApi analyticsApi = container.get(AnalyticsApi.class);

        FirebaseDynamicLinks linksApi = new FirebaseDynamicLinksImpl(firebaseApp, analyticsApi);
        return linksApi;
    }
}
