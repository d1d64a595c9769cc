/*
 * Playback screen. After the base class's initDatas, it fills an InitParam from the inherited
 * domain, video id, password, nickname and service type. It then asks a VodSite, with this
 * activity as its listener, to fetch the recording. The outcome arrives through the
 * VodSite.OnVodListener callbacks below.
 */
package cn.dalmevia.android.common.activity;

import android.os.Bundle;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.List;

/**
 * 回放
 */
public class PlaybackActivity extends BaseLiveActivity implements VodSite.OnVodListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback);
    }
    /**
     * Kept as a field so the site object stays referenced while its request is in flight.
     */
    private VodSite vodSite;

    @Override
    protected void initDatas() {
        // The base call comes first, before the inherited connection fields are read below.
        super.initDatas();
        InitParam initParam = new InitParam();
        initParam.setDomain(domain);
        initParam.setLiveId(videoId);
        initParam.setVodPwd(videoPsw);
        initParam.setNickName(nickname);
        initParam.setServiceType(serviceType);
        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        // The request's outcome comes back through onVodObject, onVodErr and the related listener
        // methods of this class.
        vodSite.getVodObject(initParam);
    }

    @Override
    public void onVodObject(String json) {

    }

    @Override
    public void onVodErr(int errorCode) {

    }

    @Override
    public void onVodDetail(VodObject vodObject) {

    }

    @Override
    public void onChatHistory(String chatId, List<ChatMsg> chatMsgs, int curPage, boolean isHasNext) {

    }

    @Override
    public void onQaHistory(String qaId, List<QAMsg> qaMsgs, int curPage, boolean isHasNext) {

    }
}
