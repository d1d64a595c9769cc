/*
 * Prepares a POST_FILE upload of several images to URL.POST_UPLOAD_IMG, tagged with a fileType
 * string such as one of the FILE_TYPE constants. The constructor builds its own files list,
 * swapping each existing file with a Chinese name for a UUID-named copy. It records those copies
 * in copFiles so that delCopFile can remove them later.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.NonHttpParam;
import com.draremex.academy.network.URL;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/*
 *  描述  图片上传
 */

public class UploadImageQiniuRequest extends BaseRequest {

    /**
     * 身份证
     */
    public static final String FILE_TYPE_IDCARD = "cardno";

    /**
     * 历年真题
     */
    public static final String FILE_TYPE_QA_EXAM = "question_exam";

    /**
     * 三科成绩
     */
    public static final String FILE_TYPE_EXAMSCORE = "examscore";

    /**
     * 主观题
     */
    public static final String FILE_TYPE_SUB_EXAM = "subjective_exam";

    // 七牛图片上传模块
    private String fileType;

    /**
     * Keeps the order of the input list; each entry is either the original file or its copy.
     */
    @NonHttpParam
    private List<File> files;


    /**
     * Holds only copies made by the constructor, never an original, so deleting them leaves the
     * caller's files untouched.
     */
    @NonHttpParam
    private List<File> copFiles;

    public UploadImageQiniuRequest(List<File> files, String fileType) {
        this.fileType = fileType;
        this.files = new ArrayList<>();
        copFiles = new ArrayList<>();
        // Both lists are created before this check, so when ListUtils.isEmpty reports the input
        // empty, getFiles returns an empty list and not null.
        if (ListUtils.isEmpty(files)) {
            return;
        }
        for (int i = 0; i < files.size(); i++) {
            // Elements must be non-null, because exists() is called on each one.
            File file = files.get(i);
            if (file.exists() && StringUtils.isContainChinese(file.getName())) {
                String[] split = file.getName().split("\\.");
                // For "成绩.png", the copy is named "<uuid>.png" in the same folder as the original.
                String name = String.format("%s.%s", UUID.randomUUID(), split[split.length - 1]);
                File copFile = new File(file.getParent(), name);
                if (FileUtils.copyFile(file, copFile)) {
                    this.files.add(copFile);
                    this.copFiles.add(copFile);
                } else {
                    // If the copy fails, the original file is used instead and is not added to
                    // copFiles.
                    this.files.add(file);
                }
            } else {
                this.files.add(file);
            }
        }
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_FILE;
    }

    @Override
    public String getUrl() {
        return URL.POST_UPLOAD_IMG;
    }

    /**
     * Replaces the list without touching copFiles, so delCopFile still deletes the copies the
     * constructor made.
     */
    public void setFiles(List<File> files) {
        this.files = files;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public List<File> getFiles() {
        return files;
    }


    public void delCopFile() {
        if (ListUtils.isEmpty(copFiles)) {
            return;
        }
        for (File copFile : copFiles) {
            // The result of delete is ignored and the list is cleared anyway, so a copy that could
            // not be deleted is no longer tracked.
            copFile.delete();
        }

        copFiles.clear();
    }
}
