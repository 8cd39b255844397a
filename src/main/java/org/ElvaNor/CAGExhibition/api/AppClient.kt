/*
 * Declares the Retrofit service for the exhibition backend and builds one shared instance of it in
 * the companion. Suspend methods return the parsed BaseModel, or the raw Response where the HTTP
 * status must be checked. While the companion initializes, it builds Gson, the OkHttp client with
 * its 30 MB cache and the base URL, then feeds them to Retrofit to create api. removeStageCache
 * rebuilds a stage URL to evict that entry from the same cache.
 */
package org.ElvaNor.CAGExhibition.api

import app.stage.anim.BaseTypeDeserializer
import app.exhibition.auth.ServerConfig
import app.network.interceptor.NoStoreInterceptor as NetworkInterceptor
import app.network.interceptor.AuthInterceptor as RequestInterceptor
import app.network.interceptor.CacheInterceptor as ResultInterceptor
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.util.concurrent.TimeUnit
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.AboutUsModel
import org.ElvaNor.CAGExhibition.model.AppStartModel
import org.ElvaNor.CAGExhibition.model.ArticleDetailModel
import org.ElvaNor.CAGExhibition.model.BaseModel
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.BookChapterModel
import org.ElvaNor.CAGExhibition.model.ContactUsModel
import org.ElvaNor.CAGExhibition.model.RegisteredModel
import org.ElvaNor.CAGExhibition.model.StageModel
import org.ElvaNor.CAGExhibition.model.StatusModel
import org.ElvaNor.CAGExhibition.model.TocModel
import org.ElvaNor.CAGExhibition.model.VerifyParaModel
import org.ElvaNor.CAGExhibition.model.VideoDetailModel
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * description: 网络请求
 */

interface AppClient {

    /**
     * APP启动信息
     */
    @GET("v2/AppStart")
    @Headers("Cache-Time:21600")
    suspend fun appStart(
        @Query("sequence") sequenceId: String,
        @Query("device") device: String
    ): BaseModel<AppStartModel>

    /**
     * 匿名用户注册登录
     */
    @POST("v1/anonymous.registered")
    @Headers("data-safe:1")
    suspend fun registered(
        @Query("sequence") userId: String,
        @Query("platform") platform: String
    ): BaseModel<RegisteredModel>

    /**
     * Token, device id and platform travel as query parameters, although this is a POST.
     */
    @POST("v1/fcm/syncToken")
    @Headers("data-safe:1")
    suspend fun syncToken(
        @Query("fcmToken") token: String,
        @Query("deviceId") deviceId: String,
        @Query("platform") platform: String
    ): BaseModel<StatusModel>


    @POST("v1/fcm/statistics")
    suspend fun statistics(
        @Query("notificationId") id: String,
        @Query("platform") platform: String
    ): BaseModel<StatusModel>

    @GET("v1/stageList")
    suspend fun stageList(): BaseModel<TocModel>

    @GET("v1/stage")
    suspend fun stage(
        @Query("stageId") stageId: String
    ): BaseModel<StageModel>


    @GET("v1/bookMenu")
    suspend fun bookMenu(
        @Query("bookId") bookId: String
    ): BaseModel<BookChapterModel>

    /**
     * Returns the whole Response so CodeRequest can check the HTTP code before reading
     * body().result; videoDetail below does the same.
     */
    @GET("v1/article")
    suspend fun articleDetail(
        @Query("id") id: Int
    ): Response<BaseModel<ArticleDetailModel>>


    @GET("v1/video")
    suspend fun videoDetail(
        @Query("id") id: String
    ): Response<BaseModel<VideoDetailModel>>

    @POST("v1/sendFeedBack")
    suspend fun sendFeedBack(
        @Query("message") content: String,
        @Query("type") type: Int,
        @Query("userId") userId: String,
        @Query("platform") platform: String
    ): BaseModel<StatusModel>


    @GET("v1/sendMessage")
    suspend fun sendMessage(
        @Query("content") content: String,
        @Query("contactInfo") contactInfo: String,
        @Query("platform") type: String,
        @Query("userId") userId: String
    ): BaseModel<StatusModel>

    @GET("v1/aboutUs")
    suspend fun aboutUs(): BaseModel<AboutUsModel>


    @GET("v1/contactUs")
    suspend fun contactUs(): BaseModel<ContactUsModel>

    @GET("v1/verifyPara")
    fun getVerifyPara(): Call<VerifyParaModel>

    @Headers("Cache-Time:60")
    @HEAD
    suspend fun getImg(
        @Url fileUrl: String,
        @Header("If-None-Match") str: String
    ): Response<Void>

    companion object {

        // Recomputed on every read, but api reads it only once while the companion initializes, so
        // a later change of the system property reaches removeStageCache and not api.
        val baseUrl: String
            @JvmName("baseUrlValue") get() {
                // The server URL from ServerConfig is fetched and dropped; the returned base is
                // always the fixed host plus the path (or the stand-in server's, when the system
                // property "content.server.url" names one).
                ServerConfig.getServerUrl()
                // trimEnd drops a trailing slash from the property so the join has exactly one,
                // and the result ends in a slash, as Retrofit's baseUrl requires.
                return (System.getProperty("content.server.url")?.trimEnd('/') ?: "https://api.gallery.example") + "/paintingExhibition/"
            }

        val gson: Gson by lazy {
            GsonBuilder().run {
                // Every BaseTypeModel in a response body is parsed by BaseTypeDeserializer instead
                // of by Gson's default field mapping.
                registerTypeAdapter(
                    BaseTypeModel::class.java,
                    BaseTypeDeserializer()
                )
                create()
            }
        }

        // 30 * 1024 * 1024 = 31,457,280 bytes under cacheDir/retrofit; it is created eagerly with
        // the companion, so App.getInstance() must already be set when AppClient is first used.
        val cache = okhttp3.Cache(File(App.getInstance().cacheDir, "retrofit"), 30 * 1024 * 1024L)

        // Lazy in form, but api's initializer reads .value, so the client is built during
        // companion initialization.
        private val okHttpClient =
            lazy {
                val resultInterceptor = ResultInterceptor()
                OkHttpClient.Builder().apply {
                    this.cache(cache)
                    this.retryOnConnectionFailure(true)
                    this.connectTimeout(15, TimeUnit.SECONDS)
                    // Application interceptors run in the order added, RequestInterceptor before
                    // resultInterceptor, and both see cache hits; the network interceptor runs
                    // only when a request actually goes to the network.
                    this.addInterceptor(RequestInterceptor())
                    this.addInterceptor(resultInterceptor)
                    this.addNetworkInterceptor(NetworkInterceptor())
                }.let { it.build() }
            }

        @get:JvmName("cacheDiskUtilsValue")
        val cacheDiskUtils: CacheDiskUtils by lazy {
            // A separate disk cache under filesDir rather than cacheDir, capped at 2097152 bytes
            // (2 MB) with no practical limit on entry count.
            val file = File(Utils.getApp().filesDir.absolutePath + "/retrofit")
            // one shared disk cache instance per directory, size and count (CacheDiskUtils keeps
            // them in a map under the key <dir>_2097152_2147483647)
            CacheDiskUtils.getInstance(file, 2097152L, Int.MAX_VALUE)
        }

        // The property getters carry JvmName so these static functions can take the JVM names
        // getBaseUrl and getCacheDiskUtils without a clash.
        @JvmStatic
        fun getBaseUrl(): String = baseUrl

        @JvmStatic
        fun getCacheDiskUtils(): CacheDiskUtils = cacheDiskUtils

        @JvmStatic
        fun gson(): Gson = gson

        // Built once, so every caller of api or instance shares this Retrofit, its OkHttp client
        // and its cache.
        val api: AppClient = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(baseUrl)
            .client(okHttpClient.value)
            .build()
            .create(AppClient::class.java)

        val instance: AppClient
            get() = api

        /**
         * 移除本地缓存的章节数据
         */
        fun removeStageCache(stageId: String) {
            // Must equal the URL the stage call was cached under, parameter order included, or
            // nothing is removed; stageId 7 with language en gives
            // <baseUrl>v1/stage?stageId=7&lang=en.
            val url = baseUrl + "v1/stage?stageId=" + stageId + "&lang=" + LocaleUtil.getLanguageCode()
            val request = Request.Builder().url(url).build()

            try {
                // OkHttp's Cache.remove(Request) isn't public API, so it is called by reflection;
                // any failure is printed and the entry stays.
                ReflectUtils.reflect(cache).method("remove", request)
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
    }


}
