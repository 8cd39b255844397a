/*
 * SearchView that gives its inner query field the locale typeface once, at construction, and sends
 * every query hint and query through ChatBinder.convertText before the base class stores it.
 */
package org.ElvaNor.CAGExhibition.customSystemViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SearchView
import app.analytics.getLocaleTypeface
import com.blankj.utilcode.util.ReflectUtils
import app.text.binder.ChatBinder

class CustomSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 2130904113): SearchView(context, attrs, defStyleAttr) {
    init {
        var mSearchSrcTextView: SearchView.SearchAutoComplete? = null
        try {
            // The field is private to appcompat's SearchView, so it is read by reflection; if the
            // lookup or the cast fails, the error is only printed and the typeface stays
            // unchanged.
            mSearchSrcTextView = ReflectUtils.reflect(this).field("mSearchSrcTextView").get<Any>() as SearchView.SearchAutoComplete
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mSearchSrcTextView?.let {
            getLocaleTypeface()?.let { typeface ->
                it.typeface = typeface
            }
        }
    }

    override fun setQueryHint(hint: CharSequence?) {
        super.setQueryHint(ChatBinder.convertText(hint))
    }

    override fun setQuery(query: CharSequence?, submit: Boolean) {
        super.setQuery(ChatBinder.convertText(query), submit)
    }
}
