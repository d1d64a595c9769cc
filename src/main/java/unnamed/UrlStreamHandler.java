/*
 * Serves a remote media stream through a local HTTP server. A request whose URI carries a url
 * query parameter is opened through a MediaSource at the offset from any Range header and wrapped
 * in a RangeStreamer, whose headers are copied into the response. The body is written lazily by an
 * entity template. If writing fails for a reason other than the client leaving, retryWrite reopens
 * the source at the streamer's current offset and continues into the same output. One session,
 * output and closed flag are shared per instance, so each new request closes the previous stream.
 */
package unnamed;

import com.bokecc.sdk.mobile.exception.HuodeException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TimeZone;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.ContentProducer;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

public class UrlStreamHandler implements HttpRequestHandler {

    private RangeStreamer session;
    private HttpRequest request;
    private HttpResponse response;
    private long rangeStart;
    OutputStream output;
    /**
     * -1 means retries are not limited; any other value caps retries per body, counted by
     * retryCount, which writeTo resets.
     */
    int maxRetries = -1;
    int retryCount;
    private Map<String, String> params;
    private boolean closed = false;

    public UrlStreamHandler() {
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    /**
     * close leaves the flag set, so handle answers every request with the fixed text body until
     * this runs.
     */
    public void reopen() {
        this.closed = false;
    }

    /**
     * Closing the shared output ends any stream a previous request is still writing; the flag is
     * then cleared so this request can proceed.
     */
    private void resetState() {
        close();
        rangeStart = 0L;
        this.session = null;
        this.closed = false;
    }

    @Override
    public void handle(final HttpRequest httprequest, HttpResponse httpresponse, HttpContext httpcontext) throws HttpException, IOException {
        try {
            String uri = httprequest.getRequestLine().getUri();
            // Requests with no "url" anywhere in the URI, or arriving while closed, get a fixed
            // text body instead of a stream.
            if (!uri.contains("url") || closed) {
                httpresponse.setEntity(new StringEntity("url\u6d93\u5d85\u74e8\u9366\ufffd", "UTF-8"));
            } else {
                resetState();
                this.response = httpresponse;
                this.request = httprequest;
                if (httprequest.containsHeader("Range")) {
                    String range = httprequest.getFirstHeader("Range").toString();
                    if (range != null && range.indexOf("=") > 0) {
                        // Takes the text between the first '=' and the first '-', so
                        // "bytes=100-199" gives a start of 100 and the end is ignored. With no
                        // '-', substring throws and the outer catch answers 400.
                        String range_value = range.substring(range.indexOf("=") + 1, range.indexOf("-"));
                        try {
                            rangeStart = Long.parseLong(range_value);
                        } catch (NumberFormatException e) {
                            httpresponse.setStatusCode(HttpStatus.SC_BAD_REQUEST);
                            return;
                        }
                    }
                }
                try {
                    // Everything after the first '?' is parsed; with no '?', indexOf gives -1 and
                    // the whole URI is parsed.
                    params = parseQuery(uri.substring(uri.indexOf("?") + 1, uri.length()));
                } catch (NullPointerException e) {
                    httpresponse.setStatusCode(HttpStatus.SC_BAD_REQUEST);
                    return;
                }
                MediaSource source = new MediaSource();
                if (!source.open(params.get("url"), rangeStart)) {
                    httpresponse.setStatusCode(HttpStatus.SC_BAD_REQUEST);
                    return;
                }

                this.session = new RangeStreamer(source);
                try {
                    session.start(rangeStart, 0L);
                } catch (Exception e) {
                    httpresponse.setStatusCode(HttpStatus.SC_BAD_REQUEST);
                    return;
                }

                // Any nonzero start gets 206; a start of 0 gets 200, even with a "bytes=0-"
                // header.
                httpresponse.setStatusCode(rangeStart > 0 ? HttpStatus.SC_PARTIAL_CONTENT
                        : HttpStatus.SC_OK);
                Map<String, String> headers = session.getHeaders();
                Iterator<Entry<String, String>> it = headers.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    httpresponse.addHeader(entry.getKey(), entry.getValue());
                }

                SimpleDateFormat sdf = new SimpleDateFormat("E, d MMM yyyy HH:mm:ss 'GMT'",
                        Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                // Last-Modified is sent as an HTTP date in GMT, and only when the source reports a
                // positive time.
                if (source.getLastModified() > 0)
                    httpresponse.addHeader("Last-Modified", sdf.format(new Date(source
                            .getLastModified())));
                EntityTemplate et = new EntityTemplate(new ContentProducer() {
                    @Override
                    public void writeTo(final OutputStream outputstream) throws IOException {
                        // Runs when the server writes the body; the stream is kept so close and
                        // retryWrite can reach it.
                        retryCount = 0;
                        output = outputstream;
                        if (closed) {
                            return;
                        }
                        try {
                            session.write(outputstream);
                        } catch (Exception e) {
                            if (closed) {
                                return;
                            }
                            // Send failures, broken pipes and resets mean the client left, so
                            // streaming just stops; other I/O errors, including "input read error"
                            // or a null message, resume the write. Non-I/O errors end the body
                            // silently.
                            if (e instanceof IOException
                                    || e instanceof SocketTimeoutException) {
                                if (e.getMessage() != null && !"input read error".equals(e.getMessage())
                                        && (e instanceof SocketException
                                        && e.getMessage().contains("sendto fail")
                                        || e.getLocalizedMessage().contains("Broken pipe")
                                        || e.getLocalizedMessage().contains("Connection reset"))) {
                                    //client disconnected
                                } else {
                                    retryWrite();
                                }
                            }
                        }
                    }
                });
                httpresponse.setEntity(et);
            }
        } catch (Exception e) {
            httpresponse.setStatusCode(HttpStatus.SC_BAD_REQUEST);
        }
    }

    private Map<String, String> parseQuery(String query) {
        // "url=a%2Fb&x" gives url → "a/b" and x → "". A repeated key keeps its last value, and a
        // value keeps only the text before any second '='.
        String[] params = query.split("&");
        Map<String, String> map = new HashMap<String, String>();
        String[] param = null;
        for (String each : params) {
            param = each.split("=");
            if (param.length == 1)
                map.put(param[0], "");
            else
                map.put(param[0], decodeUrl(param[1].trim()));
        }
        return map;
    }

    private String decodeUrl(String str) {
        // Gives the empty string if UTF-8 decoding is unavailable.
        String result = "";
        try {
            result = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    public void close() {
        // Setting the flag first makes in-flight writes and retries treat the resulting exceptions
        // as a deliberate stop.
        closed = true;
        try {
            if (output != null)
                output.close();
        } catch (IOException e) {
        }
    }

    private void retryWrite() {
        // With maxRetries 3, the fourth retry for one body closes the handler instead of
        // reconnecting.
        if (maxRetries != -1 && ++retryCount > maxRetries) {
            close();
            return;
        }
        if (closed) return;
        try {
            // Resumes from how far the current streamer got, so bytes already sent are not
            // repeated.
            rangeStart = session.getOffset();
            MediaSource source = new MediaSource();
            if (!source.open(params.get("url"), rangeStart)) {
                response.setStatusCode(HttpStatus.SC_BAD_REQUEST);
                return;
            }
            this.session = new RangeStreamer(source);
            session.start(rangeStart, 0L);
            session.write(output);
        } catch (Exception e) {
            if (closed) {
                return;
            }
            // Same disconnect test as writeTo, but HuodeException also counts as retryable; any
            // other exception ends the chain.
            if (e instanceof IOException || e instanceof HuodeException) {
                if (e.getMessage() != null && !"input read error".equals(e.getMessage())
                        && (e instanceof SocketException
                        && e.getMessage().contains("sendto fail")
                        || e.getLocalizedMessage().contains("Broken pipe")
                        || e.getLocalizedMessage().contains("Connection reset"))) {
                    return;
                }
            } else {
                return;
            }
            // Waits five seconds, then retries recursively; each pass counts against maxRetries.
            try {
                java.lang.Thread.sleep(5*1000);
            } catch (InterruptedException e1) {
            }
            retryWrite();
        }
    }
}
