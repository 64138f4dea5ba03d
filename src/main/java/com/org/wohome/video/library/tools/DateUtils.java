/*
 * Formats times for display: fixed-pattern strings for timestamps and the current time, relative
 * labels such as minutes ago or yesterday for past timestamps, and clock-style text for video
 * durations. Each call builds its own SimpleDateFormat or Calendar in the default locale and time
 * zone, so calls share no formatter state.
 */
package com.org.wohome.video.library.tools;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 工具类
 * 
 */
public class DateUtils {
    public static final String Date_Format_1 = "MM月dd日";

    public static final String Date_Format_2 = "yyyy年MM月dd日";

    public static final String Date_Format_3 = "yyyy年MM月dd日  HH:mm";

    /*
     * 将时间戳转化成时间
     */
    public static String timestampToDate(String beginDate, String format) {
        // beginDate must be epoch milliseconds as a decimal string; anything else makes
        // Long.parseLong throw NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.parseLong(beginDate)));
    }

    /**
     * 获取当前时间(yyyyMMddHHmmss格式)
     * 
     * @return 当前时间的yyyyMMddHHmmss字串
     */
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // Here we mark time
        long time = System.currentTimeMillis();
        return sdf.format(new Date(time));
    }

    /**
     * 获取当前时间
     * 
     * @return 当前时间的yyyy-mm-dd类型时间
     */
    public static String getDateTime() {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1; month and day are not zero-padded here.
        int month = ca.get(Calendar.MONTH) + 1;
        int day = ca.get(Calendar.DAY_OF_MONTH);
        return year + "-" + month + "-" + day;
    }

    /**
     * 获取当前时间
     * 
     * @param type
     * @return 按type格式化的当前时间
     */
    public static String getDateTime(int type) {
        // 获取日历展示当前日期
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH) + 1;
        int day = ca.get(Calendar.DAY_OF_MONTH);
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int minute = ca.get(Calendar.MINUTE);
        int second = ca.get(Calendar.SECOND);
        String time = "";
        switch (type) {
        // Type 0 joins the fields without padding or separators, so the result length varies with
        // the values; for example, 9:05:07 contributes "957".
        case 0:// 显示形式:yyyyMdHms(不补零)
            time = year + "" + month + "" + day + "" + hour + "" + minute + "" + second;
            break;
        case 1:// 显示形式:yyyy-MM-dd HH:mm:ss
            String Tmonth = "";
            // Type 1 pads each field below 10 with a leading zero, so hour 9 becomes "09".
            if (month < 10) {
                Tmonth = "0" + month;
            } else {
                Tmonth = "" + month;
            }
            String Tday = "";
            if (day < 10) {
                Tday = "0" + day;
            } else {
                Tday = "" + day;
            }
            String Thour = "";
            if (hour < 10) {
                Thour = "0" + hour;
            } else {
                Thour = "" + hour;
            }
            String Tminute = "";
            if (minute < 10) {
                Tminute = "0" + minute;
            } else {
                Tminute = "" + minute;
            }
            String Tsecond = "";
            if (second < 10) {
                Tsecond = "0" + second;
            } else {
                Tsecond = "" + second;
            }
            time = year + "-" + Tmonth + "-" + Tday + " " + Thour + ":" + Tminute + ":" + Tsecond;
            break;
        case 2:// 显示形式：yyyy-M-d
            time = year + "-" + month + "-" + day;
            break;
        // Any type other than 0, 1 or 2 returns the empty string.
        default:
            break;
        }
        return time;
    }

    /**
     * 根据时间戳返回几分钟、几小时(一小时之内显示几分钟前，否则显示几点几分)
     * 
     * @return 根据时间戳返回几分钟、几小时
     */
    public static String setDateTime(long DateTime) {
        String result = "";
        if (DateTime < 0) {
            result = "";
        } else {
            // DateTime is in epoch milliseconds, and a negative input has already returned "".
            long time = (System.currentTimeMillis() - DateTime);
            float betweenHours = (float) (time) / (1000 * 60 * 60);
            // Adding 0.5 day shifts the day thresholds: betweenDays <= 1 means at most 12 hours
            // ago, and <= 2 means at most 36 hours ago.
            float betweenDays = (float) (time) / (1000 * 60 * 60 * 24) + 0.5f;
            // A timestamp in the future is shown as month and day.
            if (time < 0) {
                SimpleDateFormat dfs = new SimpleDateFormat(Date_Format_1);
                result = dfs.format(new Date(DateTime));
            } else if ((Math.abs(betweenHours)) <= 1) {
                // Minutes are truncated, so 59.9 minutes gives "59分钟前" and exactly one hour gives
                // "60分钟前".
                result = (int) ((float) time / (1000 * 60)) + "分钟前";
            } else if (betweenDays <= 1) {
                SimpleDateFormat dfs = new SimpleDateFormat("HH:mm");
                result = dfs.format(new Date(DateTime));
            } else if (betweenDays > 1 && betweenDays <= 2) {
                SimpleDateFormat dfs = new SimpleDateFormat("HH:mm");
                result = "昨天" + dfs.format(new Date(DateTime));
            } else {
                SimpleDateFormat dfs = new SimpleDateFormat(Date_Format_1);
                result = dfs.format(new Date(DateTime));
            }
        }
        return result;
    }

    /**
     * Produces the same labels as the long overload, but the timestamp arrives as a decimal
     * string. An empty string returns "", a non-numeric one makes Long.parseLong throw, and
     * negative values are not filtered here.
     */
    public static String setDateTime(String dateTime) {
        String result = "";
        if (TextUtils.isEmpty(dateTime)) {
            result = "";
        } else {
            long DateTime = Long.parseLong(dateTime);
            long time = (System.currentTimeMillis() - DateTime);
            float betweenHours = (float) (time) / (1000 * 60 * 60);
            float betweenDays = (float) (time) / (1000 * 60 * 60 * 24) + 0.5f;
            if (time < 0) {
                SimpleDateFormat dfs = new SimpleDateFormat(Date_Format_1);
                result = dfs.format(new Date(DateTime));
            } else if ((Math.abs(betweenHours)) <= 1) {
                result = (int) ((float) time / (1000 * 60)) + "分钟前";
            } else if (betweenDays <= 1) {
                SimpleDateFormat dfs = new SimpleDateFormat("HH:mm");
                result = dfs.format(new Date(DateTime));
            } else if (betweenDays > 1 && betweenDays <= 2) {
                SimpleDateFormat dfs = new SimpleDateFormat("HH:mm");
                result = "昨天" + dfs.format(new Date(DateTime));
            } else {
                SimpleDateFormat dfs = new SimpleDateFormat(Date_Format_1);
                result = dfs.format(new Date(DateTime));
            }
        }
        return result;
    }

    /**
     * 视频时长转换
     * 
     * @return
     */
    public static String setDurationTime(long durationTime) {
        // durationTime is in seconds; negative input gives "00:00".
        String result = "00:00";
        if (durationTime < 0) {
            result = "00:00";
        } else {
            long betweenMinute = (durationTime / 60);
            if (betweenMinute < 1) {
                // Under a minute the seconds are padded: 7 gives "00:07" and 42 gives "00:42".
                if (durationTime < 10) {
                    result = "00:0" + durationTime;
                } else {
                    result = "00:" + durationTime;
                }
            } else if (betweenMinute > 60) {
                // Above 60 minutes no field is padded: 3725 seconds is 62 minutes, giving "1:2:5".
                result = (betweenMinute / 60) + ":" + (betweenMinute % 60) + ":" + (durationTime % 60);
            } else {
                // Exactly 60 minutes stays in this branch, so 3605 seconds gives "60:05"; from 1
                // to 9 minutes the minutes are padded, so 125 seconds gives "02:05".
                if (betweenMinute < 10) {
                    if ((durationTime % 60) < 10) {
                        result = "0" + betweenMinute + ":0" + (durationTime % 60);
                    } else {
                        result = "0" + betweenMinute + ":" + (durationTime % 60);
                    }
                } else {
                    if ((durationTime % 60) < 10) {
                        result = betweenMinute + ":" + "0" + (durationTime % 60);
                    } else {
                        result = betweenMinute + ":" + (durationTime % 60);
                    }
                }
            }
        }
        return result;
    }
}
