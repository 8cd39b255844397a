// Stand-in for AndroidVideoCache's EmptyHeadersInjector (com.danikula:videocache, not served).
package com.danikula.videocache.headers;

public class EmptyHeadersInjector implements HeaderInjector {
}
