/*
 * Sets up btn_share through a.u with 1000L and a block that passes a resource string, joined by a
 * newline to a download URL, together with the activity to a.W0. On tablets the button width is
 * set to 327 dp, converted to pixels.
 */
package org.ElvaNor.CAGExhibition.more

import com.blankj.utilcode.util.SizeUtils
import android.os.Bundle
import android.view.View
import kotlinx.android.synthetic.main.fragment_share_app.*
import m.g.f.a
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.base.FullScreenFragment

class ShareAppFragment : FullScreenFragment() {

    override fun getLayoutId() = 2131558516

    override fun getTitleResId() = 2131886208

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        a.u(btn_share, 1000L) {
            a.W0(a.j(2131886209) + "\nhttps://www.share-app.example/download.php", activity)
        }

        if (App.instance.isTablet()) {
            btn_share.layoutParams.width = SizeUtils.dp2px(327.0f)
        }
    }
}
