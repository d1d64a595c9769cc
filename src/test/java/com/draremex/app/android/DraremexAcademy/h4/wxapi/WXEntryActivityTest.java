package com.draremex.app.android.DraremexAcademy.h4.wxapi;

import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * WeChat's answer to a share closes the screen that receives it: a web page's share (its
 * transaction carries the page's callback) and an older exam screen's picture share alike.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void shareAnswersCloseTheScreen() {
        ShadowChoreographer.setPaused(true);
        SendMessageToWX.Resp web = new SendMessageToWX.Resp();
        web.transaction = "js_prefix{\"callbackId\":\"7\",\"callbackName\":\"onShared\"}";
        WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        page.onResp(web);
        assertTrue("a web page's share answer closes it", page.isFinishing());

        SendMessageToWX.Resp picture = new SendMessageToWX.Resp();
        picture.transaction = "img1700000000000";
        WXEntryActivity exam = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        exam.onResp(picture);
        assertTrue("a picture share's answer closes it", exam.isFinishing());
    }
}
