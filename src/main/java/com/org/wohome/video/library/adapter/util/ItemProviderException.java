/*
 * An unchecked exception carrying a message, raised as a NullPointerException subtype.
 */
package com.org.wohome.video.library.adapter.util;

public class ItemProviderException extends NullPointerException {

    public ItemProviderException(String detailMessage) {
        super(detailMessage);
    }
}
