package org.fourthline.cling.support.avtransport.lastchange;

import org.fourthline.cling.support.lastchange.LastChangeParser;

/**
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; not served on Maven Central).
 * No network discovery runs here, so no renderer is ever found; the parser of AVTransport
 * LastChange events.
 */
public class AVTransportLastChangeParser extends LastChangeParser {
}
