/*
 * Adapts a Kotlin one-argument function to a click listener: each click invokes the function with
 * the clicked view, and whatever the function returns is ignored.
 */
package app.analytics;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ListenerClickListener implements View.OnClickListener {
    public final Function1 listener;

    public ListenerClickListener(Function1 listener) {
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function1 function1 = this.listener;
        function1.invoke(view);
    }
}
