/*
 * Bridges a producer and a consumer of byte chunks through one shared unbounded deque: the output
 * view appends chunks and marks writing finished, while the input view polls chunks and reports
 * completion. Each view is created lazily on first request and then reused, and both views read
 * the two volatile close flags.
 */
package com.baidu.duer.dcs.http;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * DataQueue.
 */
public class DataQueue {

    private LinkedBlockingDeque<byte[]> linkedBlockingDeque = new LinkedBlockingDeque<>();
    private volatile boolean isWritingClose;
    private volatile boolean isReadingClose;

    private IInputQueue mInputQueue;
    private IOutputQueue mOutputQueue;

    public IInputQueue getInputQueue() {
        if (mInputQueue == null) {
            mInputQueue = new IInputQueue() {
                @Override
                public byte[] read() {
                    byte[] takeFirst = null;
                    try {
                        // Waits at most 10 ms, so null only means nothing arrived yet; isCompleted
                        // decides whether the stream has ended.
                        takeFirst = linkedBlockingDeque.pollFirst(10, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Restores the interrupt flag so callers up the stack can still see it.
                        Thread.currentThread().interrupt();
                    }
                    return takeFirst;
                }

                @Override
                public boolean isCompleted() {
                    // True once the writer has closed and every chunk has been read, or at once
                    // after the reader closes.
                    return (isWritingClose && linkedBlockingDeque.isEmpty()) || isReadingClose;
                }

                @Override
                public void close() {
                    isReadingClose = true;
                    linkedBlockingDeque.clear();
                }
            };
        }
        return mInputQueue;
    }

    public IOutputQueue getOutputQueue() {
        if (mOutputQueue == null) {
            mOutputQueue = new IOutputQueue() {
                @Override
                public void write(byte[] data) {
                    linkedBlockingDeque.add(data);
                }

                @Override
                public void close() {
                    isWritingClose = true;
                }
            };
        }
        return mOutputQueue;
    }
}
