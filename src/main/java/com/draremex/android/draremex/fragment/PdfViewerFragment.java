/*
 * Gives the viewer base class a PDF decode service: each call to createDecodeService wraps a new
 * PdfContext in a DecodeServiceBase.
 */
package com.draremex.android.draremex.fragment;

import cn.jiajixin.nuwa.Hack;

import org.vudroid.core.DecodeService;
import org.vudroid.core.DecodeServiceBase;
import org.vudroid.pdfdroid.codec.PdfContext;

public class PdfViewerFragment extends BaseViewerFragment {

    public PdfViewerFragment() {
        // references the hotfix Hack class
        Class<Hack> c = Hack.class;
    }

    @Override
    protected DecodeService createDecodeService() {
        return new DecodeServiceBase(new PdfContext());
    }
}
