package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Action;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.InvalidValueException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; not served on Maven Central).
 * No network discovery runs here, so no renderer is ever found; an ActionInvocation holds the
 * input and output values of one call.
 */
public class ActionInvocation<S extends Service> {

    private final Action action;
    private final Map<String, Object> input = new LinkedHashMap<>();
    private final Map<String, Object> output = new LinkedHashMap<>();

    public ActionInvocation(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public void setInput(String name, Object value) throws InvalidValueException {
        if (name == null) {
            throw new InvalidValueException("no argument name");
        }
        input.put(name, value);
    }

    public Map<String, Object> getInputMap() {
        return input;
    }

    public Map<String, Object> getOutputMap() {
        return output;
    }
}
