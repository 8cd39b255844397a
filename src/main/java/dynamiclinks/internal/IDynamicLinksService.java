/*
 * Binder interface for asking the service to resolve a link, with the result sent back through a
 * callback binder.
 */
package dynamiclinks.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDynamicLinksService extends IInterface {
    void fetchDynamicLink(DynamicLinksCallbacks callback, String name) throws RemoteException;
}
