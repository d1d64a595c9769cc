/*
 * Opens the exam screens that a push type maps to directly, and reports whether it did. Both
 * dispatchers in PushAdvertJumpUtil call it before their own type switch. Five PAGE_EXAM types
 * each map to one activity, and daily practice also sets CommonExam's static mode fields first.
 * Null input or any other type starts nothing and returns false.
 */
package com.draremex.academy.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.draremex.academy.common.push.PushCenter;
import com.draremex.academy.common.push.PushType;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.exam.ExamChallengeActivity;
import com.draremex.academy.exam.ExamChapterListActivity;
import com.draremex.academy.exam.ExamDayActivity;
import com.draremex.academy.exam.ExamTrueListActivity;
import com.draremex.academy.exam.ExamWrongListActivity;
import com.draremex.academy.network.databean.PushModel;

public class PushPageUtils {

    /**
     * 前往PushType所对应的页面
     * @param context
     * @param pushList
     * @return 是否打开了对应页面
     */
    public static boolean toPushPageActivity(Context context, PushModel pushList) {
        if (pushList == null) {
            return false;
        }
        // The same lookup the dispatchers use, so both sides agree on the type.
        PushType type = PushCenter.getPushTypeByStr(pushList.getType());
        Intent intent = null;
        Log.e("PushPageUtils", "pushType=" + type.value);
        if (type == PushType.PAGE_EXAM_UNIT_TEST) { // 做题---章节练习
            intent = new Intent(context, ExamChapterListActivity.class);
        } else if (type == PushType.PAGE_EXAM_YEAR_TRUE) { // 做题---年份真题
            intent = new Intent(context, ExamTrueListActivity.class);
        } else if (type == PushType.PAGE_EXAM_EVERY_DAY) { // 做题---每日一练
            // The static fields are set before the start call, so they already hold when the new
            // screen is created.
            CommonExam.mExamType = 109;
            CommonExam.isPracticeMode = true;
            CommonExam.isBroswerMode = false;
            intent = new Intent(context, ExamDayActivity.class);
        } else if (type == PushType.PAGE_EXAM_CHANLLEGE) { // 做题---挑战模块
            intent = new Intent(context, ExamChallengeActivity.class);
        } else if (type == PushType.PAGE_EXAM_WRONG) { // 做题---错题回顾
            intent = new Intent(context, ExamWrongListActivity.class);
        }
        // A null intent means the type is not a page type here.
        if (intent != null) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
