package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.Res;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; not served on Maven Central).
 * No network discovery runs here, so no renderer is ever found; an Item is one media entry of a
 * DIDL document: its URL, duration and resources.
 */
public class Item {

    private String duration;
    private String url;
    private final List<Res> resources = new ArrayList<>();

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void addResource(Res res) {
        resources.add(res);
    }

    public List<Res> getResources() {
        return resources;
    }

    public Res getFirstResource() {
        return resources.isEmpty() ? null : resources.get(0);
    }
}
