/*
 * Registers the app with the WeChat SDK under PayUtils.WXAPP_ID each time this receiver gets a
 * broadcast.
 */
package com.draremex.app.android.DraremexAcademy.h4.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.utils.PayUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WexinRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        // No app id is given at creation; registerApp supplies it.
        IWXAPI api = WXAPIFactory.createWXAPI(context,null);
        api.registerApp(PayUtils.WXAPP_ID);
    }
}
