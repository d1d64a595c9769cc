/*
 * Stand-in for com.litesuits.http.request.param.HttpRichParamModel of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http.request.param;

import com.google.gson.Gson;
import com.litesuits.http.annotation.HttpCacheMode;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * A request described by a class: its URL, method and cache mode come from the annotations
 * {@link HttpUri}, {@link HttpMethod} and {@link HttpCacheMode}, its parameters from the instance
 * fields (name = value, nulls left out), and its result is the JSON body parsed by Gson into the
 * type that the subclass gives for {@code T}.
 */
public abstract class HttpRichParamModel<T> {
    private static final Gson GSON = new Gson();

    private transient HttpListener<T> httpListener;

    public HttpRichParamModel<T> setHttpListener(HttpListener<T> httpListener) {
        this.httpListener = httpListener;
        return this;
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    /** The request this model describes. */
    public AbstractRequest<T> buildRequest() {
        Class<?> cls = getClass();
        HttpUri uri = cls.getAnnotation(HttpUri.class);
        HttpMethod method = cls.getAnnotation(HttpMethod.class);
        HttpCacheMode cacheMode = cls.getAnnotation(HttpCacheMode.class);
        final Type resultType = resultType();
        AbstractRequest<T> request = new AbstractRequest<T>(uri == null ? null : uri.value()) {
            @Override
            @SuppressWarnings("unchecked")
            public T parseText(String text) {
                if (resultType == String.class) {
                    return (T) text;
                }
                return GSON.fromJson(text, resultType);
            }
        };
        if (method != null) {
            request.setMethod(method.value());
        }
        if (cacheMode != null) {
            request.setCacheMode(cacheMode.value());
        }
        for (Class<?> c = cls; c != null && c != HttpRichParamModel.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value != null && !request.getParamMap().containsKey(field.getName())) {
                        request.addParam(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        request.setHttpListener(httpListener);
        return request;
    }

    /** The type argument given for T somewhere between the concrete class and this one. */
    private Type resultType() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        for (Class<?> c = getClass(); c != HttpRichParamModel.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) sup;
                TypeVariable<?>[] vars = ((Class<?>) p.getRawType()).getTypeParameters();
                Type[] args = p.getActualTypeArguments();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i];
                    while (arg instanceof TypeVariable && bound.containsKey(arg)) {
                        arg = bound.get(arg);
                    }
                    bound.put(vars[i], arg);
                }
            }
        }
        Type t = bound.get(HttpRichParamModel.class.getTypeParameters()[0]);
        return t == null || t instanceof TypeVariable ? String.class : t;
    }
}
