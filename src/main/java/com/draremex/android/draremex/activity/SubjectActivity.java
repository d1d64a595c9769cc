/*
 * Shows a tabbed pager of models for one goods item chosen by the launching intent. initDatas
 * reads the category id, subject name, goods id and goods name from the extras, titles the bar
 * with the goods name, builds the SubjectAdapter from those values and starts the request. The
 * request's success callback fills the adapter and only then attaches the tab strip to the pager.
 * An empty list or an unsuccessful reply switches the screen to the base class's empty style
 * instead.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.android.common.utils.MyLog;

import com.astuetz.PagerSlidingTabStrip;
import com.draremex.android.draremex.adapter.SubjectAdapter;
import com.draremex.android.draremex.domain.neo.ModelInfo;
import com.draremex.android.draremex.params.ModelParams;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.response.Response;

public class SubjectActivity extends BaseTitleActivity {

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @Bind(R.id.vp)
    ViewPager vp;

    @Bind(R.id.ll_content_root_box)
    View ll_content_root_box;

    private int goodsCategoryId;
    private String subjectName;
    private int goodsId;
    private String goodsName;

    /**
     * Intent extra keys that callers use when starting this activity.
     */
    public static final String GOOD_CATEGORY_ID = "GOOD_CATEGORY_ID";

    public static final String SUBJECT_NAME = "SUBJECT_NAME";
    public static final String GOOD_ID = "GOOD_ID";
    public static final String GOODS_NAME = "GOODS_NAME";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showBlueBackTitle();
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        Intent intent = getIntent();
        // A missing numeric extra becomes -1, which loadDatas sends to the server as the string
        // "-1".
        goodsCategoryId = intent.getIntExtra(GOOD_CATEGORY_ID, -1);
        subjectName = intent.getStringExtra(SUBJECT_NAME);
        goodsId = intent.getIntExtra(GOOD_ID, -1);
        goodsName = intent.getStringExtra(GOODS_NAME);

        tb.setTitle(goodsName);

        // The adapter is attached to the pager before any data exists; it is filled later by the
        // load callback.
        subjectAdapter = new SubjectAdapter(getSupportFragmentManager(), getActivity(), subjectName,goodsCategoryId,goodsId,goodsName);
        vp.setAdapter(subjectAdapter);

        // 加载数据后才设置tabs的ViewPager
        loadDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    SubjectAdapter subjectAdapter;

    @Override
    public void loadDatas() {
        super.loadDatas();
        // Both ids are sent as strings, in the order category id then goods id.
        http.executeAsync(new ModelParams(String.valueOf(goodsCategoryId),String.valueOf(goodsId))
                .setHttpListener(new CommonHttpListener<ModelInfo>(getErrorActivity()) {
                    @Override
                    public void onSuccess(ModelInfo data, Response<ModelInfo> response) {
                        super.onSuccess(data, response);
                        if (isSuccess(data)) {
                            if (data.getData() != null && data.getData().size() > 0) {
                                // Adapter data is set before setViewPager, so the strip reads its
                                // tab titles from a filled adapter.
                                subjectAdapter.setDatas(data.getData());
                                tabs.setViewPager(vp);
                            } else {
                                showEmptyStyle();
                            }
                        } else {
                            // The failure reaches the user only as the empty style; the message is
                            // just logged.
                            showEmptyStyle();
                            MyLog.d("login fail:{}", getMessage(data, cn.dalmevia.resource.R.string.login_fail));
                        }
                    }
                })
        );
    }

    /**
     * The base class receives this container as the screen's content root view.
     */
    @Override
    public View getContentRootView() {
        return ll_content_root_box;
    }


}
