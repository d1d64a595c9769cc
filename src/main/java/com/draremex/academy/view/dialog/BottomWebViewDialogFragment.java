/*
 * Shows a web page in a bottom sheet dialog about 90% of the screen tall, closed by its close
 * button or a touch outside. create() stores the URL in the fragment arguments. onViewCreated
 * appends a sign to it, sets a cookie and loads it into the CustomWebView configured in
 * onCreateView. After layout, onStart fetches the sheet's BottomSheetBehavior, gives it a 90% peek
 * height and a callback that snaps any drag back to collapsed.
 */
package com.draremex.academy.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.main.NativeObject4Web;
import com.draremex.academy.utils.CookieUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.custom.CustomWebView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BottomWebViewDialogFragment extends BottomSheetDialogFragment {
    public static final String WEB_URL = "WEB_URL";
    private CustomWebView webView;
    private ImageView ivClose;
    private View view;
    private String url;
    private float dpiRatio;
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    private BottomSheetBehavior<View> mBehavior;
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Setting STATE_COLLAPSED as soon as dragging starts holds the sheet at its peek
            // height instead of letting it follow the finger.
            if (newState == BottomSheetBehavior.STATE_DRAGGING && mBottomSheetBehavior != null) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Keeps the URL in the arguments under WEB_URL, so it survives re-creation of the fragment.
     */
    public static BottomWebViewDialogFragment create(String url) {
        BottomWebViewDialogFragment fragment = new BottomWebViewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        dpiRatio = (float) dm.heightPixels / dm.widthPixels;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        if (null != dialogWindow) {
            dialogWindow.setWindowAnimations(R.style.DialogBottomAnim);
            // A zero dim amount leaves the content behind the sheet undimmed.
            dialogWindow.getAttributes().dimAmount = 0;
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_webview_dialog, container, false);
        // Root height is 90% of the display height in pixels, e.g. 1800 on a screen 2000 pixels
        // tall.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (0.9 * getResources().getDisplayMetrics().heightPixels)));
        webView = view.findViewById(R.id.web_view);
        ivClose = view.findViewById(R.id.iv_close);
        initWeb();
        // Corner radius is 14dp converted to pixels; the four flags choose which corners get it.
        webView.setRadiusAndCorner(DimentionUtils.dp2px(14, AppContext.getContext()), true, true, false, false);
        return view;
    }

    private void initWeb() {
        // Clears the cache, disk files included, each time the sheet is built, so pages are
        // fetched again.
        webView.clearCache(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is turned on only in non-release builds.
            if (!AppContext.isRelease()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        NativeObject4Web nativeObject = new NativeObject4Web(this.getContext(), webView,
                null, null, null);
        // Page scripts reach the NativeObject4Web instance through the global name nativeObject.
        webView.addJavascriptInterface(nativeObject, "nativeObject");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, nothing is loaded and the close button gets no listener.
        if (arguments == null) return;
        url = arguments.getString(WEB_URL, "http://mobile.example/v5");
        // The sign is appended first, so the cookie and the page load both use the final URL.
        url = StringUtils.appendSignOnUrl(getActivity(), url);
        CookieUtils.setCookie(url);
        webView.loadUrl(url);
        ivClose.setOnClickListener(view1 -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = (View) dialog.findViewById(R.id.design_bottom_sheet);
            // Stretches the bottom-sheet container to the full height of the dialog.
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        View rootView = getView();
        // Posted so it runs after layout; by then the fragment may have been detached, hence the
        // activity check.
        rootView.post(() -> {
            if (getActivity() == null) return;
            View view = (View) rootView.getParent();
            // The root's parent is the sheet container, whose CoordinatorLayout params hold the
            // BottomSheetBehavior.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (view).getLayoutParams();
            mBottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();
            mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
            // A peek height of 90% of the display height roughly matches the root's height, so the
            // collapsed sheet shows the whole page.
            mBottomSheetBehavior.setPeekHeight((int) (0.9 * getActivity().getWindowManager().getDefaultDisplay().getHeight()));
            view.setBackgroundColor(Color.TRANSPARENT);
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because onCreateView may never have run.
        if (webView != null) {
            webView.close();
        }
    }
}
