/*
 * Shows a toast with a custom centred layout. Each makeText overload stores the application
 * context, the message and, optionally, the duration in static fields, then returns a new
 * instance. show() reads only those statics. The toast therefore shows whatever the most recent
 * makeText call stored, whichever instance show() is called on, so makeText must run before
 * show().
 */
package com.org.wohome.video.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.org.wohome.video.R;
import com.org.wohome.video.main.MyApplication;

/**
 * 自定义布局的 Toast 提示
 */
public class ToastStringHint extends LinearLayout
{
    private static Context mContext = null;
    private static String message;
    /**
     * Overloads without a time argument do not reset this, so a time from an earlier call carries
     * over. It starts at Toast.LENGTH_SHORT.
     */
    private static int time = Toast.LENGTH_SHORT;

    public ToastStringHint(Context context)
    {
        super(context);
    }

    public static ToastStringHint makeText(String message)
    {
        mContext = MyApplication.getAppContext();
        ToastStringHint.message = message;
        return new ToastStringHint(mContext);
    }

    public static ToastStringHint makeText(int message)
    {
        mContext = MyApplication.getAppContext();
        // The resource id is resolved to text right away through the application context.
        ToastStringHint.message = (String) mContext.getText(message);
        return new ToastStringHint(mContext);

    }

    public static ToastStringHint makeText(String message, int time)
    {
        mContext = MyApplication.getAppContext();
        ToastStringHint.message = message;
        ToastStringHint.time = time;
        return new ToastStringHint(mContext);
    }

    public static ToastStringHint makeText(int message, int time)
    {
        mContext = MyApplication.getAppContext();
        ToastStringHint.message = (String) mContext.getText(message);
        ToastStringHint.time = time;
        return new ToastStringHint(mContext);
    }

    public void show()
    {

        View layout = LayoutInflater.from(mContext).inflate(R.layout.toast_hint_string, null);
        TextView text_content = (TextView) layout.findViewById(R.id.text_content);
        text_content.setText(message);
        Toast toast = new Toast(mContext);
        // Centred vertically, shifted by one pixel on each axis.
        toast.setGravity(Gravity.CENTER_VERTICAL, 1, 1);
        // Toast accepts Toast.LENGTH_SHORT or Toast.LENGTH_LONG here.
        toast.setDuration(time);
        toast.setView(layout);
        toast.show();

    }
}
