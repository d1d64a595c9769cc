/*
 * Holds a prefix string and a list of image strings, and lets callers append further images
 * through addList.
 */
package com.draremex.academy.databean;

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
     * Does nothing when ListUtils.isEmpty reports the argument empty. Otherwise it creates
     * imageList on first use and appends every entry in order, keeping duplicates. After
     * setImageList(list), the appended items go into that same caller-owned list.
     */
    public void addList(List<String> imageList) {
        if (!ListUtils.isEmpty(imageList)) {
            if (this.imageList == null) {
                this.imageList = new ArrayList<>();
            }
            this.imageList.addAll(imageList);
        }

    }

}
