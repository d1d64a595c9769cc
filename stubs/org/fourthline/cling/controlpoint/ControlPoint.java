package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.registry.Registry;

/**
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; not served on Maven Central).
 * No network discovery runs here, so no renderer is ever found; the ControlPoint has no network,
 * so a search finds nothing, and actions and subscriptions fail at once with 503.
 */
public class ControlPoint {

    private final Registry registry;

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    public Registry getRegistry() {
        return registry;
    }

    public void search() {
    }

    public void execute(ActionCallback callback) {
        callback.failure(callback.getActionInvocation(), new UpnpResponse(503, "Service Unavailable"),
                "No network: action not sent");
    }

    public void execute(SubscriptionCallback callback) {
        callback.failed("No network: subscription not sent");
    }
}
