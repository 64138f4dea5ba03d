/*
 * Formats a timestamp for display as today plus HH:mm, yesterday plus HH:mm, or month and day plus
 * HH:mm. The choice uses the device's current time and default time zone. Both overloads apply the
 * same rules; one takes the labels from the Activity's string resources and the other uses fixed
 * Chinese labels followed by two spaces.
 */
package com.org.wohome.video.library.tools;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.org.wohome.video.R;
import com.org.wohome.video.library.logs.DebugLogs;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("SimpleDateFormat")
public class TimeFormatUtils {
    private static final String TAG = "TimeFormatUtils";

    public static String parseDate(Activity activity, long milliseconds) {
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日");
        String date = null;
        try {
            // 当天已经过去的毫秒数
            long theday = (calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar
                    .get(Calendar.SECOND)) * 1000;
            String nowdate = hourFormat.format(milliseconds);
            // theday is the time elapsed since local midnight; at 09:30:15 it is
            // (9*3600+30*60+15)*1000 = 34,215,000. An age below theday means today, an age below
            // theday plus 86,400,000 means yesterday, and anything older shows the date. At
            // 09:30:15, a time of 20:00 the day before is 48,615,000 old and falls in the
            // yesterday window. The branches testing theday < 43,200,000 give the same text as the
            // ones after them. A future timestamp has a negative age and reads as today.
            if (calendar.getTimeInMillis() - milliseconds < theday && (theday < 43200000)) {
                date = activity.getString(R.string.Nowday) + " " + nowdate;
            } else if (calendar.getTimeInMillis() - milliseconds < theday) {
                date = activity.getString(R.string.Nowday) + " " + nowdate;
            } else if (calendar.getTimeInMillis() - milliseconds < 1000 * 60
                    * 60 * 24 + theday
                    && (theday < 43200000)) {
                date = activity.getString(R.string.Yesterday) + " " + nowdate;
            } else if (calendar.getTimeInMillis() - milliseconds < 1000 * 60
                    * 60 * 24 + theday) {
                date = activity.getString(R.string.Yesterday) + " " + nowdate;
            } else {
                date = dayFormat.format(milliseconds) + " " + nowdate;
            }

        } catch (IllegalArgumentException e) {
            // On a format failure the error is logged and date stays null, which is what gets
            // returned.
            DebugLogs.e(TAG, "--->parseDate IllegalArgumentException:" + e.getMessage());
        }

        return date;
    }

    public static String parseDate(long milliseconds) {
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日");
        String date = null;
        try {
            // 当天已经过去的毫秒数
            long theday = (calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar
                    .get(Calendar.SECOND)) * 1000;
            String nowdate = hourFormat.format(milliseconds);
            // Same day boundaries as the Activity overload; only the labels differ.
            if (calendar.getTimeInMillis() - milliseconds < theday && (theday < 43200000)) {
                date = "今天  " + nowdate;
            } else if (calendar.getTimeInMillis() - milliseconds < theday) {
                date = "今天  " + nowdate;
            } else if (calendar.getTimeInMillis() - milliseconds < 1000 * 60
                    * 60 * 24 + theday
                    && (theday < 43200000)) {
                date = "昨天  " + nowdate;
            } else if (calendar.getTimeInMillis() - milliseconds < 1000 * 60
                    * 60 * 24 + theday) {
                date = "昨天  " + nowdate;
            } else {
                date = dayFormat.format(milliseconds) + " " + nowdate;
            }

        } catch (IllegalArgumentException e) {
            DebugLogs.e(TAG, "--->parseDate IllegalArgumentException:" + e.getMessage());
        }

        return date;
    }
}
