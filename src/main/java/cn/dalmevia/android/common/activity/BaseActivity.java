package cn.dalmevia.android.common.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.dalmevia.android.common.AppContext;
import cn.dalmevia.android.common.utils.SPUtils;

import com.litesuits.orm.LiteOrm;

/**
 * Base of the older generation's screens: binds the views (ButterKnife 7) when the content is set,
 * then runs the hooks beforeInit, initViews, initListener and initDatas in that order; gives the
 * shared preferences, the database and screen switching helpers.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    public SPUtils spUtils;
    public LiteOrm orm;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        spUtils = SPUtils.getInstance(getApplicationContext());
        orm = AppContext.getDb();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        init();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        init();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        init();
    }

    private void init() {
        if (isAutoBind()) {
            bindView();
        }
        beforeInit();
        initStyles();
        initViews();
        initListener();
        initDatas();
    }

    /** Binds the annotated views; called again after views are added to the content. */
    protected void bindView() {
        ButterKnife.bind(this);
    }

    /** Whether the views are bound when the content is set; false when the subclass binds later. */
    protected boolean isAutoBind() {
        return true;
    }

    /** Reads the colors of the current skin; runs before initViews. */
    protected void initStyles() {
    }

    protected void beforeInit() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initDatas() {
    }

    public FragmentActivity getActivity() {
        return this;
    }

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void toActivity(Intent intent) {
        startActivity(intent);
    }

    public void toActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void toActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void toActivityAfterFinishThis(Class<?> cls) {
        toActivity(cls);
        finish();
    }

    public void toActivityAfterFinishThis(Intent intent) {
        toActivity(intent);
        finish();
    }

    public void showProgressDialog() {
        showProgressDialog(cn.dalmevia.resource.R.string.loading);
    }

    public void showProgressDialog(int resId) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(getString(resId));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        closeProgressDialog();
        super.onDestroy();
    }
}
