// Stand-in for AndroidVideoCache's SourceInfoStorage (com.danikula:videocache, not served).
package com.danikula.videocache.sourcestorage;

public interface SourceInfoStorage {
}
