/*
 * Checks an engine's player, and once it reports playback state 1, marks the engine inactive and
 * may signal the handler.
 */
package app.player.tasks;

import android.os.Handler;

import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerEngine;

import kotlin.jvm.internal.Intrinsics;

public final class EngineCheckTask implements Runnable {
    public EngineCheckTask(MusicPlayerEngine engine, Handler handler) {
        this.engine = engine;
        this.handler = handler;
    }

    public final MusicPlayerEngine engine;
    public final Handler handler;

    @Override
    public final void run() {
        MusicPlayerEngine $engine = engine;
        Handler $handler = handler;
        Intrinsics.checkNotNullParameter($engine, "this$0");
        Intrinsics.checkNotNullParameter($handler, "$handler");
        if ($engine.getPlayer().getPlaybackState() == 1) {
            $engine.active = false;
            // Message 1 is sent only while the handler's looper thread is alive and the engine is
            // prepared; otherwise the engine is marked inactive and no message is queued.
            if ($handler.getLooper().getThread().isAlive() && $engine.prepared) {
                $handler.sendEmptyMessage(1);
            }
        }
    }
}
