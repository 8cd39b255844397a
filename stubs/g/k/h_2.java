// Stand-in for the Carbon library (tk.zielony:carbon, not served): its margin helpers under the
// obfuscated name BookCoverView calls, handing on to MarginView's.
package g.k;

import android.view.View;

import carbon.view.MarginView;

public final class h_2 {
    private h_2() {
    }

    public static void a(View view, int margin) {
        MarginView.setMarginBottom(view, margin);
    }

    public static void b(View view, int margin) {
        MarginView.setMarginEnd(view, margin);
    }

    public static void c(View view, int margin) {
        MarginView.setMarginLeft(view, margin);
    }

    public static void d(View view, int margin) {
        MarginView.setMarginRight(view, margin);
    }

    public static void e(View view, int margin) {
        MarginView.setMarginStart(view, margin);
    }

    public static void f(View view, int margin) {
        MarginView.setMarginTop(view, margin);
    }

    public static void g(View view, int margin) {
        MarginView.setMargins(view, margin);
    }
}
