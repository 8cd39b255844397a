// Stand-in for com.danikula:videocache (not served): only the members the app calls.
package com.danikula.videocache.headers;

/** Extra request headers of the proxy's upstream requests. */
public interface HeaderInjector {
}
