package com.jh.brateBex;

import java.lang.reflect.Method;

/**
 * Reaches classes of components that may not be in the app, by name: each call gives null (and
 * does nothing) when the class or method is not there.
 */
public class BrateBex {

    public static BrateBex newInstance() {
        return new BrateBex();
    }

    public Class<?> getClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** A new instance of the class named, made by its no-argument constructor. */
    public Object getInstance(String className) {
        Class<?> cls = getClass(className);
        try {
            return cls == null ? null : cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Method getMethod(String className, String methodName, Class<?>... parameterTypes) {
        Class<?> cls = getClass(className);
        try {
            return cls == null ? null : cls.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** Calls method on target (null for a static method); gives its result. */
    public Object execute(Object target, Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
