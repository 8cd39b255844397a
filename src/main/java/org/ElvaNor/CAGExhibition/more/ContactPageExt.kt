package org.ElvaNor.CAGExhibition.more

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.more.StringMapTypeToken
import com.blankj.utilcode.util.SizeUtils
import java.util.Locale

// Small helpers of the contact pages (hotline list, country codes), used unqualified there.

/** dp to whole pixels. */
val Float.dp: Int get() = SizeUtils.dp2px(this)

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/** The same padding on all four sides. */
fun View.setPadding(padding: Int) = setPadding(padding, padding, padding, padding)

/** Sets the left padding only. */
fun View.setPeddingLeftFloat(left: Int) = setPadding(left, paddingTop, paddingRight, paddingBottom)

/** Inflates [layout] for a row of this list (not attached). */
fun ViewGroup.inflateId(layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)

/** False when this context belongs to an activity that is finishing or gone (no image load then). */
fun Context.isValidContext(): Boolean {
    var context: Context? = this
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    return context !is Activity || !(context.isFinishing || context.isDestroyed)
}

/** Lower case by the root locale (the country search compares names and codes this way). */
fun String.toLowerCase(): String = lowercase(Locale.ROOT)

/** The marked type (TypeToken.getType under the name the country list reads). */
val StringMapTypeToken.b: java.lang.reflect.Type get() = type
