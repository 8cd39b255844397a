// Stand-in for com.danikula:videocache (not served): only the members the app calls.
package com.danikula.videocache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Local caching proxy for media URLs on 127.0.0.1: a URL not yet cached is handed out as
 * http://127.0.0.1:PORT/&lt;encoded url&gt;; the first request for it downloads the source into the
 * cache directory (file named by the config's FileNameGenerator), then the file is served (with
 * byte ranges). A cached URL is handed out as a file URI. The cache is kept under the DiskUsage's
 * size (least recently used files go first).
 */
public class HttpProxyCacheServer {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    public final Config config;
    private final ServerSocket serverSocket;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "video-cache-proxy");
        t.setDaemon(true);
        return t;
    });

    public HttpProxyCacheServer(Config config) {
        this.config = config;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        executor.submit(this::acceptLoop);
    }

    /** A file URI when the file of [url] is cached, else the proxy's URL for it. */
    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            config.diskUsage.touch(cached);
            return android.net.Uri.fromFile(cached).toString();
        }
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    /** Whether the file of this URL is already in the cache directory. */
    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    private File cacheFile(String url) {
        return new File(config.cacheRoot, config.fileNameGenerator.generate(url));
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                executor.submit(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String requestLine = readLine(in);
            long start = 0;
            for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
                Matcher m = RANGE.matcher(header.replaceFirst("(?i)^range:\\s*", ""));
                if (header.toLowerCase().startsWith("range:") && m.matches()) start = Long.parseLong(m.group(1));
            }
            String[] parts = requestLine.split(" ");
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            File file = cacheFile(url);
            int status = file.exists() ? 200 : fetch(url, file);
            OutputStream out = s.getOutputStream();
            if (status != 200) {
                out.write(("HTTP/1.1 " + status + " Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                return;
            }
            config.diskUsage.touch(file);
            long length = file.length();
            start = Math.min(start, length);
            String head = (start > 0 ? "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + start + "-" + (length - 1) + "/" + length + "\r\n" : "HTTP/1.1 200 OK\r\n")
                    + "Accept-Ranges: bytes\r\nContent-Length: " + (length - start) + "\r\nConnection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.US_ASCII));
            if (!"HEAD".equals(parts[0])) {
                try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                    raf.seek(start);
                    byte[] buf = new byte[8192];
                    for (int n; (n = raf.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
            out.flush();
        } catch (IOException | RuntimeException e) {
            StorageUtils.LOG.warn("proxy: " + e);
        }
    }

    /** Downloads [url] into [file] (through a temporary file); the source's status code. */
    private synchronized int fetch(String url, File file) throws IOException {
        if (file.exists()) return 200;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != 200) return code;
            file.getParentFile().mkdirs();
            File temp = new File(file.getPath() + ".download");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            if (!temp.renameTo(file)) throw new IOException("can't rename " + temp);
            return 200;
        } finally {
            connection.disconnect();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') sb.append((char) c);
        }
        return sb.toString();
    }
}
