package com.easy.occlient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the EasyAR cloud client's helper. It keeps the storage folder and stores an EZP
 * package there: {@link #loaderEZP} copies the package's stream into the folder and tells the
 * listener the copy's path, or that it failed.
 */
public class OCUtil {

    private static final OCUtil INSTANCE = new OCUtil();

    /** Name of the EZP package asset that the app ships. */
    public final String EZP_NAME = "player.ezp";

    private String storageDirectory;

    public static OCUtil getInstent() {
        return INSTANCE;
    }

    public void setStorageDirectory(String storageDirectory) {
        this.storageDirectory = storageDirectory;
    }

    public void loaderEZP(String name, InputStream in, LoaderEZPLisener listener) {
        File out = new File(storageDirectory, name);
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
            } finally {
                os.close();
                in.close();
            }
        } catch (IOException e) {
            listener.fail();
            return;
        }
        listener.onSucess(out.getAbsolutePath());
    }
}
