/*
 * Click handler that asks the bound ArticleDetailView to rebuild its menu through updateMenu; the
 * clicked view itself is ignored.
 */
package app.reader.article;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final ArticleDetailView detailView;

    public ActionClickListener(ArticleDetailView articleDetailView) {
        this.detailView = articleDetailView;
    }

    @Override
    public final void onClick(View view) {
        ArticleDetailView articleDetailView = this.detailView;
        articleDetailView.updateMenu();
    }
}
