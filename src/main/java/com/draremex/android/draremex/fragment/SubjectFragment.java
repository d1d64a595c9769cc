/*
 * Shows the modules of one subject and, when one is tapped, opens either a live list or the video
 * player. newInstance packs the module list and the goods, subject and year values into the
 * arguments. initDatas reads them back into fields and fills the adapter, and onSubjectClick
 * passes the same values plus the module's id and name to the chosen activity.
 */
package com.draremex.android.draremex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.fragment.BaseFragment;

import com.draremex.android.draremex.activity.LiveListActivity1;
import com.draremex.android.draremex.activity.PlayerVideoActivity;
import com.draremex.android.draremex.adapter.ModelAdapter;
import com.draremex.android.draremex.domain.LiveInfo;
import com.draremex.android.draremex.domain.neo.ModelInfo;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.io.Serializable;
import java.util.List;

public class SubjectFragment extends BaseFragment {

    @Bind(R.id.lv_model)
    ListView lv_model;
    private ModelAdapter modelAdapter;
    /**
     * These keys name both the fragment arguments and the intent extras, so the receiving
     * activities read the same names.
     */
    private static final String YEAR = "YEAR";
    private static final String DATA = "DATA";
    private static final String SUBJECT_NAME = "SUBJECT_NAME";
    private static final String SUBJECT_ID = "SUBJECT_ID";
    private static final String GOODS_NAME = "GOODS_NAME";
    private static final String GOODS_ID = "GOODS_ID";
    /**
     * Request code used when launching the player; the live list is opened through toActivity
     * without one.
     */
    private static final int PLAYER_VIDEO = 581;
    private List<ModelInfo.DataEntity.ModuleListEntity> datas;
    private int year;
    private int goodsId;
    private int subjectId;
    private String goodsName;
    private String subjectName;
    List<LiveInfo.DataBean.LiveListBean> data;

    public SubjectFragment() {
        // references the hotfix Hack class
        Class<Hack> c = Hack.class;
    }

    /**
     * initDatas casts data back to a list of module entries, so callers should pass such a list.
     */
    public static SubjectFragment newInstance(Serializable data, String subjectName, int subjectId, String goodsName, int goodsId, int year) {
        SubjectFragment f = new SubjectFragment();
        Bundle args = new Bundle();
        args.putSerializable(DATA, data);
        args.putString(SUBJECT_NAME, subjectName);
        args.putInt(SUBJECT_ID, subjectId);
        args.putString(GOODS_NAME, goodsName);
        args.putInt(GOODS_ID, goodsId);
        args.putInt(YEAR, year);
        f.setArguments(args);
        return f;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subject, null);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The cast checks only that the value is a List; elements of another type fail later, when
        // the adapter reads them.
        datas = (List<ModelInfo.DataEntity.ModuleListEntity>) getArguments().getSerializable(DATA);
        subjectName = getArguments().getString(SUBJECT_NAME);
        subjectId = getArguments().getInt(SUBJECT_ID);
        goodsName = getArguments().getString(GOODS_NAME);
        goodsId = getArguments().getInt(GOODS_ID);
        year = getArguments().getInt(YEAR);
        // The adapter gets the subject name as well as the module list that follows.
        modelAdapter = new ModelAdapter(getActivity(), subjectName);
        lv_model.setAdapter(modelAdapter);
        modelAdapter.setDatas(datas);
    }


    @OnItemClick(R.id.lv_model)
    public void onSubjectClick(int position) {
        ModelInfo.DataEntity.ModuleListEntity item = modelAdapter.getData(position);
        // isLive picks the target screen. Both branches send the same eight extras, and the
        // catalog name is sent as both PARENT_NAME and VIDEO_NAME.
        if (item.isLive()) {
            Intent intent = new Intent(getActivity(), LiveListActivity1.class);
            intent.putExtra(GOODS_ID, goodsId);
            intent.putExtra(GOODS_NAME, goodsName);
            intent.putExtra(SUBJECT_ID, subjectId);
            intent.putExtra(SUBJECT_NAME, subjectName);
            intent.putExtra("PARENT_ID", item.getId());
            intent.putExtra("PARENT_NAME", item.getGoodsCatalogName());
            intent.putExtra(YEAR, year);
            intent.putExtra("VIDEO_NAME", item.getGoodsCatalogName());
            toActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), PlayerVideoActivity.class);
            intent.putExtra(GOODS_ID, goodsId);
            intent.putExtra(GOODS_NAME, goodsName);
            intent.putExtra(SUBJECT_ID, subjectId);
            intent.putExtra(SUBJECT_NAME, subjectName);
            intent.putExtra("PARENT_ID", item.getId());
            intent.putExtra("PARENT_NAME", item.getGoodsCatalogName());
            intent.putExtra(YEAR, year);
            intent.putExtra("VIDEO_NAME", item.getGoodsCatalogName());
            // Starting with a request code sends the player's result back to this fragment's
            // onActivityResult.
            startActivityForResult(intent, PLAYER_VIDEO);
        }

    }


}
