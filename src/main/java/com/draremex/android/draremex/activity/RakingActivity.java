/*
 * Shows a ranking list. initViews sets the title bar text and buttons, and initDatas attaches a
 * RakingAdapter to the bound list and fills it with ten RakingInfo entries built with the default
 * constructor.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.draremex.android.draremex.adapter.RakingAdapter;
import com.draremex.android.draremex.domain.RakingInfo;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

public class RakingActivity extends BaseTitleActivity {
    @Bind(R.id.lv)
    ListView lv;
    private RakingAdapter rakingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_raking);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.setTitle("排行榜");
        tb.showImageTitle();
        tb.setRightImageButton(R.drawable.back);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The adapter is attached before any data is set, so the list is already showing it when
        // setDatas is called below.
        rakingAdapter = new RakingAdapter(getActivity());
        lv.setAdapter(rakingAdapter);



        //TODO 假数据
        List<RakingInfo> datas = new ArrayList<RakingInfo>();
        // Ten entries built with the default constructor give the list exactly ten rows.
        datas.add(new RakingInfo());
        datas.add(new RakingInfo());
        datas.add(new RakingInfo());
        datas.add(new RakingInfo());
        datas.add(new RakingInfo());
        datas.add(new RakingInfo());
        datas.add(new RakingInfo());
        datas.add(new RakingInfo());
        datas.add(new RakingInfo());
        datas.add(new RakingInfo());
        rakingAdapter.setDatas(datas);
    }
}
