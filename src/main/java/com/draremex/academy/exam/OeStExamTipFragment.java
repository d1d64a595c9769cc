/*
 * Shows a question type and its description in a small tip page. newInstance stores both strings
 * in the arguments bundle, and onCreate copies them into fields. onCreateView then inflates the
 * layout, binds the two text views and fills them.
 */
package com.draremex.academy.exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class OeStExamTipFragment extends Fragment {

    /**
     * These empty defaults stay only if the fragment has no arguments; a bundle that lacks a key
     * gives null.
     */
    private String mType = "";
    private String mDescription = "";

    private static final String KEY_TYPE = "type";
    private static final String KEY_DESC = "desc";

    @BindView(R.id.type)
    TextView mQuestionType;
    @BindView(R.id.desc)
    TextView mTypeDesc;

    public OeStExamTipFragment() {
    }

    public static OeStExamTipFragment newInstance(String type, String description) {
        OeStExamTipFragment fragment = new OeStExamTipFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        args.putString(KEY_DESC, description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getString(KEY_TYPE);
            mDescription = args.getString(KEY_DESC);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_official_tip, null, false);
        // Binding must come before the setText calls, since the two text fields are null until
        // then.
        ButterKnife.bind(this, view);
        mQuestionType.setText(mType);
        mTypeDesc.setText(mDescription);
        return view;
    }
}
