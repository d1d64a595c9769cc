/*
 * Keeps exam state in one private SharedPreferences file: the outline tree and the SubjectInfo are
 * stored as Gson JSON strings, and the subject title and id as plain values. Every getter and
 * setter reopens the file through getPreferences and declares its key as a local constant, so a
 * getter and its setter stay paired only while both use the same literal. Setters use commit,
 * which writes before returning. Getters return null, "" or -1 until the matching setter has run.
 */
package com.draremex.android.draremex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draremex.android.draremex.domain.SubjectInfo;
import com.draremex.android.draremex.domain.neo.OutLineTreeNode;

public class ExamCacheUtils {

    public static final String PREFERENCE_NAME = "exam_list_cache";

    /**
     * 获取考试列表缓存的SharedPreferences
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static OutLineTreeNode getExamQuestions(Context context) {
        OutLineTreeNode outLineTreeNode = null;
        SharedPreferences preferences = getPreferences(context);

        if (preferences != null) {
            // An unset key yields "", which the isEmpty check below turns into a null result.
            final String EXAM_OUT_LINE = "EXAM_OUT_LINE";
            String examOutLine = preferences.getString(EXAM_OUT_LINE, "");

            if (!TextUtils.isEmpty(examOutLine)) {
                // The anonymous TypeToken subclass carries the full target type for Gson.
                outLineTreeNode = new Gson().fromJson(examOutLine, new TypeToken<OutLineTreeNode>() {
                }.getType());
            }
        }

        return outLineTreeNode;
    }

    public static void setExamQuestions(Context context, OutLineTreeNode outLineTreeNode) {
        SharedPreferences preferences = getPreferences(context);

        if (preferences != null) {
            final String EXAM_OUT_LINE = "EXAM_OUT_LINE";
            SharedPreferences.Editor editor = preferences.edit();
            // A null node is written as the JSON text "null", which Gson reads back as null, so
            // getExamQuestions then returns null.
            editor.putString(EXAM_OUT_LINE, new Gson().toJson(outLineTreeNode));
            // The boolean result of commit is ignored, so a failed write goes unnoticed.
            editor.commit();
        }
    }

    public static void setSubjectTitle(Context context, String title) {
        SharedPreferences preferences = getPreferences(context);

        if (preferences != null) {
            final String SUBJECT_TITLE = "SUBJECT_TITLE";
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(SUBJECT_TITLE, title);
            editor.commit();
        }
    }

    public static String getSubjectTitle(Context context) {
        String title = "";
        SharedPreferences preferences = getPreferences(context);

        if (preferences != null) {
            final String SUBJECT_TITLE = "SUBJECT_TITLE";
            title = preferences.getString(SUBJECT_TITLE, "");
        }

        return title;
    }

    public static int getSubjectId(Context context) {
        // 0 is returned only when preferences is null; when the file exists but the key is unset,
        // getInt returns -1 instead.
        int subjectId = 0;
        SharedPreferences preferences = getPreferences(context);

        if (preferences != null) {
            final String SUBJECT_ID = "SUBJECT_ID";
            subjectId = preferences.getInt(SUBJECT_ID, -1);
        }

        return subjectId;
    }

    public static void setSubjectId(Context context, int subjectId) {
        SharedPreferences preferences = getPreferences(context);

        if (preferences != null) {
            final String SUBJECT_ID = "SUBJECT_ID";
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(SUBJECT_ID, subjectId);
            editor.commit();
        }
    }

    public static SubjectInfo getSubjectInfos(Context context){
        SubjectInfo subjectInfo =null;
        SharedPreferences preferences = getPreferences(context);

        if (preferences != null) {
            final String EXAM_SUBJECT = "EXAM_SUBJECT";
            String examSubject = preferences.getString(EXAM_SUBJECT, "");

            // This empty-string check skips Gson for an unset key, so the result stays null rather
            // than a SubjectInfo.
            if (!TextUtils.isEmpty(examSubject)) {
                subjectInfo = new Gson().fromJson(examSubject, new TypeToken<SubjectInfo>() {
                }.getType());
            }
        }
        return subjectInfo;
    }

    public static void setSubjectInfos(Context context,SubjectInfo subjectInfo){
        SharedPreferences preferences = getPreferences(context);

        if (preferences != null) {
            final String EXAM_SUBJECT = "EXAM_SUBJECT";

            SharedPreferences.Editor editor = preferences.edit();
            // A null SubjectInfo is stored as "null", and getSubjectInfos then reads it back as
            // null.
            editor.putString(EXAM_SUBJECT, new Gson().toJson(subjectInfo));
            editor.commit();
        }
    }
}
