// Stands in for HtmlSpanner 0.4 (not served): renders <img src> as an ImageSpan of the loaded picture.
package net.nightwhistler.htmlspanner.handlers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import net.nightwhistler.htmlspanner.TagNodeHandler;

import org.htmlcleaner.TagNode;

import java.io.InputStream;
import java.net.URL;

import html.spanner.RenderState;

public class ImageHandler extends TagNodeHandler {
    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, RenderState state) {
        String src = node.getAttributeByName("src");
        if (src == null) {
            return;
        }
        Bitmap bitmap = loadBitmap(src);
        if (bitmap == null) {
            return;
        }
        Drawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth() - 1, bitmap.getHeight() - 1);
        int imageStart = builder.length();
        builder.append("\uFFFC");
        state.pushSpan(new ImageSpan(drawable), imageStart, builder.length());
    }

    /** Downloads the picture; null when it can't be had. Runs on the caller's thread. */
    protected Bitmap loadBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
