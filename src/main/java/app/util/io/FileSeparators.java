/*
 * Exposes the platform file separator, read once from File.separatorChar at class load.
 */
package app.util.io;

import java.io.File;

public class FileSeparators {

  public static final char SEPARATOR_CHAR;

  public FileSeparators() {
  }

  static {
    Character.toString('.');
    SEPARATOR_CHAR = File.separatorChar;
  }
}
