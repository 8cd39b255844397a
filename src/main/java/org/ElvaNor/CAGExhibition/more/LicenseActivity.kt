/*
 * Loads a bundled HTML license file and shows it in a text view with tappable links, under the
 * locale the app has chosen. attachBaseContext applies that locale to the base context's resources
 * before wrapping it. initViews then fills the view from the html getter, and loadData does
 * nothing.
 */
package org.ElvaNor.CAGExhibition.more

import com.blankj.utilcode.util.Utils
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.view.spacing.ViewAdjusterGroup
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.io.IOException
import java.nio.charset.Charset
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.util.LocaleUtil

class LicenseActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_license

    override fun initViews() {
        adjusterGroup = ViewAdjusterGroup().apply {
            addPadding(findViewById(R.id.tv_content), 24, 112)
        }

        val content = findViewById<TextView>(R.id.tv_content)

        // html is a computed getter, so each read opens and parses the asset again; nothing is
        // cached.
        content.text = html

        // Without LinkMovementMethod, anchors from the HTML are drawn as links but taps on them do
        // nothing.
        findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 加载html文本
     * @return html文本内容
     */
    private val html: Spanned
        get() {
            // Starting from an empty string means a failed read still yields an empty Spanned
            // instead of throwing.
            var html = ""
            try {
                // use closes the asset stream even when reading fails. The bytes are decoded with
                // the device default charset, so the file displays correctly only in that
                // encoding.
                html = Utils.getApp().assets.open("license.html").use {
                    String(it.readBytes(), Charset.defaultCharset())
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return Html.fromHtml(html)
        }

    override fun attachBaseContext(newBase: Context) {
        val locale = LocaleUtil.getCurrentLocale()
        val resources = newBase.resources
        val configuration = Configuration(resources.configuration)
        // setLocale exists only from API 17; older versions can only assign the public locale
        // field.
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLocale(locale)
        } else {
            configuration.locale = locale
        }
        // This updates newBase's own Resources in place, so the locale is in force before the
        // context is attached and inflation starts.
        resources.updateConfiguration(configuration, resources.displayMetrics)
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun loadData() {
    }
}
