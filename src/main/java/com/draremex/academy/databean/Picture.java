/*
 * Describes an image by file name, path and pixel size, with an optional in-memory Bitmap, a File,
 * and selected and compressed flags. equals and hashCode use only filename and filePath. Two
 * Pictures with the same name and path therefore match even when their size, bitmap or flags
 * differ.
 */
package com.draremex.academy.databean;

import android.graphics.Bitmap;

import java.io.File;
import java.io.Serializable;

public class Picture implements Serializable {
    private String filename;  // 文件名
    private String filePath;
    private int width;
    private int height;
    /**
     * Android's Bitmap is not Serializable, so this field is excluded and is null after Java
     * deserialization until setBitmap is called again.
     */
    private transient Bitmap mBitmap;
    /**
     * java.io.File is Serializable, so unlike the bitmap, this reference survives serialization.
     */
    private File mFile;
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
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        Picture that = (Picture) obj;

        // Null-safe comparison in which two null filenames count as equal, while a null paired
        // with a non-null filename does not.
        if (filename != null ? !filename.equals(that.filename) : that.filename != null)
            return false;
        // The double negation yields true only when the paths are equal or both null.
        return !(filePath != null ? !filePath.equals(that.filePath) : that.filePath != null);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, with null contributing 0, so equal
        // Pictures always give equal hash codes.
        int result = filename != null ? filename.hashCode() : 0;
        result = 31 * result + (filePath != null ? filePath.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Output looks like "a.jpg;/x/a.jpg;100;200", and a null name prints as "null".
        return filename + ";" + filePath + ";" + getWidth() + ";" + getHeight();
    }
}
