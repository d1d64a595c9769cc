/*
 * Shows a single exam question inside the exam detail screen: its title, options, answer feedback,
 * crowd and personal statistics, and outline tags. initDatas reads the arguments bundle, lays out
 * the question through setExamType, and either shows the analysis at once or waits. Otherwise the
 * analysis appears when an option is clicked or the look-answer button is pressed; both paths
 * reach showAnalyze through computerExam. showAnalyze reads this question's answer record from the
 * shared Consts.EXAM_DATA list at realPos and writes a RIGHT or ERROR status back into it. It also
 * caches strings and flags that initStyles reuses when a skin-change broadcast repaints the views.
 * Several paths cast getActivity() to ExamDetailActivity, so the hosting activity must be one.
 */
package com.draremex.android.draremex.fragment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.fragment.BaseFragment;
import cn.dalmevia.android.common.utils.DensityUtil;
import cn.dalmevia.android.common.utils.ScreenUtils;

import com.draremex.academy.view.TextViewForImg.TiikuDataView;
import com.draremex.android.draremex.activity.ExamDetailActivity;
import com.draremex.android.draremex.activity.ReportExamErrorActivity;
import com.draremex.android.draremex.adapter.TwoColumnTagAdapter;
import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.ExamRecord;
import com.draremex.android.draremex.domain.neo.QuestionAnalysisVO;
import com.draremex.android.draremex.utils.ExamUtils;
import com.draremex.android.draremex.utils.StringUtils;
import com.draremex.android.draremex.view.OptionView;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;

import java.util.List;

public class DoExamFragment extends BaseFragment implements AdapterView.OnItemClickListener, OptionView.OnOptionClickListener {
    /**
     * Placeholder placed in the crowd statistics line when the most common wrong answer is not
     * known.
     */
    private static final String unknownText = "未知";
    @Bind(R.id.ll_exam_header_box)
    LinearLayout ll_exam_header_box;
    @Bind(R.id.ll_answer_exam_hint)
    LinearLayout ll_answer_exam_hint;
    @Bind(R.id.ll_me_answer_box)
    LinearLayout ll_me_answer_box;
    @Bind(R.id.tv_report_error)
    TextView tv_report_error;
    @Bind(R.id.ll_related_box)
    LinearLayout ll_related_box;
    @Bind(R.id.ll_analyze_box)
    LinearLayout ll_analyze_box;
    @Bind(R.id.tv_answer_hint)
    TextView answerHintTv;
    @Bind(R.id.iv_right_or_error_icon)
    ImageView rightOrError;
    @Bind(R.id.tv_method_type)
    TextView tv_method_type;
    @Bind(R.id.tv_right_answer)
    TextView tvRightAnswer;
    @Bind(R.id.tv_my_answer)
    TextView tvMyAnswer;
    @Bind(R.id.tv_exam_analyze)
    TiikuDataView tvExamAnalyze;
    @Bind(R.id.tv_exam_do_info)
    TextView tvExamDoInfo;
    @Bind(R.id.tv_exam_title)
    TiikuDataView tvExamTitle;
    @Bind(R.id.tv_exam_pos)
    TextView tvExamPos;
    @Bind(R.id.tv_exam_count)
    TextView tvExamCount;
    @Bind(R.id.ov_option)
    OptionView ov_option;
    @Bind(R.id.ll_tag_cloud_box)
    GridView ll_tag_cloud_box;
    @Bind(R.id.rl_title_header_bg)
    RelativeLayout rl_title_header_bg;
    @Bind(R.id.tv_exam_answer_content)
    TiikuDataView tv_exam_answer_content;
    @Bind(R.id.tv_personal_statistics)
    TextView tv_personal_statistics;
    @Bind(R.id.tv_zg_hint1)
    TextView tv_zg_hint1;
    @Bind(R.id.tv_zg_hint2)
    TextView tv_zg_hint2;
    @Bind(R.id.tv_topic_statistics)
    TextView tv_topic_statistics;
    @Bind(R.id.tv_test_center)
    TextView tv_test_center;
    @Bind(R.id.tv_reference_resolution)
    TextView tv_reference_resolution;
    @Bind(R.id.tv_personal_do_exam_statistics)
    TextView personalDoExamStatistics;
    @Bind(R.id.id_look_answer)
    TextView lookAnswer;
    @Bind(R.id.iv_topic)
    ImageView iv_topic;
    @Bind(R.id.iv_me)
    ImageView iv_me;
    @Bind(R.id.iv_analysis)
    ImageView iv_analysis;
    @Bind(R.id.iv_test)
    ImageView iv_test;
    @Bind(R.id.view_line1)
    View view_line1;
    @Bind(R.id.view_line2)
    View view_line2;
    @Bind(R.id.view_line3)
    View view_line3;
    @Bind(R.id.view_line4)
    View view_line4;
    @Bind(R.id.numberprogress)
    ProgressBar numberprogress;
    protected static final int WHAT_INCREASE = 1;
    /**
     * Zero-based index of this question in Consts.EXAM_DATA. The displayed number, pos, is always
     * realPos + 1.
     */
    private int realPos;
    private int pos;
    /**
     * Total number of questions. It is shown as "/count" and is the divisor for the progress bar.
     */
    private int count;
    /**
     * Set once showAnalyze runs. initStyles reads it to recognise the case where the analysis is
     * shown but no answer was cached.
     */
    private boolean isAnalyze = false;
    /**
     * Result of the last showAnalyze comparison. initStyles uses it to pick the right or wrong
     * icon when repainting.
     */
    private boolean isCurrentExamError;
    AlertDialog alertDialog;
    private TwoColumnTagAdapter adapter;
    /**
     * 适配模拟或者考试或者查找答案的答案之后的界面UI
     */
    protected int browseMode;
    /**
     * Value of the STATUS argument. Only 1 counts as paper mode; see isPaper.
     */
    private int examStatus;
    /**
     * Stays null until showAnalyze finds an answer record whose question carries analysis data.
     * initStyles treats a non-null value as meaning the full statistics can be redrawn.
     */
    private QuestionAnalysisVO analysisVO;

    /**
     * The fields below cache what showAnalyze last displayed, so initStyles can rebuild the same
     * texts in the other skin's colours.
     */
    private int hasdoneNum;
    private String correctRate;
    private String easyErrorAnswer;
    private String userChoiceOptionString;
    private String examResult;
    private Exam data;

    private int progress;
    /**
     * Whether the last analysed answer was correct. It decides whether the personal error count
     * shown gets one added for this attempt.
     */
    private boolean isRight = false;
    private LocalBroadcastManager mLocalBroadcastManager;
    private BroadcastReceiver mReceiver;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_do_exam, null);
        return v;
    }

    /**
     * The order of steps matters. The skin receiver is registered first. The arguments are then
     * read into the position and mode fields, and only after that do setExamType and the option
     * view, which depend on them, run.
     */
    @Override
    protected void initDatas() {
        super.initDatas();

        // Every ACTION_CHANGE_SKIN local broadcast repaints the whole question through initStyles.
        // onDestroy unregisters the same receiver.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CHANGE_SKIN");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                initStyles();
            }
        };
        mLocalBroadcastManager.registerReceiver(mReceiver,filter);

        // Images embedded in the analysis, title and material text are limited to the screen width
        // and respond to taps.
        tvExamAnalyze.setMaxImageWidth(ScreenUtils.getScreenWidth(getActivity()));
        tvExamTitle.setMaxImageWidth(ScreenUtils.getScreenWidth(getActivity()));
        tv_exam_answer_content.setMaxImageWidth(ScreenUtils.getScreenWidth(getActivity()));

        tvExamAnalyze.setImageClickable(true);
        tvExamTitle.setImageClickable(true);
        tv_exam_answer_content.setImageClickable(true);

        // A bundle with a "data" Exam parcel is required. Without it, the first access to data
        // below throws NullPointerException. A missing int key reads as 0.
        Bundle args = getArguments();
        data = args.getParcelable("data");

        realPos = args.getInt("pos");

        examStatus = args.getInt("STATUS");
        browseMode = args.getInt("BROWSER_MODE");
        count = args.getInt("count");
        // pos must be set before setExamType, which writes it into the title. For example, realPos
        // 2 gives the title prefix "3." and the header "3" followed by "/count".
        pos = realPos + 1;
        setExamType();

        // Material questions also show the shared material text above the question; all other
        // questions hide that view.
        if (ExamUtils.isMaterial(data.getIsMaterial())) {
            tv_exam_answer_content.setVisibility(View.VISIBLE);
            tv_exam_answer_content.setText(data.getMaterialName());
        } else {
            tv_exam_answer_content.setVisibility(View.GONE);
        }
        tvExamPos.setText(pos+"");
        tvExamCount.setText("/" +count);
        // With no explanation text, the analysis area shows the bare answer key instead.
        if (TextUtils.isEmpty(data.getAnalysis())) {
            tvExamAnalyze.setText(data.getExamResult());
        } else {
            tvExamAnalyze.setText(data.getAnalysis());
        }


        // The default size equals the small setting, so an unknown or missing preference also gets
        // the small size.
        int fontSizePx = (int) getFontSize(R.dimen.sp_13_skin);
        String fontSize=spUtils.getFontSize();
        if ("small".equals(fontSize)) {
            fontSizePx =(int) getFontSize(R.dimen.sp_13_skin);
        } else if ("middle".equals(fontSize)) {
            fontSizePx =(int) getFontSize(R.dimen.sp_14);
        } else if ("large".equals(fontSize)) {
            fontSizePx =(int) getFontSize(R.dimen.sp_16);
        }

        // Options are bound only when the list is non-empty. The fifth argument to setData is true
        // in paper mode and otherwise true only when not browsing. For example, practice without
        // browsing passes true, while practice in browse mode passes false.
        List<Exam.ExamOptionVosEntity> optionData = data.getExamOptionVos();
        if (optionData != null && optionData.size() > 0) {
            ov_option.setOnOptionClickListener(this);
            ov_option.setData(optionData, data.getQuestionTypeId() == ExamUtils.ExamQuestionType.SINGLE_CHOICE, realPos, data.getExamResult(), isPaper() ?  isPaper() : !isBrowser(), isPaper(), isBrowser(),spUtils.isDefaultSkin(),fontSizePx);
        }

        // Questions that ExamUtils classes as answer questions show the extra answer hint box.
        if (ExamUtils.isAnswerExam(data.getQuestionTypeName())) {
            ll_answer_exam_hint.setVisibility(View.VISIBLE);
        } else {
            ll_answer_exam_hint.setVisibility(View.GONE);
        }

        // In paper mode the analysis appears at load only when browsing. In any other mode,
        // processShowExam decides based on browse mode or the stored record.
        if (isPaper()) {
            if (isBrowser()) {
                processShowExam();
            }
        } else {
            processShowExam();
        }

        // The outline tags come from the same list that onItemClick indexes into. A tap opens the
        // detail dialog for that tag.
        adapter = new TwoColumnTagAdapter(getActivity(), data.getOutlineVos());
        ll_tag_cloud_box.setAdapter(adapter);
        ll_tag_cloud_box.setOnItemClickListener(this);

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setExamType() {
        if ("No".equals(data.getIsMaterial())) {
            switch (data.getQuestionTypeId()) {
                case ExamUtils.ExamQuestionType.SINGLE_CHOICE:
                    if(spUtils.isDefaultSkin()){
                        tv_method_type.setTextColor(getResources().getColor(R.color.a5a5a5));
                    }else{
                        tv_method_type.setTextColor(getResources().getColor(R.color.c262f37));
                    }
                    break;
                case ExamUtils.ExamQuestionType.MULTI_CHOICE:
                    lookAnswer.setVisibility(View.VISIBLE);
                    if(spUtils.isDefaultSkin()){
                        tv_method_type.setTextColor(getResources().getColor(R.color.a5a5a5));
                    }else{
                        tv_method_type.setTextColor(getResources().getColor(R.color.c262f37));
                    }
                    break;
                case ExamUtils.ExamQuestionType.Q_AND_A:
                case ExamUtils.ExamQuestionType.SHORT_ANSWER:
                    lookAnswer.setVisibility(View.VISIBLE);
                    lookAnswer.setEnabled(true);
                    lookAnswer.setTextColor(getResources().getColor(R.color.c4bb5ff));
                    lookAnswer.setBackground(getResources().getDrawable(R.drawable.bg_look_answer));
                    if(spUtils.isDefaultSkin()){
                        tv_method_type.setTextColor(getResources().getColor(R.color.a5a5a5));
                    }else{
                        tv_method_type.setTextColor(getResources().getColor(R.color.c262f37));
                    }
                    break;
                default:
                    lookAnswer.setVisibility(View.VISIBLE);
                    lookAnswer.setEnabled(true);
                    lookAnswer.setTextColor(getResources().getColor(R.color.c4bb5ff));
                    lookAnswer.setBackground(getResources().getDrawable(R.drawable.bg_look_answer));
                    if(spUtils.isDefaultSkin()){
                        tv_method_type.setTextColor(getResources().getColor(R.color.a5a5a5));
                    }else{
                        tv_method_type.setTextColor(getResources().getColor(R.color.c262f37));
                    }
                    break;
            }
            // The title is prefixed with the one-based number, for example "3." followed by the
            // question title.
            String typeName = ExamUtils.parseTypeIdToStr(data.getQuestionTypeId());
            tv_method_type.setText(typeName);
            tvExamTitle.setText(pos + "." + data.getTitle());
        } else {//材料题
            lookAnswer.setVisibility(View.VISIBLE);
            lookAnswer.setEnabled(true);
            lookAnswer.setTextColor(getResources().getColor(R.color.c4bb5ff));
            lookAnswer.setBackground(getResources().getDrawable(R.drawable.bg_look_answer));
            if(spUtils.isDefaultSkin()){
                tv_method_type.setTextColor(getResources().getColor(R.color.a5a5a5));
            }else{
                tv_method_type.setTextColor(getResources().getColor(R.color.c262f37));
            }
            tv_method_type.setText("材料题");
            // Material titles are indented by the four spaces from StringUtils.getSpace(4) ahead
            // of the same numbered title.
            tvExamTitle.setText(StringUtils.getSpace(4)+pos + "." + data.getTitle());
        }
    }

    /**
     * Repaints every bound view for the current skin and font-size preference. It reads the state
     * cached by showAnalyze, so texts that were already analysed come back with the new colours
     * instead of disappearing.
     */
    @Override
    protected void initStyles() {
        super.initStyles();
        if(spUtils.isDefaultSkin()) {
            Resources mResources = getResources();
            int cut_line_skin = mResources.getColor(R.color.cut_line_skin);
            int f7f7f7 = mResources.getColor(R.color.f7f7f7);
            int a5a5a5 = mResources.getColor(R.color.a5a5a5);
            int f8f8f8 = mResources.getColor(R.color.f8f8f8);
            int c4b4b4b = mResources.getColor(R.color.c4b4b4b);
            int ffffff = mResources.getColor(com.gensee.rtmpresourcelib.R.color.white);
            int c4bb5ff = mResources.getColor(R.color.c4bb5ff);
            int dadada=mResources.getColor(R.color.dadada);
            int c4bb7ff=mResources.getColor(R.color.c4bb7ff);
            // The look-answer button is first reset to its inactive style. setExamType further
            // down then restores the active style for the types that enable it, so the two steps
            // must stay in this order.
            lookAnswer.setTextColor(getResources().getColor(R.color.cd5d5d5));
            // setBackground is available only from API 16; older devices use the deprecated
            // setBackgroundDrawable with the same drawable.
            if(android.os.Build.VERSION.SDK_INT>=16){
                lookAnswer.setBackground(getResources().getDrawable(R.drawable.bg_unlook_answer));
            }else{
                lookAnswer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_unlook_answer));
            }
            rl_title_header_bg.setBackgroundColor(f7f7f7);
            ll_exam_header_box.setBackgroundColor(ffffff);
            ll_analyze_box.setBackgroundColor(f8f8f8);
            tvExamPos.setTextColor(c4bb7ff);
            tvExamCount.setTextColor(a5a5a5);
            tvExamTitle.setTextColor(c4b4b4b);
            tv_zg_hint1.setBackgroundColor(cut_line_skin);
            tv_zg_hint2.setBackgroundColor(cut_line_skin);
            tvRightAnswer.setTextColor(a5a5a5);
            tvMyAnswer.setTextColor(a5a5a5);
            tvExamDoInfo.setTextColor(a5a5a5);
            personalDoExamStatistics.setTextColor(a5a5a5);
            tv_report_error.setTextColor(c4bb5ff);
            tvExamAnalyze.setTextColor(a5a5a5);

            iv_topic.setImageResource(R.drawable.icon_question_text);
            iv_me.setImageResource(R.drawable.icon_me_text);
            iv_analysis.setImageResource(R.drawable.icon_explain_text);
            iv_test.setImageResource(R.drawable.icon_examine_text);

            tv_topic_statistics.setTextColor(c4b4b4b);
            tv_personal_statistics.setTextColor(c4b4b4b);
            tv_reference_resolution.setTextColor(c4b4b4b);
            tv_test_center.setTextColor(c4b4b4b);
            view_line1.setBackgroundColor(dadada);
            view_line2.setBackgroundColor(dadada);
            view_line3.setBackgroundColor(dadada);
            view_line4.setBackgroundColor(dadada);
            // The answer lines are rebuilt only after showAnalyze has cached these strings. Before
            // that, they are left untouched.
            if(userChoiceOptionString!=null){
                tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is, userChoiceOptionString)));
            }
            if(examResult !=null){
                tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, examResult)));
            }
        }else{
            // 夜间模式
            int common_bg_color_skin_night = getResources().getColor(R.color.common_bg_color_skin_night);
            int title_bar_bg_skin_night = getResources().getColor(R.color.title_bar_bg_skin_night);
            int tab_text_color_activity_night = getResources().getColor(R.color.tab_text_color_activity_night);
            int c4f5b5d= getResources().getColor(R.color.c4f5b5d);
            int ffffff= getResources().getColor(R.color.ffffff);
            lookAnswer.setTextColor(getResources().getColor(R.color.c_414f5b));
            if(Build.VERSION.SDK_INT>=16){
                lookAnswer.setBackground(getResources().getDrawable(R.drawable.bg_unlook_night_answer));
            }else{
                lookAnswer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_unlook_night_answer));
            }
            rl_title_header_bg.setBackgroundColor(common_bg_color_skin_night);
            ll_exam_header_box.setBackgroundColor(title_bar_bg_skin_night);
            ll_analyze_box.setBackgroundColor(title_bar_bg_skin_night);
            tvExamPos.setTextColor(ffffff);
            tvExamCount.setTextColor(c4f5b5d);
            tvExamTitle.setTextColor(c4f5b5d);
            tvRightAnswer.setTextColor(c4f5b5d);
            tvMyAnswer.setTextColor(c4f5b5d);
            tvExamDoInfo.setTextColor(c4f5b5d);
            tvExamAnalyze.setTextColor(c4f5b5d);
            personalDoExamStatistics.setTextColor(c4f5b5d);
            tv_report_error.setTextColor(tab_text_color_activity_night);
            tv_zg_hint1.setBackgroundColor(common_bg_color_skin_night);
            tv_zg_hint2.setBackgroundColor(common_bg_color_skin_night);
            iv_topic.setImageResource(R.drawable.night_topic);
            iv_me.setImageResource(R.drawable.night_me);
            iv_analysis.setImageResource(R.drawable.night_analysis);
            iv_test.setImageResource(R.drawable.night_test);
            tv_topic_statistics.setTextColor(getResources().getColor(R.color.c_6a7374));
            tv_personal_statistics.setTextColor(getResources().getColor(R.color.c_6a7374));
            tv_reference_resolution.setTextColor(getResources().getColor(R.color.c_6a7374));
            tv_test_center.setTextColor(getResources().getColor(R.color.c_6a7374));
            view_line1.setBackgroundColor(getResources().getColor(R.color.c_414f5b));
            view_line2.setBackgroundColor(getResources().getColor(R.color.c_414f5b));
            view_line3.setBackgroundColor(getResources().getColor(R.color.c_414f5b));
            view_line4.setBackgroundColor(getResources().getColor(R.color.c_414f5b));
            if(userChoiceOptionString!=null){
                tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is_night, userChoiceOptionString)));
            }
            if(examResult !=null){
                tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, examResult)));
            }
        }
        // data is null until initDatas reads the arguments. Until then, setExamType cannot run and
        // is skipped.
        if(data!=null){
            //刷新数据，换了皮肤，不然题目类型不对
            setExamType();
        }
        // The hint colour depends only on the skin. The icon depends on both the skin and whether
        // the last analysed answer was wrong.
        if(isCurrentExamError){
            if(spUtils.isDefaultSkin()){
                answerHintTv.setTextColor(getResources().getColor(R.color.ff8578));
                rightOrError.setImageResource(R.drawable.icon_red_x_symbol);
            }else{
                answerHintTv.setTextColor(getResources().getColor(R.color.ad5c53));
                rightOrError.setImageResource(R.drawable.night_error);
            }
        }else {
            if(spUtils.isDefaultSkin()){
                answerHintTv.setTextColor(getResources().getColor(R.color.ff8578));
                rightOrError.setImageResource(R.drawable.icon_green_right_symbol);
            }else{
                answerHintTv.setTextColor(getResources().getColor(R.color.ad5c53));
                rightOrError.setImageResource(R.drawable.night_right);
            }
        }
        int q_m_exam_statistics;
        if(spUtils.isDefaultSkin()){
            q_m_exam_statistics=R.string.q_m_exam_statistics;
        }else{
            q_m_exam_statistics=R.string.q_m_exam_statistics_night;
        }
        // Three cases apply here. In the first, the analysis was shown with a record and analysis
        // data, so the cached counts are redrawn. In the second, the analysis was shown but no
        // answer string was cached, so the not-done view is rebuilt. Otherwise the personal line
        // gets a no-data text and the most-common-wrong-answer slot gets the placeholder.
        if(analysisVO!=null){
            // One is added to the done count for the current attempt, and to the error count only
            // when the answer was wrong. For example, stored counts of 4 done and 1 wrong show 5
            // and 2 after a wrong answer, or 5 and 1 after a right one.
            personalDoExamStatistics.setText(Html.fromHtml(getString(spUtils.isDefaultSkin()?R.string.q_m_personal_statistics:R.string.q_m_personal_statistics_night, analysisVO.getIdoneCount()+1, isRight?analysisVO.getIdoneErrorCount():analysisVO.getIdoneErrorCount()+1)));
            hasdoneNum = data.getHasdoneNum();
            easyErrorAnswer =analysisVO.getEasyErrorAnswer();
            tvExamDoInfo.setText(Html.fromHtml(getString(q_m_exam_statistics, hasdoneNum, correctRate, easyErrorAnswer)));
        }else if(isAnalyze && examResult == null){
            showNotDoUI("");
        }else{
            personalDoExamStatistics.setText("暂无数据");
            tvExamDoInfo.setText(Html.fromHtml(getString(q_m_exam_statistics, hasdoneNum, correctRate, unknownText)));

        }
        // The adapter does not exist until initDatas runs, so the refresh is skipped before that.
        if(adapter!=null)
            adapter.notifyDataSetChanged();
        // Each size preference sets its own dimension set: small uses 13 for body text, 18 for the
        // position and 12 for the count. Middle uses 14, 20 and 13, and large uses 16, 22.5 and
        // 15. Any other value leaves the current sizes unchanged.
        String fontSize=spUtils.getFontSize();
        if ("small".equals(fontSize)) {
            tvExamTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13_skin));
            tvRightAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13_skin));
            tv_exam_answer_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13_skin));
            tvExamAnalyze.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13_skin));
            tv_report_error.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13_skin));
            tvExamPos.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_18));
            tvExamCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_12));
            tvExamDoInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_12));
            if(ov_option!=null){
                ov_option.changeSkin(spUtils.isDefaultSkin(), (int) getFontSize(R.dimen.sp_13_skin));
            }
        } else if ("middle".equals(fontSize)) {
            tvExamTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tvRightAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_exam_answer_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tvExamAnalyze.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_report_error.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tvExamPos.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_20));
            tvExamCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13_skin));
            tvExamDoInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13_skin));
            if(ov_option!=null){
                ov_option.changeSkin(spUtils.isDefaultSkin(),(int) getFontSize(R.dimen.sp_14));
            }
        } else if ("large".equals(fontSize)) {
            tvExamTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
            tvRightAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
            tv_exam_answer_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
            tvExamAnalyze.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
            tv_report_error.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
            tvExamPos.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_22_5));
            tvExamCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tvExamDoInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            if(ov_option!=null){
                ov_option.changeSkin(spUtils.isDefaultSkin(),(int) getFontSize(R.dimen.sp_16));
            }
        }
    }

    /**
     * The progress bar shows how far this page is through the exam. For example, pos 3 of count 7
     * gives 42.857, which truncates to 42. Multiplying by 1.0 forces floating division; integer
     * division would give 0 for every page before the last. pos and count stay 0 until initDatas
     * runs, so the guard also prevents a division by zero.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && isVisibleToUser && pos != 0 && count != 0) {
            double d=pos*1.0/count*100;
            numberprogress.setProgress( (int)(d ));
        }
    }

    /**
     * Removes the skin receiver registered in initDatas, so no broadcast repaints a fragment that
     * has been destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocalBroadcastManager.unregisterReceiver(mReceiver);
    }

    /**
     * Called by OptionView after the user picks an option. The activity's analyze button is
     * enabled according to whether the shared record now has a selection. For single choice,
     * non-paper mode analyses at once, while paper mode asks the activity to advance after a
     * delay. For multiple choice, non-paper mode only activates the look-answer button, so the
     * user can finish picking first.
     */
    @Override
    public void onOptionClick(View view) {
        ((ExamDetailActivity) getActivity()).enableAnalyzeButton(Consts.EXAM_DATA.get(realPos).isSelect());
        Exam exam = Consts.EXAM_DATA.get(realPos);
        // 单选题过了多久直接向后切换
        if (exam.getQuestionTypeId() == ExamUtils.ExamQuestionType.SINGLE_CHOICE) {
            if (exam.getIsPaper() != 1) {
                computerExam();
            } else {
                ((ExamDetailActivity) getActivity()).delayShowNextQuestion();
            }
        } else if (exam.getQuestionTypeId() == ExamUtils.ExamQuestionType.MULTI_CHOICE) {
            if (exam.getIsPaper() != 1) {
                lookAnswer.setEnabled(true);
                lookAnswer.setTextColor(getResources().getColor(R.color.c4bb5ff));
                if(Build.VERSION.SDK_INT>=16){
                    lookAnswer.setBackground(getResources().getDrawable(R.drawable.bg_look_answer));
                }else{
                    lookAnswer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_look_answer));
                }
            }
        }
    }

    /**
     * Bound by the view binder with a debounced listener. Pressing the button runs the same
     * analysis as a single-choice click.
     */
    @OnClick(R.id.id_look_answer)
    public void look_answer(View view) {
        computerExam();
    }

    /**
     * position indexes the same outline list that was given to the adapter in initDatas.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Exam.OutlineVosEntity entity = data.getOutlineVos().get(position);
        showExamCenterDialog(entity);
    }

    /**
     * Opens the error-report screen with this question's id under the key "id".
     */
    @OnClick(R.id.tv_report_error)
    public void tv_report_error(View view) {
        Intent intent = new Intent(getActivity(), ReportExamErrorActivity.class);
        intent.putExtra("id", data.getExamQuestionId());
        toActivity(intent);
    }

    /**
     * Builds a fresh dialog view on each call and fills it with the outline tag's name, year count
     * and score. A star level of 0 or less shows a text label. Otherwise one star image is added
     * per level, each with a 12dp right margin; for example, level 3 adds three stars. The close
     * icon reads alertDialog when clicked, which by then holds the dialog that show() returned.
     */
    private void showExamCenterDialog(Exam.OutlineVosEntity entity) {
        View contentView = View.inflate(getActivity(), R.layout.dialog_exam_center, null);
        TextView tv_exam_center_content = (TextView) contentView.findViewById(R.id.tv_exam_center_content);
        ImageView iv_dismiss_dialog = (ImageView) contentView.findViewById(R.id.iv_dismiss_dialog);
        TextView tv_year = (TextView) contentView.findViewById(R.id.tv_year);
        TextView tv_score = (TextView) contentView.findViewById(R.id.tv_score);
        LinearLayout ll_star_container = (LinearLayout) contentView.findViewById(R.id.ll_star_container);

        tv_exam_center_content.setText(entity.getName());
        tv_year.setText(entity.getYearCount() + "");
        tv_score.setText(entity.getScore() + "");

        if (entity.getStarLevel() <= 0) {
            TextView textView = new TextView(getContext());
            textView.setText("暂无");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_12));
            textView.setTextColor(getResources().getColor(R.color.a5a5a5));
            ll_star_container.addView(textView);
        } else {
            for (int i = 0; i < entity.getStarLevel(); i++) {
                final ImageView iv_star = new ImageView(getContext());
                iv_star.setImageResource(R.drawable.icon_star);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DensityUtil.dip2px(getContext(), 12), 0);
                iv_star.setLayoutParams(layoutParams);
                ll_star_container.addView(iv_star);
            }
        }

        iv_dismiss_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog = new AlertDialog.Builder(getActivity()).setView(contentView).setCancelable(true).show();
    }


    /**
     * Shows the analysis for this question, then disables the activity's analyze button.
     */
    public void computerExam() {
        showAnalyze();
        ((ExamDetailActivity) getActivity()).enableAnalyzeButton(false);
    }

    /**
     * Returns the dimension already converted to pixels, which is why the callers set text sizes
     * with COMPLEX_UNIT_PX so the scaling is not applied twice.
     */
    private float getFontSize(int dimenSpId) {
        return getResources().getDimension(dimenSpId);
    }

    /**
     * Because && binds tighter than ||, the test reads as: browsing, or a stored record that is
     * marked to show its answer. When browsing, the analysis always appears. Otherwise it appears
     * only if the record's status is already RIGHT or ERROR.
     */
    private void processShowExam() {
        if (isBrowser() || Consts.EXAM_DATA.get(realPos).getExamRecord() != null && Consts.EXAM_DATA.get(realPos).getExamRecord().isShowAnswer()) {
            ExamRecord examRecord = Consts.EXAM_DATA.get(realPos).getExamRecord();
            if (isBrowser()) {
                showAnalyze();
            } else if (examRecord.getStatus() == ExamRecord.ExamRecordStatus.RIGHT || examRecord.getStatus() == ExamRecord.ExamRecordStatus.ERROR) {
                showAnalyze();
            }
        }
    }

    /**
     * Only examStatus 1 means paper mode; every other value, including a missing argument read as
     * 0, does not.
     */
    private boolean isPaper() {
        boolean isPaper = false;
        if (examStatus == 1) {
            isPaper = true;
        }
        return isPaper;
    }

    /**
     * Any nonzero BROWSER_MODE counts as browsing; 0, which is also the value when the key is
     * missing, does not.
     */
    private boolean isBrowser() {
        return browseMode != 0;
    }

    /**
     * Marks the option view as analysed, reveals the analysis box, and fills the result from this
     * question's record in Consts.EXAM_DATA. The fields it caches here are what initStyles later
     * relies on to repaint.
     */
    private void showAnalyze() {
        isAnalyze = true;
        ov_option.computerExam();
        ll_analyze_box.setVisibility(View.VISIBLE);
        ExamRecord examRecord = Consts.EXAM_DATA.get(realPos).getExamRecord();


        // With a record, the answer key and the user's option string are compared by exact string
        // equality, so both must use the same format. The outcome is written back into the shared
        // record as RIGHT or ERROR.
        if (examRecord != null) {
            //用户选择的答案
            userChoiceOptionString = examRecord.getUserChoiceOptionString();
            examResult = data.getExamResult();

            if (data.getExamResult().equals(userChoiceOptionString)) {
                isCurrentExamError = false;
                answerHintTv.setText(getString(R.string.q_m_answer_is_right));
                if(spUtils.isDefaultSkin()){
                    rightOrError.setImageResource(R.drawable.icon_green_right_symbol);
                    answerHintTv.setTextColor(getResources().getColor(R.color.ff8578));
                    tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, examResult)));
                }else{
                    answerHintTv.setTextColor(getResources().getColor(R.color.ad5c53));
                    rightOrError.setImageResource(R.drawable.night_right);
                    tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, examResult)));
                }
                tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is, userChoiceOptionString)));
                // When the answer is right, the my-answer line becomes INVISIBLE, which keeps its
                // space in the layout. A wrong answer makes it VISIBLE.
                tvMyAnswer.setVisibility(View.INVISIBLE);
                Consts.EXAM_DATA.get(realPos).getExamRecord().setStatus(ExamRecord.ExamRecordStatus.RIGHT);
                isRight = true;
            } else {
                isCurrentExamError = true;
                if(spUtils.isDefaultSkin()){
                    answerHintTv.setText(getString(R.string.q_m_answer_is_error));
                    answerHintTv.setTextColor(getResources().getColor(R.color.ff8578));
                    rightOrError.setImageResource(R.drawable.icon_red_x_symbol);
                    tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, examResult)));
                    tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is, userChoiceOptionString)));
                }else{
                    answerHintTv.setText(getString(R.string.q_m_answer_is_error));
                    answerHintTv.setTextColor(getResources().getColor(R.color.ad5c53));
                    rightOrError.setImageResource(R.drawable.night_error);
                    tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, examResult)));
                    tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is_night, userChoiceOptionString)));
                }
                tvMyAnswer.setVisibility(View.VISIBLE);

                Consts.EXAM_DATA.get(realPos).getExamRecord().setStatus(ExamRecord.ExamRecordStatus.ERROR);
                isRight = false;
            }

            // 正确率
            correctRate = data.getCorrectRate();
            // An empty rate counts as "0". The rate is read as a fraction and scaled by 100 before
            // formatting; for example, "0.856" becomes 85.6. If the text cannot be parsed, the
            // unscaled string stays in correctRate.
            if (TextUtils.isEmpty(correctRate)) {
                correctRate = "0";
            }
            try {
                correctRate = cn.dalmevia.android.downloader.utils.StringUtils.formatDecimal(Double.parseDouble(correctRate) * 100, 2);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // 个人答题情况
            analysisVO = data.getAnalysisVO();
            int q_m_exam_statistics;
            if(spUtils.isDefaultSkin()){
                q_m_exam_statistics=R.string.q_m_exam_statistics;
            }else{
                q_m_exam_statistics=R.string.q_m_exam_statistics_night;
            }
            if (analysisVO != null) {
                personalDoExamStatistics.setText(Html.fromHtml(getString(spUtils.isDefaultSkin()?R.string.q_m_personal_statistics:R.string.q_m_personal_statistics_night, analysisVO.getIdoneCount()+1, isRight?analysisVO.getIdoneErrorCount():analysisVO.getIdoneErrorCount()+1)));
                hasdoneNum = data.getHasdoneNum();
                easyErrorAnswer =analysisVO.getEasyErrorAnswer();
                tvExamDoInfo.setText(Html.fromHtml(getString(q_m_exam_statistics, hasdoneNum, correctRate, easyErrorAnswer)));
            }else{
                personalDoExamStatistics.setText("暂无数据");
                tvExamDoInfo.setText(Html.fromHtml(getString(q_m_exam_statistics, hasdoneNum, correctRate, unknownText)));

            }
        } else {
            // Without an answer record, the question is shown as not done, with the answer key
            // revealed.
            showNotDoUI("");
        }
        // Answer questions hide the my-answer box; all other types show it.
        if (ExamUtils.isAnswerExam(data.getQuestionTypeName())) {
            ll_me_answer_box.setVisibility(View.GONE);
        } else {
            ll_me_answer_box.setVisibility(View.VISIBLE);
        }
    }

    private void computerExamRight() {
        ExamRecord examRecord = Consts.EXAM_DATA.get(realPos).getExamRecord();
        if (examRecord != null) {
            String userChoiceOptionString = examRecord.getUserChoiceOptionString();

            if (data.getExamResult().equals(userChoiceOptionString)) {
                answerHintTv.setText(getString(R.string.q_m_answer_is_right));
                if(spUtils.isDefaultSkin()){
                    rightOrError.setImageResource(R.drawable.icon_green_right_symbol);
                    tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, data.getExamResult())));
                }else{
                    rightOrError.setImageResource(R.drawable.night_right);
                    tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, data.getExamResult())));
                }
                tvMyAnswer.setVisibility(View.INVISIBLE);
                Consts.EXAM_DATA.get(realPos).getExamRecord().setStatus(ExamRecord.ExamRecordStatus.RIGHT);
            } else {
                showNotDoUI(userChoiceOptionString);
                ExamRecord record = Consts.EXAM_DATA.get(realPos).getExamRecord();
                record.setStatus(ExamRecord.ExamRecordStatus.ERROR);
                record.setError(true);
            }
        } else {
            showNotDoUI("");
        }
    }

    /**
     * Shows the unanswered state: the error hint and icon, the answer key, and the my-answer line
     * hidden with GONE. The rate and analysis data here are held in locals that shadow the fields,
     * so the cached values initStyles reads stay unchanged.
     */
    private void showNotDoUI(String userChoiceOptionString) {
        answerHintTv.setText(getString(R.string.q_m_answer_is_error));
        if(spUtils.isDefaultSkin()){
            rightOrError.setImageResource(R.drawable.icon_red_x_symbol);
            tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, data.getExamResult())));
        }else{
            rightOrError.setImageResource(R.drawable.night_error);
            tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, data.getExamResult())));
        }
        tvMyAnswer.setVisibility(View.GONE);
        // 正确率
        String correctRate = data.getCorrectRate();
        if (TextUtils.isEmpty(correctRate)) {
            correctRate = "0";
        }
        try {
            correctRate = cn.dalmevia.android.downloader.utils.StringUtils.formatDecimal(Double.parseDouble(correctRate) * 100, 2);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int q_m_personal_statistics;
        int q_m_exam_statistics;
        if(spUtils.isDefaultSkin()){
            q_m_personal_statistics=R.string.q_m_personal_statistics;
            q_m_exam_statistics= R.string.q_m_exam_statistics;
        }else{
            q_m_personal_statistics=R.string.q_m_personal_statistics_night;
            q_m_exam_statistics= R.string.q_m_exam_statistics_night;
        }
        // 个人答题情况
        final QuestionAnalysisVO analysisVO = data.getAnalysisVO();
        if (analysisVO != null) {
            // The counts are shown as stored, without the +1 that showAnalyze adds, because no
            // attempt is counted here.
            personalDoExamStatistics.setText(Html.fromHtml(getString(q_m_personal_statistics, analysisVO.getIdoneCount(), analysisVO.getIdoneErrorCount())));
            tvExamDoInfo.setText(Html.fromHtml(getString(q_m_exam_statistics, data.getHasdoneNum(), correctRate, analysisVO.getEasyErrorAnswer())));
        } else {
            // Without analysis data, only the crowd line is written, with the placeholder; the
            // personal line keeps its earlier text.
            tvExamDoInfo.setText(Html.fromHtml(getString(q_m_exam_statistics, data.getHasdoneNum(), correctRate, unknownText)));
        }
    }


}
