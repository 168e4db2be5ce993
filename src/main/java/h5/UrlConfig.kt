/*
 * Builds the URLs and the WebView user-agent string used for the app's H5 pages. h5Base prefers a
 * test override saved in SpStore under "test_set_h5_url", falling back to AppConfig. The FAQ URLs
 * built by h5Url always start from the AppConfig base, whatever the override. buildUserAgent packs
 * device, language, unit and theme settings into a JSON object, Base64-encodes it and appends it
 * with the agent tag to an existing user agent, so the page can read these settings from the
 * header. The remaining functions are thin aliases over these.
 */
package h5

import android.content.Context
import config.AppConfig
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import com.google.gson.JsonObject
import com.tormenix.app.base.BaseApplication
import com.yolanda.health.qnbaselibrary.utils.ScreenUtils
import prefs.SpStore
import repository.UserRepository
import theme.ThemeUtils
import settings.AppSettings
import java.util.Locale

object UrlConfig {

    private val testBaseUrl = "http://staging.example/"
    /**
     * This is a getter, so AppConfig is consulted again on every access rather than captured once.
     */
    private val onlineBaseUrl get() = AppConfig.getBaseUrl()

    private val faqHomePath = "h5/help-center/faq-home.html?"
    private val faqDetailPath = "h5/help-center/faq-detail.html?"

    //userAgentTag : 用于网络请求的头部标识
    private val userAgentTag = "appkit/1.0.0"

    val h5Base: String
        get() {
            //自定义h5url
            val customH5Url: String = SpStore.get().getString("test_set_h5_url", "")
            // An empty string means no override, so calling setCustomH5Url("") restores the
            // AppConfig base.
            return if (customH5Url.isNotEmpty())
                customH5Url
            else
                onlineBaseUrl
        }

    val userAgent: String
        get() {
            return userAgentTag
        }

     /**
      * Returns oldUserAgent, a space, the agent tag, a space and the Base64 JSON, in that order.
      */
     fun buildUserAgent(context: Context, oldUserAgent: String): String {
        //获取状态栏高度
        val density: Float = context.getResources().getDisplayMetrics().density
        val statusBarHeight = ScreenUtils.statusBarHeight()

        //获取本地语言
        val lang = SpStore.get().getString("sp_key_language", "", true)
        //单位控制
        var weightUnit = AppSettings.weightUnit()
        // Translates the stored weight-unit code into the code sent to the page. 1 and 2 pass
        // through unchanged, 3 becomes 4, 4 becomes 3, and any other value falls back to 1.
        when (weightUnit) {
            1 -> {
                weightUnit = 1
            }
            2 -> {
                weightUnit = 2
            }
            3 -> {
                weightUnit = 4
            }
            4 -> {
                weightUnit = 3
            }
            else -> {
                weightUnit = 1
            }
        }
        var heightUnit = 0
        // heightUnit is 1 only when the setting is exactly "inch", otherwise 0.
        if ("inch" == AppSettings.heightUnit()) {
            heightUnit = 1
        }

        var country = Locale.getDefault().country
        // A locale without a region gives an empty country, so "US" is sent instead. The same
        // value fills both area_code and register_area_code.
        if (TextUtils.isEmpty(country)) {
            country = "US"
        }
        val systemBarInfoObject = JsonObject()
        // Converts the status bar height from pixels to dp: 72 px at density 3.0 becomes 24.0.
        systemBarInfoObject.addProperty("statusBarHeight", (statusBarHeight / density).toDouble())
        systemBarInfoObject.addProperty("titleBarHeight", 38)
        systemBarInfoObject.addProperty("tabbarHeight", 0)
        systemBarInfoObject.addProperty("tabbarSafeHeight", 0)
        systemBarInfoObject.addProperty("platform", "android")
        systemBarInfoObject.addProperty("systemType", Build.VERSION.SDK_INT)
        systemBarInfoObject.addProperty("cellphoneType", android.os.Build.BRAND + " " + android.os.Build.MODEL)
        systemBarInfoObject.addProperty("appId", "Acme")
        systemBarInfoObject.addProperty("appVer", "3.19.1")
        systemBarInfoObject.addProperty("jsbriageVer", "1")
        systemBarInfoObject.addProperty("lang", lang)
        systemBarInfoObject.addProperty("weightUnit", weightUnit)
        systemBarInfoObject.addProperty("heightUnit", heightUnit)
        systemBarInfoObject.addProperty("area_code", country)
        systemBarInfoObject.addProperty("date_format", "yyyy/MM/dd")
        systemBarInfoObject.addProperty("appName", "FitIndex")
        systemBarInfoObject.addProperty("register_area_code", country)
        // Casts the application context, so this throws ClassCastException if the Application is
        // not a BaseApplication.
        systemBarInfoObject.addProperty("currentThemeColor", ThemeUtils.hexColor((context.applicationContext as BaseApplication).themeColor))

        val json = systemBarInfoObject.toString()
        val bytes = json.toByteArray()
        // NO_WRAP keeps the encoding on a single line, because a line break inside a User-Agent
        // header would split the header.
        val base64 = String(Base64.encode(bytes, Base64.NO_WRAP))
        return oldUserAgent + " " + userAgentTag + " " + base64
    }

    /**
     * 拼接生成H5url
     */
      fun h5Url(isDetail: Boolean): String {
        /**
         * 域名
         */
        var h5URl = onlineBaseUrl
        // Both page paths already end in "?", so the first parameter below is appended without a
        // leading "&".
        h5URl += if (isDetail) faqDetailPath else faqHomePath
        //语言
        val lang = SpStore.get().getString("sp_key_language", "", true)
        h5URl += "locale=$lang"
        //应用标识
        val appId = "Acme".replace(" ", "_").lowercase(Locale.getDefault())
        h5URl += "&appid=$appId"
        //时间戳
        val timeStamp = System.currentTimeMillis().toString() + ""
        h5URl += "&timeStamp=$timeStamp"
        val measureType = 1
        h5URl += "&measureType=$measureType"

        val feedbackStatEnable = 1
        h5URl += "&feedbackStatEnable=$feedbackStatEnable"
        return h5URl
    }

    /** The help centre pages: FAQ home, or the FAQ detail page when isDetail. */
    object HELP_CENTER {
        fun getUrl(isDetail: Boolean): String = h5Url(isDetail)
    }

    fun getHelpCenterUrl(isDetail: Boolean): String = h5Url(isDetail)

    fun h5BaseUrl(): String = h5Base

    fun agentTag(): String = userAgentTag

    /** The H5 base set on the test screen ("" when none is set). */
    fun getTestH5Url(): String = SpStore.getInstance().getString("test_set_h5_url", "") ?: ""

    fun setTestH5Url(url: String) = setCustomH5Url(url)

    fun setCustomH5Url(customH5Url: String) {
        // commit() writes to storage before returning, and h5Base reads this same key on its next
        // access.
        SpStore.get().edit().putString("test_set_h5_url", customH5Url).commit()
    }

    private val userRepository: UserRepository  by lazy {
          UserRepository()
    }
}
