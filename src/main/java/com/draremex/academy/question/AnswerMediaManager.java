/*
 * Fills two RecyclerViews with an answer's audio and video clips, showing each one only when its
 * list is non-empty and hiding it otherwise; every visibility change is also reported to VdsAgent.
 * Audio rows stack vertically and video rows run horizontally, and both put an 8dp gap before
 * every item after the first. The class also formats clip lengths for both adapters and holds a
 * static night flag that the audio adapter and AudioPlayerManager read to choose night or day
 * drawables.
 */
package com.draremex.academy.question;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.network.databean.QAAnswerMedia;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;

import java.util.List;

public class AnswerMediaManager {
    /**
     * Process-wide and never reset here; set it before binding so that new rows pick the right
     * colors and icons.
     */
    private static boolean isNight;

    public static void answerMediaShow(List<QAAnswerMedia> audioList, RecyclerView audioRecyclerView, List<QAAnswerMedia> videoList, RecyclerView videoRecyclerView) {
        if (ListUtils.isNotEmpty(audioList)) {
            audioRecyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(audioRecyclerView, View.VISIBLE);
            showAudio(audioRecyclerView, audioList);
        } else {
            audioRecyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(audioRecyclerView, View.GONE);
        }

        if (ListUtils.isNotEmpty(videoList)) {
            videoRecyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(videoRecyclerView, View.VISIBLE);
            showVideo(videoRecyclerView, videoList);
        } else {
            videoRecyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(videoRecyclerView, View.GONE);
        }
    }

    private static void showAudio(final RecyclerView recyclerView, List<QAAnswerMedia> audioList) {
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(recyclerView.getContext()));
        // The decoration is added only once, so reusing the same RecyclerView for another answer
        // does not stack extra gaps. The layout manager and adapter, by contrast, are replaced on
        // every call.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The first item gets no top gap; the 8dp value is converted to pixels using
                    // the current display density.
                    if (parent.getChildLayoutPosition(view) > 0) {
                        outRect.top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, recyclerView.getContext().getResources().getDisplayMetrics());
                    }
                }
            });
        }
        AnswerAudioAdapter answerAudioAdapter = new AnswerAudioAdapter(recyclerView.getContext(), audioList);
        recyclerView.setAdapter(answerAudioAdapter);
    }

    private static void showVideo(final RecyclerView recyclerView, List<QAAnswerMedia> videoList) {
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(recyclerView.getContext());
        customLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(customLinearLayoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Same rule horizontally: every item except the first gets a left gap.
                    if (parent.getChildLayoutPosition(view) > 0) {
                        outRect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, recyclerView.getContext().getResources().getDisplayMetrics());
                    }
                }
            });
        }
        AnswerVideoAdapter answerVideoAdapter = new AnswerVideoAdapter(recyclerView.getContext(), videoList);
        recyclerView.setAdapter(answerVideoAdapter);
    }

    /**
     * Converts seconds to mm:ss. Zero or a negative value gives an empty string; for example, 7
     * gives 00:07 and 125 gives 02:05. Minutes are not capped, so 6000 gives 100:00.
     */
    public static String getTime(long time) {
        if (time <= 0) {
            return "";
        } else if (time < 60) {
            return "00" + ":" + (time < 10 ? "0" + time : time + "");
        } else {
            long min = time / 60;
            long s = time % 60;
            return (min < 10 ? "0" + min : min + "") + ":" + (s < 10 ? "0" + s : s + "");
        }
    }

    public static boolean isIsNight() {
        return isNight;
    }

    public static void setIsNight(boolean isNight) {
        AnswerMediaManager.isNight = isNight;
    }
}
