package unnamed

import com.bokecc.sdk.mobile.live.pojo.Answer
import com.bokecc.sdk.mobile.live.pojo.ChatMessage
import com.bokecc.sdk.mobile.live.pojo.Question

/**
 * Kotlin forms of the CC message adapters (QaMessageAdapterKt, ChatMessageAdapterKt) and of
 * LineBean's named-argument constructor, as CcLivePlayer calls them.
 */

/** The app's form of an answer from the CC SDK. */
fun Answer.toAnswerMsg(): IAnswerMsg = QaMessageAdapterKt.toAnswerMsg(this)

/** The app's form of a question from the CC SDK. */
fun Question.toQuestionMsg(): IQuestionMsg = QaMessageAdapterKt.toQuestionMsg(this)

/** The app's form of a chat message; flag and myUid as ChatMessageAdapterKt.toChatMessage takes them. */
fun ChatMessage.toChatMessage(flag: Boolean, myUid: String?): IChatMsg = ChatMessageAdapterKt.toChatMessage(this, flag, myUid)

/** An unselected line or definition named title, with index as its id. */
fun LineBean(title: String?, type: LineType, index: Int): LineBean = LineBean(title, type, index, false)
