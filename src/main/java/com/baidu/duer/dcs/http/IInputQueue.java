/*
 * Consumer side of a byte-chunk stream: read chunks, check for completion, or stop early.
 */
package com.baidu.duer.dcs.http;

/**
 * IInputQueue.
 */

public interface IInputQueue {

    byte[] read();

    boolean isCompleted();

    void close();
}
