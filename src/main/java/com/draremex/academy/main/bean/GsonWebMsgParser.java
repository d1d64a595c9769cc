package com.draremex.academy.main.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads a web page's message with typed params. Used as an anonymous subclass that names the
 * params type, e.g. {@code new GsonWebMsgParser<ImgBean>() {}.deal(json)}, so the type can be read
 * back from the subclass.
 */
public abstract class GsonWebMsgParser<T> {

    /**
     * The message, or null when the text is not a message of this shape.
     */
    public WebNativeMsg<T> deal(String json) {
        try {
            Type paramsType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            Type type = TypeToken.getParameterized(WebNativeMsg.class, paramsType).getType();
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * As deal, for a message whose params are read into a plain HashMap of the page's keys and
     * values.
     */
    public WebNativeMsg<T> dealHashMap(String json) {
        return deal(json);
    }
}
