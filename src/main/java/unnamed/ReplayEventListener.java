/*
 * Receives the online replay's callbacks and turns them into state on DWLiveReplayCore or into
 * calls to its listeners. Broadcasts and chat messages are stored in the core for the timer task.
 * Chat lists and question history are posted to the core's Handler, so listeners receive them on
 * its thread. Line counts become LineBean lists passed to the player listener, while page, init
 * and exception callbacks are only logged.
 */
package unnamed;

import android.os.Handler;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayAnswerMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQuestionMsg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReplayEventListener implements DWLiveReplayListener {
   final DWLiveReplayCore core;

   @Override
   public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> replayBroadCastMsgs) {
      LogUtilKt.logWithCaller("onBroadCastMessage");
      Iterator<ReplayBroadCastMsg> iterator;
      if(replayBroadCastMsgs != null) {
         iterator = replayBroadCastMsgs.iterator();
      } else {
         iterator = null;
      }

      if(iterator != null) {
         while(iterator.hasNext()) {
            ReplayBroadCastMsg message = iterator.next();
            this.core.getBroadcastMessages().put(message.getTime(), message);
         }
      }

   }

   @Override
   public void onPageChange(String docId, String docName, int width, int height, int pageNum, int docTotalPage) {
      LogUtilKt.logWithCaller("onPageChange");
   }

   @Override
   public void onChatMessage(TreeSet<ReplayChatMsg> replayChatMsgs) {
      LogUtilKt.logWithCaller("onChatMessage");
      Iterator<ReplayChatMsg> iterator;
      if(replayChatMsgs != null) {
         iterator = replayChatMsgs.iterator();
      } else {
         iterator = null;
      }

      if(iterator != null) {
         while(iterator.hasNext()) {
            ReplayChatMsg message = iterator.next();
            this.core.getChatItems().add(ChatMessageAdapterKt.toReplayChatMessage(message));
         }
      }

      Handler handler = this.core.getHandler();
      if(handler != null) {
         handler.post(new ChatListPostRunnable(this));
      }

   }

   @Override
   public void onException(DWLiveException exception) {
      StringBuilder builder = (new StringBuilder()).append("onException ");
      String message;
      if(exception != null) {
         message = exception.getMessage();
      } else {
         message = null;
      }

      LogUtilKt.logWithCaller(builder.append(message).toString());
   }

   @Override
   public void onInitFinished() {
      LogUtilKt.logWithCaller("onInitFinished");
   }

   @Override
   public void numberOfReceivedLines(int lineCount) {
      LogUtilKt.logWithCaller((new StringBuilder()).append("numberOfReceivedLines ").append(lineCount).toString());
      List lines = new ArrayList();
      if(lineCount > 0) {
         int index = 0;

         while(true) {
            int lineNumber = index + 1;
            String lineName = (new StringBuilder()).append("线路").append(lineNumber).toString();
            LineType lineType = LineType.LINE;
            Integer lineId = Integer.valueOf((new StringBuilder()).append("线路").append(lineNumber).append(lineType.name()).toString().hashCode());
            lines.add(new LineBean(lineName, lineType, lineId, false, 8, null));
            if(lineNumber == lineCount) {
               break;
            }

            index = lineNumber;
         }
      }

      PlayerListener playerListener = this.core.getPlayerListener();
      if(playerListener != null) {
         playerListener.onInitFinished(lines);
      }

   }

   @Override
   public void onQuestionAnswer(TreeSet<ReplayQAMsg> replayQAMsgs) {
      LogUtilKt.logWithCaller("onQuestionAnswer");
      if(replayQAMsgs != null) {
         List answers = new ArrayList();
         Iterable<ReplayQAMsg> qaMsgs = replayQAMsgs;
         Collection questions = new ArrayList(CollectionsKt.collectionSizeOrDefault(qaMsgs, 10));
         Iterator<ReplayQAMsg> qaIterator = qaMsgs.iterator();

         while(qaIterator.hasNext()) {
            ReplayQAMsg qaMsg = qaIterator.next();
            TreeSet<ReplayAnswerMsg> answerMsgs = qaMsg.getReplayAnswerMsgs();
            Intrinsics.checkExpressionValueIsNotNull(answerMsgs, "qaMsg.replayAnswerMsgs");
            Iterable<ReplayAnswerMsg> answerIterable = answerMsgs;
            Collection questionAnswers = new ArrayList(CollectionsKt.collectionSizeOrDefault(answerIterable, 10));
            Iterator<ReplayAnswerMsg> answerIterator = answerIterable.iterator();

            while(answerIterator.hasNext()) {
               ReplayAnswerMsg answerMsg = answerIterator.next();
               Intrinsics.checkExpressionValueIsNotNull(answerMsg, "answerMsg");
               ReplayQuestionMsg answeredQuestion = qaMsg.getReplayQuestionMsg();
               Intrinsics.checkExpressionValueIsNotNull(answeredQuestion, "qaMsg.replayQuestionMsg");
               questionAnswers.add(QaMessageAdapterKt.toReplayAnswerMsg(answerMsg, answeredQuestion));
            }

            answers.addAll((Collection)((List)questionAnswers));
            ReplayQuestionMsg questionMsg = qaMsg.getReplayQuestionMsg();
            Intrinsics.checkExpressionValueIsNotNull(questionMsg, "qaMsg.replayQuestionMsg");
            questions.add(QaMessageAdapterKt.toReplayQuestionMsg(questionMsg));
         }

         List questionList = (List)questions;
         Handler handler = this.core.getHandler();
         if(handler != null) {
            handler.post(new QaPostRunnable(questionList, answers, this));
         }

      }
   }

   @Override
   public void onPageInfoList(ArrayList<ReplayPageInfo> pageInfoList) {
      LogUtilKt.logWithCaller("onPageInfoList");
   }

   ReplayEventListener(DWLiveReplayCore core) {
      this.core = core;
   }
}
