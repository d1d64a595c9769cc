/*
 * Constants 100 and 101 label rendering-control and AV-transport events.
 */
package com.draremex.academy.vod.dlna;

public class MediaEventWhat {

    static public final int RENDERING_CONTROL = 100;
    static public final int AV_TRANSPORT = 101;

}
