/*
 * Fragment shown when a product is no longer on sale. It inflates fragment_sold_out, sets the
 * inherited noData view's hint and image, and handles its own back button. newInstance stores the
 * given Goods4SaleVo in the arguments as a Serializable under "GOODS_SALE_VO".
 */
package com.draremex.academy.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.network.databean.Goods4SaleVo;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Description:  商品已下架
 */
public class SoldOutFragment extends BaseAppFragment {

    @BindView(R.id.tv_title)
    TextView tv_title;

    public static SoldOutFragment newInstance(Goods4SaleVo goods4SaleVo) {
        Bundle bundle = new Bundle();
        SoldOutFragment fragment = new SoldOutFragment();
        bundle.putSerializable("GOODS_SALE_VO", goods4SaleVo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout attributes from the XML are not applied.
        return View.inflate(getContext(), R.layout.fragment_sold_out, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // noData is inherited from BaseAppFragment and is skipped when null.
        if (noData != null) {
            noData.setHint("商品已下架，去看看别的吧");
            noData.setIvEmpty(R.mipmap.goods_sold_out);
        }
    }

    @OnClick(R.id.iv_back1)
    public void iv_back(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Inside GoodsActivity the back press goes to its onBackClick; any other host activity
            // is finished directly.
            if (activity instanceof GoodsActivity) {
                ((GoodsActivity)activity).onBackClick();
            } else {
                activity.finish();
            }
        }
    }
}
