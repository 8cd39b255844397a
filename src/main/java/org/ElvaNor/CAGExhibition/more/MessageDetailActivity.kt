/*
 * Shows one Message taken from the launching Intent under the key "message": its title, its HTML
 * content with tappable links, its time, and a delete control that gets this activity and the
 * message.
 */
package org.ElvaNor.CAGExhibition.more

import android.text.method.LinkMovementMethod
import app.more.MessageDetailDeleteClickListener
import kotlinx.android.synthetic.main.activity_message_detail.*
import m.g.f.a
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.model.Message

class MessageDetailActivity : BaseActivity() {

    override fun getLayoutId() = 2131558439

    override fun initViews() {
        // The !! throws if the Intent has no "message" extra, so every caller must put one in.
        val message = intent.getParcelableExtra<Message>("message")!!
        tv_title.text = message.title
        tv_content.movementMethod = LinkMovementMethod.getInstance()
        tv_content.setCss("")
        tv_content.setHtmlText(message.content)
        tv_date.text = a.v0(message.time)
        iv_delete.setOnClickListener(MessageDetailDeleteClickListener(this,message))
    }

    override fun initListeners() {
    }
    companion object {
        const val DEFAULT_CODE = 0
    }
}
