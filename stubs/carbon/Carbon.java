// Stand-in for the Carbon library (tk.zielony:carbon, not served): only the members this app calls.
package carbon;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.os.Build;

/** Shared constants of the Carbon widgets. */
public final class Carbon {
    /** True where views can be clipped with outlines and saved layers (API 21+). */
    public static final boolean IS_LOLLIPOP_OR_HIGHER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    /** Clears the destination where the source is drawn: used to cut away pixels outside rounded corners. */
    public static final Xfermode CLEAR_MODE = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    private Carbon() {
    }
}
