package com.liulishuo.filedownloader.util;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;

import java.io.IOException;

/**
 * Stand-in for FileDownloader's FileDownloadHelper (com.liulishuo.filedownloader.util): holds the
 * ConnectionCreator interface that a custom HTTP client implements.
 */
public class FileDownloadHelper {

    public interface ConnectionCreator {
        FileDownloadConnection create(String url) throws IOException;
    }
}
