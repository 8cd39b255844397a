/*
 * Click handler that sends any click to the given BaseActivity's onBackPressed, so an on-screen
 * button closes the screen like the back key.
 */
package app.reader.article;

import android.view.View;

import org.ElvaNor.CAGExhibition.base.BaseActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public BackPressClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        baseActivity.onBackPressed();
    }
}
