/*
 * Shows the outcome of an account log-off and decides where the user goes next, based on a
 * ResultType passed in the launching intent. onCreate reads that type, then render switches
 * between the error views and the success views. The header back icon and the system back key each
 * branch on the same type.
 */
package com.draremex.academy.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.utils.LogOffBusUtil;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LogOffResultActivity extends BaseAppActivity{
    /**
     * Intent extra key. The starter must put a ResultType under it, because render and both back
     * paths switch on resultType.
     */
    public static final String TYPE = "type";

    @BindView(R.id.iv_bg_error)
    ImageView ivBgError;
    @BindView(R.id.tv_title_error)
    TextView tvTitleError;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.iv_bg_success)
    ImageView ivBgSuccess;
    @BindView(R.id.tv_title_success)
    TextView tvTitleSuccess;

    private ResultType resultType;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_log_off_result);
        // Read before render, which depends on it.
        resultType = (ResultType) getIntent().getSerializableExtra(TYPE);
        render();

        // The activity is kept in a final local because inside the anonymous listener, this refers
        // to the listener.
        final LogOffResultActivity activity = this;
        // header is inherited and may be null, in which case no back icon or title is set.
        if (header != null) {
            header.setLeftIcon(R.drawable.title_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.lambdaOnClick(v);
                    // FAILE opens AccountSafeActivity without finishing this screen. Any other
                    // type posts a finish event with true and calls
                    // DataProvider.logoutAndRestInfo.
                    switch (resultType){
                        case FAILE:
                            startActivity(new Intent(LogOffResultActivity.this, AccountSafeActivity.class));
                            break;
                        default:
                            LogOffBusUtil.postFinishActivity(true);
                            DataProvider.logoutAndRestInfo(activity.getActivity(), null, false);
                            break;
                    }
                }
            });
            header.setCenterText("账号注销");
        }
    }

    /**
     * Does not call super, so back never simply closes the screen. A failure opens
     * AccountSafeActivity while this one stays open, and any other result finishes this screen and
     * opens LoginActivity.
     */
    @Override
    public void onBackPressed() {
        switch (resultType){
            case FAILE:
                startActivity(new Intent(LogOffResultActivity.this, AccountSafeActivity.class));
                break;
            default:
                finish();
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    private void render(){
        // The two branches mirror each other: each shows one set of views and hides the other with
        // GONE, so hidden views take no layout space. Only the text views report their visibility
        // to VdsAgent.
        switch (resultType){
            case FAILE:
                ivBgError.setVisibility(View.VISIBLE);
                tvTitleError.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) tvTitleError, View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) tvContent, View.VISIBLE);

                ivBgSuccess.setVisibility(View.GONE);
                tvTitleSuccess.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) tvTitleSuccess, View.GONE);
                break;
            default:
                ivBgError.setVisibility(View.GONE);
                tvTitleError.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) tvTitleError, View.GONE);
                tvContent.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) tvContent, View.GONE);

                ivBgSuccess.setVisibility(View.VISIBLE);
                tvTitleSuccess.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) tvTitleSuccess, View.VISIBLE);
                break;
        }
    }
}
