/*
 * Contract for managers that register and drop listeners of type T.
 */
package com.org.wohome.video.library.manager;

public abstract class BaseManager<T> {
    public abstract void addListener(T t);
    public abstract void removeListener(T t);
}
