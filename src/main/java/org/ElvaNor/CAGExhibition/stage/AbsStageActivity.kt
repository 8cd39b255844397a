package org.ElvaNor.CAGExhibition.stage

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.core.app.SharedElementCallback
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.stage.anim.BackModel
import app.stage.anim.ChatModelObserver
import app.stage.anim.DelayedScrollRunnable
import app.stage.anim.PlaylistScrollClickListener
import app.stage.anim.PopupDismissListener
import app.stage.anim.StageLayoutChangeListener
import app.stage.anim.StageTocClickListener
import app.player.tasks.PlaybackCallback
import chat.home.ChatState
import com.blankj.utilcode.util.PreferencesDelegate
import com.bumptech.glide.Glide
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.api.util.Request
import org.ElvaNor.CAGExhibition.app.FontScalePopup
import org.ElvaNor.CAGExhibition.audio.musicPlayer.PlayManager
import org.ElvaNor.CAGExhibition.base.AudioBaseActivity
import org.ElvaNor.CAGExhibition.model.ArticleModel
import org.ElvaNor.CAGExhibition.model.BaseModel
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.BookMenuModel
import org.ElvaNor.CAGExhibition.model.BookModel
import org.ElvaNor.CAGExhibition.model.DataModel
import org.ElvaNor.CAGExhibition.model.ImageModel
import org.ElvaNor.CAGExhibition.model.PageListModel
import org.ElvaNor.CAGExhibition.model.PersonModel
import org.ElvaNor.CAGExhibition.model.SongPlaylist
import org.ElvaNor.CAGExhibition.model.StageModel
import org.ElvaNor.CAGExhibition.model.StagePosition
import org.ElvaNor.CAGExhibition.storage.StageDatabase
import org.ElvaNor.CAGExhibition.model.SubStageModel
import org.ElvaNor.CAGExhibition.model.TextModel
import org.ElvaNor.CAGExhibition.model.VideoModel
import org.ElvaNor.CAGExhibition.model.WordModel
import org.ElvaNor.CAGExhibition.stage.viewholder.ArticleViewHolder
import org.ElvaNor.CAGExhibition.stage.viewholder.BaseTypeViewHolder
import org.ElvaNor.CAGExhibition.stage.viewholder.BookMenuVH
import org.ElvaNor.CAGExhibition.stage.viewholder.BookViewHolder
import org.ElvaNor.CAGExhibition.stage.viewholder.ChatViewHolder
import org.ElvaNor.CAGExhibition.stage.viewholder.DataViewHolder
import org.ElvaNor.CAGExhibition.stage.viewholder.HymnViewHolder
import org.ElvaNor.CAGExhibition.stage.viewholder.ImageHViewHolder
import org.ElvaNor.CAGExhibition.stage.viewholder.ImageVViewHolder
import org.ElvaNor.CAGExhibition.stage.viewholder.PersonViewHolder
import org.ElvaNor.CAGExhibition.stage.viewholder.SubStageTitleVH
import org.ElvaNor.CAGExhibition.stage.viewholder.SubStageVH
import org.ElvaNor.CAGExhibition.stage.viewholder.TextViewHolder
import org.ElvaNor.CAGExhibition.stage.viewholder.VideoViewHolder
import org.ElvaNor.CAGExhibition.stage.viewholder.WordViewHolder
import org.ElvaNor.CAGExhibition.view.EqualizerLayout
import org.lorsavan.livechat.ChatModel
import kotlin.math.min

/**
 * Base of the two stage screens (StageActivity with a big header, SubStageActivity without).
 * Loads the stage (v1/stage, falling back to StageCacheManager), binds one outer row per page,
 * each page hosting an inner list of typed items, and drives the toolbar, the last-read banner,
 * the font popup and the mini-player equalizer.
 */
abstract class AbsStageActivity : AudioBaseActivity() {

    /** What DeepLinkListener and MainActivity call to build a stage intent. */
    interface StageLauncher {
        fun createIntent(
            stageId: String?, title: String?, subTitle: String?, years: String?, imageType: String?,
            imagePath: String?, image: String?, pageMapping: String?, titleLayout: String?
        ): Intent
    }

    companion object : StageLauncher {
        /**
         * A stage with a sub title or a title layout is a sub stage; any other is a top stage,
         * whose header image is built from image and imagePath.
         */
        override fun createIntent(
            stageId: String?, title: String?, subTitle: String?, years: String?, imageType: String?,
            imagePath: String?, image: String?, pageMapping: String?, titleLayout: String?
        ): Intent {
            val context: Context = org.ElvaNor.CAGExhibition.app.App.instance
            val target = if (subTitle.isNullOrEmpty() && titleLayout.isNullOrEmpty())
                StageActivity::class.java else SubStageActivity::class.java
            return Intent(context, target).apply {
                putExtra("id", stageId)
                putExtra("title", title)
                putExtra("subTitle", subTitle)
                putExtra("years", years)
                putExtra("imageType", imageType)
                putExtra("imagePath", imagePath)
                putExtra("image", if (image.isNullOrEmpty() || imagePath == null) image else image.ipath(imagePath))
                putExtra("pageMapping", pageMapping)
                putExtra("titleLayout", titleLayout)
            }
        }
    }

    /**
     * Exit callback used when coming back from PersonDetailActivity: maps the returned person's
     * avatar (found by SharedElementPreDrawListener) as the shared element.
     */
    class MediaSharedElementCallback : SharedElementCallback() {
        var sharedView: View? = null

        override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
            val view = sharedView ?: return
            names.clear()
            sharedElements.clear()
            names.add(view.transitionName)
            sharedElements[view.transitionName] = view
            sharedView = null
        }
    }

    val stageId: String by lazy { intent.getStringExtra("id") ?: "" }

    /** imagePath of the loaded stage; image names of its items are resolved against it. */
    var pathPrefix = ""

    /** Play images of the stage's hymns, preloaded when the stage arrives. */
    val pendingUrls: MutableList<String> = ArrayList()

    /** True when the stage holds text, so the font button is shown. */
    var ready = false

    var timer: CountDownTimer? = null

    lateinit var verticalHelper: OrientationHelper

    /** Every image of the stage in list order, for the photo viewer. */
    val photos = lazy(AbsStageActivityPhotosClosure2)
    val hymnPosMap = lazy(AbsStageActivityHymnPosMapClosure2)
    val imageSwipePosList = lazy(AbsStageActivityImageSwipePosListClosure2)
    var imageListSwipeCount = 0

    /** The swipe hint of horizontal image lists is shown until the user has swiped 3 lists. */
    val showSwipeHint get() = imageListSwipeCount < 3

    /** The hymn playlist of this stage whose mini player was last used. */
    var playlist: SongPlaylist? = null
    var pageIndex = 0

    @JvmField
    var chatModel: ChatModel? = null

    /** The person list a detail screen was opened from; its avatar is the return shared element. */
    var reenterRecyclerView: RecyclerView? = null

    val fontScalePopup: FontScalePopup by lazy { FontScalePopup(this) }

    /** Current toolbar background colour (white = -1). */
    @JvmField
    var lastShownPosition = 0

    /** Current tint of the toolbar icons; 0 = no tint. */
    @JvmField
    var savedPosition = 0

    val recycledViewPool = RecyclerView.RecycledViewPool()
    val recyclerPool get() = recycledViewPool

    private val sharedElementCallback = MediaSharedElementCallback()

    abstract fun onStageReady()

    abstract fun onDataLoaded()

    abstract fun bindPages(pageList: List<PageListModel>)

    open fun useDefaultTransition() = true

    fun isDefaultImageType() = intent.getStringExtra("imageType") == "default"

    override fun initView() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.iv_toc).setOnClickListener(StageTocClickListener(this))
        fontScalePopup.listener = FontScaleListener(this)
        fontScalePopup.setOnDismissListener(PopupDismissListener(this))

        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        // The layout manager (StageLinearLayoutManager) comes from the layout's app:layoutManager.
        rvList.addOnScrollListener(
            AbsStageActivityInitThemeClosure(this, 200f.dp(), isDefaultImageType(), ArgbEvaluator())
        )
        rvList.addOnScrollListener(AbsStageActivityInitEqualizerClosure(this))
        rvList.addOnLayoutChangeListener(StageLayoutChangeListener(this))
        findViewById<EqualizerLayout>(R.id.fl_equalizer).setOnClickListener(PlaylistScrollClickListener(this))

        lastShownPosition = if (this is StageActivity) Color.TRANSPARENT else -1
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(lastShownPosition)
        ChatState.chatModelLiveData.observe(this, ChatModelObserver(this))
    }

    override fun initData() {
        val cacheStage = StageCacheManager.load(stageId)
        Request<StageModel, BaseModel<StageModel>>().apply {
            lifecycleOwner = this@AbsStageActivity
            onStart = AbsStageActivityInitDataClosure1x1(this@AbsStageActivity)
            loader = AbsStageActivityInitDataClosure1x2(this@AbsStageActivity)
            onSuccess = { stage ->
                if (stage != null) AbsStageActivityInitDataClosure1x3(this@AbsStageActivity, cacheStage).invoke(stage)
            }
            onError = { code, message ->
                if (cacheStage != null) {
                    AbsStageActivityInitDataClosure1x3(this@AbsStageActivity, null).invoke(cacheStage)
                } else {
                    AbsStageActivityInitDataClosure1x4(this@AbsStageActivity).invoke(code, message)
                }
            }
        }.request()
    }

    /** Marks the stage as never loaded, so an offline start shows the no-network state. */
    fun saveVersion() {
        var version: Int by PreferencesDelegate("${stageId}_version", -1, "version")
        version = -1
    }

    /** Preloads the device variant ("phone", "padV", "padH") of a hymn's play image. */
    fun loadImage(name: String, imagePath: String?, variant: String) {
        Glide.with(this).load((imagePath ?: pathPrefix) + variant + "/" + name).preload()
    }

    /** White icons over a dark default image. */
    fun applyIcons() {
        savedPosition = -1
        tintIcons(savedPosition)
    }

    private fun tintIcons(color: Int) {
        findViewById<Toolbar>(R.id.toolbar).navigationIcon?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        for (id in intArrayOf(R.id.iv_font, R.id.iv_share, R.id.iv_toc)) {
            findViewById<ImageView>(id).drawable?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Binds one page row: its inner list gets the page background and an adapter over the page's
     * items, sharing one view pool across pages.
     */
    fun bindPageItem(holder: ViewHolder, page: PageListModel, pool: RecyclerView.RecycledViewPool) {
        val list = holder.itemView.findViewById<StageRecyclerView>(R.id.rv_stage)
        list.setRecycledViewPool(pool)
        list.backModel = BackModel(
            page.bgType, page.clearBG, page.blurBG, page.color, page.colorStart, page.colorEnd,
            page.contentlist.any { it is WordModel }, pathPrefix
        )
        if (list.layoutManager == null) {
            list.layoutManager = LinearLayoutManager(this)
        }
        list.adapter = ContentListAdapter(page.contentlist, holder.adapterPosition)
        holder.itemView.findViewById<View>(R.id.item_fore_view)?.setBackgroundColor(0)
        holder.itemView.translationY = 0f
    }

    /**
     * While a page scrolls off the top it lags by half its offset and its fore view darkens, up
     * to 60 % black when the page has fully left.
     */
    fun applyParallax(view: View, layoutManager: LinearLayoutManager) {
        val offset = -verticalHelper.getDecoratedStart(view)
        if (offset <= 0 || view.height == 0) {
            view.translationY = 0f
            view.findViewById<View>(R.id.item_fore_view)?.setBackgroundColor(0)
            return
        }
        view.translationY = offset / 2f
        val fraction = min(1f, offset.toFloat() / view.height)
        view.findViewById<View>(R.id.item_fore_view)
            ?.setBackgroundColor(Color.argb((fraction * 153).toInt(), 0, 0, 0))
    }

    /**
     * The equalizer shows while this stage's playlist plays and its page is off screen; a click
     * scrolls to that page (PlaylistScrollClickListener).
     */
    fun updateEqualizerAnimation() {
        val equalizer = findViewById<EqualizerLayout>(R.id.fl_equalizer) ?: return
        val current = playlist
        val lm = findViewById<RecyclerView>(R.id.rv_list).layoutManager as? LinearLayoutManager
        val playing = current != null && PlayManager.isPlaying() && PlayManager.getPlaylist() == current
        val pageShown = current != null && lm != null &&
                current.pagePos in lm.findFirstVisibleItemPosition()..lm.findLastVisibleItemPosition()
        if (playing && !pageShown) {
            if (equalizer.visibility != View.VISIBLE) {
                equalizer.alpha = 1f
                equalizer.scaleX = 1f
                equalizer.scaleY = 1f
                equalizer.visibility = View.VISIBLE
            }
        } else {
            equalizer.animateHide()
        }
    }

    /**
     * Rebinds every page after a font size change and keeps the first visible page where it was;
     * with cover, a snapshot of the list hides the re-layout until ScreenClearTask removes it.
     */
    fun restoreScrollPosition(cover: Boolean) {
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        val lm = rvList.layoutManager as LinearLayoutManager
        val position = lm.findFirstVisibleItemPosition()
        val first = lm.findViewByPosition(position)
        // As DelayedScrollRunnable takes it: the first view's top over its height (<= 0).
        val offsetPercent = if (first != null && first.height > 0) first.top.toFloat() / first.height else 0f
        if (cover && rvList.width > 0 && rvList.height > 0) {
            val bitmap = Bitmap.createBitmap(rvList.width, rvList.height, Bitmap.Config.RGB_565)
            rvList.draw(Canvas(bitmap))
            findViewById<ImageView>(R.id.iv_screen).setImageBitmap(bitmap)
            fontScalePopup.screenShown = true
        }
        for (page in rvList.children) {
            val inner = page.findViewById<RecyclerView>(R.id.rv_stage) ?: continue
            inner.children.forEach(AbsStageActivitySetFontSizeClosure(inner, this))
            inner.adapter?.notifyDataSetChanged()
        }
        if (position >= 0) {
            lm.scrollToPositionWithOffset(position, 0)
            rvList.post(DelayedScrollRunnable(this, offsetPercent))
        }
    }

    /** A holder about to be rebound no longer receives player callbacks. */
    fun releaseViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is PlaybackCallback) {
            viewHolders.remove(holder)
        }
    }

    /** Stops this stage's playlist, e.g. before the contents sheet opens another stage. */
    fun pausePlayback() {
        val current = playlist ?: return
        if (PlayManager.getPlaylist() == current && PlayManager.isPlaying()) {
            PlayManager.stop()
        }
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        val recyclerView = reenterRecyclerView ?: return
        val position = data?.getIntExtra("personBackPos", -1) ?: -1
        if (position < 0) return
        setExitSharedElementCallback(sharedElementCallback)
        postponeEnterTransition()
        recyclerView.scrollToPosition(position)
        recyclerView.viewTreeObserver.addOnPreDrawListener(
            SharedElementPreDrawListener(recyclerView, position, sharedElementCallback, this)
        )
    }

    override fun onPause() {
        super.onPause()
        saveReadPosition()
    }

    /**
     * Keeps where the reader left the stage (first visible row, and its top over its height as
     * ScrollToPositionTask scrolls it back) for the last-read banner; at the very top, forgets it.
     */
    fun saveReadPosition() {
        val lm = findViewById<RecyclerView>(R.id.rv_list).layoutManager as? LinearLayoutManager ?: return
        val position = lm.findFirstVisibleItemPosition()
        val first = lm.findViewByPosition(position) ?: return
        if (stageId.isEmpty()) return
        val row = StagePosition(stageId, position, if (first.height > 0) first.top.toFloat() / first.height else 0f)
        if (position > 0 || row.offsetPercent != 0f) {
            StageDatabase.instance.pageDao().insert(row)
        } else {
            StageDatabase.instance.pageDao().delete(row)
        }
    }

    override fun onDestroy() {
        timer?.cancel()
        if (fontScalePopup.isShowing) fontScalePopup.dismiss()
        super.onDestroy()
    }

    /**
     * Inner list of one page: one holder type per item type; "chat" is the row appended to the
     * last page, unknown types get an empty holder. The first page of a sub stage starts with a
     * title row (hence modelPos + 1 for its hymns).
     */
    inner class ContentListAdapter(
        private val items: List<BaseTypeModel>,
        private val pagePosition: Int
    ) : RecyclerView.Adapter<BaseTypeViewHolder>() {

        private val titleRows = if (this@AbsStageActivity is SubStageActivity && pagePosition == 0) 1 else 0

        override fun getItemCount() = items.size + titleRows

        override fun getItemViewType(position: Int): Int {
            if (position < titleRows) return TYPE_SUB_STAGE_TITLE
            val item = items[position - titleRows]
            return when {
                item is TextModel -> TYPE_TEXT
                item is WordModel -> TYPE_WORD
                item is ImageModel -> if (item.layout == "expandH") TYPE_IMAGE_H else TYPE_IMAGE_V
                item is SongPlaylist -> TYPE_HYMN
                item is ArticleModel -> TYPE_ARTICLE
                item is SubStageModel -> TYPE_SUB_STAGE
                item is PersonModel -> TYPE_PERSON
                item is BookModel -> TYPE_BOOK
                item is BookMenuModel -> TYPE_BOOK_MENU
                item is DataModel -> TYPE_DATA
                item is VideoModel -> TYPE_VIDEO
                item.type == "chat" -> TYPE_CHAT
                else -> TYPE_EMPTY
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTypeViewHolder {
            fun inflate(layout: Int) = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            return when (viewType) {
                TYPE_TEXT -> TextViewHolder(inflate(R.layout.stage_item_text))
                TYPE_WORD -> WordViewHolder(inflate(R.layout.stage_item_word))
                TYPE_IMAGE_H -> ImageHViewHolder(inflate(R.layout.stage_item_image_h))
                TYPE_IMAGE_V -> ImageVViewHolder(inflate(R.layout.stage_item_image_v))
                TYPE_HYMN -> HymnViewHolder(inflate(R.layout.stage_item_hymn))
                TYPE_ARTICLE -> ArticleViewHolder(inflate(R.layout.stage_item_article))
                TYPE_SUB_STAGE -> SubStageVH(inflate(R.layout.stage_item_sub_stage))
                TYPE_PERSON -> PersonViewHolder(inflate(R.layout.stage_item_person))
                TYPE_BOOK -> BookViewHolder(inflate(R.layout.stage_item_book))
                TYPE_BOOK_MENU -> BookMenuVH(inflate(R.layout.stage_item_book_menu))
                TYPE_DATA -> DataViewHolder(inflate(R.layout.stage_item_data))
                TYPE_VIDEO -> VideoViewHolder(inflate(R.layout.stage_item_video))
                TYPE_CHAT -> ChatViewHolder(inflate(R.layout.stage_item_chat))
                TYPE_SUB_STAGE_TITLE -> SubStageTitleVH(inflate(R.layout.stage_item_sub_stage_title))
                else -> AbsStageActivityContentListAdapterOnCreateViewHolderClosure(FrameLayout(parent.context))
            }
        }

        override fun onBindViewHolder(holder: BaseTypeViewHolder, position: Int) {
            holder.cachedPosition = pagePosition
            holder.imageParam = pathPrefix
            if (holder is ChatViewHolder) {
                holder.chatModel = chatModel
            }
            holder.bind(if (position < titleRows) null else items[position - titleRows])
        }
    }
}

private const val TYPE_EMPTY = 0
private const val TYPE_TEXT = 1
private const val TYPE_WORD = 2
private const val TYPE_IMAGE_H = 3
private const val TYPE_IMAGE_V = 4
private const val TYPE_HYMN = 5
private const val TYPE_ARTICLE = 6
private const val TYPE_SUB_STAGE = 7
private const val TYPE_PERSON = 8
private const val TYPE_BOOK = 9
private const val TYPE_BOOK_MENU = 10
private const val TYPE_DATA = 11
private const val TYPE_VIDEO = 12
private const val TYPE_CHAT = 13
private const val TYPE_SUB_STAGE_TITLE = 14
