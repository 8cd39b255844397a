/*
 * Binder base for service callbacks, tagged with the callback interface descriptor.
 */
package dynamiclinks.internal;

import lib.google.android.gms.internal.binder.BaseBinder;

public abstract class DynamicLinksCallbacksBase extends BaseBinder implements DynamicLinksCallbacks {

    public DynamicLinksCallbacksBase() {
        super("com.google.firebase.dynamiclinks.internal.IDynamicLinksCallbacks");
    }
}
