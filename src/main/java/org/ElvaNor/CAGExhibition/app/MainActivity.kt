/*
 * Hosts the home screen: a looping stage banner with a fading dot indicator and a matching
 * backdrop, a side drawer whose entries are handled by listener classes, and startup work that
 * checks device RAM, sets Firebase collection and asks for storage access on first launch.
 * setupViews wires all of this once. handleIntent then sends the launching intent either into a
 * push-driven stack of activities or into dynamic-link resolution, and onNewIntent repeats that
 * for later intents. onResume calls refreshData, which limits how often the contents request runs
 * by using lastRefreshTime. A companion object keeps the latest instance that ran initServices, so
 * one process-wide foreground listener can re-send the app-start request.
 */
package org.ElvaNor.CAGExhibition.app

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import carbon.widget.ImageView
import com.blankj.utilcode.util.PreferencesDelegate
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.messaging.FirebaseMessaging
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import app.handlers.*
import app.handlers.DrawerItem1ClickListener as ContactUsClickListener
import app.handlers.DrawerItem2ClickListener as LanguageClickListener
import app.handlers.DrawerItem3ClickListener as AboutUsClickListener
import app.handlers.DrawerItem6ClickListener as AboutAppClickListener
import app.handlers.DrawerItem7ClickListener as ShareAppClickListener
import app.handlers.ChatDotUpdater2 as ChatModelDotUpdater
import app.handlers.MainActivityChatListener as StoragePermissionCallback
import app.util.setEnabledAlpha
import app.util.show
import chat.home.ChatState
import org.ElvaNor.CAGExhibition.api.util.request
import org.ElvaNor.CAGExhibition.util.SequenceHelper
import com.wangpeiyuan.cycleviewpager2.CycleViewPager2
import com.wangpeiyuan.cycleviewpager2.itemdecoration.MarginItemDecoration
import com.wangpeiyuan.cycleviewpager2.transformer.MultiplePagerScaleInTransformer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.api.util.Request
import org.ElvaNor.CAGExhibition.article.ArticleDetailActivity
import org.ElvaNor.CAGExhibition.article.AudioArticleDetailActivity
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.base.FullScreenFragment
import org.ElvaNor.CAGExhibition.book.BookReadActivity
import org.ElvaNor.CAGExhibition.book.BookTocActivity
import app.config.AppConfig
import org.ElvaNor.CAGExhibition.data.startup.StartupInitializer
import push.fcm.FcmTopicManager
import push.fcm.TopicsModel
import org.ElvaNor.CAGExhibition.home.FadeInIndicator
import org.ElvaNor.CAGExhibition.home.SmoothBgView
import org.ElvaNor.CAGExhibition.model.BaseModel
import org.ElvaNor.CAGExhibition.model.BookReadModel
import org.ElvaNor.CAGExhibition.model.Message
import org.ElvaNor.CAGExhibition.model.RecommendApp
import org.ElvaNor.CAGExhibition.model.TocModel
import app.more.AppRatingHelper
import org.ElvaNor.CAGExhibition.more.MessageActivity
import org.ElvaNor.CAGExhibition.more.MessageDataSource
import org.ElvaNor.CAGExhibition.more.MessageDetailActivity
import org.ElvaNor.CAGExhibition.more.UserHelper
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.ElvaNor.CAGExhibition.video.VideoPlayerActivity
import org.ElvaNor.CAGExhibition.view.LoadingLayout
import org.lorsavan.livechat.ChatConfig

class MainActivity : BaseActivity(), CoroutineScope by MainScope() {
    /**
     * Total device memory in bytes, kept in preferences so the system is only queried once; -1
     * means it has not been measured yet.
     */
    private var totalRAMSize: Long by PreferencesDelegate("totalRAMSize", -1L, "ram")
    @JvmField
    var parentId: String? = ""
    /**
     * Created on first access through the application-scoped AndroidViewModel factory, so the same
     * ViewModelProvider instance is reused for this activity.
     */
    val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(MainActivityViewModel::class.java)
    }

    var recommendApps: List<RecommendApp>? = null
    @JvmField
    var toc: TocModel? = null
    /**
     * Time in milliseconds of the last contents refresh. Starting at -1 makes the first
     * refreshData call always pass the interval check.
     */
    var lastRefreshTime = -1L

    companion object {
        /**
         * Latest instance that ran initServices. It is static, so the foreground listener reaches
         * the live screen instead of a destroyed one; onDestroy clears it only if it still points
         * at that instance.
         */
        private var activeActivity: MainActivity? = null
        /**
         * Guards against adding appStatusListener more than once per process, however many times
         * MainActivity is recreated.
         */
        private var statusListenerRegistered = false
        private val appStatusListener = object : app.util.AppStatusListener {
            override fun onForeground(activity: Activity?) {
                // Each return to the foreground re-sends the app-start request through whichever
                // instance is registered; nothing happens if none is.
                activeActivity?.requestAppStart()
            }

            override fun onBackground(activity: Activity?) {}
        }
    }


    /**
     * Runs once when the activity is built. The order matters: the RAM and config flags are set
     * before the Firebase and permission steps, and the drawer toggle is created before it is
     * added as a listener.
     */
    override fun setupViews() {
        val ivToc = findViewById<ImageView>(R.id.iv_toc)
        // The contents button starts disabled; it is not re-enabled anywhere in this method.
        ivToc.setEnabledAlpha(false)


        // Measure only when the stored sentinel is still -1; after that the preference value is
        // reused on every launch.
        if (totalRAMSize == -1L) {
            totalRAMSize = (getSystemService(android.app.Service.ACTIVITY_SERVICE) as ActivityManager).run {
                ActivityManager.MemoryInfo().apply {
                    getMemoryInfo(this)
                }
            }.totalMem
        }
        // 内存大于2G开启测试模式
        AppConfig.isTesting = totalRAMSize >= 2 * 1024 * 1024 * 1024L
        // 如果设备是平板，并且内存大于2G 开启Debug模式

        AppConfig.isDebug = App.getInstance().isLargeTablet() && AppConfig.isTesting

        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val drawerToggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        // syncState makes the hamburger icon match the drawer's current open or closed state
        // before the first frame.
        drawerToggle.syncState()

        val banner = findViewById<CycleViewPager2>(R.id.banner)
        banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Fades the indicator dots while the user swipes. The dot being left goes from 1.0
            // down toward 0.3, and the dot being approached goes from 0.3 up toward 1.0.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                var actualPosition = position
                val indicator = findViewById<FadeInIndicator>(R.id.indicator)
                // Nothing to fade when there are no dots, or when the page sits exactly at rest
                // (zero pixel offset).
                if (indicator.childCount == 0 || positionOffsetPixels == 0) {
                    return
                }

                val mLowAlpha = 0.3f
                val mHighAlpha = 1.0f
                val mMinusAlpha = mHighAlpha - mLowAlpha

                // 修改前位置的透明度
                val startValue = mLowAlpha + positionOffset * mMinusAlpha
                // Worked example: positionOffset 0.4 gives 1.0 - 0.4 * 0.7 = 0.72 for the current
                // dot and 0.3 + 0.28 = 0.58 for its neighbour.
                indicator.getChildAt(actualPosition).alpha = mHighAlpha - positionOffset * mMinusAlpha

                // 修改后位置的透明度
                actualPosition = if (actualPosition == 0 && positionOffsetPixels < 0) {
                    // Wraps to the last dot when moving backward from the first page, to match the
                    // looping banner.
                    indicator.childCount - 1
                } else if (actualPosition == indicator.childCount - 1 && positionOffsetPixels > 0) {
                    // Wraps to the first dot when moving forward from the last page. With 4 dots,
                    // position 3 and a positive offset point at dot 0.
                    0
                } else {
                    if (positionOffsetPixels > 0) actualPosition + 1 else actualPosition - 1
                }
                indicator.getChildAt(actualPosition).alpha = startValue
            }

            // When a page settles, the backdrop jumps to the same index without animation, and
            // every dot is reset to 0.3 except the selected one, which is set to 1.0.
            override fun onPageSelected(position: Int) {
                findViewById<SmoothBgView>(R.id.iv_stage_backdrop).setCurrentItem(position, false)

                fun changeView(view: View, index: Int) {
                    val mLowAlpha = 0.3f
                    val mHighAlpha = 1.0f
                    view.alpha = if (position != index) mLowAlpha else mHighAlpha
                }
                findViewById<FadeInIndicator>(R.id.indicator).let {
                    for (index in 0 until it.childCount) {
                        changeView(it.getChildAt(index), index)
                    }
                }
            }
        })
        // 设置ActionBarToggle开关
        drawerLayout.addDrawerListener(drawerToggle)

        // toc
        ivToc.setOnClickListener(HomeTocClickListener(this))

        // Banner sizing is kept in setupBanner because onConfigurationChanged must redo it after
        // rotation.
        setupBanner()

        if (App.getInstance().isLargeTablet()) {
            // Large tablets get a 400 dp drawer and other tablets 320 dp; phones keep the width
            // from the layout.
            findViewById<NestedScrollView>(R.id.left_drawer).layoutParams.width = SizeUtils.dp2px(400.0F)
        } else if (App.getInstance().isTablet()) {
            findViewById<NestedScrollView>(R.id.left_drawer).layoutParams.width = SizeUtils.dp2px(320.0F)
        }

        findViewById<ConstraintLayout>(R.id.cl_contact_us).setOnClickListener(ContactUsClickListener(this))

        findViewById<RelativeLayout>(R.id.rl_lang).setOnClickListener(LanguageClickListener(this))

        findViewById<TextView>(R.id.tv_lang_label).run {
            // Shows the current locale's display name; the label is null when no current locale is
            // available.
            text = LocaleUtil.getCurrentLocale()?.let { LocaleUtil.getDisplayName(it) }
        }

        findViewById<AppCompatTextView>(R.id.tv_about_us).setOnClickListener(AboutUsClickListener(this))

        findViewById<AppCompatTextView>(R.id.tv_feedback).setOnClickListener(DrawerFeedbackClickListener(this))

        findViewById<AppCompatTextView>(R.id.tv_setting).setOnClickListener(DrawerSettingsClickListener(this))

        findViewById<AppCompatTextView>(R.id.tv_about_app).setOnClickListener(AboutAppClickListener(this))

        findViewById<AppCompatTextView>(R.id.tv_share_app).setOnClickListener(ShareAppClickListener(this))

        findViewById<ConstraintLayout>(R.id.container_live_chat).setOnClickListener(DrawerServiceClickListener(this))

        findViewById<ConstraintLayout>(R.id.fl_message).setOnClickListener(DrawerMessageClickListener(this))

        // Loads the messages for the current language code; MessageDotVisibilityListener receives
        // each update while this activity's lifecycle is active.
        MessageDataSource.get().loadMessages(LocaleUtil.getLanguageCode()).observe(this, MessageDotVisibilityListener(this))

        // 获取抽屉开关小红点状态
        toolbar.setNavigationIcon(R.drawable.toolbar_toc)
        // The toolbar icon is a LayerDrawable, and its dot layer is taken out so the listener can
        // change it. The cast fails if R.drawable.toolbar_toc is ever not a layer list.
        val drawableToc = (toolbar.navigationIcon as LayerDrawable).findDrawableByLayerId(R.id.item_toc_dot)

        // One listener instance is shared by both dot views, so a layout pass on either one lets
        // it update the toolbar dot layer.
        val dotVisibilityListener = DotAlphaListener(drawableToc, this)

        findViewById<ImageView>(R.id.iv_message_dot).viewTreeObserver.addOnGlobalLayoutListener(dotVisibilityListener)
        findViewById<ImageView>(R.id.iv_chat_dot).viewTreeObserver.addOnGlobalLayoutListener(dotVisibilityListener)

        ChatConfig.observe(this, ChatDotUpdater(this))

        // Two chat sources are observed separately: ChatConfig through ChatDotUpdater and the chat
        // model LiveData through ChatModelDotUpdater.
        ChatState.chatModelLiveData.observe(this, ChatModelDotUpdater(this))


        // Only in non-release builds is the server label shown; it reads the "server" preference,
        // which defaults to "kr".
        if (!AppConfig.isRelease) {
            // 显示切换服务器
            val tvServer = findViewById<AppCompatTextView>(R.id.tv_server)
            tvServer.show()
            val serverDelegate = PreferencesDelegate("server", "kr", "")
            val server: String by serverDelegate
            tvServer.text = "切换后台，当前为$server"
            // The same delegate object is passed on, so the click listener reads and writes the
            // exact preference shown in the label.
            tvServer.setOnClickListener(ServerToggleClickListener(this, serverDelegate))
        }

        val appRatingHelper = AppRatingHelper()

        appRatingHelper.show(this)

        // 设置是否检测崩溃
        val crashEnable: Boolean by PreferencesDelegate("crashEnable", AppConfig.isRelease, "privacy")
        // Crash reporting follows the user's privacy preference "crashEnable", which defaults to
        // AppConfig.isRelease when the user has never set it.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled("release" == "ceshi" || crashEnable)

        if ("release" == "release") {
            // Firebase 服务
            FirebaseMessaging.getInstance().isAutoInitEnabled = true
            // 设置是否采集用户数据
            val userDataEnable: Boolean by PreferencesDelegate("userDataEnable", AppConfig.isRelease, "privacy")
            // Analytics collection follows the "userDataEnable" privacy preference, which also
            // defaults to AppConfig.isRelease.
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(userDataEnable)
        }

        // The first-launch flag is written as false before the permission flow, so the storage
        // prompt is offered on the first launch only, even if it is denied or the app is closed
        // during it.
        var firstOpen: Boolean by PreferencesDelegate("firstOpen", true, "")
        if (firstOpen) {
            firstOpen = false
            // Services are started here only when storage access is already granted; otherwise the
            // next step is left to StoragePermissionCallback.
            if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val permissionRequest = PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissionRequest.callback(StoragePermissionCallback(this))
                permissionRequest.request()
            } else {
                // SequenceHelper is initialised before initServices on this path only; later
                // launches go straight to initServices.
                SequenceHelper.getInstance().init()
                initServices()
            }
        } else {
            initServices()
        }

        // Handles the launching intent after the views and services are set up, because the push
        // routing looks up the drawer and the fragments.
        handleIntent(intent)

        // The loading layout's retry button is given MainActivityClickListener for this activity.
        findViewById<LoadingLayout>(R.id.loading_layout).setRetryClickListener(MainActivityClickListener(this))

        StartupInitializer.start()
    }

    @Suppress("UNCHECKED_CAST")
    fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val type = intent.getStringExtra("type")
        if (!type.isNullOrEmpty()) {
            val notificationId = intent.getStringExtra("notificationId") ?: ""
            if (notificationId.isNotEmpty()) {
                // Sends the notification statistic as soon as an id is present, even if the
                // language check below then drops the intent.
                request(MainActivitySendFcmStatisticsClosure(notificationId))
            }
            val lang = intent.getStringExtra("lang")
            val topicManager = FcmTopicManager.instance
            // The subscribed topics are stored as JSON. An empty string means nothing is
            // subscribed, which also makes the intent be ignored.
            val topics = if (TextUtils.isEmpty(topicManager.topics)) {
                null
            } else {
                GsonUtils.fromJson(topicManager.topics, TopicsModel::class.java)
            }
            // 推送的语言与已订阅的语言不一致时不处理
            if (topics == null || topics.lang != lang) {
                return
            }
            // Clears any full-screen dialogs and closes the drawer without animation, so the
            // screens started next are not hidden behind them.
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is FullScreenFragment) {
                    fragment.dismiss()
                }
            }
            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START, false)
            }
            // "notification" pushes become stored messages. The extras lang, messageId, title and
            // date must be present: the !! calls throw when they are missing, and toInt or toLong
            // throw when they are not numeric.
            if (type == "notification") {
                val message = Message()
                message.status = 1
                message.lang = intent.getStringExtra("lang")!!
                message.id = intent.getStringExtra("messageId")!!.toInt()
                message.title = intent.getStringExtra("title")!!
                message.message = intent.getStringExtra("message") ?: ""
                message.content = intent.getStringExtra("content") ?: ""
                message.time = intent.getStringExtra("date")!!.toLong()
                // Message and content are converted with LocaleUtil.toDisplayText only after the
                // null fallbacks, so an absent extra is converted as an empty string.
                message.message = LocaleUtil.toDisplayText(message.message)
                message.content = LocaleUtil.toDisplayText(message.content)
                // 已存在的消息保留原来的时间
                val savedMessage = MessageDataSource.get().findById(message.id)
                if (savedMessage != null) {
                    message.time = savedMessage.time
                }
                // Inserted before the screens open, so the list activity can already include the
                // message.
                MessageDataSource.get().insert(listOf(message))
                // Starting two activities together puts the message list under the detail screen,
                // so Back from the detail lands on the list.
                val intents = arrayOf(Intent(this, MessageActivity::class.java),
                        Intent(this, MessageDetailActivity::class.java))
                intents[1].putExtra("message", message)
                startActivities(intents)
            } else {
                parentId = intent.getStringExtra("parentId") ?: intent.getStringExtra("stageId")
                // Every other push type opens stage screens. The stage intent is always built, and
                // a parent stage intent is added only when "parentId" is non-empty.
                val stageIntent = AbsStageActivity.createIntent(intent.getStringExtra("stageId"), intent.getStringExtra("stageTitle"),
                        intent.getStringExtra("subTitle"), intent.getStringExtra("years"),
                        intent.getStringExtra("imageType"), intent.getStringExtra("imagePath"),
                        intent.getStringExtra("image"), intent.getStringExtra("pageMapping"),
                        intent.getStringExtra("titleLayout"))
                val parentIntent = if (!intent.getStringExtra("parentId").isNullOrEmpty()) {
                    AbsStageActivity.createIntent(intent.getStringExtra("parentId"), intent.getStringExtra("parentTitle"), null,
                            intent.getStringExtra("parentYears"), intent.getStringExtra("parentImageType"),
                            intent.getStringExtra("parentImagePath"), intent.getStringExtra("parentImage"),
                            intent.getStringExtra("parentPageMapping"), null)
                } else {
                    null
                }
                when (type) {
                    "latestArticle" -> {
                        // 返回栈：[父阶段 ->] 阶段 -> 文章
                        val count = 2.takeIf { parentIntent == null } ?: 3
                        val intents = arrayOfNulls<Intent>(count)
                        intents[0] = parentIntent ?: stageIntent
                        if (count == 3) {
                            intents[1] = stageIntent
                        }
                        val articleType = intent.getStringExtra("articleType")
                        // A missing articleId becomes 0; a non-numeric one makes toInt throw.
                        val articleId = intent.getStringExtra("articleId")?.toInt() ?: 0
                        val articleTitle = intent.getStringExtra("articleTitle")
                        // Any articleType other than "article", including null, opens the audio
                        // article screen.
                        val articleIntent = if (articleType == "article") {
                            Intent(ActivityUtils.getTopActivity(), ArticleDetailActivity::class.java).apply {
                                putExtra("id", articleId)
                                putExtra("title", articleTitle)
                            }
                        } else {
                            Intent(ActivityUtils.getTopActivity(), AudioArticleDetailActivity::class.java).apply {
                                putExtra("id", articleId)
                                putExtra("title", articleTitle)
                            }
                        }
                        intents[count - 1] = articleIntent
                        // The unchecked cast holds because every slot from 0 to count - 1 has been
                        // filled just above.
                        startActivities(intents as Array<Intent>)
                    }
                    "latestVideo" -> {
                        // 返回栈：[父阶段 ->] 阶段 -> 视频
                        val count = 2.takeIf { parentIntent == null } ?: 3
                        val intents = arrayOfNulls<Intent>(count)
                        intents[0] = parentIntent ?: stageIntent
                        if (count == 3) {
                            intents[1] = stageIntent
                        }
                        val videoIntent = Intent(ActivityUtils.getTopActivity(), VideoPlayerActivity::class.java)
                        // The video screen receives the articleId as a String, while the article
                        // screens above receive it as an Int.
                        videoIntent.putExtra("id", intent.getStringExtra("articleId"))
                        intents[count - 1] = videoIntent
                        startActivities(intents as Array<Intent>)
                    }
                    "latestBook" -> {
                        // 返回栈：[父阶段 ->] 阶段 [-> 目录] -> 阅读，phaseSeven 阶段没有目录页
                        val count = if (parentIntent == null) {
                            2.takeIf { (intent.getStringExtra("stageId") ?: "").contains("phaseSeven") } ?: 3
                        } else {
                            3.takeIf { (intent.getStringExtra("stageId") ?: "").contains("phaseSeven") } ?: 4
                        }
                        val intents = arrayOfNulls<Intent>(count)
                        intents[0] = parentIntent ?: stageIntent
                        if (parentIntent != null) {
                            intents[1] = stageIntent
                        }
                        if (!(intent.getStringExtra("stageId") ?: "").contains("phaseSeven")) {
                            // The contents screen goes right after the stage intent: index 1
                            // without a parent, index 2 with one. Example: [parent, stage, toc,
                            // reader] for count 4.
                            val tocIndex = 1.takeIf { parentIntent == null } ?: 2
                            val tocIntent = Intent(this, BookTocActivity::class.java)
                            tocIntent.putExtra("title", intent.getStringExtra("bookTitle"))
                            tocIntent.putExtra("bookId", intent.getStringExtra("bookId"))
                            intents[tocIndex] = tocIntent
                        }
                        val readIntent = Intent(this, BookReadActivity::class.java)
                        // Each missing book extra becomes an empty string, so BookReadModel always
                        // gets four non-null values.
                        readIntent.putExtra("bookReadModel", BookReadModel(intent.getStringExtra("bookPath") ?: "",
                                intent.getStringExtra("chapterId") ?: "",
                                intent.getStringExtra("bookCss") ?: "",
                                intent.getStringExtra("css") ?: ""))
                        intents[count - 1] = readIntent
                        startActivities(intents as Array<Intent>)
                    }
                }
            }
        } else {
            // Links whose host is "deeplink.example" are resolved from the Uri itself; everything
            // else is passed as the whole intent. Both outcomes are tied to this activity's
            // lifecycle through the listener overloads.
            val linkTask = if (intent.data != null && intent.data!!.authority == "deeplink.example") {
                FirebaseDynamicLinks.getInstance().getDynamicLink(intent.data!!)
            } else {
                FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            }
            linkTask.addOnSuccessListener(this, DeepLinkListener(this)).addOnFailureListener(this, DynamicLinkFailureListener.INSTANCE)
        }
    }

    /**
     * Guards the contents request by time: it runs only when more than the interval has passed
     * since lastRefreshTime.
     */
    fun refreshData() {
        // 正式环境10分钟内不重复刷新，否则为15秒
        val interval = 600000.takeIf { AppConfig.isRelease } ?: 15000
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastRefreshTime > interval) {
            request { request: Request<TocModel, BaseModel<TocModel>> ->
                request.onStart = MainActivityRefreshDataClosure1x1(this@MainActivity)
                request.setLoader(MainActivityRefreshDataClosure1x2())
                // The success closure gets the time captured before the request, not the time the
                // response arrives.
                request.onSuccess = MainActivityRefreshDataClosure1x3(this@MainActivity, currentTime)
                request.onError = MainActivityRefreshDataClosure1x4(this@MainActivity)
            }
        } else if (toc == null) {
            findViewById<LoadingLayout>(R.id.loading_layout).showNoNetwork()
        }
    }

    /**
     * Starts the push topics, anonymous registration and the app-start request, then registers
     * this instance for foreground callbacks.
     */
    fun initServices() {
        FcmTopicManager.instance.run {
            initialize()
            if (!subscribed) {
                // Topics are refreshed with null only while FcmTopicManager reports that nothing
                // is subscribed yet.
                updateTopics(null)
            }
        }
        UserHelper.anonymousRegistered()
        requestAppStart()
        // Overwrites any earlier instance, so the foreground listener always targets the most
        // recent screen that started services.
        activeActivity = this
        if (!statusListenerRegistered) {
            statusListenerRegistered = true
            app.util.AppUtils.registerAppStatusChangedListener(appStatusListener)
        }
    }

    fun requestAppStart() {
        // The request is built by a closure that holds this activity; the foreground listener
        // reuses this same call.
        request(MainActivityRequestAppStartClosure(this))
    }

    /**
     * Sizes the banner's side peeks from the real screen size. Portrait uses 12.5% of the short
     * side, and landscape uses 16% or 11.1% of the long side depending on the aspect ratio.
     */
    fun setupBanner() {
        val min = Math.min(app.util.StatusBarUtils.getRealScreenWidth(), app.util.StatusBarUtils.getRealScreenHeight())
        val max = Math.max(app.util.StatusBarUtils.getRealScreenWidth(), app.util.StatusBarUtils.getRealScreenHeight())
        val sideWidth: Int
        if (app.util.StatusBarUtils.isPortrait()) {
            val minSize = min.toFloat()
            // Example: a 1080 x 2340 portrait screen gives sideWidth 135. Its ratio of about 2.17
            // is at least 1.5, so the banner height is cut to 90% of the app's banner height.
            sideWidth = (0.125F * minSize).toInt()
            if (max / minSize >= 1.5) {
                val layoutParams = findViewById<CycleViewPager2>(R.id.banner).layoutParams
                layoutParams.height = (App.getInstance().getBannerHeight() * 0.9F).toInt()
            }
        } else {
            val maxSize = max.toFloat()
            // Example: 2340 x 1080 landscape has a ratio of at least 1.5, so 2340 * 0.16 = 374. A
            // 2048 x 1536 screen (ratio 1.33) gets 2048 * 0.111 = 227.
            sideWidth = (maxSize * (if (maxSize / min >= 1.5) 0.16F else 0.111F)).toInt()
        }
        val banner = findViewById<CycleViewPager2>(R.id.banner)
        // Page margin is the side width minus a dimension resource; truncation to Int happens
        // after the subtraction.
        val pageMargin = (sideWidth - resources.getDimension(2131099938)).toInt()
        val transformOffset = SizeUtils.dp2px(12.0F) + pageMargin
        val decorationMargin = sideWidth - SizeUtils.dp2px(12.0F)
        val decoration = MarginItemDecoration(decorationMargin)
        // The offset passed here works out to 2 * sideWidth minus the dimension resource, because
        // the 12 dp added in transformOffset cancels the 12 dp taken from decorationMargin.
        val transformer = MultiplePagerScaleInTransformer(transformOffset + decorationMargin, 0.05F)
        // Horizontal orientation, with one page kept on each side so the neighbouring pages are
        // drawn.
        banner.setOrientation(0)
        banner.setOffscreenPageLimit(1)
        var index = 0
        while (index < banner.viewPager2.itemDecorationCount) {
            banner.viewPager2.removeItemDecorationAt(index)
            index++
        }
        // Adds the margin decoration built from the current sideWidth, so a rotation call
        // re-applies the new size.
        banner.viewPager2.addItemDecoration(decoration)
        banner.setPageTransformer(transformer)
        // The banner's built-in indicator is turned off; the FadeInIndicator driven by the page
        // callback is used instead.
        banner.setIndicator(null)
        val params = findViewById<FadeInIndicator>(R.id.indicator).layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = resources.getDimension(2131099930).toInt()
        params.topMargin = resources.getDimension(2131099934).toInt()
    }

    /**
     * Back first closes an open drawer, with animation, and leaves the activity only when the
     * drawer is already closed.
     */
    override fun onBackPressed() {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * After a rotation the banner sizes are recomputed. PagerScrollTask gets the item that was
     * current before the change and runs 300 ms later, after the new layout pass.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupBanner()
        val viewPager2 = findViewById<CycleViewPager2>(R.id.banner).viewPager2
        val currentItem = viewPager2.currentItem
        viewPager2.postDelayed(PagerScrollTask(viewPager2, currentItem), 300L)
    }

    override fun onDestroy() {
        // Only clears the static reference if no newer instance has replaced it, so a newer screen
        // stays registered.
        if (activeActivity === this) {
            activeActivity = null
        }
        // Cancels every coroutine started in this activity's MainScope, so none of them outlives
        // the screen.
        cancel()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Intents delivered to an existing instance go through the same routing as the launching
        // intent.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Called on each resume, which is why refreshData limits itself with lastRefreshTime.
        refreshData()
    }

    override fun getLayoutId(): Int {
        return 2131558437
    }

    override fun initData() {}
}
