package cn.dalmevia.android.common.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.dalmevia.android.common.AppContext;
import cn.dalmevia.android.common.utils.SPUtils;

import com.litesuits.orm.LiteOrm;

/**
 * Base of the older generation's fragments: inflates {@link #getLayoutView}, binds its views
 * (ButterKnife 7), then, once the view is the fragment's, runs beforeInit, initViews, initListener
 * and initDatas; gives the shared preferences, the database, a progress dialog and screen
 * switching helpers.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    public SPUtils spUtils;
    public LiteOrm orm;
    protected LayoutInflater inflater;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        spUtils = SPUtils.getInstance(getActivity().getApplicationContext());
        orm = AppContext.getDb();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = getLayoutView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /** Runs the hooks once the view is the fragment's, so that they may reach it through getView(). */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        beforeInit();
        initStyles();
        initViews();
        initListener();
        initDatas();
    }

    /** The fragment's content view. */
    protected abstract View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Applies the colors and font size of the current skin; runs before initViews. */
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

    /** Whether requests show the progress dialog while they run. */
    public boolean isShowLoading() {
        return true;
    }

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void toActivity(Intent intent) {
        startActivity(intent);
    }

    public void toActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void showProgressDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(cn.dalmevia.resource.R.string.loading));
        }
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
    public void onDestroyView() {
        closeProgressDialog();
        super.onDestroyView();
    }
}
