// Stand-in for AndroidVideoCache's HeaderInjector (com.danikula:videocache, not served).
package com.danikula.videocache.headers;

public interface HeaderInjector {
}
