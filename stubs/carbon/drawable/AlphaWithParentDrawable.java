// Stand-in for the Carbon library (tk.zielony:carbon, not served): only the members this app calls.
package carbon.drawable;

import android.content.res.ColorStateList;

/** Holder of the colour state list used by drawables that take their parent's alpha. */
public final class AlphaWithParentDrawable {
    private AlphaWithParentDrawable() {
    }

    /** A colour state list whose colours are drawn with the alpha of the parent view (here: a plain list). */
    public static class AlphaWithParentColorStateList extends ColorStateList {
        public AlphaWithParentColorStateList(int[][] states, int[] colors) {
            super(states, colors);
        }
    }
}
