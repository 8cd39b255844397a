// Stand-in for com.danikula:videocache (not served): only the members the app calls.
package com.danikula.videocache;

/** Local caching proxy for media URLs; here it only keeps its configuration. */
public class HttpProxyCacheServer {
    public final Config config;

    public HttpProxyCacheServer(Config config) {
        this.config = config;
    }

    /** No local proxy here: a file URI when the file is already in the cache directory, else the URL itself. */
    public String getProxyUrl(String url) {
        java.io.File cached = new java.io.File(config.cacheRoot, config.fileNameGenerator.generate(url));
        return cached.exists() ? android.net.Uri.fromFile(cached).toString() : url;
    }

    /** Whether the file of this URL is already in the cache directory. */
    public boolean isCached(String url) {
        return new java.io.File(config.cacheRoot, config.fileNameGenerator.generate(url)).exists();
    }
}
