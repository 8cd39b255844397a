/*
 * Click handler for a row in the language list. When the row's locale differs from the current
 * one, it clears chat state and the notifyIds and isChatted preferences. It then moves the radio
 * check to this row and passes the row's locale name to the adapter's localePreference. Finally it
 * relaunches the app 200 ms later; choosing the current locale does nothing.
 */
package app.more;

import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;

import java.util.Locale;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.adapter.ViewHolder;
import org.ElvaNor.CAGExhibition.more.LangListAdapter;
import org.lorsavan.livechat.ChatConfig;

public final class LanguageSelectListener implements android.view.View.OnClickListener {
   public final Locale currentLocale;
   public final LangListAdapter fragment;
   public final ViewHolder holder;
   public final View itemView;
   public final Locale targetLocale;

   public void onClick(View v){
      Locale currentLocale = this.currentLocale;
      Locale targetLocale = this.targetLocale;
      LangListAdapter fragment = this.fragment;
      View itemView = this.itemView;
      ViewHolder holder = this.holder;
      // Locales count as the same only when both language and country match, with null compared as
      // a value. For example, en_US against en_GB differs in country and proceeds, while two null
      // locales compare equal and the click is ignored.
      if (!kotlin.jvm.internal.Intrinsics.areEqual(currentLocale == null ? null : currentLocale.getLanguage(), targetLocale == null ? null : targetLocale.getLanguage())
            || !kotlin.jvm.internal.Intrinsics.areEqual(currentLocale == null ? null : currentLocale.getCountry(), targetLocale != null ? targetLocale.getCountry() : null)) {
         ChatConfig chatConfig = ChatConfig.instance;
         chatConfig.clearAll();
         chatConfig.getPrefs().edit().remove("notifyIds").remove("isChatted").apply();
         RadioButton selectedButton = fragment.selectedButton;
         if (selectedButton != null) {
            selectedButton.setChecked(false);
         }

         ((RadioButton) itemView.findViewById(R.id.checkbox)).setChecked(true);
         // The name is read from the adapter item at the holder's current layout position, not
         // from targetLocale; Locale.toString gives names such as "en_US".
         String localeName = ((Locale) fragment.getItem(holder.getLayoutPosition())).toString();
         fragment.localePreference.b(null, localeName);
         new Handler().postDelayed(DelayedRefreshRunnable.INSTANCE, 200L);
      }
   }

   public LanguageSelectListener(Locale currentLocale, Locale targetLocale, LangListAdapter fragment, View itemView, ViewHolder holder) {
      this.currentLocale = currentLocale;
      this.targetLocale = targetLocale;
      this.fragment = fragment;
      this.itemView = itemView;
      this.holder = holder;
   }
}
