/*
 * copyPropertiesFilterNull collects the names of source properties that are null and passes them
 * to Spring's BeanUtils.copyProperties as ignored names. objectToMap walks the class chain by
 * reflection.
 */
package com.tormeria.circulation.utils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Copies only non-null bean properties, and turns an object's instance fields into a map keyed by field name.
 */
public class BeanMapperUtil {

    private BeanMapperUtil() {
    }

    public static void copyPropertiesFilterNull(Object source, Object target) {
        // With a null source or a null target, nothing is copied and no exception is thrown.
        if (source == null || target == null) {
            return;
        }
        BeanWrapper wrapper = new BeanWrapperImpl(source);
        // Only readable properties can be tested, so a property without a getter is never placed
        // on the ignore list.
        String[] nullNames = Arrays.stream(wrapper.getPropertyDescriptors())
                .map(PropertyDescriptor::getName)
                .filter(name -> wrapper.isReadableProperty(name) && wrapper.getPropertyValue(name) == null)
                .toArray(String[]::new);
        // For example, a source with name="a" and age=null over a target with name="b" and age=3
        // leaves the target with name "a" and age 3.
        BeanUtils.copyProperties(source, target, nullNames);
    }

    public static Map<String, Object> objectToMap(Object obj) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (obj != null) {
            putFields(obj, obj.getClass(), map);
        }
        return map;
    }

    private static void putFields(Object obj, Class<?> type, Map<String, Object> map) {
        if (type == null || type == Object.class) {
            return;
        }
        // Recursing first puts superclass fields before subclass fields. A subclass field with the
        // same name replaces the inherited value but keeps the earlier key position in the
        // LinkedHashMap.
        putFields(obj, type.getSuperclass(), map);
        for (Field field : type.getDeclaredFields()) {
            // Static fields and synthetic fields, such as an inner class's this$0, are left out of
            // the map.
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            try {
                // Private fields are read directly without using getters, so the map holds raw
                // field values.
                field.setAccessible(true);
                map.put(field.getName(), field.get(obj));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
