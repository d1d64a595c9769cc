package com.umeng.fb.push;

/**
 * Stand-in for the Umeng feedback SDK's callbacks of feedback push messages; the app only passes them
 * on.
 */
public interface IFeedbackPushCallbacks {
}
