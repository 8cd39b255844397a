/*
 * Shows the splash image and decides where the launch goes. If the activity was brought to the
 * front, or a launch intent arrives while MainActivity already exists, it forwards the intent to
 * MainActivity and closes at once. Otherwise it waits: a first open either shows the first-open
 * view right away (when it was already shown before a restore) or posts SplashStartRunnable after
 * 3000 ms, and a later open posts SplashDelayRunnable after 2000 ms. firstOpenShown survives
 * recreation through the saved-state bundle, and firstOpen is read from preferences.
 */
package org.ElvaNor.CAGExhibition.app

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.ViewStub
import android.widget.ImageView
import carbon.widget.TextView
import app.handlers.ImageFitRunnable
import app.handlers.SplashClickListener
import app.handlers.SplashDelayRunnable
import app.handlers.SplashStartRunnable
import com.blankj.utilcode.util.PreferencesDelegate
import com.blankj.utilcode.util.StringUtils
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.base.BaseActivity

/**
 * 启动页
 */
class SplashActivity : BaseActivity() {

    /**
     * Set once the first-open view is inflated, then saved and restored, so a recreated splash
     * shows the view again immediately instead of restarting the 3000 ms wait.
     */
    private var firstOpenShown = false
    /**
     * Stored in preferences under "firstOpen" and defaulting to true, so an install that has never
     * written it takes the first-open branch.
     */
    private var firstOpen by PreferencesDelegate("firstOpen", true, "")

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initViews() {}

    override fun startSplash() {
        val view = findViewById<ImageView>(R.id.imgSplash)
        // Posted rather than run inline, so it runs later on the UI thread, after startSplash
        // returns.
        view.post(ImageFitRunnable(view))
        // 从后台被带到前台
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // The flags are tested by mask, so this branch runs whenever BROUGHT_TO_FRONT
            // is set, alone or with other flags.
            if (hasLaunchIntent()) {
                startMainActivity()
            }
            // The splash finishes in this branch whether or not it forwarded anything, so a splash
            // brought forward never stays on screen.
            finish()
            return
        }

        // A cold launch carrying a "type" extra or data URI skips the splash delay only when
        // MainActivity is already alive.
        if (hasLaunchIntent() && App.getInstance().findMainActivity() != null) {
            startMainActivity()
            finish()
            return
        }
        if (firstOpen) {
            // True here only after a restore from saved state or an earlier call to
            // showFirstOpenView.
            if (firstOpenShown) {
                showFirstOpenView()
            } else {
                Handler().postDelayed(SplashStartRunnable(this), 3000)
            }
        } else {
            Handler().postDelayed(SplashDelayRunnable(this), 2000)
        }
    }

    fun startMainActivity() {
        // The incoming intent is copied with only its component changed, so its extras, data and
        // flags reach MainActivity.
        val intent = Intent(intent)
        intent.component = ComponentName(this, MainActivity::class.java)
        startActivity(intent)
    }

    fun hasLaunchIntent(): Boolean {
        // getStringExtra gives null when the extra is absent, and TextUtils.isEmpty counts null as
        // empty.
        return !TextUtils.isEmpty(intent.getStringExtra("type")) || intent.data != null
    }

    fun showFirstOpenView() {
        firstOpenShown = true
        // ViewStub removes itself from the hierarchy when inflated, so a second call finds no stub
        // and returns here without inflating twice.
        val viewStub = findViewById<ViewStub>(R.id.view_stub_first_open) ?: return
        val view = viewStub.inflate()
        view.findViewById<TextView>(R.id.button).setOnClickListener(SplashClickListener(this))

        val s1 = StringUtils.getString(2131886364)
        val s2 = StringUtils.getString(2131886363)
        m.g.f.a.g(view.findViewById<android.widget.TextView>(R.id.tv_term_privacy), s1, m.g.f.a.R())
        m.g.f.a.g(view.findViewById<android.widget.TextView>(R.id.tv_term_privacy), s2, m.g.f.a.Q())
        // Link text takes the view's own text colors, so links match the surrounding text.
        view.findViewById<android.widget.TextView>(R.id.tv_term_privacy)
            .setLinkTextColor(findViewById<android.widget.TextView>(R.id.tv_term_privacy).textColors)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            // Restored before super.onCreate, so anything that runs during it already sees the
            // flag.
            if (getBoolean("enterFirstOpen")) {
                firstOpenShown = true
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("enterFirstOpen", firstOpenShown)
    }

    override fun onBackPressed() {
        // Back is honored only while firstOpen is true; otherwise it is ignored during the splash
        // wait.
        if (firstOpen) {
            super.onBackPressed()
        }
    }
}
