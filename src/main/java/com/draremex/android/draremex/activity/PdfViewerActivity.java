/*
 * Shows a PDF in a viewer built by the base class. The decoded view is placed inside the layout's
 * slide container, and the title bar is set from the launching intent's "title" extra. When a
 * shared current download record exists, a button is shown that opens the live session from that
 * record.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.activity.LiveActivity;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;

import org.vudroid.core.DecodeService;
import org.vudroid.core.DecodeServiceBase;
import org.vudroid.pdfdroid.codec.PdfContext;

public class PdfViewerActivity extends BaseViewerActivity {

    @Bind(R.id.fl_ppt_box)
    FrameLayout flPptBox;

    @Bind(R.id.iv_read_ppt)
    ImageView ivReadPpt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        initPdf();
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The button is revealed only when a download record is held in the shared static field;
        // otherwise it keeps the visibility the layout gave it.
        if(Consts.CURRENT_DOWNLOAD_DATA != null){
            ivReadPpt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onAddView(FrameLayout view) {
        super.onAddView(view);
        flPptBox.addView(view);
        tb.showBackTitle();
        tb.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected DecodeService createDecodeService() {
        // The base viewer gets a decoder backed by a PDF codec context, so pages are decoded as
        // PDF.
        return new DecodeServiceBase(new PdfContext());
    }


    @OnClick(R.id.iv_read_ppt)
    public void iv_read_ppt(View view) {
        // Checked again at tap time, because the shared static field can change after initDatas
        // has run.
        if(Consts.CURRENT_DOWNLOAD_DATA != null){
            Intent intent = new Intent(getActivity(),LiveActivity.class);
            intent.putExtra("data",(Parcelable) Consts.CURRENT_DOWNLOAD_DATA.getLive());
            startActivity(intent);
        }
    }
}
