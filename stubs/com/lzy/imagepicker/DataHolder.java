package com.lzy.imagepicker;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for ImagePicker's DataHolder (com.lzy.imagepicker, not served by any registry): hands
 * image lists too large for an intent from one screen to the next, by name.
 */
public class DataHolder {

    /** The images of the folder shown, for the preview. */
    public static final String DH_CURRENT_IMAGE_FOLDER_ITEMS = "dh_current_image_folder_items";

    private static final DataHolder INSTANCE = new DataHolder();

    private final Map<String, List<ImageItem>> mData = new HashMap<>();

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void save(String id, List<ImageItem> object) {
        mData.put(id, object);
    }

    /**
     * The list saved under the name, taken out of the holder; null when there is none.
     */
    public synchronized List<ImageItem> retrieve(String id) {
        return mData.remove(id);
    }
}
