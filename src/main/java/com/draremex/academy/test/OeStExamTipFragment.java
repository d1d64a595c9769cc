/*
 * Shows a question type and its description in two text views. newInstance stores both strings in
 * the argument bundle, and onCreate reads them back into mType and mDescription. onCreateView then
 * inflates the layout, binds the views and copies the two strings into them, so the arguments must
 * be set before onCreate runs. The remaining overrides call the superclass first and then report
 * the same lifecycle event to VdsAgent from the GrowingIO SDK.
 */
package com.draremex.academy.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.app.android.DraremexAcademy.h4.R;

@Instrumented
public class OeStExamTipFragment extends Fragment {

    /**
     * newInstance and onCreate must use the same key for each value, or onCreate reads nothing
     * back.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_DESC = "desc";

    /**
     * The empty defaults remain only when the fragment has no arguments; when a bundle exists,
     * whatever getString returns replaces them, including null for a missing key.
     */
    private String mType = "";
    private String mDescription = "";

    @BindView(R.id.type)
    TextView mQuestionType;

    @BindView(R.id.desc)
    TextView mTypeDesc;


    /**
     * Keeping the strings in the arguments rather than in fields lets onCreate read them again
     * after the system recreates the fragment.
     */
    public static OeStExamTipFragment newInstance(String type, String desc) {
        OeStExamTipFragment fragment = new OeStExamTipFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        args.putString(KEY_DESC, desc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString(KEY_TYPE);
            mDescription = bundle.getString(KEY_DESC);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The layout is inflated with no parent, so the fragment manager attaches the returned
        // view itself.
        View v = inflater.inflate(R.layout.fragment_official_exam_tip, null, false);
        // Binding has to come before the two setText calls, because it is what assigns
        // mQuestionType and mTypeDesc.
        ButterKnife.bind(this, v);
        mQuestionType.setText(mType);
        mTypeDesc.setText(mDescription);
        return v;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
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
}
