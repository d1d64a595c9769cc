/*
 * Keeps a common image prefix together with a list of image entries. addList lets several
 * responses be merged into one list that is created only when first needed.
 */
package com.draremex.academy.network.databean;

import com.draremex.academy.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageQiniuResponse implements Serializable {
    private String imagePre;
    private List<String> imageList;

    public String getImagePre() {
        return imagePre;
    }

    public void setImagePre(String imagePre) {
        this.imagePre = imagePre;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    /**
     * Ignores input that ListUtils.isEmpty reports as empty. Otherwise it creates imageList if it
     * is null and appends all the given entries, keeping duplicates and order.
     */
    public void addList(List<String> curimageList){
        if (ListUtils.isEmpty(curimageList))
            return;
        if (imageList == null)
            imageList = new ArrayList<String>();
        imageList.addAll(curimageList);
    }
}
