package com.liulishuo.filedownloader.connection;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for FileDownloader's FileDownloadConnection (com.liulishuo.filedownloader.connection): one
 * HTTP GET that a task reads its bytes from.
 */
public interface FileDownloadConnection {

    void addHeader(String name, String value);

    void execute() throws IOException;

    int getResponseCode() throws IOException;

    String getResponseHeaderField(String name);

    InputStream getInputStream() throws IOException;

    void ending();
}
