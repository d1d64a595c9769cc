package com.draremex.academy.vod.dlna;

import com.draremex.academy.utils.Ln;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Fills a bean's String fields from a map whose keys are the UPnP variable names; a field matches
 * its key without regard to case ("TransportState" fills transportState).
 */
public class ObjectParse {

    public static <T> T parseMapToObject(Map<String, String> map, Class<T> clazz) {
        if (map == null || clazz == null) {
            return null;
        }
        try {
            T object = clazz.newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
                    continue;
                }
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (field.getName().equalsIgnoreCase(entry.getKey())) {
                        field.setAccessible(true);
                        field.set(object, entry.getValue());
                    }
                }
            }
            return object;
        } catch (Exception e) {
            Ln.e(e);
            return null;
        }
    }
}
