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
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.reader.article.ArticleDetailView
import app.reader.article.AudioProgressUpdater
import app.reader.article.PlayToggleClickListener
import kotlinx.coroutines.CoroutineScope
import n.a.t0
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
        CoroutineScope by m.g.f.a.b() {
    //region Variables
    override val activity: BaseActivity = this
    var progressUpdater: Runnable? = null
    override val articleId: Int by lazy { intent.getIntExtra("id", 0) }
    var titleText = ""
    override var content = ""
    override var contentTemp: String? = null
    override var isLoaded = false
    override var job: t0? = null
    override var fontScalePopup: FontScalePopup? = null
    var playlist: SongPlaylist? = null
    var mManualUserSeeking = false
    lateinit var thumbDrawable: Drawable
    lateinit var thumbTouchDrawable: Drawable
    //endregion

    override fun getLayoutResId(): Int {
        return 2131558429
    }

    override fun initData() {
        m.g.f.a.x0(this)
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_player_time_now).text = m.g.f.a.P0(0, true)
        if (Build.VERSION.SDK_INT < 21) {
            val wrapDrawable = AppCompatDelegateImpl.f_2.W0(findViewById<ProgressBar>(R.id.progress).indeterminateDrawable)
            // 2. 给 Drawable 染色
            AppCompatDelegateImpl.f_2.M0(wrapDrawable, 1074756579)
            // 3. 将带色的 Drawable 还原为原对象并设置回 ProgressBar
            findViewById<ProgressBar>(R.id.progress).indeterminateDrawable = AppCompatDelegateImpl.f_2.U0(wrapDrawable)
        } else {
            findViewById<ProgressBar>(R.id.progress).indeterminateDrawable.setColorFilter(1074756579,
                    PorterDuff.Mode.SRC_IN)
        }
        thumbDrawable = m.g.f.a.r1(2131165398, null, 1).mutate()
        thumbTouchDrawable = m.g.f.a.r1(2131165399, null, 1).mutate()

        thumbDrawable.setColorFilter(m.g.f.a.m1(2131034500, null, 1), PorterDuff.Mode.SRC_IN)
        thumbTouchDrawable.setColorFilter(m.g.f.a.m1(2131034500, null, 1), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatSeekBar>(R.id.bar_player_progress).thumb = thumbDrawable
        updateSwitchLayout()
        m.g.f.a.y0(this)
        i.d.a.c.d0.p(findViewById<ConstraintLayout>(R.id.cl_player))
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

    fun updateSwitchLayout() {
        if (App.get().isTablet()) {
            val toPx = f.w.b.N(if (i.d.a.c.a.x()) 24f else 104f)
            (findViewById<ImageView>(R.id.iv_player_switch).layoutParams as ViewGroup.MarginLayoutParams).run {
                if (Build.VERSION.SDK_INT >= 17) {
                    this.marginStart = toPx
                } else {
                    this.leftMargin = toPx
                }
                this.leftMargin = toPx
            }.also { findViewById<ImageView>(R.id.iv_player_switch).requestLayout() }
            val toPx2 = f.w.b.N(if (i.d.a.c.a.x()) 32f else 112f)
            i.d.a.c.d0.k(findViewById<TextView>(R.id.tv_player_time_end), toPx2)
            i.d.a.c.d0.k(findViewById<LinearLayout>(R.id.ll_bar), f.w.b.N(if (i.d.a.c.a.x()) 20f else 100f))
        }
    }

    //region Tools

    fun refreshPlayerState() {
        findViewById<ImageView>(R.id.iv_player_switch).isSelected = PlayManager.isPlaying()
        findViewById<ProgressBar>(R.id.progress).visibility =
                if (PlayManager.isEngineReady()) View.VISIBLE else View.GONE
        //刷新进度条
        findViewById<AppCompatSeekBar>(R.id.bar_player_progress).postDelayed(progressUpdater, 10L)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSwitchLayout()
        m.g.f.a.z(this)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun reset() {
        m.g.f.a.A(this)
    }

    override fun reload() {
        m.g.f.a.x0(this)
    }

    override fun bindModel(model: ArticleDetailModel) {
        val playlist = SongPlaylist()
        playlist.audio = true
        val track = Track()
        track.id = articleId.toString()
        track.title = titleText
        track.name = model.article.mp3Name
        playlist.list = i.i.a.d.c.k.s.a.n0(track)
        this.playlist = playlist
        findViewById<TextView>(R.id.tv_player_time_end).text = m.g.f.a.P0(model.article.duration, true)
    }
    //endregion

    //region Life

    override fun onDestroy() {
        super.onDestroy()
        m.g.f.a.n(this, null, 1)
    }

    override fun onResume() {
        super.onResume()
        m.g.f.a.N0(this)
    }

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
        mManualUserSeeking = false
    }

    override fun onStop() {
        super.onStop()
        if (i.d.a.c.b.b() && i.d.a.c.c0.c() != this) {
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
        findViewById<AppCompatSeekBar>(R.id.bar_player_progress).progress = DEFAULT_FLAGS
        findViewById<AppCompatSeekBar>(R.id.bar_player_progress).secondaryProgress = DEFAULT_FLAGS
        val max = PlayManager.getIndex()
        findViewById<AppCompatSeekBar>(R.id.bar_player_progress).max = max
        findViewById<TextView>(R.id.tv_player_time_now).text =
                m.g.f.a.P0(PlayManager.getDuration() / 1000, true)
        findViewById<TextView>(R.id.tv_player_time_end).text = m.g.f.a.P0(max, true)
        refreshPlayerState()
    }
    //endregion

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
