// Stand-in for com.danikula:videocache (not served): only the members the app calls.
package com.danikula.videocache.sourcestorage;

import android.content.Context;

/** Builds the source-info store of the proxy. */
public final class SourceInfoStorageFactory {
    public static SourceInfoStorage newSourceInfoStorage(Context context) {
        return new SourceInfoStorage() {
        };
    }
}
