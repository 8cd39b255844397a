// Stand-in for com.danikula:videocache (not served): only the members the app calls.
package com.danikula.videocache.file;

/** Name of the cache file of a URL. */
public interface FileNameGenerator {
    String generate(String url);
}
