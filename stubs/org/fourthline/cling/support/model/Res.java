package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

/**
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; not served on Maven Central).
 * No network discovery runs here, so no renderer is ever found; a Res is one resource (MIME type)
 * of a DIDL item.
 */
public class Res {

    private final MimeType mimeType;

    public Res(MimeType mimeType) {
        this.mimeType = mimeType;
    }

    public MimeType getMimeType() {
        return mimeType;
    }

    /** The DLNA protocolInfo of this resource: "http-get:*:type/subtype:*". */
    public String getProtocolInfo() {
        return "http-get:*:" + mimeType + ":*";
    }
}
