package com.gensee.player;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

/**
 * Stand-in for the Gensee live SDK's listener of a live room: joining and leaving, the roster, the
 * video, documents and room events. The stand-in {@link Player} has no live server behind it: it calls
 * only onJoin (joined).
 */
public interface OnPlayListener {

    void onJoin(int result);

    void onUserJoin(UserInfo userInfo);

    void onUserLeave(UserInfo userInfo);

    void onUserUpdate(UserInfo userInfo);

    void onRosterTotal(int total);

    void onReconnecting();

    void onLeave(int reason);

    void onCaching(boolean caching);

    void onErr(int errCode);

    void onDocSwitch(int docIndex, String docName);

    void onVideoBegin();

    void onVideoEnd();

    void onVideoSize(int width, int height, boolean isAs);

    void onScreenStatus(boolean isAs);

    void onSubject(String subject);

    void onLiveText(String language, String text);

    void onPageSize(int pageIndex, int width, int height);

    void onPublish(boolean isPlaying);

    void onIdcList(List<PingEntity> idcs);

    void onAudioLevel(int level);

    void onMicNotify(int notify);

    void onCameraNotify(int notify);

    void onRollcall(int timeout);

    void onPublicMsg(BroadCastMsg msg);

    void onThirdVote(String url);

    void onLottery(int cmd, String info);

    void onInvite(int type, boolean isOpen);

    void onRewordEnable(boolean hasReward, boolean receiving);

    void onRedBagTip(RewardResult result);

    void onHongbaoEnable(boolean canReceive);

    void onDoubleTeacherStatusChange(int status);

    void onFileShare(int flag, String fileName, String filePath);

    void onFileShareDl(int flag, String fileName, String filePath);

    void onVideoDataNotify();

    void onGetUserInfo(UserInfo[] userInfos);

    void onLiveInfo(LiveInfo liveInfo);

    void onModuleFocus(int flag);

    void onGotoPay(PayInfo payInfo);
}
