package app.client.core.animations;

import android.content.Context;

import org.ElvaNor.CAGExhibition.view.BadgeView;

/** Sets up a new BadgeView before its layout attributes are read (BadgeView.setsInitializer). */
public interface BadgeInitializer {
    void InitBadge(Context context, BadgeView badgeView);
}
