/*
 * Crash screen set up as errorActivity in App's crash handler config: the restart button restarts
 * the app using the config carried in the launching intent, and initView appends the crash details
 * to a per-day log file.
 */
package org.ElvaNor.CAGExhibition.app

import android.content.res.Configuration
import android.widget.TextView
import carbon.widget.Button
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import android.util.TypedValue
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.base.BaseActivity

class ErrorActivity : BaseActivity() {

    override fun initData() {
    }

    override fun initView() {
        findViewById<Button>(R.id.btn_restart).setOnClickListener {
            CustomActivityOnCrash.restartApplication(this, CustomActivityOnCrash.getConfigFromIntent(intent))
        }
        // The day-only stamp means every crash on the same day goes to one file, and the trailing
        // true appends rather than overwrites.
        val timeStamp = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
        try {
            val errorLog = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, intent)
            // The text is followed by a blank line so that successive reports in the same file
            // stay apart.
            org.apache.commons.io.FileUtils.writeStringToFile(File("$externalCacheDir/crash/crash_$timeStamp.txt"), "$errorLog\n\n", null as String?, true)
        } catch (e: Exception) {
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only tablets get the text size and button margin from dimension resources, truncated to
        // whole pixels by toInt.
        if (App.instance.isTablet()) {
            findViewById<TextView>(R.id.text_view).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(2131099941).toInt().toFloat())
            findViewById<Button>(R.id.btn_restart).setMarginBottom(resources.getDimension(2131099959).toInt())
        }
    }

    override fun getLayoutId(): Int {
        return 2131558434
    }

    companion object {
        @JvmField
        val DEFAULT_CODE = 0
    }
}
