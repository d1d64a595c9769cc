/*
 * Shows a centered dialog that sets an old category label beside a new one. Callers must pass both
 * strings to setCategory before the dialog is first shown. onCreate reads them only once, when it
 * inflates the layout and binds the views with ButterKnife, so later calls do not change the text.
 * onStart then sizes the window to 280dp wide over a dimmed, transparent background.
 */
package com.draremex.academy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.utils.DimentionUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CategoryChangeDialog extends Dialog {

    @BindView(2131428064)
    ImageView ivCategoryChange;
    @BindView(2131430024)
    TextView tvOldCategory;
    @BindView(2131430008)
    TextView tvNewCategory;

    private String oldCategory;
    private String newCategory;

    public CategoryChangeDialog(Context context) {
        super(context);
    }

    /**
     * Only stores the values. It has an effect only if called before onCreate, which is the sole
     * reader.
     */
    public void setCategory(String oldCategory, String newCategory) {
        this.oldCategory = oldCategory;
        this.newCategory = newCategory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.dialog_category_change, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        // Example: old empty and new "Math" hides the change image and fills only the new label.
        // With both empty the image is hidden and neither text is set, so the layout's own text
        // stays.
        if (TextUtils.isEmpty(oldCategory)) {
            ivCategoryChange.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(newCategory)) {
                tvNewCategory.setText(newCategory);
            }
        } else if (TextUtils.isEmpty(newCategory)) {
            ivCategoryChange.setVisibility(View.GONE);
            tvOldCategory.setText(oldCategory);
        } else {
            tvOldCategory.setText(oldCategory);
            tvNewCategory.setText(newCategory);
        }
    }

    @Override
    protected void onStart() {
        // Runs on every start, so the dim, gravity and size are applied again each time the dialog
        // is shown. A dimAmount of 0.7 darkens the screen behind most of the way.
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.7f;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(DimentionUtils.convertDpToPx(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

}
