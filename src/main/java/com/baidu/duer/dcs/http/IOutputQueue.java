/*
 * Producer side of a byte-chunk stream: write chunks, then close to signal the end.
 */
package com.baidu.duer.dcs.http;

public interface IOutputQueue {

    void write(byte[] data);

    void close();
}
