/*
 * AlertDialog builder that shows its message in its own TextView instead of the platform message
 * area, and styles the resulting window. setMessage only records the text. create then builds or
 * reuses messageView, puts the message into it as the dialog's custom view, builds the dialog,
 * swaps the window background for a drawable resource, and attaches a DialogShowListener that
 * receives this builder and the window.
 */
package org.ElvaNor.CAGExhibition.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import java.util.LinkedHashMap
import org.ElvaNor.CAGExhibition.app.TextViewEx
import app.dialog.DialogShowListener

class SystemAlertDialogBuild
(context: Context) : AlertDialog.Builder(context) {

    @JvmField
    var dialog: AlertDialog? = null
    @JvmField
    var textColor = -0xe9821d
    /**
     * 显示消息的自定义 TextView
     */
    @JvmField
    var messageView: TextView? = null
    // -1 means no icon has been chosen; create replaces it with a default drawable resource before
    // it is used.
    @JvmField
    var icon = -1
    @JvmField
    var message: CharSequence? = null
    // LinkedHashMap keeps the listeners in the order they were added.
    @JvmField
    val buttonListeners: MutableMap<Int, View.OnClickListener?> = LinkedHashMap()
    override fun setMessage(@StringRes messageId: Int): AlertDialog.Builder {
        val message: CharSequence? = this.context.getText(messageId)

        this.message = message
        return this
    }
    /**
     * Applies configured properties onto the given button.
     *
     * @param button target button to be styled
     * @param color  text color, ignored when 0
     */
    fun styleButton(button: Button?, color: Int) {
        // A null button is ignored; the text size is always set, in pixels taken from a dimension
        // resource.
        if (button != null) {
            if (color != 0) button.setTextColor(color)
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(2131099736))
        }
    }

    /** Adds the dialog's button, [textId], closing with [listener]. */
    fun addButton(@StringRes textId: Int, listener: android.content.DialogInterface.OnClickListener?): AlertDialog.Builder =
        setPositiveButton(textId, listener)

    override fun create(): AlertDialog {
        // 未设置时创建显示消息的 TextViewEx
        if (messageView == null) {
            val view: TextView = TextViewEx(context)
            messageView = view
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(2131100257))
        }
        // An empty or null message leaves the dialog without this custom view, although
        // messageView is still created.
        val messageView = messageView!!
        if (!TextUtils.isEmpty(message)) {
            messageView.text = message
            setView(messageView)
        }
        //通常构建出的dialog
        dialog = super.create()

        //得到这个window
        val window: Window? = dialog!!.window
        if (window != null) {
            // 设备 dialog 样式
            if (icon == -1) icon = 2131165274
            if (icon != -1) {
                val drawable: Drawable? = ContextCompat.getDrawable(context, icon)
                if (drawable != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent)
                    // mutate keeps this window's changes from reaching other users of the same
                    // drawable resource, and the transparent window background lets the decor
                    // view's drawable show through.
                    window.decorView.rootView.background = drawable.mutate()
                }
            }
        }
        // dialog 弹出监听事件
        dialog!!.setOnShowListener(DialogShowListener(this, window))
        return dialog as AlertDialog
    }
}
