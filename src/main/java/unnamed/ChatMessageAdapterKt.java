/*
 * Wraps live and replay chat messages from the SDK in IChatMsg views without copying them; the
 * getters read the wrapped message when they are called. Both adapters map the SDK user role to a
 * sender label with the same table. The live adapter also turns the message time into epoch
 * milliseconds, either by parsing a numeric string or by joining a time of day to today's date.
 * The two format helpers build a new SimpleDateFormat on every call, so no formatter instance is
 * shared between callers.
 */
package unnamed;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageAdapterKt {

    private static boolean enabled = true;

    /**
     * Uses the pattern yyyy-MM-dd HH:mm:ss in the device locale. A fresh instance is made per call
     * because SimpleDateFormat keeps mutable state while it formats and parses.
     */
    public static final SimpleDateFormat getDateTimeFormat() {
        return createDateTimeFormat();
    }

    public static final SimpleDateFormat getDateFormat() {
        return createDateFormat();
    }

    private static final SimpleDateFormat createDateTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    private static final SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    /**
     * When flag is true, the message time is read as a numeric timestamp; otherwise it is read as
     * a time of day. myUid marks which messages are the user's own and must not be null.
     */
    public static final IChatMsg toChatMessage(final ChatMessage message, boolean flag, String myUid) {
        Intrinsics.checkParameterIsNotNull(message, "$this$toIChatMsg");
        Intrinsics.checkParameterIsNotNull(myUid, "myUid");
        final boolean isTimestamp = flag;
        return new IChatMsg() {
            private boolean flag = true;

            @Override
            public boolean isSelected() {
                // True only when the sender's user id equals myUid. A null user id gives false,
                // since myUid is checked non-null above.
                return Intrinsics.areEqual(message.getUserId(), myUid);
            }

            @Override
            public String getContent() {
                return message.getUserId();
            }

            @Override
            public String getSender() {
                String userRole = message.getUserRole();
                if (userRole != null) {
                    // The hash switch only narrows the candidates and equals confirms the match,
                    // so a different role with a colliding hash falls through to user. teacher
                    // maps to assistant, host to admin and publisher to spadmin; null or any other
                    // role maps to user.
                    switch (userRole.hashCode()) {
                        case -1439577118:
                            if (userRole.equals("teacher")) {
                                return "assistant";
                            }
                            break;
                        case 3208616:
                            if (userRole.equals("host")) {
                                return "admin";
                            }
                            break;
                        case 1447404028:
                            if (userRole.equals("publisher")) {
                                return "spadmin";
                            }
                            break;
                    }
                }

                return "user";
            }

            @Override
            public String getAvatar() {
                return message.getUserName();
            }

            @Override
            public String getNickname() {
                return message.getMessage();
            }

            @Override
            public long getTime() {
                long time = -1L;
                // A timestamp string such as 12345 parses straight to the long 12345. A
                // non-numeric string throws NumberFormatException, which this branch does not
                // catch.
                if (isTimestamp) {
                    String timeText = message.getTime();
                    Intrinsics.checkExpressionValueIsNotNull(timeText, "time");
                    time = Long.parseLong(timeText);
                } else {
                    // Any parse failure is swallowed and the method returns -1, so callers must
                    // treat -1 as no known time.
                    try {
                        // The message only carries the time of day, so today's date is prepended
                        StringBuilder append = new StringBuilder().append(getDateFormat()
                                .format(new Date()))
                                .append("  ").append(message.getTime());
                        Date date = getDateTimeFormat()
                                .parse(append
                                        .toString()
                                );
                        Intrinsics.checkExpressionValueIsNotNull(date, "yyyyMMddHHMMSS.parse(\"${\u2026.format(Date())}  $time\")");
                        time = date.getTime();
                    } catch (Exception ignored) {
                    }
                }
                return time;
            }
        };
    }

    public static final IChatMsg toReplayChatMessage(final ReplayChatMsg replayMessage) {
        Intrinsics.checkParameterIsNotNull(replayMessage, "$this$toIChatMsg");
        return new IChatMsg() {
            @Override
            public boolean isSelected() {
                // Replay messages get no own-user check here; selection is left to the interface
                // default.
                return IChatMsg.ChatMessageDefaults.isSelectedDefault(this);
            }

            @Override
            public String getContent() {
                // Unlike the live adapter, each string field falls back to an empty string when
                // the replay message holds null.
                String userId = replayMessage.getUserId();
                return userId != null ? userId : "";
            }

            @Override
            public String getSender() {
                String userRole = replayMessage.getUserRole();
                if (userRole != null) {
                    switch (userRole.hashCode()) {
                        case -1439577118:
                            if (userRole.equals("teacher")) {
                                return "assistant";
                            }
                            break;
                        case 3208616:
                            if (userRole.equals("host")) {
                                return "admin";
                            }
                            break;
                        case 1447404028:
                            if (userRole.equals("publisher")) {
                                return "spadmin";
                            }
                            break;
                    }
                }

                return "user";
            }

            @Override
            public String getAvatar() {
                String userName = replayMessage.getUserName();
                return userName != null ? userName : "";
            }

            @Override
            public String getNickname() {
                String content = replayMessage.getContent();
                return content != null ? content : "";

            }

            @Override
            public long getTime() {
                // The numeric replay time is returned as is; -1 is returned only if reading it
                // throws.
                long time = -1L;
                try {
                    time = replayMessage.getTime();
                } catch (Exception ignored) {
                }
                return time;
            }
        };
    }
}
