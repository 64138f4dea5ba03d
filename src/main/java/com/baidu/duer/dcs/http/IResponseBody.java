/*
 * Response body that can be read as a raw input stream or as one whole string.
 */
package com.baidu.duer.dcs.http;

import java.io.IOException;
import java.io.InputStream;

/**
 * IResponseBody.
 */

public interface IResponseBody {

    InputStream byteStream();

    String string() throws IOException;

}
