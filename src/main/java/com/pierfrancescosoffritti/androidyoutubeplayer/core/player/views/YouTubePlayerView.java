package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.FullScreenHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's fork of the library's player view: the library's web player, a 16:9 thumbnail shown
 * over it until the video plays, and a transparent mask that hands taps to {@link #onClickMasks}
 * (the controller bar fades in and out on them). Fullscreen is tracked by the library's helper.
 * Written in Java: the library's LegacyYouTubePlayerView and FullScreenHelper are Kotlin-internal.
 */
public class YouTubePlayerView extends SixteenByNineFrameLayout implements LifecycleObserver {

    /** The library's web player, as the fork's views reach it. */
    public static final class LegacyTubePlayer {
        private final LegacyYouTubePlayerView view;

        LegacyTubePlayer(LegacyYouTubePlayerView view) {
            this.view = view;
        }

        @NonNull
        public YouTubePlayer getYouTubePlayer() {
            return view.getYouTubePlayer$core_release();
        }
    }

    private final LegacyYouTubePlayerView legacyView;
    private final FullScreenHelper fullScreenHelper;
    public final LegacyTubePlayer legacyTubePlayerView;
    public final ThumbnailView thumbnailView;
    /** Called on every tap on the player. */
    public final List<Function0<Unit>> onClickMasks = new ArrayList<>();
    private boolean enableAutomaticInitialization = true;

    public YouTubePlayerView(@NonNull Context context) {
        this(context, null);
    }

    public YouTubePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        legacyView = new LegacyYouTubePlayerView(context);
        legacyTubePlayerView = new LegacyTubePlayer(legacyView);
        fullScreenHelper = new FullScreenHelper(this);
        thumbnailView = new ThumbnailView(context);
        View clickMask = new View(context);
        addView(legacyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(thumbnailView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(clickMask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        clickMask.setOnClickListener(v -> {
            for (Function0<Unit> listener : new ArrayList<>(onClickMasks)) {
                listener.invoke();
            }
        });
        legacyTubePlayerView.getYouTubePlayer().addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
                // The thumbnail covers the web player until the video first plays.
                if (state == PlayerConstants.PlayerState.PLAYING) {
                    thumbnailView.setVisibility(View.GONE);
                }
            }
        });
    }

    public boolean getEnableAutomaticInitialization() {
        return enableAutomaticInitialization;
    }

    /** With false, the player waits for {@link #initialize} instead of starting on its own. */
    public void setEnableAutomaticInitialization(boolean enable) {
        enableAutomaticInitialization = enable;
    }

    /** Starts the web player; the listener hears onReady and the rest. */
    public void initialize(@NonNull YouTubePlayerListener listener, boolean handleNetworkEvents) {
        legacyView.initialize(listener, handleNetworkEvents);
    }

    public boolean isFullScreen() {
        return fullScreenHelper.isFullScreen();
    }

    public void enterFullScreen() {
        fullScreenHelper.enterFullScreen();
    }

    public void exitFullScreen() {
        fullScreenHelper.exitFullScreen();
    }

    public boolean addFullScreenListener(@NonNull YouTubePlayerFullScreenListener listener) {
        return fullScreenHelper.addFullScreenListener(listener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        legacyView.release();
    }
}
