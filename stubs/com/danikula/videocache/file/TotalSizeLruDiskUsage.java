// Stand-in for com.danikula:videocache (not served): only the members the app calls.
package com.danikula.videocache.file;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/** Keeps the cache under maxSize bytes, dropping the least recently used files. */
public class TotalSizeLruDiskUsage implements DiskUsage {
    public final long maxSize;

    public TotalSizeLruDiskUsage(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public synchronized void touch(File file) {
        file.setLastModified(System.currentTimeMillis());
        File[] files = file.getParentFile() == null ? null : file.getParentFile().listFiles();
        if (files == null) return;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) total += f.length();
        for (File f : files) {
            if (total <= maxSize) break;
            if (f.equals(file)) continue;
            long length = f.length();
            if (f.delete()) total -= length;
        }
    }
}
