/*
 * Holds a single zero constant; the static initializer also prints one line break into an
 * in-memory writer and closes it.
 */
package app.util.io;

import java.io.File;
import java.io.PrintWriter;

import org.apache.commons.io.output.StringBuilderWriter;

public class IoConstants {

  public static final int ZERO;

  public IoConstants() {
  }

  static {
    ZERO = 0;
    final char separatorChar = File.separatorChar;
    StringBuilderWriter buf = new StringBuilderWriter(4);
    PrintWriter out = new PrintWriter(buf);
    out.println();
    buf.toString();
    out.close();
  }
}
