/*
 * File helpers for recursive deletion, directory creation and text writing. forceDelete and
 * deleteDirectory call each other through cleanDirectory, which empties a directory before it is
 * removed; writeStringToFile opens its stream through openOutputStream, which creates missing
 * parent directories first.
 */
package app.util.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;



public class FileUtils {//FileUtils

  /**
   * Product of 1024 and EIB, built once in the static block; BigInteger is used because the value
   * exceeds the long range.
   */
  public static final BigInteger ZEBIBYTE;

  public FileUtils() {
  }

  /**
   * A missing directory is a no-op. A symbolic link is removed itself, without the contents of its
   * target being cleaned first.
   */
  public static void deleteDirectory(File directory) throws IOException {
    if (!directory.exists()) {
      return;
    }

    if (!isSymlink(directory)) {
      cleanDirectory(directory);
    }

    if (!directory.delete()) {
      String message = "Unable to delete directory " + directory + ".";
      throw new IOException(message);
    }
  }

  public static void forceDelete(File file) throws IOException {
    if (file.isDirectory()) {
      deleteDirectory(file);
    } else {
      // Existence is read before the delete so a failed delete can be reported either as a missing
      // file or as one that could not be removed.
      boolean exists = file.exists();
      if (!file.delete()) {
        if (!exists) {
          throw new FileNotFoundException("File does not exist: " + file);
        }

        String message = "Unable to delete file: " + file;
        throw new IOException(message);
      }
    }
  }

  public static void forceMkdir(File file) throws IOException {
    if (file.exists()) {
      if (!file.isDirectory()) {
        String message = "File "
            + file
            + " exists and is not a directory. Unable to create directory.";
        throw new IOException(message);
      }
    } else {
      // mkdirs also returns false when another process created the directory in between; the
      // isDirectory check treats that case as success.
      if (!file.mkdirs() && !file.isDirectory()) {
        String message = "Unable to create directory " + file;
        throw new IOException(message);
      }
    }
  }

  public static FileOutputStream openOutputStream(File file, boolean append) throws IOException {
    if (file.exists()) {
      if (file.isDirectory()) {
        throw new IOException("File '" + file + "' exists but is a directory");
      }
      if (!file.canWrite()) {
        throw new IOException("File '" + file + "' cannot be written to");
      }
    } else {
      File parent = file.getParentFile();
      // A bare relative name such as "out.txt" has no parent, so nothing is created and the stream
      // opens relative to the working directory.
      if (parent != null) {
        if (!parent.mkdirs() && !parent.isDirectory()) {
          throw new IOException("Directory '" + parent + "' could not be created");
        }
      }
    }
    return new FileOutputStream(file, append);
  }

  public static void writeStringToFile(File file, CharSequence data, String encoding, boolean append) throws IOException {
    // Null data still opens the file, and truncates it when not appending, but writes nothing; a
    // null encoding uses the platform default charset.
    String str = data == null ? null : data.toString();
    FileOutputStream out = null;
    try {
      out = openOutputStream(file, append);
      if (str != null) {
        out.write(encoding == null ? str.getBytes() : str.getBytes(encoding));
      }
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  private static void cleanDirectory(File directory) throws IOException {
    if (!directory.exists()) {
      String message = directory + " does not exist";
      throw new IllegalArgumentException(message);
    }

    if (!directory.isDirectory()) {
      String message = directory + " is not a directory";
      throw new IllegalArgumentException(message);
    }

    IOException exception = null;

    File[] files = directory.listFiles();
    if (files == null) {
      throw new IOException("Failed to list contents of " + directory);
    }

    // Deletion goes on after a failure; only the last IOException is rethrown, once every entry
    // was tried.
    for (File file : files) {
      try {
        forceDelete(file);
      } catch (IOException ioe) {
        exception = ioe;
      }
    }

    if (null != exception) {
      throw exception;
    }
  }

  private static boolean isSymlink(File file) throws IOException {
    // With a backslash separator no file is ever reported as a link.
    if (FileSeparators.SEPARATOR_CHAR == '\\') {
      return false;
    }
    File fileInCanonicalDir;
    if (file.getParent() == null) {
      fileInCanonicalDir = file;
    } else {
      // Only the parent is resolved, so links higher up the path are followed and the comparison
      // reacts only to the last name being a link; for /tmp/link pointing to /data/real the
      // canonical path /data/real differs from the absolute /tmp/link, giving true.
      File canonicalDir = file.getParentFile().getCanonicalFile();
      fileInCanonicalDir = new File(canonicalDir, file.getName());
    }
    return !fileInCanonicalDir.getCanonicalFile().equals(fileInCanonicalDir.getAbsoluteFile());
  }

  static {
    BigInteger KIB = BigInteger.valueOf(1024L);
    BigInteger EIB = BigInteger.valueOf(1152921504606846976L);
    ZEBIBYTE = KIB.multiply(EIB);
    ZEBIBYTE.multiply(EIB);
    Charset UTF8 = Charset.forName("UTF-8");
  }
}
