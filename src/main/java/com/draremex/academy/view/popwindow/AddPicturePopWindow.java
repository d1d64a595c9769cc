/*
 * Shows a full-screen picture-source popup inflated from add_picture_popwindow, with take-shot,
 * select and cancel entries whose clicks are forwarded to a single OnItemClickListener. The
 * constructor inflates and wires the views through init(), then installs the inflated view as
 * content and sizes the window to match its parent. setNumberCanAdd() only rewrites the hint text
 * and can be called at any time after construction.
 */
package com.draremex.academy.view.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class AddPicturePopWindow extends PopupWindow {

    TextView tv_shot, tv_select, tv_cancel, tv_add_img_hint;

    View contentView;
    LayoutInflater inflater;

    OnItemClickListener onItemClickListener;
    Context context;

    public AddPicturePopWindow(Context context) {
        super(context);
        this.context = context;
        // init() must run before setContentView, because init() is what assigns contentView.
        init();
        setContentView(contentView);
        setOutsideTouchable(false);
        setBackgroundDrawable(null);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);

    }

    private void init() {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.add_picture_popwindow, null);
        tv_shot = (TextView) contentView.findViewById(R.id.tv_shot);
        tv_select = (TextView) contentView.findViewById(R.id.tv_select);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_add_img_hint = (TextView) contentView.findViewById(R.id.tv_add_img_hint);

        initListener();
    }

    private void initListener() {
        tv_shot.setOnClickListener(new OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With no listener set, a click does nothing. The popup never dismisses itself, so
                // even cancel relies on the listener to call dismiss().
                if (onItemClickListener != null) {
                    onItemClickListener.onShotClick();
                }
            }
        });

        tv_select.setOnClickListener(new OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onItemClickListener != null) {
                    onItemClickListener.onSelectClick();
                }
            }
        });

        tv_cancel.setOnClickListener(new OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onItemClickListener != null) {
                    onItemClickListener.onCancelClick();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onShotClick();

        void onSelectClick();

        void onCancelClick();
    }

    public void setNumberCanAdd(int num) {
        // The addPictureHint string is used as a format pattern with num as its one argument, so
        // it must hold an integer specifier; for example, num 3 fills that slot with 3.
        tv_add_img_hint.setText(String.format(context.getString(R.string.addPictureHint), num));
    }
}
