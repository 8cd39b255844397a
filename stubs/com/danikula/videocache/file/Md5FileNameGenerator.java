// Stand-in for AndroidVideoCache's Md5FileNameGenerator (com.danikula:videocache, not served):
// the cache file name is the MD5 of the URL plus the URL's extension, if it has a short one.
package com.danikula.videocache.file;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5FileNameGenerator implements FileNameGenerator {
    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = md5(url);
        return extension.isEmpty() ? name : name + "." + extension;
    }

    private static String getExtension(String url) {
        String lastSegment = url.substring(url.lastIndexOf('/') + 1);
        int dotIndex = lastSegment.lastIndexOf('.');
        if (dotIndex < 0) {
            return "";
        }
        String extension = lastSegment.substring(dotIndex + 1);
        return extension.length() <= MAX_EXTENSION_LENGTH ? extension : "";
    }

    private static String md5(String string) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(string.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
