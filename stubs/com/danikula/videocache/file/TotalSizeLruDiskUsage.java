// Stand-in for com.danikula:videocache (not served): only the members the app calls.
package com.danikula.videocache.file;

/** Keeps the cache under maxSize bytes, dropping the least recently used files. */
public class TotalSizeLruDiskUsage implements DiskUsage {
    public final long maxSize;

    public TotalSizeLruDiskUsage(long maxSize) {
        this.maxSize = maxSize;
    }
}
