// Stand-in for com.danikula:videocache (not served): only the members the app calls.
package com.danikula.videocache.sourcestorage;

/** Where the proxy keeps what it learnt about each source (length, mime type). */
public interface SourceInfoStorage {
}
