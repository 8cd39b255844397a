/*
 * Callbacks for toggling, finishing and resetting playback.
 */
package app.player.tasks;

public interface PlaybackCallback {
    public void onToggle(boolean restoreState);
    public void onFinish();
    public void onReset();
}
