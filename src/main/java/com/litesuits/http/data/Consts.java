package com.litesuits.http.data;

import cn.dalmevia.android.downloader.domain.DownloadInfo;

import com.draremex.android.draremex.domain.CourseModuleInfo;
import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.OldGoodsMenuInfo;
import com.draremex.android.draremex.domain.StartUpAdInfo;
import com.draremex.android.draremex.domain.SubjectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state of the older generation's screens (not part of lite-http, whose package the files
 * name for it): the questions being worked on and their score, the chosen subject and download
 * lists, the start-up ads, and flags one screen leaves for the next one to act on.
 */
public class Consts {

    /** Intent extra: position of the question to open. */
    public static final String EXAM_POSITION = "EXAM_POSITION";

    // 做题
    /** The questions of the current exercise or paper, in order. */
    public static List<Exam> EXAM_DATA = new ArrayList<>();
    public static String EXAM_TITLE;
    public static int EXAM_COUNT;
    public static int RIGHT_COUNT;
    public static double EXAM_MY_SCORE;
    public static double PAPER_SCORE;
    public static String PAPER_AVG_SCORE;
    public static int PAPER_ID;
    public static int SUBJECT_ID;
    /** Page picked on the answer sheet; -1 when none. */
    public static int SELECT_PAGE = -1;
    public static boolean COMMIT_ANSWER;
    public static boolean isSubmited;
    public static boolean isRedo;
    public static boolean isFinishCurrent;
    public static boolean isShowAllAnalyze;
    public static boolean isShowErrorAnalyze;
    public static boolean UN_COLLECTION_EXAM;
    public static boolean SHOW_REFRESH_COLLECTION;
    /** Subjects of the exam category picker. */
    public static List<SubjectInfo.DataEntity> SELECT_EXAM_DATA;

    // 课程与下载
    public static List<OldGoodsMenuInfo.DataEntity.GoodsEntity> goodsMenuData;
    public static List<CourseModuleInfo.DataEntity> MODULE_LIST_VIDEO_DATA;
    public static List<DownloadInfo> SELECT_DOWNLOAD_SUBJECT_DATA;
    /** The download opened in the PDF viewer. */
    public static DownloadInfo CURRENT_DOWNLOAD_DATA;
    /** The downloaded video handed to the player. */
    public static DownloadInfo LOCAL_VIDEO;
    public static boolean IS_DOWNLOAD_STATUS_CHANGED;
    public static boolean isChangeSelectIndex;
    public static boolean BUY_SUCCESS;

    // 账号
    public static boolean CHANGE_PASSWORD_FOR_SETTING;

    // 广告
    public static StartUpAdInfo adData;
    public static List<StartUpAdInfo.AppCourseAdlistEntity> popAdData;

    private Consts() {
    }
}
