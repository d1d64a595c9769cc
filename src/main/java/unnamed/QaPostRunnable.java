/*
 * Carries the question and answer lists built in ReplayEventListener onto the core's Handler and
 * hands them to the question listener, if one is set when it runs.
 */
package unnamed;

import java.util.List;

final class QaPostRunnable implements Runnable {
   final List answers;
   final List questions;
   final ReplayEventListener eventListener;

   @Override
   public final void run() {
      QuestionListener questionListener = this.eventListener.core.getQuestionListener();
      if(questionListener != null) {
         questionListener.onHistoryQuestionAnswer(this.questions, this.answers);
      }

   }

   QaPostRunnable(List questions, List answers, ReplayEventListener listener) {
      this.questions = questions;
      this.answers = answers;
      this.eventListener = listener;
   }
}
