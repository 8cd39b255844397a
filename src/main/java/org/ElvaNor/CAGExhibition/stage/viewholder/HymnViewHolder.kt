/*
 * Binds one playlist item on a stage screen to a mini player and a nested track list, and keeps
 * both in step with the shared PlayManager. The holder registers itself in the activity's
 * viewHolders list and as a lifecycle observer. It gets playback callbacks (onToggle, onReset,
 * onFinish) and redraws only when the activity's stage playlist equals the playlist it last bound.
 * State is shared through the AbsStageActivity: its playlist, its pageIndex and hymnPosMap, which
 * remembers the last track position for each item. Progress updates are posted as a Runnable and
 * removed again in prepareBind before each rebind.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ActivityUtils
import android.content.Intent
import android.os.RemoteException
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import carbon.widget.ProgressView
import com.blankj.utilcode.util.NetworkUtils
import androidx.core.view.ViewCompat
import com.blankj.utilcode.util.StringUtils
import io.gresse.hugo.vumeterlibrary.VuMeterView
import app.analytics.AnalyticsReporter
import app.exhibition.auth.ServerConfig
import app.player.tasks.PlaybackCallback
import app.config.AppConfig
import app.adapter.click.HymnStopTask
import app.adapter.click.NextTrackClickListener
import app.adapter.click.PlayItemClickListener
import app.adapter.click.PlayerSwitchClickListener
import app.adapter.click.PreviousTrackClickListener
import app.adapter.click.ProgressUpdater
import m.g.f.f
import m.g.f.j
import m.g.f.P0
import m.g.f.r0
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.audio.MusicPlayerActivity
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager
import org.ElvaNor.CAGExhibition.base.AudioBaseActivity
import org.ElvaNor.CAGExhibition.home.TapAndScaleView
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.SongPlaylist
import org.ElvaNor.CAGExhibition.model.Track
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity
import org.ElvaNor.CAGExhibition.util.LocaleUtil

/**
 * Views are looked up with findViewById on every use, so each method reads whatever views the
 * current itemView holds.
 */
class HymnViewHolder(itemView: View) : BaseTypeViewHolder(itemView), PlaybackCallback, LifecycleObserver {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set only in bind, so it stays null until the first bind; the else branch of onReset and the
     * mini player tap depend on it being non-null.
     */
    @JvmField
    var currentPlaylist: SongPlaylist? = null
    /**
     * Set to true when a tap on the mini player starts playback; read and written through
     * isStartedByUser.
     */
    @JvmField
    var startedByUser = false
    /**
     * A single Runnable instance is kept so that removeCallbacks in prepareBind can remove exactly
     * what refreshSwitchAndProgress posted; a new instance would not match.
     */
    @JvmField
    val progressUpdater: Runnable

    init {
        // The indexOf check keeps the holder in viewHolders only once; prepareBind repeats the
        // same check on every bind.
        if (itemView.context is AudioBaseActivity) {
            val baseActivity = itemView.context as AudioBaseActivity
            if (baseActivity.viewHolders.indexOf(this) == -1)
                baseActivity.viewHolders.add(this)
        }
        if (itemView.context is LifecycleOwner) {
            val lifecycle = itemView.context as LifecycleOwner
            (lifecycle.lifecycle as LifecycleRegistry).removeObserver(this)
            lifecycle.lifecycle.addObserver(this)
        }
        progressUpdater = ProgressUpdater(this, itemView)

        // The track list does not run its own nested scrolling inside the scrolling stage page.
        ViewCompat.setNestedScrollingEnabled(itemView.findViewById<RecyclerView>(R.id.rv_list), false)
    }

    /**
     * Ignored unless this holder's playlist is the stage's current playlist.
     */
    override fun onToggle(isPlaying: Boolean) {
        if (!isCurrentPlaylist()) return

        //Check if we are playing a new poetry
        if (PlayManager.currentTrack != null && PlayManager.tracks == currentPlaylist?.list) {
            for ((index, track) in PlayManager.tracks.withIndex()) {
                if (PlayManager.currentTrack?.id == track.id) {
                    (itemView.context as AbsStageActivity).pageIndex = index
                }
            }
            //Reset progress & duration
            itemView.findViewById<ProgressBar>(R.id.progress_bar_player).max = PlayManager.currentTrack!!.duration
            itemView.findViewById<TextView>(R.id.tv_player_duration).text =
                    String.format("%s/%s", 0.P0(true), PlayManager.currentTrack!!.duration.P0(true))
        }

        // Order matters: refreshPlayerInfo stores the position and zeroes the bars, updateDuration
        // then sets the max, and refreshSwitchAndProgress starts the progress updates last.
        itemView.findViewById<ProgressView>(R.id.pb_player_switch).p()
        refreshPlayerInfo()
        updateDuration()
        refreshSwitchAndProgress()
    }

    /**
     * A null model is ignored. Any other model is cast to SongPlaylist and throws
     * ClassCastException if it is of another type.
     */
    override fun bind(model: BaseTypeModel?) {
        if (model == null) return

        //Mirror the progress bar for right-to-left locales
        if (LocaleUtil.isRtl) {
            itemView.findViewById<ProgressBar>(R.id.progress_bar_player).scaleX = -1f
        }

        itemView.findViewById<ProgressView>(R.id.pb_player_switch).barWidth = 1.5f.N().toFloat()
        itemView.findViewById<ProgressView>(R.id.pb_player_switch).barPadding = 0f
        val playlist = model as SongPlaylist
        // currentPlaylist is assigned before the early returns below, so callbacks still compare
        // against it even when no views get bound.
        playlist.setImagePath(imageParam)
        currentPlaylist = playlist
        if (itemView.findViewById<TextView>(R.id.tv_model_title) == null)
            return

        // Binding stops here if the activity behind the views is finishing or destroyed, so no
        // image load or listener is set on a dead screen.
        if (!ActivityUtils.isActivityAlive(itemView.findViewById<ImageView>(R.id.iv_player_image).context))
            return
        // Re-registers for callbacks and cancels progress updates left over from the item this
        // view showed before.
        prepareBind()

        //Improve the UI layout in tablet mode
        if (App.instance.isTablet()) {
            itemView.findViewById<TextView>(R.id.tv_model_title).j(f())
            itemView.findViewById<RecyclerView>(R.id.rv_list).n(f())
        }
        // These are global, so each bind overwrites them; checkTrackAvailable builds its cache key
        // from AppConfig.songPath.
        AppConfig.lrcPath = playlist.lrcPath
        AppConfig.songPath = playlist.songPath
        itemView.findViewById<TextView>(R.id.tv_model_title).text = playlist.title
        itemView.findViewById<ImageView>(R.id.iv_player_image)
                .r0(playlist.image.listImage.g0(imageParam, true), R.drawable.m_loading_small)

        //Default index is 0
        val track = playlist.list[getStoredPosition()]
        itemView.findViewById<TextView>(R.id.tv_player_title).text = track.title
        itemView.findViewById<TextView>(R.id.tv_player_category_title).text = track.categoryTitle

        //Show the played time only for the track that is currently loaded
        itemView.findViewById<TextView>(R.id.tv_player_duration).text = String.format("%s/%s",
                PlayManager.duration.div(1000).P0(true).let {
                    // The elapsed time is PlayManager.duration divided by 1000 (65000 becomes 65).
                    // It is shown only when the loaded track has this track's id; otherwise the
                    // let yields null and the elvis falls back to 0.
                    if (PlayManager.currentTrack != null && PlayManager.currentTrack!!.id == track.id) it else null
                } ?: 0.P0(true), track.duration.P0(true))

        //Update the switch button
        itemView.findViewById<ImageView>(R.id.iv_player_switch).isSelected =
                false.takeIf { if (isCurrentPlaylist()) PlayManager.playlist.audio else true }
                        ?: PlayManager.isPlaying
        // Both bars are zeroed when no track id is loaded (null or empty) or another playlist is
        // current.
        if (PlayManager.currentTrack?.id.isNullOrEmpty() || !isCurrentPlaylist()) {
            itemView.findViewById<ProgressBar>(R.id.progress_bar_player).progress = 0
            itemView.findViewById<ProgressBar>(R.id.progress_bar_player).secondaryProgress = 0
        } else {
            itemView.findViewById<ProgressBar>(R.id.progress_bar_player).progress = PlayManager.duration.div(1000)
            itemView.findViewById<ProgressBar>(R.id.progress_bar_player).max = PlayManager.position
        }

        itemView.findViewById<TapAndScaleView>(R.id.layout_min_player).setScale(0.98f)
        // The position is read again at tap time rather than at bind time, so a position stored
        // later by refreshPlayerInfo or the track list is used.
        itemView.findViewById<TapAndScaleView>(R.id.layout_min_player).v(0L) {
            //Check if need to open Music Player
            val position = getStoredPosition()
            val track = playlist.list[position]
            // The stage playlist is set before play() so that isCurrentPlaylist is already true
            // when the resulting callbacks arrive. The player screen then gets the playlist and
            // position as the "playlist" and "curPos" extras.
            if (checkTrackAvailable(track)) {
                AnalyticsReporter.trackPoetryPlay(track.title, "小播放器")
                startedByUser = true
                setStagePlaylist(currentPlaylist)
                //Always play the new playlist
                PlayManager.play(currentPlaylist!!, position)
                val intent = Intent(itemView.context, MusicPlayerActivity::class.java)
                intent.putExtra("playlist", currentPlaylist)
                intent.putExtra("curPos", position)
                ActivityUtils.startActivity(intent)
            }
        }

        itemView.findViewById<ImageView>(R.id.iv_player_switch)
                .setOnClickListener(PlayerSwitchClickListener(itemView, this, model))
        //If we are in tablet mode, allow user to click prev and next
        if (App.instance.isTablet()) {
            //Prev track
            itemView.findViewById<ImageView>(R.id.iv_player_prev).setOnClickListener(PreviousTrackClickListener(this))
            itemView.findViewById<ImageView>(R.id.iv_player_next).setOnClickListener(NextTrackClickListener(this))

            // The width is the smaller of screen width and App content height, minus 64f.N().
            itemView.findViewById<TapAndScaleView>(R.id.layout_min_player).layoutParams.width =
                    minOf(ScreenUtils.getScreenWidth(), App.instance.contentHeight) - 64f.N()
        }

        //Show recycler
        itemView.findViewById<RecyclerView>(R.id.rv_list).let { rv ->
            if (rv.adapter == null) {
                rv.adapter = HymnRecyclerAdapter(playlist.list, this)
            } else {
                (rv.adapter as BaseListAdapter<Track>).setData(playlist.list)
                rv.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Compares with equals on the activity's playlist; when both are null this is true, even
     * before the first bind.
     */
    fun isCurrentPlaylist() = getStagePlaylist() == currentPlaylist

    /** Whether the user started this playlist here (HymnStopTask stops only such playback). */
    var isStartedByUser: Boolean
        get() = startedByUser
        set(value) {
            startedByUser = value
        }

    /**
     * Before a bind: the holder (released from the player callbacks while it was recycled) takes
     * them again, and the progress updates of the item it showed before stop.
     */
    fun prepareBind() {
        (itemView.context as? AudioBaseActivity)?.viewHolders?.let {
            if (it.indexOf(this) == -1) it.add(this)
        }
        // The update was posted on this same progress bar, and removal has to use the same view
        // and Runnable.
        itemView.findViewById<ProgressBar>(R.id.progress_bar_player).removeCallbacks(progressUpdater)
    }

    /** Stops the player when it is playing [playlist]. */
    fun stopPlaylist(playlist: SongPlaylist?) {
        // A null playlist or a different playing playlist leaves playback untouched.
        if (playlist != null && PlayManager.getPlaylist() == playlist) {
            PlayManager.stop()
        }
    }

    /** Position of the track the mini player shows (the one last played in this list). */
    fun getPlaylistTrackPos(): Int = getStoredPosition()

    /**
     * Throws ClassCastException if the context is not an AbsStageActivity; all the stage state
     * here relies on that cast.
     */
    fun getStagePlaylist(): SongPlaylist? {
        return (itemView.context as AbsStageActivity).playlist
    }

    fun setStagePlaylist(playlist: SongPlaylist?) {
        (itemView.context as AbsStageActivity).playlist = playlist
    }

    //Offline, a track can only be played when it is cached or already playing
    fun checkTrackAvailable(track: Track): Boolean {
        // When connected, every track counts as available. Offline, the cache is checked under the
        // server URL + AppConfig.songPath + track.name. An uncached track passes only if it is the
        // one already playing; otherwise a string resource is passed to P0 and false is returned.
        if (!NetworkUtils.isConnected()) {
            val cacheServer = App.cacheServer
            if (!cacheServer.d(ServerConfig.getServerUrl() + AppConfig.songPath + track.name)) {
                if (PlayManager.isPlaying && PlayManager.currentTrack?.id == track.id) {
                    return true
                }
                StringUtils.getString(2131886133).P0()
                return false
            }
        }
        return true
    }

    fun updateDuration() {
        // PlayManager.position is used as the total length. A value of 0 or below leaves the
        // previous max and text in place.
        val duration = PlayManager.position
        if (duration > 0) {
            itemView.findViewById<ProgressBar>(R.id.progress_bar_player).max = duration
            itemView.findViewById<TextView>(R.id.tv_player_duration).text =
                    String.format("%s/%s", 0.P0(true), duration.P0(true))
        }
    }

    fun refreshPlayerInfo() {
        if (!isCurrentPlaylist())
            return

        //Remember the position of the current track
        getStagePlaylist()?.list?.forEachIndexed { index, track ->
            if (track.id == PlayManager.currentTrack?.id) storePosition(index)
        }

        itemView.findViewById<TextView>(R.id.tv_player_title).text = PlayManager.title
        itemView.findViewById<TextView>(R.id.tv_player_category_title).text = PlayManager.artist
        itemView.findViewById<ProgressBar>(R.id.progress_bar_player).progress = 0
        itemView.findViewById<ProgressBar>(R.id.progress_bar_player).secondaryProgress = 0
        // The rows are redrawn so the play, progress and equalizer indicators follow the new
        // track.
        itemView.findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
    }

    fun refreshSwitchAndProgress() {
        itemView.findViewById<ImageView>(R.id.iv_player_switch).isSelected = PlayManager.isPlaying

        //Keep updating the progress bar
        itemView.findViewById<ProgressBar>(R.id.progress_bar_player).postDelayed(progressUpdater, 10)

        itemView.findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
    }

    override fun onReset() {
        // For the current playlist the full refresh runs. A bound but non-current item falls back
        // to its stored track, shown with 0 elapsed, an unselected switch and empty bars.
        if(isCurrentPlaylist()) {
            refreshPlayerInfo()
            updateDuration()
            refreshSwitchAndProgress()
            itemView.findViewById<ProgressView>(R.id.pb_player_switch).b()
        }else if(currentPlaylist != null) {
            val track = currentPlaylist!!.list[getStoredPosition()]
            with(itemView) {
                findViewById<TextView>(R.id.tv_player_duration).text =
                        String.format("%s/%s", 0.P0(true), track.duration.P0(true))
                findViewById<ImageView>(R.id.iv_player_switch).isSelected = false
                findViewById<ProgressBar>(R.id.progress_bar_player).progress = 0
                findViewById<ProgressBar>(R.id.progress_bar_player).secondaryProgress = 0
                findViewById<ProgressView>(R.id.pb_player_switch).b()

                findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onFinish() {
        // Only the current playlist's item redraws its switch and progress when playback finishes.
        if (!isCurrentPlaylist())
            return

        refreshSwitchAndProgress()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        itemView.post(HymnStopTask(this))
    }

    fun storePosition(position: Int) {
        (itemView.context as AbsStageActivity).hymnPosMap.value["" + cachedPosition + layoutPosition] = position
    }

    fun getStoredPosition(): Int {
        // A missing key gives position 0.
        return (itemView.context as AbsStageActivity).hymnPosMap.value["" + cachedPosition + layoutPosition] ?: 0
    }

    /**
     * The holder parameter is the outer HymnViewHolder. Unqualified calls such as
     * isCurrentPlaylist also resolve to that outer holder.
     */
    inner class HymnRecyclerAdapter(list: List<Track>, private val holder: HymnViewHolder) : BaseListAdapter<Track>() {

        init {
            setData(list)
        }

        override fun getLayoutId() = R.layout.item_playlist_track

        /**
         * Each position returns its own view type, so RecyclerView never reuses a row view for
         * another position.
         */
        override fun getItemViewType(position: Int) = position

        override fun bindItem(holder: ViewHolder, item: Track) {
            // Inside bindItem the parameter holder is the row's ViewHolder, while this.holder is
            // the outer HymnViewHolder.
            holder.itemView.v(0L, HymnViewHolderOnBindOnBindClosure1x2x6x1x1x1(this.holder, item, holder, holder.itemView))
            //Play button
            holder.itemView.findViewById<carbon.widget.ImageView>(R.id.iv_play)
                    .setOnClickListener(PlayItemClickListener(this.holder, item, holder))
            //Show the loading indicator or the equalizer only for the current track
            if ((holder.itemView.context as AbsStageActivity).pageIndex != holder.adapterPosition
                    || PlayManager.tracks.isEmpty()
                    || !isCurrentPlaylist()
                    || PlayManager.playlist.audio
                    || try {
                        // A missing binder or service counts as not stopped, and a RemoteException
                        // is logged and counted the same way.
                        PlayManager.binder?.serviceRef?.get()?.isStopped ?: false
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        false
                    }) {
                holder.itemView.findViewById<carbon.widget.ImageView>(R.id.iv_play).p()
                holder.itemView.findViewById<VuMeterView>(R.id.equalizer_view).a(true)
                holder.itemView.findViewById<ProgressBar>(R.id.progress).a(true)
            } else if (!PlayManager.isEngineReady) {
                holder.itemView.findViewById<ProgressBar>(R.id.progress).a(true)
                holder.itemView.findViewById<carbon.widget.ImageView>(R.id.iv_play).a(true)
                holder.itemView.findViewById<VuMeterView>(R.id.equalizer_view).p()
            } else {
                holder.itemView.findViewById<ProgressBar>(R.id.progress).p()
                holder.itemView.findViewById<carbon.widget.ImageView>(R.id.iv_play).a(true)
                holder.itemView.findViewById<VuMeterView>(R.id.equalizer_view).a(true)
            }

            //Equalizer animation
            if (holder.itemView.findViewById<VuMeterView>(R.id.equalizer_view).g()) {
                // A row whose equalizer reports g() stores its position as this item's track
                // position, which the mini player tap then reads.
                this.holder.storePosition(holder.adapterPosition)

                // While playing, the equalizer's o is set to 2; when paused, d(false) is called.
                if (PlayManager.isPlaying)
                    holder.itemView.findViewById<VuMeterView>(R.id.equalizer_view).apply {
                        if (o == 0) {
                            o = 2
                        } else {
                            o = 2
                        }
                    }
                else holder.itemView.findViewById<VuMeterView>(R.id.equalizer_view).d(false)
            } else {
                holder.itemView.findViewById<VuMeterView>(R.id.equalizer_view).d(false)
            }

            // The title and the track's own duration are set for every row, whichever branch ran
            // above.
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
            holder.itemView.findViewById<TextView>(R.id.tv_duration).text = item.duration.P0(true)
        }
    }
}
