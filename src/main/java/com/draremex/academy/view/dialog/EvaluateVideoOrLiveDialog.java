/*
 * Shows a dialog where the user rates a live or on-demand item with stars, optional labels and a
 * comment, or shows an evaluation the server already holds. initView reads the type and id from
 * the arguments, wires the listeners and asks the server for an existing evaluation. If one comes
 * back, it is shown read-only. Otherwise the label catalogue is fetched and split into good
 * (property 1) and bad (property 2) lists, plus two merged orderings. Each star change copies one
 * of these lists into labelBeans, which the grid adapter displays, and submit posts the score, the
 * comment and the ids of the selected labels.
 */
package com.draremex.academy.view.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.AppRaiseContentVo;
import com.draremex.academy.network.databean.AppRaiseEvaluationVo;
import com.draremex.academy.network.databean.AppRaiseLableVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.AppRaiseApplyRequest;
import com.draremex.academy.network.requests.AppRaiseGetLabelRequest;
import com.draremex.academy.network.requests.AppRaiseGetRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.view.SwipeStarView;
import com.draremex.academy.view.evaluate.LabelAdapter;
import com.draremex.academy.view.evaluate.SpaceItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.cache.CacheMode;
import unnamed.DensityUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.R2;

/**
 * 点播，或直播的评价弹窗
 */

public class EvaluateVideoOrLiveDialog extends BaseDialogFragment {

    @BindView(R2.id.tv_title)
    TextView tvTitle;


    @BindView(R2.id.iv_close)
    ImageView ivClose;

    @BindView(R2.id.tv_show_content)
    TextView tvShowContent;

    /**
     * Possible values of contentType, which goes to the server as its decimal text, so 2 is sent
     * as "2".
     */
    public final static int CONTENT_TYPE_LIVE = 1;//直播。
    public final static int CONTENT_TYPE_VIDEO = 2;//点播。
    //如下数据由外部传入。
    private Integer contentType;

    /**
     * Together with contentType, setInitData copies this into the arguments Bundle, and initView
     * reads it back from there.
     */
    private long contentId;
    /**
     * Created in initView over labelBeans, so showEvaluatedDetail and changLabelShow may only run
     * after initView.
     */
    private LabelAdapter labelAdapter;

    @BindView(R2.id.swip_star_view)
    SwipeStarView starView;


    @BindView(R2.id.tv_score)
    TextView tvScore;

    @BindView(R2.id.rv_label)
    RecyclerView rvLabel;

    @BindView(R2.id.empty_view)
    View emptyView;

    @BindView(R2.id.et_content)
    EditText etContent;

    @BindView(R2.id.tv_content_num)
    TextView tvContentNum;

    @BindView(R2.id.btn_submit)
    TextView btnSubmit;

    /**
     * The adapter holds this exact list, so it is always refilled with clear and addAll and never
     * reassigned.
     */
    private List<AppRaiseLableVo> labelBeans = new ArrayList<>();

    /**
     * Catalogue labels with property 1, filled by handleLabelVo; a score of 5 shows them alone.
     */
    private List<AppRaiseLableVo> mGoodLabelVos = new ArrayList<>();

    /**
     * Catalogue labels with property 2; scores from 0.5 to 1.5 show them alone.
     */
    private List<AppRaiseLableVo> mBadLabelVos = new ArrayList<>();

    /**
     * Good labels, then blank padding, then bad labels; used for scores from 4 to 4.5.
     */
    private List<AppRaiseLableVo> mAllLabelGoodFirstVos = new ArrayList<>();

    /**
     * Bad labels, then blank padding, then good labels; used for scores from 2 to 3.5.
     */
    private List<AppRaiseLableVo> mAllLabelBadFirstVos = new ArrayList<>();

    private static final float MAX_RV_HEIGHT = 140;


    /**
     * 展示某条已经评价过的详情。
     */
    private void showEvaluatedDetail(AppRaiseEvaluationVo appRaiseEvaluationVo) {
        // Labels here come from the saved evaluation, not from the catalogue, and everything is
        // locked against editing.
        tvTitle.setText("感谢您的评价");
        String commemt = appRaiseEvaluationVo.getComment();
        float score = appRaiseEvaluationVo.getScore();
        List<AppRaiseLableVo> goodBeans = new ArrayList<>();
        List<AppRaiseLableVo> badBeans = new ArrayList<>();
        List<AppRaiseLableVo> allBeans = new ArrayList<>();
        List<AppRaiseLableVo> labels = appRaiseEvaluationVo.getAppraiseLabelVos();
        if (labels != null && !labels.isEmpty()) {
            for (AppRaiseLableVo labelBean : labels) {
                // Labels whose property is neither 1 nor 2 are dropped, so allBeans holds good
                // labels, then bad ones.
                if (labelBean.getProperty() == 1) {
                    //好评。
                    goodBeans.add(labelBean);
                    continue;
                }
                if (labelBean.getProperty() == 2) {
                    //差评。
                    badBeans.add(labelBean);
                }
            }
            allBeans.addAll(goodBeans);
            allBeans.addAll(badBeans);
            // Padding is added only when both groups are present; for example, 4 good and 2 bad
            // labels get blanks at indices 4 and 5.
            calEmptyVos(allBeans);
        }
        starView.setScore(score);
        // Disables touch so the saved score cannot be changed.
        starView.setTouchEnable(false);
        setEditable(false);

        // The input, counter and submit button are hidden, and any saved comment appears in
        // tvShowContent instead.
        etContent.setVisibility(View.GONE);
        tvContentNum.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        if (TextUtils.isEmpty(commemt)) {
            tvShowContent.setVisibility(View.GONE);
        } else {
            tvShowContent.setVisibility(View.VISIBLE);
            tvShowContent.setText(commemt);
        }
        // Refilled in place because the adapter shares this list; setLabelEnable(false) then stops
        // labels from being toggled.
        labelBeans.clear();
        labelBeans.addAll(allBeans);
        notifyDataSetChangedRecylerView();
        labelAdapter.setLabelEnable(false);

        // With labels but no comment, the grid gets a 19dp bottom margin. With no labels, both the
        // grid and the empty view are hidden, unlike the editing mode, which shows the empty view.
        if (!labelBeans.isEmpty()) {
            rvLabel.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(commemt)) {
                LinearLayout.LayoutParams fl = (LinearLayout.LayoutParams) rvLabel.getLayoutParams();
                fl.bottomMargin = DensityUtils.dp2px(getActivity(), 19.0F);
                rvLabel.setLayoutParams(fl);
            }
        } else {
            rvLabel.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化传入的必要数据。
     */
    public void setInitData(Integer contentType, Long contentId) {
        // contentId is unboxed into a long, so it must not be null. A null contentType is kept in
        // the field but not written to the Bundle, and the Bundle is written only if arguments are
        // already set.
        this.contentType = contentType;
        this.contentId = contentId;
        Bundle data = getArguments();
        if (data != null) {
            if (contentType != null) {
                data.putInt("contentType", contentType);
            }
            data.putLong("contentId", contentId);
        }
    }

    /**
     * 评价标签数据。
     */
    private void requestLabelList() {
        // Runs only when the server holds no evaluation for this item, and it closes the progress
        // dialog that initView opened.
        RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE,
                new AppRaiseGetLabelRequest("" + contentType),
                new HxJsonCallBack<ArrayList<AppRaiseLableVo>>(getActivity()) {
                    @Override
                    public void onSuccess(LzyResponse<ArrayList<AppRaiseLableVo>> response) {
                        // When the data is null, every label list stays empty, so any score later
                        // shows the empty view.
                        if (response.getData() != null) {
                            List<AppRaiseLableVo> arrayList = response.getData();
                            handleLabelVo(arrayList);
                        }
                        closeProgressDialog();
                    }

                    @Override
                    public void onFail(Throwable error) {
                        closeProgressDialog();
                    }
                });
    }


    /**
     * Appends to the good and bad lists without clearing them, so it relies on clearLabelList
     * having run before the load.
     */
    private void handleLabelVo(List<AppRaiseLableVo> appRaiseLableVos) {
        if (ListUtils.isEmpty(appRaiseLableVos)) {
            return;
        }
        // First pass keeps only labels with property 1 or 2.
        List<AppRaiseLableVo> prob = new ArrayList<>();
        for (AppRaiseLableVo labelVo : appRaiseLableVos) {
            if (labelVo.getProperty() == 1 || labelVo.getProperty() == 2) {
                prob.add(labelVo);
            }
        }

        for (AppRaiseLableVo labelVo : prob) {
            if (labelVo.getProperty() == 1) {
                //好评。
                mGoodLabelVos.add(labelVo);
                continue;
            }
            if (labelVo.getProperty() == 2) {
                //差评。
                mBadLabelVos.add(labelVo);
            }
        }
        // Must follow the split, because generationAllLabelVos reads mGoodLabelVos and
        // mBadLabelVos.
        generationAllLabelVos(mAllLabelGoodFirstVos, true);
        generationAllLabelVos(mAllLabelBadFirstVos, false);
    }


    /**
     * 获取所有的标签list,（好评打头or差评打头）。
     *
     * @param goodFirstOrBadFirst 好评打头，or差评打头。
     */
    private void generationAllLabelVos(List<AppRaiseLableVo> allVos, boolean goodFirstOrBadFirst) {
        // Appends to allVos without clearing it first.
        if (goodFirstOrBadFirst) {
            //好评打头。
            allVos.addAll(mGoodLabelVos);
            allVos.addAll(mBadLabelVos);
        } else {
            //差评打头。
            allVos.addAll(mBadLabelVos);
            allVos.addAll(mGoodLabelVos);
        }
        //对数据进行处理。
        calEmptyVos(allVos);
    }

    /**
     * 在开头一组标签后补空项，使其占满每行3个的网格。
     */
    private void calEmptyVos(List<AppRaiseLableVo> allVos) {
        // Pads the leading group with blank labels up to a multiple of 3, so the second group
        // starts at the first cell of a row in the three-column grid.
        if (ListUtils.isEmpty(allVos)) {
            return;
        }
        // The property of the first item decides which group leads.
        boolean goodFirstOrBadFirst;
        //开头为好或差。
        if (allVos.get(0).getProperty() == 1) {
            goodFirstOrBadFirst = true;
        } else {
            goodFirstOrBadFirst = false;
        }
        //加入一些空的数据。
        int allgoodNum = 0;
        int allbadNum = 0;
        // Any item whose property is not 1 counts toward allbadNum.
        for (int i = 0; i < allVos.size(); i++) {
            if (allVos.get(i).getProperty() == 1) {
                allgoodNum++;
            } else {
                allbadNum++;
            }
        }
        //判断是否有差或者好。
        if ((goodFirstOrBadFirst && allbadNum == 0) ||
                (!goodFirstOrBadFirst && allgoodNum == 0)) {
            return;
        }
        int num;
        if (goodFirstOrBadFirst) {
            // The outer % 3 turns a full row into zero blanks: 4 leading labels give (3 - 1) % 3 =
            // 2, and 6 give (3 - 0) % 3 = 0.
            num = (3 - allgoodNum % 3) % 3;
        } else {
            num = (3 - allbadNum % 3) % 3;
        }
        for (int i = 0; i < num; i++) {
            AppRaiseLableVo appRaiseLableVo = new AppRaiseLableVo();
            if (goodFirstOrBadFirst) {
                // Blanks go right after the leading group. With 4 good then 3 bad labels, blanks
                // land at indices 4 and 5, and the bad labels start at index 6, the first cell of
                // row three.
                allVos.add(allgoodNum + i, appRaiseLableVo);
            } else {
                allVos.add(allbadNum + i, appRaiseLableVo);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_for_evaluate_live_or_video;
    }


    @Override
    public void initWindow(Window window) {
        // Centres the dialog at full width, with its height wrapping the content.
        if (window == null) {
            return;
        }
        //设置窗口的大小以及外边距
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.verticalMargin = 0;

        window.setAttributes(wl);
    }

    public static EvaluateVideoOrLiveDialog create(Integer contentType, Long contentId) {
        EvaluateVideoOrLiveDialog dialog = new EvaluateVideoOrLiveDialog();
        // Not cancelable, so only the close button or a successful submit dismisses the dialog.
        // The data is kept in fields and also in the arguments Bundle, so it survives recreation.
        dialog.setCancelable(false);
        // Must come before setInitData, which writes into getArguments() and does nothing when it
        // is null.
        dialog.setArguments(new Bundle());
        dialog.setInitData(contentType, contentId);
        return dialog;
    }

    @Override
    public void initView() {
        super.initView();
        // Values in the arguments override the fields, so a recreated fragment gets its type and
        // id back; contentType is read only if its key was stored.
        Bundle args = getArguments();
        if (args != null && args.containsKey("contentId")) {
            if (args.containsKey("contentType")) {
                contentType = args.getInt("contentType");
            }
            contentId = args.getLong("contentId");
        }
        // The check keeps repeated calls from stacking another 10dp spacing decoration.
        if (rvLabel.getItemDecorationCount() == 0) {
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(getActivity(), 10.0F));
            rvLabel.addItemDecoration(itemDecoration);
        }
        rvLabel.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        labelAdapter = new LabelAdapter(getActivity(), labelBeans);
        rvLabel.setAdapter(labelAdapter);
        // Derives the score text and the button state from the current stars, then hides
        // everything except the empty view until a score is picked.
        changeScoreTextShow(starView.getScore());
        btnSubmit.setEnabled(starView.getScore() != 0);
        tvContentNum.setText(etContent.getText().toString().length() + "/" + 120);
        tvShowContent.setVisibility(View.GONE);
        etContent.setVisibility(View.GONE);
        tvContentNum.setVisibility(View.GONE);
        rvLabel.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        starView.setListener(new SwipeStarView.StarViewListener() {
            @Override
            public void onScoreNumChanged(float ratingCount, boolean selectItem) {
                editTextFocuse(false);
                //1,改变展示的分值显示。
                changeScoreTextShow(ratingCount);
                //是否选中了Item项
                if (!selectItem) {
                    return;
                }
                //2,改变标签的显示与否。
                changLabelShow(ratingCount);
                //3,改变输入框的提示语。
                changEditHint(ratingCount);
                //4,综合判断提交按钮是否可以点击。
                btnSubmit.setEnabled(ratingCount != 0);

            }
        });
        starView.setScore(0);
        //文本edittext的监听事件。
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter shows the current length over 120, for example "37/120".
                tvContentNum.setText(s.length() + "/" + 120);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks only the char just before the cursor. A deletion fires this watcher
                // again, which then checks the char that is now before the cursor.
                int editStart = etContent.getSelectionStart();
                if (editStart - 1 >= 0 && isEmojiCharacter(s.charAt(editStart - 1))) {
                    s.delete(editStart - 1, editStart);

                }
            }
        });


        /**
         * 关闭窗口。
         */
        ivClose.setOnClickListener(view -> {
            dismissView();
        });

        // Without a network there is only a toast, and no label lists are loaded.
        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getContext(), "请检查您的网络~", Toast.LENGTH_SHORT).show();
        } else {
            //请求展示数据。
            showProgressDialog();
            // Empties every list first, because handleLabelVo only appends.
            clearLabelList();
            RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE,
                    new AppRaiseGetRequest("" + contentType, contentId),
                    new HxJsonCallBack<AppRaiseEvaluationVo>(getActivity()) {
                        @Override
                        public void onSuccess(LzyResponse<AppRaiseEvaluationVo> response) {
                            // Null data means the item has not been rated yet. The progress dialog
                            // stays open until the callback of requestLabelList closes it.
                            if (response.getData() == null) {
                                requestLabelList();
                            } else {
                                AppRaiseEvaluationVo appRaiseEvaluationVo = response.getData();
                                showEvaluatedDetail(appRaiseEvaluationVo);
                                closeProgressDialog();
                            }

                        }

                        @Override
                        public void onFail(Throwable error) {
                            // The error toast is shown only when isFinish() returns false; the
                            // progress dialog is closed in both cases.
                            if (!isFinish()) {
                                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            closeProgressDialog();
                        }

                    });
        }
        // Tapping a label or a star drops input focus, and tapping the input gives it back.
        labelAdapter.setListener(() -> editTextFocuse(false));

        etContent.setOnClickListener((View.OnClickListener) v -> editTextFocuse(true));
        // The cursor is visible only while the field has focus.
        etContent.setOnFocusChangeListener((v, hasFocus) -> etContent.setCursorVisible(hasFocus));
    }

    //清空所有的列表数据。
    private void clearLabelList() {
        mGoodLabelVos.clear();
        mBadLabelVos.clear();
        mAllLabelGoodFirstVos.clear();
        mAllLabelBadFirstVos.clear();
        labelBeans.clear();
    }

    /* 输入框获得焦点。*/
    private void editTextFocuse(boolean focuse) {
        // Focusability itself is switched off, not just focus, so the field cannot take focus
        // again until it is clicked.
        etContent.setFocusable(focuse);
        etContent.setFocusableInTouchMode(focuse);
        if (focuse) {
            etContent.requestFocus();
        }
    }

    /**
     * 改变edittext输入框的提示语。~
     */
    private void changEditHint(float ratingCount) {
        // Also reveals the input and counter once a score is picked. Scores outside the three
        // ranges, such as 0 or 2.7, get the last, general hint.
        etContent.setVisibility(View.VISIBLE);
        tvContentNum.setVisibility(View.VISIBLE);
        if (ratingCount == 5) {
            /*非常不错。*/
            etContent.setHint("为老师加个油吧~");
        } else if (ratingCount >= 3 && ratingCount <= 4.5) {
            /*改进空间还是有.*/
            etContent.setHint("仍有进步空间，快来说说吧~");
        } else if (ratingCount >= 0.5 && ratingCount <= 2.5) {
            etContent.setHint("吐槽一下，我们来优化~");
        } else {
            etContent.setHint("快来留下评价吧~");
        }
    }

    /**
     * 改变label列表中内容的显示。
     */
    private void changLabelShow(float score) {
        // A score of 0 shows the empty view instead of the grid.
        if (score == 0) {
            /*若所选的分数为0，则显示暂无评价标签*/
            rvLabel.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            rvLabel.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The same label objects appear in several lists, so selections are cleared before the
            // swap, or labels picked under the old score would carry over and be submitted.
            for (AppRaiseLableVo appRaiseLableVo : labelBeans) {
                appRaiseLableVo.setSelected(false);
            }
            labelBeans.clear();
            // Scores that fall between the ranges, such as 4.7, add nothing and end in the empty
            // view below.
            if (score == 5) {
                labelBeans.addAll(mGoodLabelVos);
            } else if (score >= 4 && score <= 4.5) {
                labelBeans.addAll(mAllLabelGoodFirstVos);
            } else if (score >= 3 && score <= 3.5) {
                labelBeans.addAll(mAllLabelBadFirstVos);
            } else if (score >= 2 && score <= 2.5) {
                labelBeans.addAll(mAllLabelBadFirstVos);
            } else if (score >= 0.5 && score <= 1.5) {
                labelBeans.addAll(mBadLabelVos);
            }
            notifyDataSetChangedRecylerView();
            // An empty choice, for example no bad labels at score 1, shows the empty view.
            if (labelBeans.isEmpty()) {
                rvLabel.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 刷新RecylcerView列表。
     */
    private void notifyDataSetChangedRecylerView() {
        // Refreshes the whole grid, since labelBeans is replaced wholesale each time.
        labelAdapter.notifyDataSetChanged();
    }


    /**
     * 输入框，是否可再编辑～
     */
    void setEditable(boolean editable) {
        // Passing true changes only focusability. Passing false also disables long-press, and
        // onCreateActionMode returns false, so the text-selection toolbar never opens.
        etContent.setFocusable(editable);
        etContent.setFocusable(editable);
        if (!editable) {
            etContent.setLongClickable(false);
            etContent.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });
        }
    }

    /**
     * Returns true for any char outside the allowed set. For a Java char this means control codes
     * other than tab, LF and CR, the surrogate halves 0xD800 to 0xDFFF, and 0xFFFE to 0xFFFF. An
     * emoji stored as a surrogate pair therefore loses its low half first, and the watcher's
     * re-run then removes the high half.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return !((codePoint == 0x0)
                || (codePoint == 0x9)
                || (codePoint == 0xA)
                || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }


    /**
     * 根据所滑块的不同，改变score显示的文字。
     */
    void changeScoreTextShow(float score) {
        // Shows one decimal, so 4.5 becomes "4.5" and 5 becomes "5.0", then appends the phrase for
        // its range. A score of 0, or one that falls between ranges, hides the text.
        tvScore.setVisibility(View.VISIBLE);
        tvScore.setText("");
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        String scoreStr = decimalFormat.format((double) score);
        tvScore.setText(scoreStr);
        if (score == 5) {
            tvScore.append("  讲的非常棒，赞啊！");
        } else if (score >= 4 && score <= 4.5) {
            tvScore.append("  讲得还可以，继续加油！");
        } else if (score >= 3 && score <= 3.5) {
            tvScore.append("  讲得一般，需要改进～");
        } else if (score >= 2 && score <= 2.5) {
            tvScore.append("  讲得不好，需要改进～");
        } else if (score >= 0.5 && score <= 1.5) {
            tvScore.append("  我很失望...");
        } else {
            tvScore.setVisibility(View.GONE);
        }
    }


    @OnClick(R2.id.btn_submit)
    void btn_submit(View v) {
        // Returns early if the fragment is no longer attached to an activity.
        if (getActivity() == null) {
            return;
        }
        AppRaiseContentVo appRaiseContentVo = new AppRaiseContentVo();
        float score = starView.getScore();
        String comment = etContent.getText().toString();
        List<Long> list = new ArrayList<>();
        // Only selected labels from the list now on screen are sent, as their ids.
        for (AppRaiseLableVo labelBean : labelBeans) {
            if (labelBean.isSelected()) {
                list.add(labelBean.getId());
            }
        }

        appRaiseContentVo.setScore(score);
        appRaiseContentVo.setComment(comment);
        appRaiseContentVo.setContentId(contentId);
        // contentType is sent as text.
        appRaiseContentVo.setContentType(contentType + "");
        appRaiseContentVo.setLabelIds(list);

        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getContext(), "请检查您的网络~", Toast.LENGTH_SHORT).show();
        } else {
            RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE,
                    new AppRaiseApplyRequest(appRaiseContentVo),
                    new HxJsonCallBack<Boolean>(getActivity()) {
                        @Override
                        public void onSuccess(LzyResponse<Boolean> response) {
                            Boolean data = response.getData();
                            // On true the dialog closes after a thank-you toast. On false it stays
                            // open so the user can submit again.
                            if (data) {
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), "感谢您的评价", Toast.LENGTH_SHORT).show();
                                }
                                dismissView();
                            } else {
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), "评价失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFail(Throwable error) {
                            if (getContext() == null) {
                                return;
                            }
                            // On failure the dialog stays open, and the error message is toasted
                            // only while the dialog is visible.
                            if (isVisible()) {
                                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }


    private void dismissView() {
        // The isAdded check lets late network callbacks call this after a dismiss.
        // dismissAllowingStateLoss still works after the activity has saved its state.
        if(isAdded()){
            dismissAllowingStateLoss();
        }
    }
}
