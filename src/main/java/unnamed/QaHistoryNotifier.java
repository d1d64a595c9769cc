/*
 * Posted to the presenter's handler, it passes the question and answer lists built by the replay
 * listener to the question listener, doing nothing if none is set.
 */
package unnamed;

import java.util.List;

final class QaHistoryNotifier implements Runnable {
	private final List questions, answers;
	private final ReplayListener replayListener;

	QaHistoryNotifier(List questions, List answers, ReplayListener replayListener) {
		this.questions = questions;
		this.answers = answers;
		this.replayListener = replayListener;
	}

	@Override
	public final void run() {
		QuestionListener listener = replayListener.presenter.getQuestionListener();
		if(listener != null) {
			listener.onHistoryQuestionAnswer(questions, answers);
		}
	}
}
