/*
 * Opens the photo grid on click. It builds a PhotosGridFragment whose arguments carry the
 * activity's type and a copy of its photo list. It then replaces the activity's content view with
 * that fragment in a transaction added to the back stack. That back-stack entry is what lets
 * BackClickListener and GridItemClickListener return with a back press.
 */
package app.photos.anim;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.ElvaNor.CAGExhibition.photos.PhotosActivity;
import org.ElvaNor.CAGExhibition.photos.PhotosGridFragment;

public final class PhotosGridOpenListener implements View.OnClickListener {
    public final PhotosActivity activity;

    @Override
    public final void onClick(View v) {
        PhotosActivity activity = this.activity;

        PhotosActivity.Launcher launcher = PhotosActivity.launcher;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        Fragment fragment = new PhotosGridFragment();
        Bundle args = new Bundle();

        String s = activity.type;
        // type and photos are late-set, so reading either before it is set throws
        // UninitializedPropertyAccessException instead of passing null to the grid.
        if (s == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
            throw null;
        }
        args.putString("type", s);

        List list = activity.photos;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // putParcelableArrayList needs an ArrayList, so the list is copied into one, and later
        // changes to activity.photos do not reach the fragment's arguments.
        args.putParcelableArrayList("photos", (ArrayList)(new ArrayList(list)));
        fragment.setArguments(args);

        FragmentTransaction trans = fragmentManager.beginTransaction();
        Fragment[] fs = {fragment};

        Bundle args1 = fs[0].getArguments();
        if (args1 == null) {
            args1 = new Bundle();
            fs[0].setArguments(args1);
        }

        args1.putInt("args_id", android.R.id.content);
        args1.putBoolean("args_is_hide", false);
        args1.putBoolean("args_is_add_stack", true);
        // A null tag makes getString below fall back to its default, the fragment class's full
        // name, which then serves as both the fragment tag and the back-stack name.
        args1.putString("args_tag", null);

        args = args1;
        if (args != null) {
            String tag = args.getString("args_tag", fs[0].getClass().getName());
            int id = args.getInt("args_id");
            Fragment newFramgent = fs[0];
            // android.R.id.content is a nonzero id, so this check cannot fail here.
            if (id == 0) {
                throw new IllegalArgumentException("Must use non-zero containerViewId");
            }

            trans.replace(id, newFramgent, tag);
            if (args.getBoolean("args_is_add_stack")) {
                trans.addToBackStack(tag);
            }
            trans.commit();
        }
    }

    public PhotosGridOpenListener(final PhotosActivity activity) {
        this.activity = activity;
    }
}
