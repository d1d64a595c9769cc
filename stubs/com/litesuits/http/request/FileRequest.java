/*
 * Stand-in for com.litesuits.http.request.FileRequest of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http.request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A download: the body is written to a file, which is the result. */
public class FileRequest extends AbstractRequest<File> {
    private final File saveToFile;

    public FileRequest(String uri, String saveToPath) {
        super(uri);
        this.saveToFile = new File(saveToPath);
    }

    @Override
    public boolean isTextBody() {
        return false;
    }

    @Override
    public File parseText(String text) {
        throw new UnsupportedOperationException();
    }

    @Override
    public File readStream(InputStream in) throws IOException {
        File dir = saveToFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(saveToFile)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return saveToFile;
    }
}
