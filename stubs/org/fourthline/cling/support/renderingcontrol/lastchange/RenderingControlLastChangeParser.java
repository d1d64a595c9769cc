package org.fourthline.cling.support.renderingcontrol.lastchange;

import org.fourthline.cling.support.lastchange.LastChangeParser;

/**
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; not served on Maven Central): the
 * parser of RenderingControl LastChange events.
 */
public class RenderingControlLastChangeParser extends LastChangeParser {
}
