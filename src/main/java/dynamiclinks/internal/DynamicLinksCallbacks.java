/*
 * Marker binder interface for callbacks passed to the service.
 */
package dynamiclinks.internal;

import android.os.IInterface;

public interface DynamicLinksCallbacks extends IInterface {
}
