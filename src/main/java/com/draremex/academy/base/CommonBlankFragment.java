/*
 * Shows a blank-state screen made of an image, a message and an optional button, each chosen by a
 * resource id passed to newInstance. The ids travel in the fragment arguments, are read back in
 * onCreate and are applied in onCreateView after the views are bound; a zero id leaves the
 * matching view as the layout defines it. A click on the button goes to the listener set with
 * setOnHandleListener. Lifecycle, visibility and click events are also passed to VdsAgent.
 */
package com.draremex.academy.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.app.android.DraremexAcademy.h4.R;

@Instrumented
public class CommonBlankFragment extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreate; both must use the same key for each value.
     */
    private static final String KEY_IMG = "img";
    private static final String KEY_TXT = "txt";
    private static final String KEY_BTN = "btn";

    /**
     * Resource ids read from the arguments, where 0 means not given.
     */
    private int mImgRes;
    private int mTxtRes;
    private int mBtnRes;

    @BindView(R.id.info_img)
    ImageView mInfoImage;
    @BindView(R.id.info_txt)
    TextView mInfoText;
    @BindView(R.id.handler)
    TextView mBtnHandler;

    private OnHandleListener mOnHandleListener;

    public CommonBlankFragment() {

    }

    public static CommonBlankFragment newInstance(@DrawableRes int imgRes, @StringRes int txtRes) {
        // Passes 0 as the button text, so the button is never set up: newInstance(img, txt) stores
        // btn = 0, and onCreateView then skips the button block.
        return newInstance(imgRes, txtRes, 0);
    }

    public static CommonBlankFragment newInstance(@DrawableRes int imgRes, @StringRes int txtRes, @StringRes
        int btnRes) {
        CommonBlankFragment fragment = new CommonBlankFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_IMG, imgRes);
        args.putInt(KEY_TXT, txtRes);
        args.putInt(KEY_BTN, btnRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the no-arg constructor is used on its own, all three ids stay
        // 0 and the layout is shown unchanged.
        if (getArguments() != null) {
            mImgRes = getArguments().getInt(KEY_IMG);
            mTxtRes = getArguments().getInt(KEY_TXT);
            mBtnRes = getArguments().getInt(KEY_BTN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_blank, container, false);
        ButterKnife.bind(this, view);
        if (mImgRes != 0) {
            mInfoImage.setImageResource(mImgRes);
        }
        if (mTxtRes != 0) {
            mInfoText.setText(mTxtRes);
        }
        // The button is made visible and wired only for a non-zero text id; otherwise its
        // visibility is whatever the layout sets.
        if (mBtnRes != 0) {
            mBtnHandler.setVisibility(View.VISIBLE);
            mBtnHandler.setText(mBtnRes);
            mBtnHandler.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The listener is read at click time, so setting it after the view is created
                    // still works; with none set, the click does nothing further.
                    if (mOnHandleListener != null) {
                        mOnHandleListener.onClick(v);
                    }
                }
            });
        }
        //防止穿透
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the root view, so touches on empty areas
                // do not fall through to views behind this fragment.
                return true;
            }
        });
        return view;
    }

    /**
     * May be called before or after onCreateView; passing null clears the listener.
     */
    public void setOnHandleListener(OnHandleListener onHandleListener) {
        mOnHandleListener = onHandleListener;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each of these overrides keeps the superclass behaviour and then reports the same event
        // to VdsAgent.
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Callback for the optional button, which receives the clicked view.
     */
    public interface OnHandleListener {
        @Instrumented
        void onClick(View v);
    }
}
