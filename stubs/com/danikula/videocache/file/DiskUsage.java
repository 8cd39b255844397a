// Stand-in for AndroidVideoCache's DiskUsage (com.danikula:videocache, not served).
package com.danikula.videocache.file;

public interface DiskUsage {
}
