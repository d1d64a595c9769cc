package cn.dalmevia.android.common.activity;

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
 * Base of the older screens that load data over lite-http: builds the client before init and shows
 * the empty, network-error and normal states in the shared hint box (the activity counterpart of
 * BaseHandleErrorFragment).
 */
public abstract class BaseHandleErrorActivity extends BaseActivity {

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
        http = LiteHttp.newApacheHttpClient(new HttpConfig(getActivity()).setDebugged(true).setDetectNetwork(true).setDoStatistics(true).setTimeOut(10000, 20000));
    }

    public BaseHandleErrorActivity getErrorActivity() {
        return BaseHandleErrorActivity.this;
    }

    /** Whether requests show the progress dialog while they run. */
    public boolean isShowLoading() {
        return true;
    }

    /** Text of the progress dialog; -1 for the default one. */
    public int getLoadingMessage() {
        return -1;
    }

    /**
     * 显示缺省
     */
    public void showEmptyStyle() {
        if (null != ivGlobalHintIcon) {
            ivGlobalHintIcon.setImageResource(cn.dalmevia.resource.R.drawable.not_update);
            tvGlobalHintText.setText(cn.dalmevia.resource.R.string.empty_data_hint);
            tvGlobalHintReload.setVisibility(View.GONE);
            rlGlobalHintBox.setVisibility(View.VISIBLE);
        }
        if (null != getContentRootView())
            getContentRootView().setVisibility(View.GONE);
    }

    /**
     * 显示网络错误
     */
    public void showNetworkStyle() {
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

    /** Whether the screen uses the normal (content) state of the hint box; true unless overridden. */
    protected boolean isShowNormalStatus() {
        return true;
    }

    /**
     * 要隐藏的View的根结点
     */
    public View getContentRootView() {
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
        showNormalStatus();
        loadDatas();
    }
}
