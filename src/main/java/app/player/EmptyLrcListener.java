/*
 * Stateless shared instance that implements LrcView.c without declaring any members.
 */
package app.player;

import me.zhengken.lyricview.LrcView;

public final class EmptyLrcListener implements LrcView.c {
	public static final EmptyLrcListener INSTANCE = new EmptyLrcListener();
}
