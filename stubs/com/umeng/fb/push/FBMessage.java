package com.umeng.fb.push;

/**
 * Stand-in for the Umeng feedback SDK's push message with a reply to the user's feedback. No push
 * arrives here, so none is ever made.
 */
public class FBMessage {
}
