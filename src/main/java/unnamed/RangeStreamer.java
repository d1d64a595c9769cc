package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Streams an opened {@link MediaSource} from a byte offset to a client of {@link UrlStreamHandler}, with
 * the headers that answer a Range request, and keeps the offset it has reached so a broken transfer can
 * be started again from there.
 */
public class RangeStreamer {

    private static final int BUFFER_SIZE = 16 * 1024;

    private final MediaSource source;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private long offset;
    private long end = -1L;

    public RangeStreamer(MediaSource source) {
        this.source = source;
    }

    /**
     * Positions the stream at {@code offset} and prepares the response headers.
     *
     * @param length bytes to send, 0 for all up to the end of the file
     */
    public void start(long offset, long length) throws IOException {
        InputStream in = source.getInputStream();
        if (in == null) {
            throw new IOException("source not open");
        }
        long skip = offset - source.getBodyStart();
        if (skip < 0) {
            throw new IOException("source starts after offset " + offset);
        }
        while (skip > 0) {
            long n = in.skip(skip);
            if (n <= 0) {
                if (in.read() < 0) {
                    throw new IOException("offset " + offset + " past the end");
                }
                n = 1;
            }
            skip -= n;
        }
        this.offset = offset;
        long total = source.getTotalLength();
        end = length > 0 ? offset + length - 1 : (total > 0 ? total - 1 : -1L);

        headers.clear();
        String type = source.getContentType();
        headers.put("Content-Type", type != null ? type : "application/octet-stream");
        headers.put("Accept-Ranges", "bytes");
        // No Content-Length here: the entity is streamed and the HTTP server adds the framing itself.
        if (offset > 0 || length > 0) {
            headers.put("Content-Range", "bytes " + offset + "-" + (end >= 0 ? String.valueOf(end) : "")
                    + "/" + (total > 0 ? String.valueOf(total) : "*"));
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /** Copies the source to {@code out} from the current offset to the end of the range, then closes the source. */
    public void write(OutputStream out) throws IOException {
        InputStream in = source.getInputStream();
        if (in == null) {
            throw new IOException("input read error");
        }
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            while (end < 0 || offset <= end) {
                int want = end < 0 ? buffer.length : (int) Math.min(buffer.length, end - offset + 1);
                int n = in.read(buffer, 0, want);
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                offset += n;
            }
            out.flush();
        } finally {
            source.close();
        }
    }

    /** Offset in the file of the next byte to send. */
    public long getOffset() {
        return offset;
    }
}
