/*
 * Shows a bottom-anchored satisfaction-survey dialog for one app module and sends the user's first
 * score to the server. npsModuleShow closes any earlier dialog and checks the session config's
 * total pop budget and the module scene's own budget. It then fetches the first question, sorts
 * its options and builds the dialog through Builder, which calls setContentView so the option row
 * exists before show fills the texts. show reports the display to the server, and on success both
 * budgets are lowered by one. Tapping a score submits it; on success the rest of the survey opens
 * as a web page. The dialog closes whether the submit succeeds or fails.
 */
package com.draremex.academy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.BaseInfo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.NpsDialogConfigBean;
import com.draremex.academy.network.databean.NpsFirstQuestionBean;
import com.draremex.academy.network.requests.NpsDialogFirstQueRequest;
import com.draremex.academy.network.requests.NpsDialogScoreRequest;
import com.draremex.academy.network.requests.NpsDialogShowRequest;
import com.draremex.academy.utils.ListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.R;

public class NpsModuleDialog extends Dialog {



    /*问答类型：1.每日一题，2.直播正课，3.录播正课 7选课频道 8海报下单（活动详情）9今日一课 */
    public static final int MODULE_QUE = 1;
    public static final int MODULE_LIVE = 2;
    public static final int MODULE_VOD = 3;
    public static final int MODULE_ACTIVE = 7;
    public static final int MODULE_ORDER = 8;
    public static final int MODULE_ANS = 9;

    /**
     * Holds the most recently registered dialog so the next npsModuleShow call can close it; being
     * weak, it does not keep the dialog or its Context alive on its own.
     */
    private static WeakReference<NpsModuleDialog> mDialog = null;

    /**
     * Used only by dialogShowSave to lower this scene's pop count; it may be null.
     */
    private NpsDialogConfigBean.SurveySceneBean surveySceneBean;
    private NpsFirstQuestionBean firstQuestionBean;
    private TextView tvTitle, tvContent, tv_hint, tv_describe_title, tv_describe_content;
    private LinearLayout lv_score;
    private ImageView iv_close;


    /**
     * Private, so instances come from Builder.create, which also sets the content view that show
     * depends on.
     */
    private NpsModuleDialog(Context context, NpsDialogConfigBean.SurveySceneBean surveySceneBean, NpsFirstQuestionBean npsFirstQuestionBean) {
        super(context, R.style.nps_dialog_style);
        this.surveySceneBean = surveySceneBean;
        this.firstQuestionBean = npsFirstQuestionBean;
    }

    /**
     * Needs firstQuestionBean with a non-null question and option list; npsModuleShow checks both
     * before building.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_describe_title = findViewById(R.id.tv_describe_title);
        tv_describe_content = findViewById(R.id.tv_describe_content);
        tvContent = (TextView) findViewById(R.id.tv_content);
        lv_score = (LinearLayout) findViewById(R.id.lv_score);
        tv_hint = (TextView) findViewById(R.id.tv_hint);

        //设置题目及其选项
        List<NpsFirstQuestionBean.SurveyQuestionOptionResponseListBean> sortList = firstQuestionBean.getQuestion().getSurveyQuestionOptionResponseList();
        // Children alternate between option and spacer with no trailing spacer: five options give
        // nine children, with options at 0, 2, 4, 6 and 8.
        for (int i = 0; i < sortList.size(); i++) {
            NpsFirstQuestionBean.SurveyQuestionOptionResponseListBean info = sortList.get(i);
            TextView textView = makeTextView(lv_score.getContext(), info);
            lv_score.addView(textView);
            if (i < sortList.size() - 1) {
                View blankView = makeView(lv_score.getContext());
                lv_score.addView(blankView);
            }
        }
        iv_close.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });

        // Stepping by two visits only the option TextViews and skips the spacer Views between
        // them.
        for (int i = 0; i < lv_score.getChildCount(); i += 2) {
            TextView tv_score = (TextView) lv_score.getChildAt(i);
            tv_score.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // Toggling before the loop below means a second tap on the chosen option deselects
                // it, yet submit still runs with that option.
                v.setSelected(!v.isSelected());
                NpsFirstQuestionBean.SurveyQuestionOptionResponseListBean optionListBean = (NpsFirstQuestionBean.SurveyQuestionOptionResponseListBean) ((TextView) v).getTag();
                String score = optionListBean.getOptionName();
                // Only option names "1" to "5" change the hint; any other name leaves the previous
                // hint text in place.
                if ("1".equals(score)) {
                    tv_hint.setText("非常不满意，各方面都很差");
                } else if ("2".equals(score)) {
                    tv_hint.setText("不满意，比较差");
                } else if ("3".equals(score)) {
                    tv_hint.setText("一般，还需改善");
                } else if ("4".equals(score)) {
                    tv_hint.setText("比较满意，仍可改善");
                } else if ("5".equals(score)) {
                    tv_hint.setText("非常满意，继续保持");
                }
                for (int j = 0; j < lv_score.getChildCount(); j += 2) {
                    TextView tv_temp = (TextView) lv_score.getChildAt(j);
                    if (v != tv_temp) {
                        tv_temp.setSelected(false);
                    }
                }

                // Every tap submits at once; there is no separate confirm step.
                submit(optionListBean);
            });
        }

    }

    @Override
    public void show() {
        // The texts are set here, not in setContentView, so setContentView must have run first or
        // these view fields are still null.
        tvTitle.setText(firstQuestionBean.getQuestion().getSurveyTitle());
        tvContent.setText(firstQuestionBean.getQuestion().getQuestionTitle());
        tv_describe_title.setText("知行满意度调研");
        tv_describe_content.setText(firstQuestionBean.getQuestion().getSurveyTips());
        super.show();
        VdsAgent.showDialog((Dialog) this);
        // The display is reported only after super.show, so a dialog that never appears is not
        // counted.
        dialogShowSave();
    }

    @Override
    public void dismiss() {
        // Back-key and outside-touch cancels also come through dismiss, so the static reference is
        // cleared on every close. A newer dialog registered after this one keeps its slot.
        super.dismiss();
        if (null != mDialog && (mDialog.get() == null || mDialog.get() == this)) {
            mDialog.clear();
            mDialog = null;
        }

    }

    /**
     * Builds a 28dp square option cell tagged with its option bean, which the click listener reads
     * back. At density 2.0, applyDimension gives 56.0, which becomes 56 px.
     */
    private TextView makeTextView(Context context, NpsFirstQuestionBean.SurveyQuestionOptionResponseListBean info) {
        TextView textView = new TextView(context);
        textView.setText(info.getOptionName());
        textView.setBackgroundResource(R.drawable.selector_nps_score);
        textView.setTextColor(context.getResources().getColorStateList(R.color.selector_nps_score_font));
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setTag(info);
        float size = 28;
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(px, px);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Zero size with weight 1 makes every spacer take an equal share of the row's leftover space
     * along the layout's orientation, spreading the options evenly.
     */
    private View makeView(Context context) {
        View view = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0, 1);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Sends one answer: survey type and terminal are fixed at 1, and the answer list holds only
     * the chosen option's name and id.
     */
    private void submit(NpsFirstQuestionBean.SurveyQuestionOptionResponseListBean info) {
        NpsDialogScoreRequest.FirstAnswer firstAnswer = new NpsDialogScoreRequest.FirstAnswer();
        firstAnswer.setCategoryId(SharedSession.getInstance().getCategoryId());
        firstAnswer.setCustomerId(SharedSession.getInstance().getUid());
        firstAnswer.setSurveyId(firstQuestionBean.getQuestion().getSurveyId());
        firstAnswer.setSurveyType(1);
        firstAnswer.setSurveyQuestionId(firstQuestionBean.getQuestion().getId());
        firstAnswer.setTerminal(1);
        List<NpsDialogScoreRequest.QuestionAnswerRequestListBean> questionAnswerRequestList = new ArrayList<>();
        NpsDialogScoreRequest.QuestionAnswerRequestListBean answerListBean = new NpsDialogScoreRequest.QuestionAnswerRequestListBean();
        answerListBean.setQuestionAnswer(info.getOptionName());
        answerListBean.setQuestionOptionId(info.getId());
        questionAnswerRequestList.add(answerListBean);
        firstAnswer.setQuestionAnswerRequestList(questionAnswerRequestList);

        RequestExcutor.execute(getContext(), new NpsDialogScoreRequest(firstAnswer), new HxJsonCallBack<BaseInfo>(getContext()) {
            @Override
            public void onFail(Throwable e) {
                Log.e("NpsModuleDialog", "评分提交失败:" + e.getMessage());
                NpsModuleDialog.this.dismiss();
            }

            @Override
            public void onSuccess(LzyResponse<BaseInfo> data) {
                // With no target URL the dialog stays open after a successful submit, because
                // these early returns skip the dismiss at the end.
                if (null == firstQuestionBean) {
                    Log.e("NpsModuleDialog", "NpsModuleDialog is firstQuestionBean null");
                    return;
                }
                if (TextUtils.isEmpty(firstQuestionBean.getUrl())) {
                    Log.e("NpsModuleDialog", "NpsModuleDialog is firstQuestionBean url null");
                    return;
                }
                // Each value goes through Uri.encode, so text such as a Chinese category name
                // becomes percent-encoded. String.valueOf turns a null session value into the text
                // "null".
                StringBuilder url = new StringBuilder(firstQuestionBean.getUrl());
                url.append("?");
                url.append("terminal=1");
                url.append(String.format("&sk=%s", Uri.encode(String.valueOf(SharedSession.getInstance().getSk()))));
                url.append(String.format("&uid=%s", Uri.encode(String.valueOf(SharedSession.getInstance().getUid()))));
                url.append("&type=1");
                url.append(String.format("&surveyId=%s", Uri.encode(String.valueOf(firstQuestionBean.getQuestion().getSurveyId()))));
                url.append(String.format("&categoryId=%s", Uri.encode(String.valueOf(SharedSession.getInstance().getCategoryId()))));
                url.append(String.format("&categoryName=%s", Uri.encode(String.valueOf(SharedSession.getInstance().getCategoryName()))));
                url.append(String.format("&firstAnswer=%s", Uri.encode(String.valueOf(info.getOptionName()))));

                CommonStart.toWebNoTitleActivity(NpsModuleDialog.this.getContext(), url.toString());
                Log.e("NpsModuleDialog url=", url.toString());
                NpsModuleDialog.this.dismiss();
            }
        });
    }

    /**
     * Package-private builder that creates the dialog and sets up its window in one place.
     */
    static class Builder {
        private Context context;
        private NpsDialogConfigBean.SurveySceneBean surveySceneBean;
        private NpsFirstQuestionBean npsFirstQuestionBean;

        Builder(Context context, NpsDialogConfigBean.SurveySceneBean surveySceneBean, NpsFirstQuestionBean npsFirstQuestionBean) {
            this.context = context;
            this.surveySceneBean = surveySceneBean;
            this.npsFirstQuestionBean = npsFirstQuestionBean;
        }

        public NpsModuleDialog create() {
            NpsModuleDialog dialog = new NpsModuleDialog(context, surveySceneBean, npsFirstQuestionBean);

            // Runs first so the views and option row exist before the window is styled and before
            // show is called.
            dialog.setContentView(R.layout.nps_module_dialog);
            Window dialogWindow = dialog.getWindow();
            View view = dialogWindow.getDecorView();
            // Zero decor padding combined with MATCH_PARENT width lets the content reach both
            // screen edges at the bottom.
            view.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

            layoutParams.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }

    /**
     * Records on the server that the survey was shown.
     */
    private void dialogShowSave() {
        RequestExcutor.execute(getContext(), new NpsDialogShowRequest(firstQuestionBean.getQuestion().getSurveyId()), new HxJsonCallBack<BaseInfo>(getContext()) {
            @Override
            public void onSuccess(LzyResponse<BaseInfo> data) {
                Log.i("NpsModuleDialog", "弹窗记录保存成功");
                // On success the total count drops by one (3 becomes 2), as does this scene's max
                // pop count when the scene is set. npsModuleShow refuses to show once either value
                // is zero or less.
                NpsDialogConfigBean npsDialogConfigBean = SharedSession.getInstance().getNpsDialogConfig();
                int total = npsDialogConfigBean.getTotalMaxPop();
                npsDialogConfigBean.setTotalMaxPop(--total);
                if (surveySceneBean != null) {
                    Log.i("NpsModuleDialog", "MaxPopTime -1");
                    int timeCount = surveySceneBean.getMaxPopTime();
                    surveySceneBean.setMaxPopTime(--timeCount);
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (firstQuestionBean != null) {
                    Log.i("NpsModuleDialog", "弹窗记录保存失败，" + firstQuestionBean.getQuestion().getSurveyId());
                }
            }
        });
    }


    /*问答类型：1.每日一题，2.直播正课，3.录播正课 7选课频道 8海报下单（活动详情）9今日一课 */
    public static synchronized void npsModuleShow(final Context context, int moduleName) {
        // Synchronized on the class, and it closes the previous dialog before anything else, so
        // only one registered dialog is open at a time, even if the checks below then stop.
        NpsModuleDialog oldDialog = null != mDialog ? mDialog.get() : null;
        if (null != oldDialog) {
            oldDialog.dismiss();
        }
        Log.i("NpsModuleDialog", "type:" + moduleName);
        NpsDialogConfigBean npsDialogConfigBean = SharedSession.getInstance().getNpsDialogConfig();
        // Missing config or a used-up total budget ends the call quietly, with no request sent.
        if (npsDialogConfigBean == null) {
            return;
        }
        int total = npsDialogConfigBean.getTotalMaxPop();
        if (total <= 0) {
            return;
        }
        // Only the six module numbers continue; any other number falls to default and does
        // nothing.
        switch (moduleName) {
            case MODULE_QUE:
            case MODULE_LIVE:
            case MODULE_VOD:
            case MODULE_ACTIVE:
            case MODULE_ORDER:
            case MODULE_ANS:
                //获取当前需要显示的NPS调研问题
                NpsDialogConfigBean.SurveySceneBean surveySceneBean = npsDialogConfigBean.getSceneList().get(moduleName);

                //设置当前选中模块
                npsDialogConfigBean.setCurrentIndex(moduleName);
                // A missing scene, or one with no pops left, skips the request. The current index
                // has already been set by this point.
                if (surveySceneBean != null && surveySceneBean.getMaxPopTime() > 0) {
                    RequestExcutor.execute(context, new NpsDialogFirstQueRequest(surveySceneBean.getSurveyId()), new HxJsonCallBack<NpsFirstQuestionBean>(context) {
                        @Override
                        public void onSuccess(LzyResponse<NpsFirstQuestionBean> data) {
                            // Each missing level of the response ends the callback without showing
                            // anything; an empty option list has the same effect.
                            if (data == null) {
                                return;
                            }
                            if (data.getData() == null) {
                                return;
                            }
                            if (data.getData().getQuestion() == null) {
                                return;
                            }
                            List<NpsFirstQuestionBean.SurveyQuestionOptionResponseListBean> sortList = data.getData().getQuestion().getSurveyQuestionOptionResponseList();
                            if (ListUtils.isEmpty(sortList)) {
                                return;
                            }
                            // Sorting happens before the build because setContentView adds option
                            // views in list order. It uses the option bean's own natural ordering.
                            Collections.sort(sortList);

                            NpsModuleDialog dialog = new Builder(context, surveySceneBean, data.getData()).create();
                            // Registered before show so a later npsModuleShow call can close this
                            // dialog, and so dismiss can clear its own slot.
                            mDialog = new WeakReference<>(dialog);
                            dialog.show();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            Log.e("NpsModuleDialog", String.valueOf(e.getMessage()));
                        }
                    });
                }
                break;

            default:
        }
    }


}
