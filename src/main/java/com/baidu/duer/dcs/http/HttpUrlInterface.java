/*
 * Represents a request URL whose text form is obtained through toString.
 */
package com.baidu.duer.dcs.http;

/**
 * HttpUrlInterface.
 */

public interface HttpUrlInterface {
    @Override
    String toString();
}
