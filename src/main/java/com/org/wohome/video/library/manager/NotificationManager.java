/*
 * Provides a single instance, built when getInstance first loads the holder class. Class
 * initialization ensures only one is created.
 */
package com.org.wohome.video.library.manager;

public class NotificationManager {

    public static NotificationManager getInstance() {
        return NotificationManagerHolder.sInstance;
    }

    protected NotificationManager() {

    }

    private static class NotificationManagerHolder {
        private static final NotificationManager sInstance = new NotificationManager();
    }



}
