/*
 * Describes an image upload: it holds a list of files, reports the POST_FILE request type and
 * returns the answer-image upload URL constant.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.NonHttpParam;
import com.draremex.academy.network.URL;

import java.io.File;
import java.util.List;

public class UpLoadImgRequest extends BaseRequest {

    /**
     * Marked NonHttpParam; neither the constructor nor the setter checks the list, so it may be
     * null or empty.
     */
    @NonHttpParam
    private List<File> imgFiles;

    public List<File> getImgFiles() {
        return  imgFiles;
    }

    public UpLoadImgRequest(List<File> imgFiles) {
        super();
        this.imgFiles = imgFiles;

    }

    public void setImgFiles(List<File> imgFiles) {
        this.imgFiles = imgFiles;
    }
    @Override
    public RequestType getRequestType() {
        return RequestType.POST_FILE;
    }

    @Override
    public String getUrl() {
        return URL.POST_UPLOAD_ANSWER_IMG;
    }
}
