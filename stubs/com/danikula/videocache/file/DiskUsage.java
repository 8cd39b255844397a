// Stand-in for com.danikula:videocache (not served): only the members the app calls.
package com.danikula.videocache.file;

import java.io.File;

/** Limit on the cache's disk use. */
public interface DiskUsage {
    /** The file was just used (written or served). */
    void touch(File file);
}
