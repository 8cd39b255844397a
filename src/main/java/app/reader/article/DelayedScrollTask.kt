/*
 * Defers ArticleScrollTask by 90 ms through a Handler tied to the calling thread's looper, so that
 * thread must have one.
 */
package app.reader.article

import android.os.Handler

import kotlin.jvm.internal.Ref

import org.ElvaNor.CAGExhibition.base.BaseActivity

class DelayedScrollTask(val scrollFraction: Ref.FloatRef, val activity: BaseActivity, val offset: Ref.IntRef, val owner: ArticleDetailView) : Runnable {
    override fun run() {
        Handler().postDelayed(ArticleScrollTask(scrollFraction, activity, offset, owner), 90)
    }
}
