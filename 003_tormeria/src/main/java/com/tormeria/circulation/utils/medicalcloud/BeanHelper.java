/*
 * Walks the bean's class chain with reflection and writes "" into each instance String field that
 * is null.
 */
package com.tormeria.circulation.utils.medicalcloud;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Sets the null String fields of a bean, superclasses included, to "".
 */
public class BeanHelper {

    private BeanHelper() {
    }

    public static void nullToEmpty(Object bean) {
        if (bean == null) {
            return;
        }
        // Starts at the runtime class and climbs the superclasses, stopping before Object, so
        // inherited private fields are covered.
        for (Class<?> type = bean.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Only fields declared exactly as String are handled. Static fields belong to the
                // class and final fields cannot be reassigned, so both are skipped.
                if (field.getType() != String.class || Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                try {
                    // setAccessible is what lets private fields be read and written.
                    field.setAccessible(true);
                    if (field.get(bean) == null) {
                        field.set(bean, "");
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
