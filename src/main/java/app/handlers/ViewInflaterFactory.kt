/*
 * LayoutInflater factory that swaps standard and library widget tags in inflated layouts for the
 * app's own subclasses, built with the same context and attributes. Tags it does not match go to
 * the AppCompat delegate, so AppCompat can still substitute its own widgets for them. It serves
 * the four-argument callback only; the three-argument one declines every view.
 */
package app.handlers

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import org.ElvaNor.CAGExhibition.app.TextViewEx
import org.ElvaNor.CAGExhibition.customSystemViews.CarbonButtonEx2
import org.ElvaNor.CAGExhibition.customSystemViews.CarbonTextView2
import org.ElvaNor.CAGExhibition.customSystemViews.CustomButton
import org.ElvaNor.CAGExhibition.customSystemViews.CustomCheckBox
import org.ElvaNor.CAGExhibition.customSystemViews.CustomRadioButton
import org.ElvaNor.CAGExhibition.customSystemViews.CustomSearchView
import org.ElvaNor.CAGExhibition.customSystemViews.CustomTextInputEditText
import org.ElvaNor.CAGExhibition.customSystemViews.CustomTextInputLayout
import org.ElvaNor.CAGExhibition.view.CustomThumbnailView
import org.zalrivan.easybible.customSystemViews.CustomEditText
import org.zalrivan.easybible.customSystemViews.CustomSwitchCompat
import org.zalrivan.easybible.customSystemViews.CustomToolbar

class ViewInflaterFactory(val activity: AppCompatActivity) : LayoutInflater.Factory2 {
    /**
     * Matches the exact tag string, so both the short framework name and the full AppCompat class
     * name are listed where layouts may use either, and any other fully qualified name falls to
     * the delegate. TextInputEditText alone gets its context wrapped in a fixed theme. After a
     * YouTubePlayerView is built, ActivityInitializer.initialize runs with the same context.
     */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? = when (name) {
        "TextView", "androidx.appcompat.widget.AppCompatTextView" -> TextViewEx(context, attrs)
        "CheckBox", "androidx.appcompat.widget.AppCompatCheckBox" -> CustomCheckBox(context, attrs)
        "RadioButton", "androidx.appcompat.widget.AppCompatRadioButton" -> CustomRadioButton(context, attrs)
        "EditText", "androidx.appcompat.widget.AppCompatEditText" -> CustomEditText(context, attrs)
        "Button" -> CustomButton(context, attrs)
        "carbon.widget.Button" -> CarbonButtonEx2(context, attrs)
        "carbon.widget.TextView" -> CarbonTextView2(context, attrs)
        "com.google.android.material.textfield.TextInputLayout" -> CustomTextInputLayout(context, attrs)
        "com.google.android.material.textfield.TextInputEditText" ->
                CustomTextInputEditText(ContextThemeWrapper(context, 2131951854), attrs)
        "androidx.appcompat.widget.SearchView" -> CustomSearchView(context, attrs)
        "androidx.appcompat.widget.SwitchCompat" -> CustomSwitchCompat(context, attrs)
        "androidx.appcompat.widget.Toolbar" -> CustomToolbar(context, attrs)
        "carbon.custom.ThumbnailView" -> CustomThumbnailView(context, attrs)
        "com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView" ->
            YouTubePlayerView(context, attrs).also { ActivityInitializer.initialize(context) }
        else -> activity.delegate.createView(parent, name, context, attrs)
    }

    /**
     * Returning null makes LayoutInflater fall back to its own view creation for this overload.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? = null
}
