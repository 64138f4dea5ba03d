/*
 * Stand-in for the Huawei RCS SDK's ListenerProxy (the SDK is on no registry): keeps listeners of one interface
 * and makes a proxy of that interface which passes each call on to every listener added.
 */
package com.huawei.rcs.utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerProxy<T> {
    private final Class<T> type;
    private final List<T> listeners = new CopyOnWriteArrayList<>();

    public ListenerProxy(Class<T> type) {
        this.type = type;
    }

    public void add(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    /**
     * Calls on the proxy reach the listeners added at the time of the call; they return the default value.
     */
    @SuppressWarnings("unchecked")
    public T createProxyListener() {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return "ListenerProxy(" + type.getName() + ")";
                    }
                }
                for (T listener : listeners) {
                    try {
                        method.invoke(listener, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
                return defaultValue(method.getReturnType());
            }
        });
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type.isPrimitive() && type != void.class) {
            return 0;
        }
        return null;
    }
}
