/*
 * Callback that receives a broadcast Intent exactly as it was received.
 */
package com.org.wohome.video.library.Interface;

import android.content.Intent;

public interface XSEventNty {
    void onXSEvent(Intent intent);
}
