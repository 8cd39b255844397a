/*
 * Shows an article together with a one-track audio player bar. Loading, reset, resume and
 * configuration handling go through the imported loadArticle, resetArticle, onArticleResume and
 * onArticleConfigurationChanged functions, while this class owns the player views. initViews tints
 * the spinner and seek-bar thumbs and wires the seek listener, the progressUpdater Runnable and
 * the play toggle. bindModel then turns the loaded model into a single-track SongPlaylist. Player
 * callbacks (onPrepared, onPlayStateChanged, onLoadingChanged) read PlayManager to refresh the
 * bar, and the MainScope this class delegates to is cancelled in onDestroy.
 */
package org.ElvaNor.CAGExhibition.article

import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.reader.article.ArticleDetailView
import app.reader.article.AudioProgressUpdater
import app.reader.article.PlayToggleClickListener
import app.reader.article.formatPlayTime
import app.reader.article.initArticleViews
import app.reader.article.loadArticle
import app.reader.article.onArticleConfigurationChanged
import app.reader.article.onArticleResume
import app.reader.article.resetArticle
import app.util.setEndMargin
import app.util.show
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.app.FontScalePopup
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager
import org.ElvaNor.CAGExhibition.base.AudioBaseActivity
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.model.ArticleDetailModel
import org.ElvaNor.CAGExhibition.model.SongPlaylist
import org.ElvaNor.CAGExhibition.model.Track

class AudioArticleDetailActivity : AudioBaseActivity(), ArticleDetailView, SeekBar.OnSeekBarChangeListener,
        CoroutineScope by MainScope() {
    //region Variables
    override val activity: BaseActivity = this
    /**
     * Created in initViews and posted on the seek bar with a 10 ms delay by refreshPlayerState and
     * onStopTrackingTouch.
     */
    @JvmField
    var progressUpdater: Runnable? = null
    /**
     * Lazy, so the intent is read on first access; a missing "id" extra yields 0.
     */
    override val articleId: Int by lazy { intent.getIntExtra("id", 0) }
    /**
     * bindModel copies this into the track title, so it stays empty there if bindModel runs before
     * initViews has read the title extra.
     */
    var titleText = ""
    override var content = ""
    /**
     * Receives the awaited stylesheet result from the loader; the value "404" makes the loader
     * reset instead of showing content.
     */
    override var contentTemp: String? = null
    /**
     * Set by the loader to whether the raw article HTML contains an img tag.
     */
    override var isLoaded = false
    override var job: Job? = null
    override var fontScalePopup: FontScalePopup? = null
    @JvmField
    var playlist: SongPlaylist? = null
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch.
     */
    @JvmField
    var mManualUserSeeking = false
    /**
     * Both thumbs are mutated copies, so the colour filters set in initViews do not change other
     * users of the same drawable resource.
     */
    lateinit var thumbDrawable: Drawable
    lateinit var thumbTouchDrawable: Drawable
    //endregion

    override fun getLayoutResId(): Int {
        return 2131558429
    }

    override fun initData() {
        loadArticle()
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_player_time_now).text = formatPlayTime(0, true)
        // Below API 21 the spinner is tinted through a DrawableCompat wrapper that is unwrapped
        // and set back; from 21 a SRC_IN colour filter with the same colour is applied directly.
        if (Build.VERSION.SDK_INT < 21) {
            val wrapDrawable = DrawableCompat.wrap(findViewById<ProgressBar>(R.id.progress).indeterminateDrawable)
            // 2. 给 Drawable 染色
            DrawableCompat.setTint(wrapDrawable, 1074756579)
            // 3. 将带色的 Drawable 还原为原对象并设置回 ProgressBar
            findViewById<ProgressBar>(R.id.progress).indeterminateDrawable = DrawableCompat.unwrap(wrapDrawable)
        } else {
            findViewById<ProgressBar>(R.id.progress).indeterminateDrawable.setColorFilter(1074756579,
                    PorterDuff.Mode.SRC_IN)
        }
        thumbDrawable = ContextCompat.getDrawable(this, 2131165398)!!.mutate()
        thumbTouchDrawable = ContextCompat.getDrawable(this, 2131165399)!!.mutate()

        thumbDrawable.setColorFilter(ContextCompat.getColor(this, 2131034500), PorterDuff.Mode.SRC_IN)
        thumbTouchDrawable.setColorFilter(ContextCompat.getColor(this, 2131034500), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatSeekBar>(R.id.bar_player_progress).thumb = thumbDrawable
        updateSwitchLayout()
        initArticleViews()
        findViewById<ConstraintLayout>(R.id.cl_player).show()
        // The !! makes a missing "title" extra throw here, during view setup.
        titleText = intent.getStringExtra("title")!!
        findViewById<AppCompatSeekBar>(R.id.bar_player_progress).setOnSeekBarChangeListener(this)
        progressUpdater = AudioProgressUpdater(this)
        findViewById<ImageView>(R.id.iv_player_switch).setOnClickListener(PlayToggleClickListener(this))
    }

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        findViewById<ProgressBar>(R.id.progress).visibility =
                if (PlayManager.isEngineReady()) View.VISIBLE else View.GONE
    }

    /**
     * Only tablets are adjusted: in portrait the switch gets a 24dp start margin, the end time
     * 32dp and the bar 20dp, and in landscape each is 80dp larger (104, 112, 100).
     */
    fun updateSwitchLayout() {
        if (App.getInstance().isTablet()) {
            val toPx = SizeUtils.dp2px(if (ScreenUtils.isPortrait()) 24f else 104f)
            (findViewById<ImageView>(R.id.iv_player_switch).layoutParams as ViewGroup.MarginLayoutParams).run {
                if (Build.VERSION.SDK_INT >= 17) {
                    this.marginStart = toPx
                } else {
                    this.leftMargin = toPx
                }
                this.leftMargin = toPx
            }.also { findViewById<ImageView>(R.id.iv_player_switch).requestLayout() }
            val toPx2 = SizeUtils.dp2px(if (ScreenUtils.isPortrait()) 32f else 112f)
            findViewById<TextView>(R.id.tv_player_time_end).setEndMargin(toPx2)
            findViewById<LinearLayout>(R.id.ll_bar).setEndMargin(SizeUtils.dp2px(if (ScreenUtils.isPortrait()) 20f else 100f))
        }
    }

    //region Tools

    fun refreshPlayerState() {
        // The switch's selected state mirrors PlayManager.isPlaying(), and the spinner shows only
        // while the engine reports ready.
        findViewById<ImageView>(R.id.iv_player_switch).isSelected = PlayManager.isPlaying()
        findViewById<ProgressBar>(R.id.progress).visibility =
                if (PlayManager.isEngineReady()) View.VISIBLE else View.GONE
        //刷新进度条
        findViewById<AppCompatSeekBar>(R.id.bar_player_progress).postDelayed(progressUpdater, 10L)
    }

    /**
     * Margins depend on ScreenUtils.isPortrait(), so they are recomputed on every configuration
     * change before the article views are updated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSwitchLayout()
        onArticleConfigurationChanged()
    }

    /**
     * Drag movement is not acted on; the seek is handled once the touch ends.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun reset() {
        resetArticle()
    }

    override fun reload() {
        loadArticle()
    }

    /**
     * Builds a playlist holding one audio track: the article id as text, the title from the intent
     * and mp3Name as name. It is only stored in the field here and is not started. The end-time
     * label shows the model's duration.
     */
    override fun bindModel(model: ArticleDetailModel) {
        val playlist = SongPlaylist()
        playlist.audio = true
        val track = Track()
        track.id = articleId.toString()
        track.title = titleText
        track.name = model.article.mp3Name
        playlist.list = arrayListOf(track)
        this.playlist = playlist
        findViewById<TextView>(R.id.tv_player_time_end).text = formatPlayTime(model.article.duration, true)
    }
    //endregion

    //region Life

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the delegated MainScope, so coroutines launched on this activity stop with it.
        cancel()
    }

    override fun onResume() {
        super.onResume()
        onArticleResume()
    }

    /**
     * The touch thumb shows while dragging, and the plain thumb is restored on release.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        findViewById<AppCompatSeekBar>(R.id.bar_player_progress).thumb = thumbTouchDrawable
        mManualUserSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        findViewById<AppCompatSeekBar>(R.id.bar_player_progress).thumb = thumbDrawable
        if (!PlayManager.isEngineReady()) {
            PlayManager.seekTo(seekBar.progress * 1000)
        }
        if (!PlayManager.isPlaying()) {
            seekBar.postDelayed(progressUpdater, 10L)
        }
        // Cleared only after the seek and the progress post, so code reading it during those steps
        // still sees a seek in progress.
        mManualUserSeeking = false
    }

    override fun onStop() {
        super.onStop()
        // The bar and switch are cleared only while the app stays in the foreground with another
        // activity on top; moving the app to the background leaves them as they were.
        if (AppUtils.isAppForeground() && ActivityUtils.getTopActivity() != this) {
            findViewById<AppCompatSeekBar>(R.id.bar_player_progress).progress = DEFAULT_FLAGS
            findViewById<AppCompatSeekBar>(R.id.bar_player_progress).secondaryProgress = DEFAULT_FLAGS

            findViewById<ImageView>(R.id.iv_player_switch).isSelected = false
        }
    }

    override fun onPlayStateChanged() {
        super.onPlayStateChanged()
        refreshPlayerState()
    }

    override fun onPrepared() {
        super.onPrepared()
        // Both progress values are zeroed before the new max and time labels are set, then the
        // shared refresh runs.
        findViewById<AppCompatSeekBar>(R.id.bar_player_progress).progress = DEFAULT_FLAGS
        findViewById<AppCompatSeekBar>(R.id.bar_player_progress).secondaryProgress = DEFAULT_FLAGS
        val max = PlayManager.getPosition()
        findViewById<AppCompatSeekBar>(R.id.bar_player_progress).max = max
        findViewById<TextView>(R.id.tv_player_time_now).text =
                formatPlayTime(PlayManager.getDuration() / 1000, true)
        findViewById<TextView>(R.id.tv_player_time_end).text = formatPlayTime(max, true)
        refreshPlayerState()
    }
    //endregion

    companion object {
        /**
         * Zero value written to the seek bar's progress and secondary progress in onStop and
         * onPrepared.
         */
        const val DEFAULT_FLAGS = 0
    }
}
