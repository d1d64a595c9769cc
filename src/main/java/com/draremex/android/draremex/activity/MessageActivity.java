/*
 * Message list screen: it shows a back-enabled title, attaches an empty adapter to the list and
 * then requests messages for the stored uid, handing the returned data to the adapter.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.adapter.MessageInfoAdapter;
import com.draremex.android.draremex.domain.MessageInfo;
import com.draremex.android.draremex.params.MessageInfoParams;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.response.Response;

public class MessageActivity extends BaseTitleActivity {

    @Bind(R.id.lv_message)
    ListView lvMessage;

    MessageInfoAdapter messageInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showBackTitle();
        tb.setTitle(cn.dalmevia.resource.R.string.message_hint);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        messageInfoAdapter = new MessageInfoAdapter(this);
        // The adapter is set before the request is sent, so the callback only has to fill it; a
        // reply with null data leaves the list empty.
        lvMessage.setAdapter(messageInfoAdapter);

        // The request goes out on each initDatas call with the fixed arguments 20 and 1; nothing
        // here asks for more messages.
        http.executeAsync(new MessageInfoParams(spUtils.getUid(), 20, 1).setHttpListener(new CommonHttpListener<MessageInfo>(getErrorActivity()) {
            @Override
            public void onSuccess(MessageInfo messageInfo, Response<MessageInfo> response) {
                super.onSuccess(messageInfo, response);
                MyLog.d("请求消息数据成功");
                if (messageInfo.getData() != null) {
                    messageInfoAdapter.setDatas(messageInfo.getData());
                }
            }
        }));
    }
}
