package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's room template (which panels it has). The stand-in SDK makes an empty one at login. The app only names the type.
 */
public class TemplateInfo {
}
