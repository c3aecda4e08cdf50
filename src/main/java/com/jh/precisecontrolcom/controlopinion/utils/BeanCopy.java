package com.jh.precisecontrolcom.controlopinion.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies the fields of one bean into another of the same class or a subclass.
 */
public class BeanCopy {

    public static void beanCopy(Object source, Object target) throws IllegalAccessException {
        for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                field.set(target, field.get(source));
            }
        }
    }
}
