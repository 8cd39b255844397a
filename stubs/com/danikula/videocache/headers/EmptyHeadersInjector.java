// Stand-in for com.danikula:videocache (not served): only the members the app calls.
package com.danikula.videocache.headers;

/** Adds no headers. */
public class EmptyHeadersInjector implements HeaderInjector {
}
