package org.ElvaNor.CAGExhibition.more

import org.ElvaNor.CAGExhibition.view.HtmlTextView

/** Sets the stylesheet the next [setHtmlText] renders with (empty: none). */
fun HtmlTextView.setCss(value: String?) {
    css = value
}

/** Renders [html] as the view's text. */
fun HtmlTextView.setHtmlText(html: String?) {
    htmlText = html
}
