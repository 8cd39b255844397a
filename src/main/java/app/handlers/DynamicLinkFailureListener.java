package app.handlers;

import com.google.android.gms.tasks.OnFailureListener;

public final class DynamicLinkFailureListener implements OnFailureListener {
  public static final DynamicLinkFailureListener INSTANCE = new DynamicLinkFailureListener();

  @Override
  public final void onFailure(Exception exception) {
    // Nothing is done when the dynamic link cannot be read.
  }
}
