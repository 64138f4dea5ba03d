package com.org.wohome.video.module.Conversation.view.QRcode.decode;

/**
 * Where the capture Intent came from.
 *
 */
public enum IntentSource {

  /**
   * Ordinals follow declaration order, so reordering constants changes ordinal() values.
   */
  NATIVE_APP_INTENT,
  PRODUCT_SEARCH_LINK,
  ZXING_LINK,
  NONE
  
}
