package com.draremex.academy.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the type arguments of a generic base class from a subclass instance, e.g. the view model
 * class of an AbsLifecycleActivity&lt;MyViewModel&gt;.
 */
public class TUtil {

    private TUtil() {
    }

    /**
     * The i-th type argument of object's generic superclass (a Class), or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Object object, int i) {
        if (object == null) {
            return null;
        }
        Type superclass = object.getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            return null;
        }
        Type[] arguments = ((ParameterizedType) superclass).getActualTypeArguments();
        return i < arguments.length ? (T) arguments[i] : null;
    }

    /**
     * A new instance of the i-th type argument of object's generic superclass, made with its
     * no-argument constructor; null when that fails.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getNewInstance(Object object, int i) {
        Object type = getInstance(object, i);
        if (!(type instanceof Class)) {
            return null;
        }
        try {
            return ((Class<T>) type).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            Ln.e(e);
            return null;
        }
    }
}
