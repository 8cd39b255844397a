package app.handlers

import android.text.TextUtils

import i.d.a.c.f_2
import i.d.a.c.n_2

import org.ElvaNor.CAGExhibition.app.MainActivity

class MainActivityChatListener(val activity: MainActivity) : n_2.b {
    override fun a() {
        f_2.a().e()
        activity.requestAppStart()
    }

    /**
     * Reuses a stored value when present, otherwise creates one and saves it before starting the
     * app.
     */
    override fun b() {
        val helper = f_2.a()
        helper.a_4 = f_2.b()
        if (TextUtils.isEmpty(helper.a_4)) {
            helper.a_4 = f_2.d()
            f_2.g(helper.a_4)
        }
        activity.requestAppStart()
    }
}
