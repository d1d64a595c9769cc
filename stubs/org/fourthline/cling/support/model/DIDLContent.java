package org.fourthline.cling.support.model;

import org.fourthline.cling.support.model.item.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; not served on Maven Central).
 * No network discovery runs here, so no renderer is ever found; DIDLContent is the DIDL-Lite
 * document of what to play: id, parent id, title and items.
 */
public class DIDLContent {

    private String id;
    private String parentID;
    private String title;
    private List<Item> items = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getParentID() {
        return parentID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List<Item> items) {
        this.items = items == null ? new ArrayList<Item>() : items;
    }

    public List<Item> getItems() {
        return items;
    }

    public Item getFirstItem() {
        return items.isEmpty() ? null : items.get(0);
    }
}
