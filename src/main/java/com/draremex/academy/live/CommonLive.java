/*
 * Static helpers for the live-class screens: deciding whether a downloaded replay can play from
 * local storage, filling the teacher strip of the chat tab, converting SDK chat entities into
 * LiveChatVo items, reporting playback-speed taps to analytics, and opening the practice test for
 * a live session. checkCacheValid relies on checkCachePathValid, which probes the stored path
 * first and then two older record.xml locations. The three toLiveTestActivity overloads write the
 * same static fields on CommonExam before starting ExamVodTestActivity, so that shared state is
 * still set after they return. The class keeps no state of its own.
 */
package com.draremex.academy.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.exam.ExamVodTestActivity;
import com.draremex.academy.network.databean.LiveChatVo;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.TeacherVo;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.CircleImageView;
import com.zalrerex.sdk.module.ChatEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.R;

public class CommonLive {

    /**
     * 检查是否含有本地缓存
     *
     * @param download 下载记录
     * @return boolean
     */
    public static boolean checkCacheValid(LiveDownload download) {
        // A missing record never counts as cached.
        if (download == null) {
            return false;
        }
        // A usable local file is checked first. Failing that, a non-blank playback token is enough
        // for the record to count as cached, even with no file on disk.
        if (checkCachePathValid(download.getPlayPath(), download.getPlaybackUrlId())) {
            return true;
        }
        if (StringUtils.isNotBlank(download.getPlaybackToken())) {
            return true;
        }
        return false;
    }


    /**
     * 校验录播缓存路径是否有效
     *
     * @param playPath 缓存路径
     * @param id       回放id
     * @return 路径是否有效
     */
    public static boolean checkCachePathValid(String playPath, String id) {
        if (StringUtils.isBlank(playPath)) {
            return false;
        }
        // The path as stored is checked first. The older layouts below are consulted only when
        // that file is missing.
        File file = new File(playPath);
        if (file.exists()) {
            return true;
        }

        //缓存地址在SD卡里面且不含haixue3时，不再检查旧路径
        if (playPath.contains(FileUtils.sdcardPath()) && !playPath.contains("draremex3")) {
            return false;
        }

        //判断旧的点播文件路径是否有效
        String oldVodPath = FileUtils.sdcardPath() + "/GSVod/DownLoad/" + SharedSession.getInstance().getUid() + "/" + id + "/record.xml";
        File oldVodFile = new File(oldVodPath);
        if (oldVodFile.exists()) {
            return true;
        }

        //判断录播保存地址是否有效
        String livePath = CommonDownload.getDownloadLivePath(id, false) + "/record.xml";
        File oldLiveFile = new File(livePath);
        if (oldLiveFile.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 发言界面老师显示
     *
     * @param baseAppActivity
     * @param teacherVos
     */
    public static void showTeachers(com.draremex.academy.base.BaseActivity baseAppActivity, LinearLayout llRoot, List<TeacherVo> teacherVos, boolean needGoToTeacherList) {
        // Nothing is drawn if the activity is gone or finishing, or if there is no container.
        if (baseAppActivity == null || baseAppActivity.isFinish() || llRoot == null) {
            return;
        }
        // The container is cleared first, so repeated calls replace the strip instead of appending
        // to it.
        llRoot.removeAllViews();
        // With no teachers, one row shows the placeholder avatar and a fixed credit text, with the
        // second and third avatars hidden.
        if (ListUtils.isEmpty(teacherVos)) {
            LinearLayout itemView = (LinearLayout) baseAppActivity.getLayoutInflater().inflate(R.layout.item_live_tab_teachers, llRoot, false);
            CircleImageView imgHeader0 = (CircleImageView) itemView.findViewById(R.id.imv_header);
            CircleImageView imgHeader1 = (CircleImageView) itemView.findViewById(R.id.imv_header_1);
            imgHeader1.setVisibility(View.GONE);
            CircleImageView imgHeader2 = (CircleImageView) itemView.findViewById(R.id.imv_header_2);
            imgHeader2.setVisibility(View.GONE);
            TextView txtTeacher = (TextView) itemView.findViewById(R.id.txt_teacher);
            imgHeader0.setImageResource(R.mipmap.draremex_placeholder);
            txtTeacher.setText("云帆出品");
            llRoot.addView(itemView);
            return;
        }
        // When the full list is not needed, it is cut to its first three entries. subList returns
        // a view backed by the caller's list, not a copy.
        if (!needGoToTeacherList && teacherVos.size() > 3) {
            teacherVos = teacherVos.subList(0, 3);
        }
        // All three avatars start hidden and are shown below one per teacher, up to three. The row
        // is inflated detached and then added by hand.
        LinearLayout itemView = (LinearLayout) baseAppActivity.getLayoutInflater().inflate(R.layout.item_live_tab_teachers, llRoot, false);
        CircleImageView imgHeader0 = (CircleImageView) itemView.findViewById(R.id.imv_header);
        imgHeader0.setVisibility(View.GONE);
        CircleImageView imgHeader1 = (CircleImageView) itemView.findViewById(R.id.imv_header_1);
        imgHeader1.setVisibility(View.GONE);
        CircleImageView imgHeader2 = (CircleImageView) itemView.findViewById(R.id.imv_header_2);
        imgHeader2.setVisibility(View.GONE);
        TextView txtTeacher = (TextView) itemView.findViewById(R.id.txt_teacher);
        llRoot.addView(itemView);
        // Names are joined with "/" in list order, e.g. two teachers A and B give "A/B".
        if (teacherVos.size() == 1) {
            imgHeader0.setVisibility(View.VISIBLE);
            ImageLoader.load(baseAppActivity,teacherVos.get(0).getImgUrl(), R.drawable.header_teacher, imgHeader0);

            txtTeacher.setText(teacherVos.get(0).getTeacherName());
        } else if (teacherVos.size() == 2) {
            imgHeader0.setVisibility(View.VISIBLE);
            ImageLoader.load(baseAppActivity,teacherVos.get(0).getImgUrl(), R.drawable.header_teacher, imgHeader0);
            imgHeader1.setVisibility(View.VISIBLE);
            ImageLoader.load(baseAppActivity,teacherVos.get(1).getImgUrl(), R.drawable.header_teacher, imgHeader1);
            txtTeacher.setText(teacherVos.get(0).getTeacherName() + "/" + teacherVos.get(1).getTeacherName());
        } else if (teacherVos.size() >= 3) {
            imgHeader0.setVisibility(View.VISIBLE);
            ImageLoader.load(baseAppActivity,teacherVos.get(0).getImgUrl(), R.drawable.header_teacher, imgHeader0);
            imgHeader1.setVisibility(View.VISIBLE);
            ImageLoader.load(baseAppActivity,teacherVos.get(1).getImgUrl(), R.drawable.header_teacher, imgHeader1);
            imgHeader2.setVisibility(View.VISIBLE);
            ImageLoader.load(baseAppActivity,teacherVos.get(2).getImgUrl(), R.drawable.header_teacher, imgHeader2);
            txtTeacher.setText(teacherVos.get(0).getTeacherName() + "/" + teacherVos.get(1).getTeacherName() + "/" + teacherVos.get(2).getTeacherName());
        }
    }

    /**
     * Always returns a new, non-null list. Null or empty input yields an empty list, and null
     * entries are skipped, so the result can be shorter than the input.
     */
    public static List<LiveChatVo> convertToChatVos(List<ChatEntity> data) {
        List<LiveChatVo> chatVos = new ArrayList<>();
        if (ListUtils.isEmpty(data)) {
            return chatVos;
        }
        for (ChatEntity chatEntity : data) {
            if (chatEntity == null) {
                continue;
            }
            LiveChatVo liveChatVo = new LiveChatVo(chatEntity);
            chatVos.add(liveChatVo);
        }
        return chatVos;
    }

    /**
     * 埋点 统计视频播放速度改变按钮
     *
     * @param isHorizontal 是否横屏
     * @param isLive       是否直播
     * @param speedIndex   点击的倍数按钮(数组下标)
     * @param isAudio      是否音频模式
     */
    public static void postSpeedChangeEvent(boolean isHorizontal, boolean isLive, int speedIndex, boolean isAudio) {
        // playMode is only filled for replays. For live sessions it is sent as an empty string.
        String playType = isLive ? "直播" : "录播";
        String playMode = "";
        if (!isLive) {
            playMode = isAudio ? "音频模式" : "视频模式";
        }
        String screenType = isHorizontal ? "横屏" : "竖屏";
        String speed = "";
        // The index maps to a speed in 0.25 steps, from 1.0X at index 0 to 2.0X at index 4. Any
        // other index sends an empty speed.
        switch (speedIndex) {
            case 0:
                speed = "1.0X";
                break;
            case 1:
                speed = "1.25X";
                break;
            case 2:
                speed = "1.5X";
                break;
            case 3:
                speed = "1.75X";
                break;
            case 4:
                speed = "2.0X";
                break;
        }
        // Example: a replay in audio mode, in landscape, with index 2 sends playType 录播, playMode
        // 音频模式, screenType 横屏 and speed 1.5X. A JSONException is only logged, and the event is not
        // sent.
        JSONObject param = null;
        try {
            param = new JSONObject();
            param.put("playType", playType);
            param.put("playMode", playMode);
            param.put("screenType", screenType);
            param.put("speed", speed);
            AnalyzeUtils.event("news_play_speed_click", param);
        } catch (JSONException e) {
            Ln.e(e);
        }


    }

    /**
     * Opens the practice test for a live session from raw ids. Unlike the other overloads, it has
     * no null or finishing check, so the caller must pass a usable activity.
     */
    public static void toLiveTestActivity(Activity activity, int vid, int subject, String liveName) {
        // These static CommonExam fields are written before the Intent is sent and are not reset
        // here.
        CommonExam.mExamType = 111;
        CommonExam.isPracticeMode = true;
        CommonExam.isBroswerMode = false;

        Intent next = new Intent(activity, ExamVodTestActivity.class);
        next.putExtra("BUSINESS_ID", vid);// 直播场次id
        next.putExtra("EXAM_TITLE", liveName);
        next.putExtra("SUBJECT_ID", subject);
        activity.startActivity(next);
    }

    /**
     * Same launch, taking the id, title and subject from a LiveVo. It returns early when the
     * activity is null or finishing, or when the LiveVo is null.
     */
    public static void toLiveTestActivity(Activity activity, LiveVo vo) {
        if (activity == null || vo == null || ActivityUtils.isFinish(activity)) {
            return;
        }
        CommonExam.mExamType = 111;
        CommonExam.isPracticeMode = true;
        CommonExam.isBroswerMode = false;

        Intent next = new Intent(activity, ExamVodTestActivity.class);
        next.putExtra("BUSINESS_ID", vo.getLiveId());// 直播场次id
        next.putExtra("EXAM_TITLE", vo.getLiveName());
        next.putExtra("SUBJECT_ID", vo.getSubjectId());
        activity.startActivity(next);
    }

    /**
     * Same launch for a downloaded replay, using its live id, name and subject. It only checks for
     * null arguments, not for a finishing activity.
     */
    public static void toLiveTestActivity(Activity activity, LiveDownload download) {
        if (activity == null || download == null) {
            return;
        }
        CommonExam.mExamType = 111;
        CommonExam.isPracticeMode = true;
        CommonExam.isBroswerMode = false;

        Intent next = new Intent(activity, ExamVodTestActivity.class);
        next.putExtra("BUSINESS_ID", download.getLiveId());// 直播场次id
        next.putExtra("EXAM_TITLE", download.getName());
        next.putExtra("SUBJECT_ID", download.getSubjectId());
        activity.startActivity(next);
    }

}
