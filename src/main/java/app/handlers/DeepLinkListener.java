/*
 * Turns an incoming dynamic link into a stack of screens launched over the main activity. The
 * link's query parameters describe a stage, an optional parent stage and a target: an article, an
 * audio article or a video. onSuccess dismisses full-screen fragments, checks the link's language,
 * records the parent id on the activity and starts the built intents together. Null link data or a
 * null link does nothing.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.article.ArticleDetailActivity;
import org.ElvaNor.CAGExhibition.article.AudioArticleDetailActivity;
import org.ElvaNor.CAGExhibition.base.FullScreenFragment;
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity;
import org.ElvaNor.CAGExhibition.util.LocaleUtil;
import org.ElvaNor.CAGExhibition.video.VideoPlayerActivity;

public final class DeepLinkListener implements OnSuccessListener<PendingDynamicLinkData> {
  public final MainActivity activity;

  @Override
  public final void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
    Uri uri;
    Integer num;
    MainActivity mainActivity = this.activity;
    if (pendingDynamicLinkData != null) {
      // The deep link of the dynamic link data, parsed; null when the data has none
      uri = pendingDynamicLinkData.getLink();
      if (uri != null) {
        String lang = uri.getQueryParameter("lang");
        String type = uri.getQueryParameter("type");
        num = Integer.valueOf(2);
        // Every FullScreenFragment is dismissed once a link is present, even when the language
        // check below then rejects the link.
        for (Fragment fragment : mainActivity.getSupportFragmentManager().getFragments()) {
          if (fragment instanceof FullScreenFragment) {
            ((FullScreenFragment) fragment).dismiss();
          }
        }
        // The link goes on only when its lang parameter equals the app's current language code and
        // type is non-empty; otherwise only the fragment dismissal above has happened.
        if (Intrinsics.areEqual(lang, LocaleUtil.INSTANCE.getLanguageCode()) && type != null && type.length() != 0) {
          int articleId = 0;
          if (((DrawerLayout) mainActivity.findViewById(R.id.drawer_layout)).isDrawerOpen(8388611)) {
            ((DrawerLayout) mainActivity.findViewById(R.id.drawer_layout)).closeDrawer(8388611, false);
          }
          String queryParameter = uri.getQueryParameter("parentId");
          if (queryParameter == null) {
            queryParameter = uri.getQueryParameter("stageId");
          }
          // The activity's parentId falls back to stageId, so it holds the stage id when the link
          // names no parent.
          mainActivity.parentId = queryParameter;
          // Two intents without a parent stage, three with one
          int intentCount = num.intValue();
          boolean noParent = false;
          // The count keys on the raw parentId parameter, not the fallback above, so a link with
          // only stageId still gets two slots.
          if (uri.getQueryParameter("parentId") == null) {
            noParent = true;
          }
          if (!noParent) {
            intentCount++;
          }
          Intent[] intentArr = new Intent[intentCount];
          AbsStageActivity.Companion companion = AbsStageActivity.Companion;
          Intent stageIntent = companion.createIntent(uri.getQueryParameter("stageId"), uri.getQueryParameter("stageTitle"), uri.getQueryParameter("subTitle"), uri.getQueryParameter("years"), uri.getQueryParameter("imageType"), uri.getQueryParameter("imagePath"), uri.getQueryParameter("image"), uri.getQueryParameter("pageMapping"), uri.getQueryParameter("titleLayout"));
          // With a parent the array is [parent, stage, target], without one [stage, target]; the
          // parent intent uses the parent-prefixed parameters with no subtitle or title layout.
          if (intentCount == 3) {
            intentArr[0] = companion.createIntent(uri.getQueryParameter("parentId"), uri.getQueryParameter("parentTitle"), null, uri.getQueryParameter("parentYears"), uri.getQueryParameter("parentImageType"), uri.getQueryParameter("parentImagePath"), uri.getQueryParameter("parentImage"), uri.getQueryParameter("parentPageMapping"), null);
            intentArr[1] = stageIntent;
          } else {
            intentArr[0] = stageIntent;
          }
          int lastIndex;
          Intent intent;
          if (Intrinsics.areEqual(type, "article")) {
            lastIndex = intentCount - 1;
            String articleType = uri.getQueryParameter("articleType");
            String articleIdParameter = uri.getQueryParameter("articleId");
            String articleTitle = uri.getQueryParameter("articleTitle");
            // A missing articleId leaves id 0; a non-numeric one makes Integer.parseInt throw
            // NumberFormatException, and nothing is launched.
            if (articleIdParameter != null) {
              articleId = Integer.parseInt(articleIdParameter);
            }
            // Any articleType other than "article", including none, opens the audio article
            // screen.
            if (Intrinsics.areEqual(articleType, "article")) {
              intent = new Intent(Utils.getApp(), ArticleDetailActivity.class);
              intent.putExtra("id", articleId);
              intent.putExtra("title", articleTitle);
            } else {
              intent = new Intent(Utils.getApp(), AudioArticleDetailActivity.class);
              intent.putExtra("id", articleId);
              intent.putExtra("title", articleTitle);
            }
            intentArr[lastIndex] = intent;
          } else if (Intrinsics.areEqual(type, "video")) {
            // The video screen gets the id as the raw string, unlike the int id the article
            // screens get.
            String videoId = uri.getQueryParameter("articleId");
            intent = new Intent(Utils.getApp(), VideoPlayerActivity.class);
            intent.putExtra("id", videoId);
            intentArr[intentCount - 1] = intent;
          } else {
            // For any other type the empty target slot is cut off, so with a parent the array
            // shrinks from 3 to 2 and only the stage screens open.
            intentArr = Arrays.copyOf(intentArr, intentCount - 1);
          }
          // startActivities puts the last intent on top, so back goes from the target to the stage
          // and then to the parent.
          mainActivity.startActivities(intentArr);
        }
      }
    }
  }

  public DeepLinkListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }
}
