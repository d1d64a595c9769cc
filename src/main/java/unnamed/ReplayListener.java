/*
 * Receives local replay callbacks and stores their data in the owning presenter: chat messages are
 * converted and appended, broadcasts are indexed by time, and question sets are flattened into
 * question and answer lists. Chat and Q&A results are posted to the presenter's handler, so
 * listeners run on that handler's thread; the other callbacks only log.
 */
package unnamed;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

public final class ReplayListener implements DWLiveLocalReplayListener {
	/**
	 * Package-visible so the posted notifier runnables can reach the presenter's listeners and
	 * state.
	 */
	final LocalReplayPresenter presenter;

	ReplayListener(LocalReplayPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onPageChange(String docId, String startPage, int pageIndex, int steps) {
		LogUtilKt.logWithCaller("onPageChange");
	}

	@Override
	public void onInfo(TemplateInfo templateInfo, RoomInfo roomInfo) {
		LogUtilKt.logWithCaller("onInfo");
	}

	@Override
	public void onChatMessage(TreeSet<ReplayChatMsg> chatMsgs) {
		LogUtilKt.logWithCaller("onChatMessage");

		if(chatMsgs != null) {
			for(ReplayChatMsg chatMsg : chatMsgs) {
				// Items are only appended here, so each callback adds to what earlier ones stored.
				presenter.getChatItems().add(ChatMessageAdapterKt.toReplayChatMessage(chatMsg));
			}
		}

		if(presenter.getHandler() != null) {
			// This notifier also enables chat sync; without a handler neither happens.
			presenter.getHandler().post(new ChatListNotifier(this));
		}
	}

	@Override
	public void onException(DWLiveException e) {
		LogUtilKt.logWithCaller("onException " + (e == null ? null : e.getMessage()));
	}

	@Override
	public void onInitFinished() {
		LogUtilKt.logWithCaller("onInitFinished");
	}

	@Override
	public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> broadCastMsgs) {
		LogUtilKt.logWithCaller("onBroadCastMessage");

		if(broadCastMsgs != null) {
			for(ReplayBroadCastMsg broadCastMsg : broadCastMsgs) {
				// A later message with the same time replaces the earlier one; the timer looks
				// entries up by playback second.
				presenter.getBroadcastMsgs().put(broadCastMsg.getTime(), broadCastMsg);
			}
		}
	}

	@Override
	public void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs) {
		LogUtilKt.logWithCaller("onQuestionAnswer");

		if(qaMsgs != null) {
			List<IAnswerMsg> answers = new ArrayList<>();
			// Each set entry yields one question, in the set's order; its converted answers are
			// added to answers as a side effect of the map.
			List<IQuestionMsg> questions =
					qaMsgs.stream()
							.map(qaMsg -> { // 回答收集到 answers，每条映射为其问题
								List<IAnswerMsg> answer =
										qaMsg.getReplayAnswerMsgs().stream()
												.map(answerMsg -> QaMessageAdapterKt.toReplayAnswerMsg(answerMsg, qaMsg.getReplayQuestionMsg()))
												.collect(Collectors.toList());
								answers.addAll(answer);
								return QaMessageAdapterKt.toReplayQuestionMsg(qaMsg.getReplayQuestionMsg());
							})
							.collect(Collectors.toList());

			if(presenter.getHandler() != null) {
				presenter.getHandler().post(new QaHistoryNotifier(questions, answers, this));
			}
		}
	}

	@Override
	public void onPageInfoList(ArrayList<ReplayPageInfo> pageInfos) {
		LogUtilKt.logWithCaller("onPageInfoList");
	}
}
