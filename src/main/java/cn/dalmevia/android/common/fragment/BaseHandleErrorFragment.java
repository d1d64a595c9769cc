/*
 * Gives fragments a shared hint box that switches between an empty-data message, a network-error
 * message with a reload button, and the normal content. Subclasses supply the content root to hide
 * and the reload logic. Tapping reload first restores the content view, then calls loadDatas. An
 * HTTP client is also built before init for subclasses to use.
 */
package cn.dalmevia.android.common.fragment;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.HttpConfig;
import com.litesuits.http.LiteHttp;

/**
 * 处理错误的基类
 * 
 */
public abstract class BaseHandleErrorFragment extends BaseFragment {

    protected LiteHttp http;

    @Nullable
    @Bind(R.id.iv_global_hint_icon)
    ImageView ivGlobalHintIcon;
    @Nullable
    @Bind(R.id.tv_global_hint_text)
    TextView tvGlobalHintText;
    @Nullable
    @Bind(R.id.rl_global_hint_box)
    RelativeLayout rlGlobalHintBox;
    @Nullable
    @Bind(R.id.tv_global_hint_reload)
    TextView tvGlobalHintReload;

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // The two timeout values are 10000 and 20000 milliseconds, with network detection and
        // statistics turned on.
        http = LiteHttp.newApacheHttpClient(new HttpConfig(getActivity()).setDebugged(true).setDetectNetwork(true).setDoStatistics(true).setTimeOut(10000, 20000));
    }

    protected BaseHandleErrorFragment getErrorFragment() {
        return BaseHandleErrorFragment.this;
    }

    /**
     * 显示缺省
     */
    public void showEmptyStyle() {
        // The icon stands in for the whole hint box, so the text, reload and box views are used
        // here without their own checks.
        if (null != ivGlobalHintIcon) {
            ivGlobalHintIcon.setImageResource(cn.dalmevia.resource.R.drawable.not_update);
            tvGlobalHintText.setText(cn.dalmevia.resource.R.string.empty_data_hint);
            tvGlobalHintReload.setVisibility(View.GONE);
            rlGlobalHintBox.setVisibility(View.VISIBLE);
        }
        // With the default null content root, the content is left alone and only the hint box
        // changes.
        if (null != getContentRootView())
            getContentRootView().setVisibility(View.GONE);
    }

    /**
     * 显示网络错误
     */
    public void showNetworkStyle() {
        // Unlike the empty state, the content root keeps its current visibility here.
        if (null != ivGlobalHintIcon) {
            ivGlobalHintIcon.setImageResource(cn.dalmevia.resource.R.drawable.network_no_tc);
            tvGlobalHintText.setText(cn.dalmevia.resource.R.string.network_hint);
            tvGlobalHintReload.setVisibility(View.VISIBLE);
            rlGlobalHintBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示内容
     */
    public void showNormalStatus() {
        if (null != rlGlobalHintBox)
            rlGlobalHintBox.setVisibility(View.GONE);
        if (null != getContentRootView())
            getContentRootView().setVisibility(View.VISIBLE);
    }

    /**
     * 在当前Fragment中，要隐藏的View的根结点
     */
    public View getContentRootView() {
        // Returning null makes the show methods skip hiding or showing content; override this to
        // name the view to toggle.
        return null;
    }

    /**
     * 重新加载数据
     */
    public void loadDatas() {
    }

    @Nullable
    @OnClick(R.id.tv_global_hint_reload)
    public void tv_global_hint_reload(View v) {
        // The hint box is hidden before reloading, so a failing load can show an error state again
        // afterwards.
        showNormalStatus();
        loadDatas();
    }
}
