/*
 * Function object that loads a chat image URL into an ImageView through ChatBinder, showing the
 * chat placeholder drawable.
 */
package org.ElvaNor.CAGExhibition.livechat

import android.widget.ImageView
import module.chat.helper.ChatBinder
import org.ElvaNor.CAGExhibition.R

object ChatImageLoader : (ImageView, String) -> Unit {
    override fun invoke(imageView: ImageView, url: String) {
        ChatBinder.loadImage(imageView, url, R.drawable.chat_image_placeholder)
    }
}
