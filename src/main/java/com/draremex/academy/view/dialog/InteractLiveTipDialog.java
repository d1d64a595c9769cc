/*
 * Full-screen prompt that cannot be cancelled by tapping outside; it either opens a companion app
 * or offers its download page, depending on isSingleBtn and GuideType. Each create method packs
 * the flag and texts into arguments. initData reads them, keeps the layout's text wherever an
 * argument is empty, and shows either the download row or the two-button row. ViewClicked
 * dismisses the dialog and then acts on the tapped view. It may launch the app, open the store
 * page, reopen the prompt in single-button mode when the app is absent, or call
 * LiveListener.onStartLive. Installation is checked through PackageManager with a fixed package
 * name.
 */
package com.draremex.academy.view.dialog;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.common.SharedConfig;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * @name 直播开启对话框
 */
public class InteractLiveTipDialog extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_no_remind)
    TextView tvNoRemind;
    @BindView(R.id.tv_gotoJj_ok)
    TextView tvGotoJjOk;
    @BindView(R.id.ll_goto_jj)
    LinearLayout llGotoJj;
    @BindView(R.id.tv_downloadJj_ok)
    TextView tvDownloadJjOk;
    @BindView(R.id.ll_download_jj)
    LinearLayout llDownloadJj;
    /**
     * True shows only the download row; false shows the go-to-app row with its no-remind button.
     * It is read from the arguments and is false when they lack it.
     */
    private boolean isSingleBtn;

    private static final String JJXT_YINGYONGBAO_URL = "https://sj.qq.com/myapp/detail.htm?apkName=com.draremex.highendclass";

    private LiveListener liveListener;

    /**
     * HT_GUIDE enables the no-remind preference and the follow-up download prompt. CC_GUIDE hides
     * the close icon and goes straight to the store page when the app is missing.
     */
    private GuideType guideType = GuideType.HT_GUIDE;

    /**
     * Both create methods set arguments, so initData replaces this value with the packed guide
     * type, or with HT_GUIDE when none was packed.
     */
    public InteractLiveTipDialog setGuideType(GuideType guideType) {
        this.guideType = guideType;
        return this;
    }

    public InteractLiveTipDialog setLiveListener(LiveListener liveListener) {
        this.liveListener = liveListener;
        return this;
    }

    /**
     * Called when the close icon is tapped, or when no-remind is tapped under HT_GUIDE.
     */
    public interface LiveListener {
        void onStartLive();
    }

    @Override
    public int getLayoutId() {
        return R.layout.interact_live_dialog;
    }

    /**
     * Short form, used here for the follow-up download prompt. It packs no guide type or button
     * texts, so the guide type becomes HT_GUIDE and the buttons keep the layout's text.
     */
    public static InteractLiveTipDialog create(boolean isSingleBtn, String content) {
        InteractLiveTipDialog dialog = new InteractLiveTipDialog();
        dialog.setCancelable(false);//设置点击外部不消失
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSingleBtn", isSingleBtn);
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static InteractLiveTipDialog create(boolean isSingleBtn, String content, String posText, String negText, GuideType guideType) {
        InteractLiveTipDialog dialog = new InteractLiveTipDialog();
        dialog.setCancelable(false);//设置点击外部不消失
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSingleBtn", isSingleBtn);
        bundle.putString("content", content);
        bundle.putString("positiveText", posText);
        bundle.putString("negativeText", negText);
        bundle.putSerializable("guideType", guideType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initData() {
        // Without arguments, isSingleBtn stays false and guideType keeps its field value. With
        // arguments, empty strings leave the layout's texts unchanged.
        if (getArguments() != null) {
            isSingleBtn = getArguments().getBoolean("isSingleBtn", false);
            setContent(getArguments().getString("content", ""));
            setPositiveText(getArguments().getString("positiveText", ""));
            setNegativeText(getArguments().getString("negativeText", ""));
            guideType = (GuideType) getArguments().getSerializable("guideType");
            if (guideType == null) {
                guideType = GuideType.HT_GUIDE;
            }
            if (guideType == GuideType.CC_GUIDE) {
                ivClose.setVisibility(View.GONE);//CC_GUIDE 不显示关闭按钮
            }
        }
        if (isSingleBtn) {
            llDownloadJj.setVisibility(View.VISIBLE);
            // Each visibility change is also reported to VdsAgent alongside the direct
            // setVisibility call.
            VdsAgent.onSetViewVisibility(llDownloadJj, View.VISIBLE);
            llGotoJj.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llGotoJj, View.GONE);
        } else {
            llDownloadJj.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llDownloadJj, View.GONE);
            llGotoJj.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llGotoJj, View.VISIBLE);
        }
    }

    private void setPositiveText(String positiveText) {
        if (!TextUtils.isEmpty(positiveText)) {
            tvGotoJjOk.setText(positiveText);
        }
    }

    private void setNegativeText(String negativeText) {
        if (!TextUtils.isEmpty(negativeText)) {
            tvNoRemind.setText(negativeText);
        }
    }

    private void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
    }

    @OnClick({R.id.tv_no_remind, R.id.tv_gotoJj_ok, R.id.tv_downloadJj_ok, R.id.iv_close})
    public void ViewClicked(View view) {
        int id = view.getId();
        // The dialog is dismissed before any branch runs, so every button closes it, even when a
        // second prompt is shown next.
        dismiss();
        if (id == R.id.tv_no_remind) {// "不提示"按钮点击
            // Under CC_GUIDE, no-remind only dismisses. Under HT_GUIDE it stores the preference as
            // false and then calls onStartLive.
            if (guideType == GuideType.HT_GUIDE) {
                SharedConfig.getInstance().setInteractLiveDialogShow(false);
                if (liveListener != null) {
                    liveListener.onStartLive();
                }
            }
        } else if (id == R.id.tv_gotoJj_ok) {// 跳转至JJ"确定"按钮点击
            if (guideType == GuideType.CC_GUIDE) {
                if (!checkJJXTAppInstalled()) {
                    downloadJjxt();
                    return;
                }
                gotoJjxt();
            } else {
                // When the app is missing under HT_GUIDE, this opens a new single-button instance
                // with the download text and the same listener.
                if (!checkJJXTAppInstalled()) {
                    //走到这里必然是双按钮
                    InteractLiveTipDialog.create(true, getActivity().getResources().getString(R.string.download_jjxt)).setLiveListener(liveListener)
                            .show(getFragmentManager());
                } else {
                    gotoJjxt();
                }
            }
        } else if (id == R.id.tv_downloadJj_ok) {// 下载JJ"确定"按钮点击
            downloadJjxt();
        } else if (id == R.id.iv_close) {
            if (liveListener != null) {
                liveListener.onStartLive();
            }
        }

    }


    private void downloadJjxt() {
        // Opens the fixed store page with an ACTION_VIEW intent; the system chooses which app
        // handles it.
        Uri uri = Uri.parse(JJXT_YINGYONGBAO_URL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private void gotoJjxt() {
        // A null launch intent, for example from an app with no launcher activity, makes this do
        // nothing; NEW_TASK starts the app in its own task.
        if (getContext() == null) {
            return;
        }
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("com.draremex.highendclass");
        if (null != intent) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Fills the whole screen in both directions and centers the content; a null window keeps the
     * defaults.
     */
    @Override
    public void initWindow(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        params.verticalMargin = 0;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 是否已安装该应用
     *
     * @return true 表示已安装
     */
    public boolean checkJJXTAppInstalled() {
        // Returns false when the dialog is detached or when PackageManager throws
        // NameNotFoundException, and true only when package info is found.
        if (getContext() == null) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = getContext().getPackageManager().getPackageInfo("com.draremex.highendclass", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }


    public enum GuideType {CC_GUIDE, HT_GUIDE}
}
