/*
 * Plain public fields with no constructor. Each starts at its default value: null, false or zero.
 */
package com.draremex.academy.event;

public class MessageJumpEvent {
    public String fromWhere;
    public String extra;

    public boolean isFromAdvert;
    public String  adPositionCode;
    public int     adId;

}
