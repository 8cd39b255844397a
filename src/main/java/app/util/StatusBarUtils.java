/*
 * Static helpers built around the application held in the public field application, which getApp()
 * returns or, when unset, rejects with NullPointerException. Bar helpers change system UI flags,
 * window flags and decor-view children; status bar offsets add the status bar height to a view's
 * top margin and record it in view tag -123, so a view is shifted down at most once and shifted
 * back only if it was shifted. Activity starts first check that the intent resolves. Other helpers
 * read screen sizes, bar sizes, orientation and the process name, and a few throw on failed
 * preconditions. Top-activity lookups go to AppContextProvider and the activity list to
 * ActivityStacks.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;


import app.handlers.DefaultOptions;


import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.ElvaNor.CAGExhibition.view.BadgeView;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class StatusBarUtils {


    /**
     * Must be assigned before getApp() and the many helpers that call it are used; until then they
     * throw NullPointerException.
     */
    @SuppressLint("StaticFieldLeak")
    public static Application application;


    /**
     * Show or hide the navigation bar.
     *
     */
    public static void setNavigationBarVisible(final Activity activity,
                                               boolean isVisible) {
        // Below KitKat the method changes nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            // Looks only at direct children of the decor view, matching the framework's navigation
            // bar background by its system resource entry name; INVISIBLE keeps the space it
            // occupies.
            for (int i = 0, count = decorView.getChildCount(); i < count; i++) {
                View child = decorView.getChildAt(i);
                final int id = child.getId();
                // Children without an id are skipped, so only real ids are looked up.
                if (id != View.NO_ID) {
                    String resourceEntryName =
                        Resources.getSystem().getResourceEntryName(id);
                    if ("navigationBarBackground".equals(resourceEntryName)) {
                        child.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            }
            // Showing clears the hide-navigation, layout-hide-navigation and immersive-sticky bits
            // from the current flags, and hiding sets them; all other bits are kept as they were.
            if (isVisible) {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
            } else {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }


    /**
     * Hiding adds FLAG_FULLSCREEN, sets the view tagged TAG_STATUS_BAR to GONE and removes the
     * status bar height from the top margin of the view tagged TAG_OFFSET; showing reverses each
     * step.
     */
    public static void setStatusBarVisible(final Activity activity, boolean isVisible) {
        Window window = activity.getWindow();
        if (isVisible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // findViewWithTag returns the first match in the decor tree, so only one such view is
            // affected.
            View fakeStatusBarView = ((ViewGroup) window.getDecorView()).findViewWithTag("TAG_STATUS_BAR");
            if (fakeStatusBarView != null) {
                fakeStatusBarView.setVisibility(View.VISIBLE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View fakeStatusBarView1 = window.getDecorView().findViewWithTag("TAG_OFFSET");
                // Without a TAG_OFFSET view the method ends here, after the window flag and the
                // TAG_STATUS_BAR view have already been handled.
                if (fakeStatusBarView1 == null) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    fakeStatusBarView1.setTag("TAG_OFFSET");
                    // Tag -123 records that the status bar height has already been added to this
                    // view's margin.
                    Object haveSetOffset = fakeStatusBarView1.getTag(-123);
                    // Adding only when the tag is absent or false keeps repeated show calls from
                    // stacking: with a 63px bar, a top margin of 10 becomes 73 once and stays 73.
                    if (haveSetOffset == null || !(Boolean) haveSetOffset) {
                        ViewGroup.MarginLayoutParams layoutParams =
                            (ViewGroup.MarginLayoutParams) fakeStatusBarView1.getLayoutParams();
                        layoutParams.setMargins(layoutParams.leftMargin,
                            layoutParams.topMargin + getStatusBarHeight(),
                            layoutParams.rightMargin,
                            layoutParams.bottomMargin);
                        // Marks the margin as shifted so the hide branch knows to undo it.
                        fakeStatusBarView1.setTag(-123, true);
                    }
                }
            }
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View fakeStatusBarView = ((ViewGroup) window.getDecorView()).findViewWithTag("TAG_STATUS_BAR");
            if (fakeStatusBarView != null) {
                fakeStatusBarView.setVisibility(View.GONE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View fakeStatusBarView1 = window.getDecorView().findViewWithTag("TAG_OFFSET");
                if (fakeStatusBarView1 == null) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Object haveSetOffset = fakeStatusBarView1.getTag(-123);
                    // Only a view whose margin was shifted is moved back, so hiding before any
                    // show leaves the margin unchanged; with a 63px bar, 73 returns to 10.
                    if (haveSetOffset != null && (Boolean) haveSetOffset) {
                        ViewGroup.MarginLayoutParams layoutParams =
                            (ViewGroup.MarginLayoutParams) fakeStatusBarView1.getLayoutParams();
                        layoutParams.setMargins(layoutParams.leftMargin,
                                layoutParams.topMargin - getStatusBarHeight(),
                            layoutParams.rightMargin,
                            layoutParams.bottomMargin);
                        // Clearing the mark lets the next show add the height again.
                        fakeStatusBarView1.setTag(-123, false);
                    }
                }
            }
        }
    }


    //Change the status bar color value.
    public static void setStatusBarColor2(final Activity activity,
                                          final int color,
                                          final View... fakeStatusBarView) {
        // Below Lollipop the window has no status bar color to set, so the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        // Replaces every system UI flag with layout-fullscreen and layout-stable, so content lays
        // out under the status bar and any hide-navigation bits set earlier are dropped.
        activity.getWindow()
            .getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(color);
        // The given views are pushed below the bar, each only once thanks to tag -123.
        applyStatusBarMargin(fakeStatusBarView);
    }



    /**
     * start the given activity of this app
     *
     */
    public static void startActivity(Class<? extends Activity> clz) {
        // Uses the top activity when there is one, otherwise the application, as the context that
        // starts the activity.
        Context context = AppContextProvider.getTopActivityOrApp();
        String packageName = context.getPackageName();
        String className = clz.getName();
        Intent intent = new Intent();
        // An explicit component in this app's own package, built from the class name.
        intent.setComponent(new ComponentName(packageName, className));
        // The returned boolean is dropped, so an unresolved activity is skipped silently.
        startIntentIfResolvable(intent, context, null);
    }


    /**
     * start activity
     * @param intent            initialize intent
     * @param context           context
     * @param optionsCompat     options bundle, may be null
     * @return whether an activity could be resolved and was started
     */
    public static boolean startIntentIfResolvable(final Intent intent,
                                                  final Context context,
                                                  final Bundle optionsCompat) {
        // Resolution always uses the application's PackageManager, whatever context is passed in.
        Application application = StatusBarUtils.getApp();

        // Starting is skipped when nothing matches, rather than letting startActivity fail for an
        // unresolvable intent.
        boolean isResolvable = application.getPackageManager()
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;

        if (isResolvable) {
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context needs NEW_TASK, or Android
                // throws; the flag is added to the caller's intent object.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (optionsCompat != null) {
                context.startActivity(intent, optionsCompat);
            } else {
                context.startActivity(intent);
            }
        }
        return isResolvable;
    }


    //wraps the supplier unless it is already wrapped
    public static <T> Supplier<T> ensureSerializable(Supplier<T> delegate) {

        // Delegates that are already wrapped come back unchanged, so repeated calls never nest
        // wrappers. Otherwise, Serializable delegates go to MemoizingSupplier and others to
        // NonSerializableMemoizingSupplier.
        if (delegate instanceof NonSerializableMemoizingSupplier || delegate instanceof MemoizingSupplier) {
            return delegate;
        }
        return (delegate instanceof Serializable) ?
            new MemoizingSupplier<>(delegate)
            : new NonSerializableMemoizingSupplier<>(delegate);
    }


    //determine if the input object equals to the referent object
    public static boolean objectsEqual(@NullableDecl Object a, @NullableDecl Object b) {
        // Two nulls are equal through ==; a null a with a non-null b gives false without calling
        // equals.
        return a == b || (a != null && a.equals(b));
    }


    // only check the true and false value
    public static void checkState(boolean expression, @NullableDecl Object errorMessage) {
        if (!expression) {
            // String.valueOf turns a null message into the text null instead of throwing
            // NullPointerException.
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    // only check the true and false value
    public static void checkArgument(boolean expression){
        if (!expression) {
            // Thrown without a message, unlike checkArgumentMessage.
            throw new IllegalArgumentException();
        }
    }
    public static void checkArgumentMessage(boolean expression, Object item){
        if (!expression){
            // A null item becomes the message null through String.valueOf.
            throw new IllegalArgumentException(String.valueOf(item));
        }
    }

    /**
     * start is inclusive and end exclusive: with start 0 and end 5, index 4 is returned and index
     * 5 throws.
     */
    public static int checkElementIndex(int index, int start, int end) {
        if (index < start || index >= end)
        {
            // Thrown without a message, so the failing index is not reported.
            throw new IndexOutOfBoundsException();
        }
        return index;
    }

    // only check the true and false value
    public static void checkState(boolean expression) {
        if (!expression)
        {
            throw  new IllegalStateException();
        }
    }

    /**
     * get the actionbar size
     *
     */
    public static int getActionBarSize() {
        // Without a top activity the size is 0 rather than an exception.
        Activity activity = AppContextProvider.getTopActivity();
        if (activity == null) return 0;
        // theme attribute resource id
        TypedArray tv = activity.getTheme().obtainStyledAttributes(new int[]{
            2130903045
        });
        // getDimension gives pixels as a float, truncated by the cast; an unset attribute gives
        // the default 0.
        int actionbarSize = (int) tv.getDimension(0, 0);
        // recycle hands the TypedArray back to the framework, so it must not be read afterwards.
        tv.recycle();
        return actionbarSize;
    }

    /**
     * get the list of activities of the application
     *
     */
    public static List<Activity> getActivities() {
        return ActivityStacks.INSTANCE.getActivityList();
    }

    /**
     * gets the application context
     *
     */
    public static Application getApp() {
        if (application != null) return application;
        // Throwing instead of returning null lets callers use the result directly.
        throw new NullPointerException("UtilsFileProvider load failed.");
    }


    /**
     * gets the screen width
     *
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) getApp().getSystemService(Context.WINDOW_SERVICE);
        // Returns -1 when no WindowManager is available.
        if (wm == null) return -1;
        Point point = new Point();
        // getSize reports the area available to the app, which can be smaller than the panel when
        // system bars take space.
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * get process name
     *
     */
    public static String getCurrentProcessName() {
        String processName = "";
        BufferedReader reader = null;
        try {
            // The kernel keeps the process name in /proc/<pid>/cmdline, followed by NUL
            // characters.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            reader = new BufferedReader(new FileReader(file));

            // trim also strips trailing NULs, so app.pkg:remote followed by NULs becomes
            // app.pkg:remote; an empty file makes readLine return null, and the
            // NullPointerException is caught so the next source is tried.
            processName = reader.readLine().trim();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Second source: the running process whose pid matches this one.
        if (!TextUtils.isEmpty(processName)) return processName;
        ActivityManager am = (ActivityManager) getApp().getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses;
        if (am != null) {
            runningAppProcesses = am.getRunningAppProcesses();
            if (runningAppProcesses != null && runningAppProcesses.size() != 0) {
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                    // Entries without a name are skipped so an empty result still falls through to
                    // reflection.
                    if (info.pid == pid && info.processName != null) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(processName)) return processName;
        // Last source reads framework internals by reflection; any failure is caught and leaves
        // processName as it was.
        try {
            Application app = getApp();
            Field loadedApkField = app.getClass().getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(app);
            Field activityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
            activityThreadField.setAccessible(true);
            Object activityThread = activityThreadField.get(loadedApk);
            Method getProcessName = activityThread.getClass().getDeclaredMethod("getProcessName");
            processName = (String) getProcessName.invoke(activityThread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is empty when all three sources fail.
        return processName;
    }

    public static String getLauncherActivity(final String pkgName) {
        // A blank package name gives an empty string without a query.
        if (AppContextProvider.isBlank(pkgName)) return "";
        // ACTION_MAIN with CATEGORY_LAUNCHER, limited to one package, matches the activities shown
        // in the launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(pkgName);
        List<ResolveInfo> info = getApp().getPackageManager().queryIntentActivities(intent, 0);
        if (info == null || info.size() == 0) return "";
        // When several match, the first in the returned list wins; the result is the class name.
        return info.get(0).activityInfo.name;
    }

    public static int getNavBarHeight() {
        Resources res = Resources.getSystem();
        // getIdentifier returns 0 for a missing resource, which gives a height of 0; the
        // configured size is returned even when no bar is shown.
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId != 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }


    /**
     * Get actual screen height.
     *
     */

    public static int getRealScreenHeight() {
        WindowManager wm = (WindowManager) getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point point = new Point();
        // From API 17 getRealSize includes the system bars; older versions only offer getSize, the
        // usable area.
        if (Build.VERSION.SDK_INT >= 17) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }


    /**
     * Gets the actual screen width.
     */

    public static int getRealScreenWidth() {
        WindowManager wm = (WindowManager) getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point point = new Point();
        // Same split as getRealScreenHeight, returning the x axis.
        if (Build.VERSION.SDK_INT >= 17) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }


    /**
     * get status bar height
     *
     */
    public static int getStatusBarHeight() {
        // Resources come from ThemeAttrs.getAppContext() rather than getApp().
        Resources resources = ThemeAttrs.getAppContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Unlike getNavBarHeight there is no check for identifier 0, so a missing resource makes
        // getDimensionPixelSize throw Resources.NotFoundException.
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * get top activity
     *
     */
    public static Activity getTopActivity() {
        return AppContextProvider.getTopActivity();
    }

    /**
     * init BadgeView
     *
     */
    public static void initBadgeView() {
        BadgeView.setsInitializer(DefaultOptions.INSTANCE);
    }

    /**
     * judge activity is alive or not
     *
     */
    public static boolean isActivityAlive(final Activity activity) {
        // A null or finishing activity is not alive; isDestroyed exists only from API 17, so older
        // versions rely on isFinishing alone.
        return activity != null
                && !activity.isFinishing()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed());
    }


    /**
     * judge the status of the context object
     *
     */
    public static boolean isContextAlive(final Context context) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            boolean resolved = false;
            // The framework's DecorContext is matched by class name and holds its activity in a
            // weak reference.
            if (null != context
                && context.getClass().getName().equals("com.android.internal.policy.DecorContext")) {
                // a DecorContext keeps its activity in a weak reference
                try {
                    Field mActivityContextFiled = context.getClass().getDeclaredField("mActivityContext");
                    mActivityContextFiled.setAccessible(true);
                    WeakReference<Activity> activityWeakReference = (WeakReference<Activity>) mActivityContextFiled.get(context);
                    // A cleared reference yields null, which isActivityAlive reports as not alive.
                    activity = activityWeakReference.get();
                    // Set only after the reflection succeeds, so any failure falls back to walking
                    // the wrapper chain.
                    resolved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!resolved) {
                Context baseContext = context;
                // Unwraps ContextWrapper bases until an Activity is found; an Application is a
                // wrapper but not an Activity, and its base ends the loop with activity still
                // null.
                while (baseContext instanceof ContextWrapper) {
                    if (baseContext instanceof Activity) {
                        activity = (Activity) baseContext;
                        break;
                    }
                    baseContext = ((ContextWrapper) baseContext).getBaseContext();
                }
            }
        }

        // A null context reaches here with a null activity and gives false.
        return isActivityAlive(activity);
    }


    /**
     * is landscape
     * @return
     */
    public static boolean isLandscape() {
        return getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isMainProcess() {
        // True only when the process name equals the package name exactly; a name like pkg:worker
        // or an empty lookup result gives false.
        return getApp().getPackageName().equals(getCurrentProcessName());
    }

    public static boolean isNavBarVisible(final Activity activity) {
        boolean isVisible = false;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0, count = decorView.getChildCount(); i < count; i++) {
            final View child = decorView.getChildAt(i);
            final int id = child.getId();
            if (id != View.NO_ID) {
                String resourceEntryName =
                    Resources.getSystem().getResourceEntryName(id);
                // The nav bar counts as visible only if its background child is VISIBLE and,
                // below, the hide-navigation flag is clear.
                if ("navigationBarBackground".equals(resourceEntryName)
                    && child.getVisibility() == View.VISIBLE) {
                    isVisible = true;
                    break;
                }
            }
        }
        if (isVisible) {
            int visibility = decorView.getSystemUiVisibility();
            isVisible = (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        }
        return isVisible;
    }


    public static boolean isNavBarConfigShown(final Activity activity) {
        int id = activity.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource is missing, so the id > 0 test keeps
        // getBoolean from being called with it.
        return id > 0 && activity.getResources().getBoolean(id);
    }


    /**
     * determine if notch is present
     *
     */

    public static boolean hasNotch(final Activity activity) {
        boolean ret = false;
        // The cutout API exists only from Android P, so earlier versions always report no notch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            // Root insets are null until the decor view is attached, so an early call gives false.
            if (windowInsets == null) return false;
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            // Any non-null cutout with a non-null rectangle list counts as a notch.
            if (displayCutout != null) {
                if (displayCutout.getBoundingRects() != null) {
                    ret = true;
                }
            }
        }
        return ret;
    }



    /**
     * is portrait
     * @return
     */
    public static boolean isPortrait() {
        return getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * is there a navigation bar
     *
     */
    public static boolean hasNavBar() {

        // From API 17, a difference between the real and usable display sizes in either axis is
        // read as space taken by a navigation bar, e.g. real 1080x2340 against usable 1080x2214
        // gives true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            WindowManager wm = (WindowManager) getApp().getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) return false;
            Display d = wm.getDefaultDisplay();
            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);
            return realDisplaySize.y != displaySize.y || realDisplaySize.x != displaySize.x;
        } else {
            // Older versions assume an on-screen bar when the device has neither a permanent menu
            // key nor a back key.
            boolean menu = ViewConfiguration.get(getApp()).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(menu || back);
        }
    }


    /**
     * add the status bar height to the top margin of the views
     *
     */
    public static void applyStatusBarMargin(final View... fakeStatusBarView) {
        // A null array does nothing; a null element or a view whose LayoutParams are not
        // MarginLayoutParams throws.
        if (fakeStatusBarView == null) return;
        for (View view : fakeStatusBarView) {
            Object haveSetOffset = view.getTag(-123);
            // Views already marked with tag -123 are skipped, so repeated calls shift each view
            // only once.
            if (haveSetOffset != null && (Boolean) haveSetOffset) continue;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // With a 63px status bar, a top margin of 0 becomes 63.
            layoutParams.setMargins(layoutParams.leftMargin,
                    layoutParams.topMargin + getStatusBarHeight(),
                layoutParams.rightMargin,
                layoutParams.bottomMargin);
            view.setTag(-123, true);
        }
    }

    /**
     * gets the screen height (the area available to apps, like getScreenWidth)
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) getApp().getSystemService(Context.WINDOW_SERVICE);
        // Returns -1 when no WindowManager is available, like getScreenWidth.
        if (wm == null) return -1;
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.y;
    }

    /**
     * A compact screen: its shorter side is under 720dp (a 7-8 inch tablet rather than a 10 inch).
     */
    public static boolean isCompactScreen() {
        // smallestScreenWidthDp is the shorter side in dp, whatever the orientation: 600 gives
        // true and 800 gives false.
        return getApp().getResources().getConfiguration().smallestScreenWidthDp < 720;
    }

    /**
     * whether the activity's window has a display cutout (notch)
     */
    public static boolean hasDisplayCutout(final Activity activity) {
        // Gives exactly the same result as hasNotch.
        return hasNotch(activity);
    }

    /**
     * A wide layout: the screen is in landscape (images of a stage take 4:3 instead of 9:16).
     */
    public static boolean isWideLayout() {
        // An undefined orientation makes both this and isOverrideEnabled false.
        return isLandscape();
    }

    /**
     * Whether the text of an item may take the wider share of the screen (0.79 against 0.67):
     * in portrait.
     */
    public static boolean isOverrideEnabled() {
        return isPortrait();
    }
}
