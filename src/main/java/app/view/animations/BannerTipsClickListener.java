/*
 * Toggles a tips banner on click. When the tips text is fully transparent it hides the hand and
 * circle pointers, changes the button label and fades the tips in; otherwise it fades the whole
 * banner out and stores false under the bannerFirstOpen preference.
 */
package app.view.animations;

import android.animation.ValueAnimator;
import android.view.View;

import com.blankj.utilcode.util.PreferencesDelegate;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.jvm.internal.Reflection;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.view.BannerTipsView;

public final class BannerTipsClickListener implements View.OnClickListener {

  public final BannerTipsView banner;

  public BannerTipsClickListener(BannerTipsView banner) {
    this.banner = banner;
  }

  @Override public final void onClick(View v) {
    BannerTipsView banner = this.banner;
    Intrinsics.checkNotNullParameter(banner, "this$0");
    float currentAlpha = banner.findViewById(R.id.tv_toc).getAlpha();
    // Only an alpha of exactly 0.0f takes the show branch; any partly visible value leads to the
    // fade-out.
    if (currentAlpha == 0.0f) {
      View[] hands = {
          banner.findViewById(R.id.iv_hand2),
          banner.findViewById(R.id.circle),
          banner.findViewById(R.id.circle1),
          banner.findViewById(R.id.circle2),
          banner.findViewById(R.id.tv_click_banner),
      };
      for (View view : hands) {
        Intrinsics.checkNotNullExpressionValue(view, "it");
        ViewUtils.hide(view, true);
      }
      ((carbon.widget.TextView) banner.findViewById(R.id.button)).setText(2131886371);
      // Runs from 0 to 1 with the default duration; TipsAlphaListener applies each frame's value
      // to the banner.
      ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
      alphaAnimator.addUpdateListener(new TipsAlphaListener(banner));
      alphaAnimator.start();
    } else {
      banner.animate()
          .alpha(0)
          .setListener(new BannerTipsHideListener(banner))
          .start();
      // The delegate has key "bannerFirstOpen" and default true; setting false here is what
      // persists.
      new PreferencesDelegate("bannerFirstOpen", true, "").setValue(null, Reflection.mutableProperty0(new MutablePropertyReference0Impl(BannerTipsView.class, "bannerFirstOpen", "<v#0>", 0)), false);
    }
  }
}
