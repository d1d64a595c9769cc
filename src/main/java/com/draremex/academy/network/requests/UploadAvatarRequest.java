/*
 * Prepares a POST_FILE upload to URL.AVATAR. If the file's name contains Chinese characters, the
 * request swaps it for a UUID-named copy in the same folder. That copy stays on disk until
 * delCopFile deletes it.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.NonHttpParam;
import com.draremex.academy.network.URL;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.StringUtils;

import java.io.File;
import java.util.UUID;

public class UploadAvatarRequest extends BaseRequest {

    @NonHttpParam
    private File file;

    @NonHttpParam
    private File copFile;

    /**
     * file must be non-null, because file.exists() is called on it first.
     */
    public UploadAvatarRequest(File file) {
        this.file = file;
        // Files with Chinese names are uploaded as a UUID-named copy
        if (file.exists() && StringUtils.isContainChinese(file.getName())) {
            String[] split = file.getName().split("\\.");
            // The extension is the text after the last dot, so "头像.jpg" becomes "<uuid>.jpg". A
            // name with no dot reuses the whole name as the extension.
            String name = String.format("%s.%s", UUID.randomUUID(), split[split.length - 1]);
            File copFile = new File(file.getParent(), name);
            // If copying fails, file keeps the original and copFile stays null, so delCopFile has
            // nothing to delete.
            if (FileUtils.copyFile(file, copFile)) {
                this.file = copFile;
                this.copFile = copFile;
            }
        }
    }

    public File getFile() {
        return file;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_FILE;
    }

    @Override
    public String getUrl() {
        return URL.AVATAR;
    }

    public void delCopFile() {
        if (copFile != null) {
            // The reference is cleared only when deletion succeeds, so calling this method again
            // retries a failed delete.
            if (copFile.delete()) {
                copFile = null;
            }
        }
    }
}
