// Stand-in for AndroidVideoCache's SourceInfoStorageFactory (com.danikula:videocache, not served).
package com.danikula.videocache.sourcestorage;

import android.content.Context;

public class SourceInfoStorageFactory {
    public static SourceInfoStorage newSourceInfoStorage(Context context) {
        return new SourceInfoStorage() {
        };
    }
}
