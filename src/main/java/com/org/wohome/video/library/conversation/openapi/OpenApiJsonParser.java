package com.org.wohome.video.library.conversation.openapi;

/**
 * 基地JSON解析(内部公用)
 * 
 */
public interface OpenApiJsonParser {

}
