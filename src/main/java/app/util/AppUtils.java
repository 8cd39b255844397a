/*
 * Static helpers built on the application that StatusBarUtils.getApp() returns. They read the
 * version name, test whether the app's own process is in the foreground, relaunch the launch
 * activity and optionally kill the current process, and pass status listeners through to
 * AppContextProvider. Every method reaches getApp() or AppContextProvider, and getApp() throws
 * NullPointerException until StatusBarUtils.application is set.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.IntentUtils;

import java.util.List;

public final class AppUtils {

    /**
     * get app version name
     *
     */
    public static String getAppVersionName() {
        String pkgName = StatusBarUtils.getApp().getPackageName();
        // A blank package name gives an empty string without asking the PackageManager.
        if (AppContextProvider.isBlank(pkgName)) {
            return "";
        }
        try {
            PackageManager pm = StatusBarUtils.getApp().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            // Flag 0 requests no extra package details; a null PackageInfo yields null, unlike the
            // empty string of the other failure paths.
            return pi == null ? null : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * whether the app's process is running in the foreground
     * @return
     */
    public static boolean isAppForegroundProcess() {
        ActivityManager am = (ActivityManager) StatusBarUtils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (null==am )
        {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();//get running app process
        // A null or empty process list is treated as not in the foreground.
        if (null == pids || pids.size()==0)
        {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo proInfo : pids )
        {
            // Only a process named exactly like the package counts, so a foreground process named
            // pkg:remote gives false.
            if ((proInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                    && proInfo.processName.equals(StatusBarUtils.getApp().getPackageName()))
            {
                return true;
            }
        }
        return false;

    }

    /**
     * restart app
     *
     */
    public static void restartApp(boolean isKillProcess) {
        Intent intent = IntentUtils.getLaunchAppIntent(StatusBarUtils.getApp().getPackageName());
        // Without a launch intent nothing is started and the process is left running.
        if (intent == null) return;
        // NEW_TASK with CLEAR_TASK starts the launch activity in a fresh task, dropping the
        // activities already in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        StatusBarUtils.getApp().startActivity(intent);
        if (!isKillProcess) return;
        // The process is killed only after startActivity has been handed the intent; System.exit
        // runs only if killProcess returns.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * register a listener for app foreground/background changes
     *
     */
    public static void registerAppStatusChangedListener(AppStatusListener listener) {
        AppContextProvider.addOnAppStatusChangedListener(listener);
    }

    /**
     * unregister a listener for app foreground/background changes
     *
     */
    public static void unregisterAppStatusChangedListener(AppStatusListener listener) {
        AppContextProvider.removeOnAppStatusChangedListener(listener);
    }

}
