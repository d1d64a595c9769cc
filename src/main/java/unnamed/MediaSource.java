package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A remote media file opened over HTTP from a byte offset, for {@link UrlStreamHandler}'s local stream:
 * the connection asks for the range from that offset to the end and notes where the body really starts
 * (a server that ignores Range sends the whole file), the total size and the type.
 */
public class MediaSource {

    private static final Pattern CONTENT_RANGE = Pattern.compile("bytes\\s+(\\d+)-(\\d+)/(\\d+|\\*)");

    private HttpURLConnection connection;
    private InputStream input;
    private long bodyStart;
    private long totalLength = -1L;
    private long lastModified;
    private String contentType;

    /**
     * Connects to {@code url} asking for the bytes from {@code rangeStart} on.
     *
     * @return false when the url is empty or the server does not answer with the file
     */
    public boolean open(String url, long rangeStart) {
        if (url == null || url.length() == 0) {
            return false;
        }
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Range", "bytes=" + rangeStart + "-");
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                bodyStart = rangeStart;
                Matcher m = CONTENT_RANGE.matcher(String.valueOf(connection.getHeaderField("Content-Range")));
                if (m.find()) {
                    bodyStart = Long.parseLong(m.group(1));
                    if (!"*".equals(m.group(3))) {
                        totalLength = Long.parseLong(m.group(3));
                    }
                }
            } else if (code == HttpURLConnection.HTTP_OK) {
                bodyStart = 0L;
                totalLength = connection.getContentLength();
            } else {
                close();
                return false;
            }
            lastModified = connection.getLastModified();
            contentType = connection.getContentType();
            input = connection.getInputStream();
            return true;
        } catch (IOException e) {
            close();
            return false;
        }
    }

    /** The body of the answer, starting at {@link #getBodyStart()}. */
    public InputStream getInputStream() {
        return input;
    }

    /** Offset in the file of the first byte of {@link #getInputStream()}. */
    public long getBodyStart() {
        return bodyStart;
    }

    /** Size of the whole file, or -1 when the server does not say. */
    public long getTotalLength() {
        return totalLength;
    }

    /** The file's Last-Modified time in milliseconds, or 0 when the server does not say. */
    public long getLastModified() {
        return lastModified;
    }

    public String getContentType() {
        return contentType;
    }

    public void close() {
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
            }
            input = null;
        }
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
