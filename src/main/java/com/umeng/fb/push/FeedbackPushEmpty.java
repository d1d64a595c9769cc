/*
 * Implements IFeedbackPush with no behaviour: its setup, enable, disable and setter methods do
 * nothing, and both message handlers return false.
 */
package com.umeng.fb.push;

import android.content.Intent;

class FeedbackPushEmpty implements IFeedbackPush {

	@Override
	public void init(boolean debug) {
	}

	@Override
	public void init(Class<?> activityClass, boolean debug) {
	}

	@Override
	public void disable() {
	}
	@Override
	public void enable() {
	}

	@Override
	public void setFbFragmentTag(boolean fbFragmentTag) {

	}

	@Override
	public void setFBPushCallbacks(IFeedbackPushCallbacks fbPushCallbacks) {
	}

	@Override
	public boolean dealFBMessage(FBMessage fbMessage) {
		return false;
	}

	@Override
	public boolean onFBMessage(Intent intent) {
		return false;
	}

	@Override
	public void clearPushInfo() {
	}

	@Override
	public void setConversationId(String conversationId) {
	}

}
