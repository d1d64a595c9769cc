package com.umeng.fb.push;

import android.content.Intent;

/**
 * Stand-in for the Umeng feedback SDK's push hook, through which replies to a user's feedback arrive
 * as push messages. The app's own {@code FeedbackPushEmpty} implements it.
 */
public interface IFeedbackPush {

    void init(boolean debug);

    void init(Class<?> activityClass, boolean debug);

    void disable();

    void enable();

    void setFbFragmentTag(boolean fbFragmentTag);

    void setFBPushCallbacks(IFeedbackPushCallbacks callbacks);

    boolean dealFBMessage(FBMessage message);

    boolean onFBMessage(Intent intent);

    void clearPushInfo();

    void setConversationId(String conversationId);
}
