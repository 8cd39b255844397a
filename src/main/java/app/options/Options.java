package app.options;

import android.content.Context;

import app.client.core.animations.BadgeInitializer;

import org.ElvaNor.CAGExhibition.view.BadgeView;

/** The app's badge setup (StatusBarUtils.initBadgeView): badges keep their layout's own attributes. */
public interface Options extends BadgeInitializer {
    @Override
    default void InitBadge(Context context, BadgeView badgeView) {
    }
}
