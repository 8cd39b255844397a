/*
 * Opens the tapped About Us article in the book reader. It builds a BookReadModel from the bound
 * article's name plus the article base URL and CSS URL, both read from the activity's aboutUsModel
 * at click time. The two middle fields are left blank.
 */
package app.more;

import android.view.View;

import org.ElvaNor.CAGExhibition.book.BookReadActivity;
import org.ElvaNor.CAGExhibition.model.AboutUsModel;
import org.ElvaNor.CAGExhibition.model.BookReadModel;
import org.ElvaNor.CAGExhibition.more.AboutUsActivity;

public final class AboutArticleClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;
    public final AboutUsModel.AboutReadBean aboutArticleData;

    public AboutArticleClickListener(AboutUsActivity activity, AboutUsModel.AboutReadBean aboutArticleData) {
        this.activity = activity;
        this.aboutArticleData = aboutArticleData;
    }

    @Override
    public final void onClick(View view) {
        AboutUsActivity activity = this.activity;
        AboutUsModel.AboutReadBean aboutArticleData = this.aboutArticleData;
        // The model is taken from the activity on each click rather than captured at construction,
        // so a model replaced after binding is still the one used.
        AboutUsModel model = activity.aboutUsModel;
        String articleBaseUrl = model.getArticleBaseUrl();
        String name = aboutArticleData.getName();
        AboutUsModel cssModel = activity.aboutUsModel;
        String cssUrl = cssModel.getCssUrl();
        BookReadActivity.start(activity, new BookReadModel(articleBaseUrl, name, "", "", cssUrl));
    }
}
