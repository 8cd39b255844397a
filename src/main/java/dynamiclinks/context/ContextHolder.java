/*
 * Holds an Android context with a name and an enabled flag that starts false.
 */
package dynamiclinks.context;

import android.content.Context;

public class ContextHolder {

    public final Context context;
    public boolean enabled;
    public String name;

    public ContextHolder(Context context) {
        this.enabled = false;
        this.context = context;
    }
}
