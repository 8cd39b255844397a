package app.lyric;

import me.zhengken.lyricview.LrcView;

public final class LrcUpdateTask implements Runnable {
    public final LrcView lrcView;
    public final long time;
    public final boolean force;
    public final long duration;

    public LrcUpdateTask(LrcView lrcView, long time, boolean force, long duration) {
        this.lrcView = lrcView;
        this.time = time;
        this.force = force;
        this.duration = duration;
    }

    /**
     * Nothing happens unless lrcView.f() is true. force pushes the update through even when the
     * computed line equals the stored one.
     */
    @Override public final void run() {
        if (lrcView.f()) {
            int line = lrcView.c(time);
            // G holds the current line; with H set the view is only redrawn instead of calling j.
            if (line != lrcView.G || force) {
                lrcView.G = line;
                if (!lrcView.H) {
                    lrcView.j(line, duration);
                } else {
                    lrcView.invalidate();
                }
            }
        }
    }
}
