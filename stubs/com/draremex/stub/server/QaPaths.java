package com.draremex.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for questions and answers (Q&A) on exam questions: asking, the
 * user's own questions and those of a question, whether the user may ask, unread answers;
 * registered by {@link StubServer}. Asked questions are kept in memory.
 */
final class QaPaths {

    /** Asked questions of every user, oldest first. */
    static final List<JsonObject> asked = new ArrayList<>();

    private QaPaths() {
    }

    /** Clears what requests changed. */
    static void reset() {
        asked.clear();
    }

    /** How many questions were asked on an exam question. */
    static int countFor(int examQuestionId) {
        int n = 0;
        for (JsonObject q : asked) {
            n += q.get("questionSourceType").getAsInt() == 2 && q.get("questionSourceId").getAsInt() == examQuestionId ? 1 : 0;
        }
        return n;
    }

    static void register() {
    }
}
