package com.draremex.academy.vod.dlna;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.types.InvalidValueException;

import java.util.Map;

/**
 * One UPnP action: subclasses set the inputs in their constructor and get the output values in
 * received.
 */
public abstract class UpnpActionCallback extends ActionCallback {

    public UpnpActionCallback(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }

    public void setInput(String name, Object value) throws InvalidValueException {
        getActionInvocation().setInput(name, value);
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, invocation.getOutputMap());
    }

    public abstract void received(ActionInvocation actionError, Map<String, Object> map);
}
