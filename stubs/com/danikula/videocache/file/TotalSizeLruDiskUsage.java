// Stand-in for AndroidVideoCache's TotalSizeLruDiskUsage (com.danikula:videocache, not served): keeps the limit only.
package com.danikula.videocache.file;

public class TotalSizeLruDiskUsage implements DiskUsage {
    public final long maxSize;

    public TotalSizeLruDiskUsage(long maxSize) {
        this.maxSize = maxSize;
    }
}
