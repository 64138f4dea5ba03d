package com.org.wohome.video.module.KeFu.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 客服界面的公共部分：init 之后，Notifier 在客服页不在前台时把客服的新消息放进通知栏，reset 清除。
 */
public class UIProvider {
    private static UIProvider sInstance;

    private final Notifier mNotifier = new Notifier();

    private UIProvider() {
    }

    public static synchronized UIProvider getInstance() {
        if (sInstance == null) {
            sInstance = new UIProvider();
        }
        return sInstance;
    }

    public void init(Context context) {
        mNotifier.context = context.getApplicationContext();
    }

    public Notifier getNotifier() {
        return mNotifier;
    }

    public static class Notifier {
        private static final int NOTIFY_ID = 3;

        private Context context;
        /** 上次 reset 之后的新消息数 */
        private int unread = 0;

        /**
         * 客服发来一条新消息：通知栏显示它和未读条数，点击回到应用。init 之前只计数。
         */
        public synchronized void onNewMessage(String text) {
            unread++;
            if (context == null) {
                return;
            }
            Notification.Builder builder = new Notification.Builder(context)
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                    .setContentText(text)
                    .setNumber(unread)
                    .setAutoCancel(true);
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            manager().notify(NOTIFY_ID, builder.build());
        }

        /**
         * 清零未读数并撤下通知。
         */
        public synchronized void reset() {
            unread = 0;
            if (context != null) {
                manager().cancel(NOTIFY_ID);
            }
        }

        private android.app.NotificationManager manager() {
            return (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }
}
