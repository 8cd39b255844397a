// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, not served): no local
// proxy; getProxyUrl hands back a file URI when the file is already in the cache directory, else the URL.
package com.danikula.videocache;

import android.net.Uri;

import java.io.File;

public class HttpProxyCacheServer {
    private final Config config;

    public HttpProxyCacheServer(Config config) {
        this.config = config;
    }

    public String getProxyUrl(String url) {
        File cached = new File(config.cacheRoot, config.fileNameGenerator.generate(url));
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        return url;
    }

    public boolean isCached(String url) {
        return new File(config.cacheRoot, config.fileNameGenerator.generate(url)).exists();
    }
}
