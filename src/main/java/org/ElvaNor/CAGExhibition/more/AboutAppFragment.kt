/*
 * Fills the about-app screen. It shows the package's version name, prefixed by a string resource,
 * in tv_version, or makes that view invisible if the lookup throws. It then attaches the shared
 * listeners to the score, terms, privacy and open-source rows.
 */
package org.ElvaNor.CAGExhibition.more

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.base.FullScreenFragment
import app.core.ui.more.OpenSourceClickListener
import app.core.ui.more.ScoreClickListener
import app.core.ui.more.PrivacyClickListener
import app.core.ui.more.TermClickListener

class AboutAppFragment : FullScreenFragment() {
    override fun getLayoutId(): Int
        = 2131558508

    override fun getTitleResId(): Int
        = 2131886196

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // App 版本号
        try {
            // Reads the version of the top activity's own package. Any exception here is caught
            // below and leaves the view INVISIBLE rather than GONE, so the layout keeps its space.
            val versionName =
                    ActivityUtils.getTopActivity().packageManager.getPackageInfo(ActivityUtils.getTopActivity().packageName, 0).versionName
            // The prefix string and the version are joined by one space; with versionName "1.2"
            // the text is the prefix, a space, then "1.2".
            val buildVersion = getString(2131886111) + " " + versionName
            (view?.findViewById<View>(R.id.tv_version) as TextView).text = buildVersion
        } catch (e: Exception) {
            (view?.findViewById<View>(R.id.tv_version) as TextView).visibility = View.INVISIBLE
        }

        (view?.findViewById<View>(R.id.tv_score) as TextView).setOnClickListener(ScoreClickListener)
        (view?.findViewById<View>(R.id.tv_term) as TextView).setOnClickListener(TermClickListener)
        (view?.findViewById<View>(R.id.tv_privacy) as TextView).setOnClickListener(PrivacyClickListener)
        (view?.findViewById<View>(R.id.tv_open_source) as TextView).setOnClickListener(OpenSourceClickListener)
    }

    companion object {
        const val defaultValue = 0

        /** The same value under the name the about-app click listeners read. */
        const val DEFAULT_CODE = defaultValue
    }
}
