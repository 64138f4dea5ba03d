package com.org.wohome.video.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FloatControllerHelper
{
    private static final String TAG = "FloatControllerHelper";

    private static FloatController mFloatView;
    /**
     * Entries are simple class names, matched against getSimpleName(), so any activity with a
     * listed simple name is filtered whatever its package. The list is static and shared by all
     * callers.
     */
    private static List<String> notShowList = new ArrayList<String>();

    static
    {
        notShowList.add("MainActivity");
    }

    /**
     * show the floatView unless the current activity is filtered
     *
     * @param context the current activity
     */
    public static void showFloatView(Context context)
    {
        if (isAppOnForeground(context))
        {
            if (!isTargetRunningForeground(context, notShowList))
            {
                if (mFloatView == null)
                {
                    // Created once from the application context, so the shared controller holds no
                    // reference to the activity.
                    mFloatView = FloatController.getInstance(context.getApplicationContext());
                }
                mFloatView.show();
            }
        }
    }

    /**
     * remove the floatView
     *
     * @param context the current activity
     */
    public static void removeFloatView(Context context)
    {
        if (isAppOnForeground(context))
        {
            if (!isTargetRunningForeground(context, notShowList))
            {
                // A null window token means the view is not attached, so there is nothing to
                // dismiss.
                if (mFloatView != null && mFloatView.getWindowToken() != null)
                {
                    mFloatView.dismiss();
                }
            }
        } else
        {
            // In the background the filter is not checked, so the view is dismissed on any screen.
            if (mFloatView != null && mFloatView.getWindowToken() != null)
            {
                mFloatView.dismiss();
            }
        }
    }

    /**
     * add the activities which do not need to show the float window
     *
     * @param activityNames can add more filter activities
     */
    public static void addFilterActivities(List<String> activityNames)
    {
        // Entries are appended without removing duplicates.
        notShowList.addAll(activityNames);
    }

    /**
     * check if the app running at the front of the screen.
     */
    public static boolean isAppOnForeground(Context context)
    {
        boolean result = false;
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated as not in the foreground.
        if (appProcesses == null)
        {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
        {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean isTargetRunningForeground(Context context, List<String> targetActivityNames)
    {
        // The context must be an Activity, or the cast throws ClassCastException.
        String topActivityName = ((Activity) context).getClass().getSimpleName();
        return !TextUtils.isEmpty(topActivityName) && targetActivityNames.contains(topActivityName);
    }
}
