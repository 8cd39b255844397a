// Stand-in for com.danikula:videocache (not served): only the members the app calls.
package com.danikula.videocache;

/** Local caching proxy for media URLs; here it only keeps its configuration. */
public class HttpProxyCacheServer {
    public final Config config;

    public HttpProxyCacheServer(Config config) {
        this.config = config;
    }
}
