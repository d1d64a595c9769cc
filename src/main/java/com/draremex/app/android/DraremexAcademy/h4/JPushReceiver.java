/*
 * Routes JPush broadcasts by intent action. On a notification tap, the extra JSON is cleaned and
 * parsed into a PushModel. A logged-in user then goes to the page PushPageUtils picks; otherwise
 * the home screen or the app's launch intent opens with the model attached. A custom message that
 * contains 订单 posts an OrderNotifyEvent on EventBus, and any other message is parsed as a live
 * question whose data is posted. Registration is only logged, and other actions are ignored.
 */
package com.draremex.app.android.DraremexAcademy.h4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.ar.R;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.event.OrderNotifyEvent;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.network.databean.LiveQuestion;
import com.draremex.academy.network.databean.PushModel;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.PushPageUtils;
import com.draremex.academy.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        Ln.e("JPushReceiver onReceive");
        if (null == intent) {
            return;
        }

        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // 用户点击了通知显示的内容
            processNotification(context, bundle);
        } else if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // 用户注册成功
            Ln.e("JPushReceiver onReceive 用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // 自定义的消息
            Ln.e("JPushReceiver onReceive 收到自定义消息");
            processCustomMessage(context, bundle);
        }
    }

    /**
     * 处理通知栏点击后启动的Activity,的传递过来的自定义消息
     *
     * @param context
     * @param bundle
     */
    private void processNotification(Context context, Bundle bundle) {
        if (null == bundle || null == context) {
            return;
        }
        String data = bundle.getString("cn.jpush.android.EXTRA");
        Ln.e("processNotification data = " + data);
        if (StringUtils.isBlank(data)) {
            return;
        }
        try {
            // Strips every backslash, then turns quoted objects into bare ones so nested JSON sent
            // as strings parses as objects. For example, {"a":"{\"b\":1}"} becomes {"a":"{"b":1}"}
            // and then {"a":{"b":1}}.
            data = data.replaceAll("[\\\\]", "");
            String json = data.replaceAll("\"\\{", "{").replaceAll("\\}\"", "}");
            Gson gson = new Gson();
            PushModel pushModel = gson.fromJson(json, PushModel.class);
            final SharedSession sharedSession = SharedSession.getInstance();
            boolean isLogin = sharedSession.isLogin();
            //用户登录后，根据服务端的数据，跳转到对应的Activity
            if (isLogin && PushPageUtils.toPushPageActivity(context, pushModel)) {
                return;
            }
            Intent intent = new Intent(context, HomeActivity.class);
            // A logged-out user gets the launch intent for the package name stored in resources in
            // place of HomeActivity; a null launch intent throws at setFlags and is logged by the
            // catch.
            if (!isLogin) {
                String PACKAGE_NAME = context.getResources().getString(R.string.app_package_name);
                intent = context.getPackageManager().getLaunchIntentForPackage(PACKAGE_NAME);
            }
            // NEW_TASK is needed because a receiver's context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("PUSH_DATA", pushModel);
            // The JPush message id is passed along with the model to the opened screen.
            intent.putExtra("cn.jpush.android.MSG_ID", bundle.getString("cn.jpush.android.MSG_ID"));
            context.startActivity(intent);
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * 处理自定义消息
     *
     * @param context
     * @param bundle
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        if (null == bundle || null == context) {
            return;
        }
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        Ln.e("processCustomMessage message = " + message);
        if (StringUtils.isBlank(message)) {
            return;
        }
        // Any message containing 订单 anywhere counts as an order notification and is never parsed
        // as JSON.
        if (message.contains("订单")) {
            EventBus.getDefault().post(new OrderNotifyEvent());
            return;
        }
        try {
            // Malformed JSON is printed and dropped; for a parsed entity, its data object is
            // posted to EventBus as the event.
            LiveQuestion.LiveQuestionEntity liveQuestionEntity = new Gson().fromJson(message, LiveQuestion.LiveQuestionEntity.class);
            if (liveQuestionEntity != null) {
                EventBus.getDefault().post(liveQuestionEntity.getData());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }

    }
}
