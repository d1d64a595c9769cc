/*
 * Represents an image on the device: an optional in-memory Bitmap, its File and path, its size,
 * and selection and compression flags. Equality and hashing use only filename and filePath, so two
 * instances for the same file count as one picture in sets and list lookups, whatever their size
 * or flags.
 */
package com.draremex.academy.network.databean;

import android.graphics.Bitmap;

import java.io.File;
import java.io.Serializable;

public class Picture implements Serializable {

    public Picture() {
    }

    /**
     * Marked transient, so Java serialization skips it. After a serialized Picture is read back
     * the bitmap is null and has to be rebuilt from mFile or filePath if needed.
     */
    private transient Bitmap mBitmap;
    private File mFile;
    private String filename;
    private int width;
    private int height;
    private String filePath;
    private boolean isSelected;
    private boolean isCompressed;

    public boolean isCompressed() {
        return isCompressed;
    }

    public void setCompressed(boolean compressed) {
        isCompressed = compressed;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public File getFile() {
        return mFile;
    }

    public void setFile(File file) {
        mFile = file;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance is never equal to a plain Picture.
        if (o == null || getClass() != o.getClass()) return false;

        Picture picture = (Picture) o;

        if (filename != null ? !filename.equals(picture.filename) : picture.filename != null)
            return false;
        return filePath != null ? filePath.equals(picture.filePath) : picture.filePath == null;

    }

    @Override
    public int hashCode() {
        // Matches equals and is null-safe, so a Picture with both fields null hashes to 0.
        // Otherwise the result is 31 times the filename hash plus the path hash.
        int result = filename != null ? filename.hashCode() : 0;
        result = 31 * result + (filePath != null ? filePath.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return filename + ";" + filePath + ";" + getWidth() + ";" + getHeight();
    }
}
