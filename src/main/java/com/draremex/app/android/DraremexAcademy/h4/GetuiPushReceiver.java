/*
 * Receives Getui push broadcasts. For a pass-through message it sends delivery feedback to the
 * push SDK and appends the payload text to a shared buffer. Other actions have no effect.
 */
package com.draremex.app.android.DraremexAcademy.h4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.dalmevia.android.common.utils.MyLog;

import com.igexin.sdk.PushManager;

public class GetuiPushReceiver extends BroadcastReceiver{
	
	/**
	 * Static, so payloads from every broadcast pile up here for the life of the process, one line
	 * each. Nothing in this class clears it.
	 */
	public static StringBuilder payloadData = new StringBuilder();
    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle data = intent.getExtras();
        switch (data.getInt("action")) {
        case 10001:
            // 透传消息数据
            byte[] payload = data.getByteArray("payload");
            String taskid = data.getString("taskid");
            String messageid = data.getString("messageid");
            // 第三方回执调用接口
            boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
            System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

            if (payload != null) {
                // Decodes the bytes with the platform default charset.
                String data_recv = new String(payload);
                payloadData.append(data_recv);
                payloadData.append("\n");
                // Logs the whole buffer, not just the new message, so each log entry grows with
                // every message received.
                MyLog.d("Q_M{}" , payloadData.toString());
            }
            break;
        case 10002:
            // 获取ClientID(CID)
            data.getString("clientid");
            break;
        default:
            break;
    }
    }

}
