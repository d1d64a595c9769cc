package com.draremex.academy.main.bean;

import java.io.Serializable;

/**
 * A message a web page sends to the app: the module and action it asks for, the JavaScript
 * callback (id and function name) the answer goes to, and the action's params.
 */
public class WebNativeMsg<T> implements Serializable {

    private String moduleName;
    private String actionName;
    private String callbackId;
    private String callbackName;
    private T params;

    public String getModuleName() {
        return moduleName;
    }

    public String getActionName() {
        return actionName;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public T getParams() {
        return params;
    }
}
