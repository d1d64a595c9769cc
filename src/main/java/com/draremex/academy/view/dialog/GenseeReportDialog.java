/*
 * Shows a report dialog for recorded or live playback. The user picks one problem tag, may add
 * text, and submits it through the Gensee log reporter. The static methods keep at most one dialog
 * registered in a weak slot: showGenseeOpinion dismisses the registered dialog, then builds a new
 * one through Builder and shows it. dismiss clears the slot only when the slot still refers to the
 * dialog being dismissed. setContentView builds the tag list from a string array chosen by play
 * type and wires the grid, input filter and buttons. submit checks the network, sends the report
 * on an io thread and shows the outcome on the main thread before dismissing.
 */
package com.draremex.academy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.common.ServiceType;
import com.gensee.utils.GenseeLog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.SystemUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.custom.CustomGridView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.draremex.app.android.DraremexAcademy.h4.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 类名：GenseeReportDialog
 * 描述：直播点播举报弹窗
 */
public class GenseeReportDialog extends Dialog {
    /**
     * A weak reference, so the slot does not keep a dismissed dialog alive; it is read and
     * replaced by the synchronized static methods.
     */
    private static WeakReference<GenseeReportDialog> mDialog = null;
    private List<TagInfo> infos;
    private CustomGridView gv_relative_point; //标签显示列表
    private ImageView iv_close;               //关闭
    private EditText et_content;               //意见输入框
    private TextView tv_submit;               //点击提交
    /**
     * Null until a tag is tapped; submit reads its name.
     */
    private TagInfo selectInfo;                 //选中信息
    private TagAdapter tagAdapter;
    private int playType;

    /**
     * 点播类型
     */
    public static final int PLAY_TYPE_VO = 1;

    /**
     * 直播类型
     */
    public static final int PLAY_TYPE_LIVE = 2;

    /**
     * Private, so instances come from Builder, which also inflates the layout and sets up the
     * window.
     */
    private GenseeReportDialog(Context context, int playType) {
        super(context, R.style.nps_dialog_style);
        this.playType = playType;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be inflated first, or the findViewById calls below would find nothing.
        super.setContentView(layoutResID);
        infos = new ArrayList<>();
        Resources res = getContext().getResources();
        String[] tagInfos;
        int playType = this.playType;
        // Any play type other than PLAY_TYPE_LIVE, including unknown values, uses the
        // recorded-playback tag array.
        if (playType == PLAY_TYPE_VO) {
            tagInfos = res.getStringArray(R.array.gensee_report_tag_vo);
        } else if (playType == PLAY_TYPE_LIVE) {
            tagInfos = res.getStringArray(R.array.gensee_report_tag_live);
        } else {
            tagInfos = res.getStringArray(R.array.gensee_report_tag_vo);
        }
        // Ids are 1-based in array order: an array of three strings yields ids 1, 2 and 3.
        int id = 1;
        for (String tag : tagInfos) {
            TagInfo info = new TagInfo();
            info.id = id;
            info.name = tag;
            infos.add(info);
            id++;
        }
        gv_relative_point = (CustomGridView) findViewById(R.id.gv_relative_point);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        //表情过滤
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|" +
                    "[\\ud83d\\udc00-\\ud83d\\udfff]|[\\ud83e\\udc00-\\ud83e\\udfff]|[\\u2600-\\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The matcher scans the whole inserted text, so pasting text with one matching
                // character rejects all of it. Returning an empty string drops the insertion, and
                // returning null keeps it unchanged.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    Toast toast = Toast.makeText(getContext(), "不支持输入表情", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return "";
                }
                return null;
            }
        };
        //设置过滤器
        et_content.setFilters(new InputFilter[]{emojiFilter});
        tagAdapter = new TagAdapter(getContext(), infos);
        gv_relative_point.setAdapter(tagAdapter);
        // Tapping a tag highlights it, records it for submit and enables the submit button.
        gv_relative_point.setOnItemClickListener((parent, view, position, id1) -> {
            VdsAgent.lambdaOnItemClick(parent, view, position, id1);
            tagAdapter.setSelectView(position);
            selectInfo = infos.get(position);
            tv_submit.setEnabled(true);
        });
        tv_submit.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            submit();
        });
        iv_close.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog((Dialog) this);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard opened for et_content before the dialog closes.
        SystemUtils.hideInputMethod(getContext(), et_content);
        super.dismiss();
        // Clears the shared slot so isShowDialog reports false. A newer dialog registered after
        // this one keeps its slot.
        if (mDialog != null && (mDialog.get() == null || mDialog.get() == this)) {
            mDialog.clear();
            mDialog = null;
        }
    }

    private void submit() {
        // Joins the tag name and the trimmed text with a plus: tag "Lag" and input "  no sound "
        // give "Lag+no sound", and empty input gives "Lag+".
        String content = String.format("%s+%s", selectInfo.name, et_content.getText().toString().trim());
        //======没有网络的话，友好提示一下
        if (!NetWorkUtils.isNetworkConnected(getContext())) {
            ToastAlone.showToast(getContext(), R.string.error_net_not_connect, Toast.LENGTH_SHORT);
            dismiss();
            return;
        }
        // The report call runs on an io thread, and the result toast runs on the main thread.
        Observable.create(emitter -> {
            List<GenseeLog.ReportResult> results = null;
            try {
                results = GenseeLog.reportDiagonse(getContext(), "webcast-site.example", ServiceType.WEBCAST, content, true);
            } catch (Exception e) {
                // A thrown report call is logged and leaves results null, which falls through to
                // status "error".
                ErrorReport.getInstance().errorReport(-1, e.getMessage());
                Ln.d(e);
            }
            String status = "error";
            GenseeLog.ReportResult result = null;
            // Only the first result is checked: status becomes "ok" when its notify text contains
            // "ok" anywhere, and otherwise stays "error".
            if (!ListUtils.isEmpty(results)) {
                result = results.get(0);
                String ret = result.getNotifyRet();
                if (ret.indexOf("ok") != -1) {
                    status = "ok";
                }
            }
            emitter.onNext(status);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    if ("error".equals(status)) {
                        ToastAlone.showToast(getContext(), "反馈提交失败，请重试", Toast.LENGTH_SHORT);
                    } else {
                        ToastAlone.showToast(getContext(), "感谢您的反馈，我们会尽快解决～", Toast.LENGTH_SHORT);
                    }
                    // The dialog closes after either outcome, so the user must reopen it to retry.
                    dismiss();
                });
    }

    static class TagInfo {
        int id;
        String name;

        private TagInfo() {}
    }

    static class TagAdapter extends BaseAdapter {

        private Context mContext;
        private List<TagInfo> infos;
        private List<View> views;
        /**
         * Position of the selected tag, or -1 while nothing is selected.
         */
        private int index = -1;

        TagAdapter(Context context, List<TagInfo> infos) {
            mContext = context;
            this.infos = infos;
            views = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return infos == null ? 0 : infos.size();
        }

        @Override
        public Object getItem(int position) {
            return infos == null ? null : infos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (views.size() > position) {
                view = views.get(position);
            } else {
                view = View.inflate(mContext, R.layout.dialog_gensee_report_tag, null);
                views.add(view);
            }

            TagInfo info = infos.get(position);
            TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            tv_tag.setText(info.name);
            // Only the row at index is marked selected, so at most one tag is highlighted at a
            // time.
            tv_tag.setSelected(index == position);
            return view;
        }

        void setSelectView(int position) {
            index = position;
            // notifyDataSetChanged makes the grid call getView again, which moves the highlight.
            notifyDataSetChanged();
        }
    }

    static class Builder {

        private Context context;
        private int playType;

        Builder(Context context, int playType) {
            this.context = context;
            this.playType = playType;
        }

        public GenseeReportDialog create() {
            //加载布局
            GenseeReportDialog dialog = new GenseeReportDialog(context, playType);
            dialog.setContentView(R.layout.dialog_gensee_report_column);
            Window window = dialog.getWindow();
            // Removing the decor view's padding lets the layout reach the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            // 背景设置为透明
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 可取消，点击外部不关闭
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            return dialog;
        }
    }

    public synchronized static void showGenseeOpinion(Context context, int playType) {
        // The registered dialog is dismissed, which also empties the slot, before the new one is
        // registered.
        if (mDialog != null && mDialog.get() != null) {
            mDialog.get().dismiss();
        }
        GenseeReportDialog dialog = new Builder(context, playType).create();
        mDialog = new WeakReference<>(dialog);
        dialog.show();
    }

    public synchronized static boolean isShowDialog() {
        // Checks only whether the slot is set, not whether its dialog is still reachable.
        return mDialog != null;
    }

    public synchronized static void hideGenseeOpinion() {
        // Does nothing when no dialog is registered; otherwise dismiss also empties the slot.
        if (mDialog != null && mDialog.get() != null) {
            mDialog.get().dismiss();
        }
    }
}
