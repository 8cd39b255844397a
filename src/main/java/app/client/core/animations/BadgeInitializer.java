package app.client.core.animations;

import android.content.Context;

import org.ElvaNor.CAGExhibition.view.BadgeView;

/**
 * Gives every new BadgeView its default look (colours, radius, text size) before its XML
 * attributes are read; set once with BadgeView.setsInitializer.
 */
public interface BadgeInitializer {
    void InitBadge(Context context, BadgeView badge);
}
