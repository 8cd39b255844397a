/*
 * Takes a View in its constructor and declares no members.
 */
package chat.home

import android.view.View

class ViewGuard(view: View) {
}
