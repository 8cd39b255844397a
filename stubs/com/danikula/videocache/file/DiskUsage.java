// Stand-in for com.danikula:videocache (not served): only the members the app calls.
package com.danikula.videocache.file;

/** Limit on the cache's disk use. */
public interface DiskUsage {
}
