package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;
import com.bokecc.sdk.mobile.live.pojo.TeacherInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the CC live SDK's listener of everything that happens in a live room: stream state,
 * chat, questions, votes, practices, lotteries and room settings. The stand-in {@link DWLive} has no
 * CC server behind it: it calls only onLiveStatus (the live plays) and passes on the user's own chat
 * messages and questions.
 */
public interface DWLiveListener {

    void onOnlineTeachers(List<TeacherInfo> teachers);

    void onBanDeleteChat(String userId);

    void onRoomSettingInfo(SettingInfo settingInfo);

    void onAnswer(Answer answer);

    void onPracticeSubmitResult(PracticeSubmitResultInfo info);

    void onCustomMessage(String message);

    void onHistoryQuestionAnswer(List<Question> questions, List<Answer> answers);

    void onStreamStart();

    void onLivePlayedTimeException(Exception exception);

    void onQuestionnairePublish(QuestionnaireInfo info);

    void onVoteStart(int voteCount, int voteType);

    void onException(DWLiveException exception);

    void onVoteResult(JSONObject result);

    void onInitFinished(int playSourceCount, List<QualityInfo> qualities);

    void onVoteStop();

    void onPrizeSend(int type, String viewerId, String viewerName);

    void onPublicChatMessage(ChatMessage message);

    void onNotification(String message);

    void onPracticStatis(PracticeStatisInfo info);

    void onPracticeStop(String practiceId);

    void onPrivateChat(PrivateChatInfo info);

    void onExeternalQuestionnairePublish(String title, String url);

    void onAnnouncement(boolean isRemove, String announcement);

    void onStreamEnd(boolean isNormal);

    void onHistoryChatMessage(ArrayList<ChatMessage> messages);

    void onBroadcastMsg(String message);

    void onSwitchVideoDoc(boolean isVideoMain);

    void onStartLottery(String lotteryId);

    void onBanChat(int mode);

    void onUnBanChat(int mode);

    void onBanStream(String reason);

    void onKickOut(int type);

    void onQuestionnaireStop(String questionnaireId);

    void onStatisticsParams(Map<String, String> params);

    void onLiveStatus(DWLive.PlayStatus status);

    void onPracticePublish(PracticeInfo info);

    void onPracticeClose(String practiceId);

    void onStopLottery(String lotteryId);

    void onLivePlayedTime(int playedTime);

    void onQuestion(Question question);

    void onPracticRanking(PracticeRankInfo info);

    void onRollCall(int duration);

    void onUnbanStream();

    void onPrivateChatSelf(PrivateChatInfo info);

    void onQuestionnaireStatis(QuestionnaireStatisInfo info);

    void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> messages);

    void onPublishQuestion(String questionId);

    void onSilenceUserChatMessage(ChatMessage message);

    void onInformation(String message);

    void onLotteryResult(boolean isWinner, String lotteryCode, String lotteryId, String winnerName);

    void onSwitchSource(String source);

    void onPageChange(String docId, String docName, int width, int height, int pageNum, int docTotalPage);

    void onChatMessageStatus(String status);

    void isPlayedBack(boolean isPlayedBack);

    void onUserCountMessage(int count);
}
