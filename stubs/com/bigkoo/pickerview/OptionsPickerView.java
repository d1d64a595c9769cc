package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, not served by Maven
 * Central): a bottom dialog with up to three linked wheels (Android NumberPickers). Without a
 * custom layout it has a top bar (cancel, title, submit); submit reports the selected positions.
 * With a custom layout the caller wires its buttons: {@link #dismiss()} reports the selection and
 * closes, {@link #dismissDialog()} only closes.
 */
public class OptionsPickerView {

    /**
     * Told the selected position of each level (-1 for a level that is not shown).
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final Dialog dialog;
    private final LinearLayout wheels;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private RelativeLayout rv_top_bar;
    private View decor;
    private List<?> items1 = Collections.emptyList();
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        } else {
            root.addView(createTopBar(context));
        }
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < pickers.length; i++) {
            final int level = i;
            // The wheels are platform NumberPickers, unlike Android-PickerView, which draws its
            // own wheel view, so here they look and scroll as NumberPickers do.
            pickers[i] = new NumberPicker(context);
            pickers[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            pickers[i].setWrapSelectorWheel(false);
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refreshFrom(level + 1);
                }
            });
            wheels.addView(pickers[i], new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels);
        decor = root;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View createTopBar(Context context) {
        rv_top_bar = new RelativeLayout(context);
        TextView cancel = barButton(context, builder.cancelText, builder.cancelColor, builder.cancelTextSize);
        TextView title = barButton(context, builder.titleText, Color.BLACK, builder.cancelTextSize);
        TextView submit = barButton(context, builder.submitText, builder.submitColor, builder.submitTextSize);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rv_top_bar.addView(cancel, lp);
        lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rv_top_bar.addView(title, lp);
        lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rv_top_bar.addView(submit, lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rv_top_bar;
    }

    private static TextView barButton(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public <T> void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public <T> void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public <T> void setPicker(List<T> options1Items, List<List<T>> options2Items,
                              List<List<List<T>>> options3Items) {
        items1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
        pickers[1].setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        pickers[2].setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        fill(pickers[0], items1);
        refreshFrom(1);
    }

    /**
     * Refills the wheels from the given level on, after a change above them.
     */
    private void refreshFrom(int level) {
        int o1 = pickers[0].getValue();
        if (level <= 1 && items2 != null) {
            fill(pickers[1], o1 < items2.size() ? items2.get(o1) : null);
        }
        if (level <= 2 && items3 != null) {
            List<? extends List<?>> second = o1 < items3.size() ? items3.get(o1) : null;
            int o2 = pickers[1].getValue();
            fill(pickers[2], second != null && o2 < second.size() ? second.get(o2) : null);
        }
    }

    private static void fill(NumberPicker picker, List<?> items) {
        List<String> labels = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                labels.add(String.valueOf(item));
            }
        }
        if (labels.isEmpty()) {
            labels.add("");
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.size() - 1);
        picker.setDisplayedValues(labels.toArray(new String[0]));
        picker.setValue(0);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Reports the selected positions to the select listener and closes the picker.
     */
    public void dismiss() {
        // Here dismiss() reports the selection before it closes the picker, unlike
        // Android-PickerView, whose dismiss() only closes it.
        if (builder.selectListener != null) {
            builder.selectListener.onOptionsSelect(pickers[0].getValue(),
                    items2 == null ? -1 : pickers[1].getValue(),
                    items3 == null ? -1 : pickers[2].getValue(), decor);
        }
        dismissDialog();
    }

    /**
     * Closes the picker without reporting a selection.
     */
    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Collects the picker's look and the listeners, then {@link #build()}s it.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener selectListener;
        private int layoutRes;
        private CustomListener customListener;
        private String submitText = "确定";
        private String cancelText = "取消";
        private String titleText = "";
        private int bgColor = Color.WHITE;
        private int submitColor = Color.BLUE;
        private int cancelColor = Color.BLUE;
        private int submitTextSize = 17;
        private int cancelTextSize = 17;
        private float lineSpacing = 1.6f;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.selectListener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            this.titleText = text;
            return this;
        }

        public Builder setBgColor(int color) {
            this.bgColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setSubmitTextSize(int sizeSp) {
            this.submitTextSize = sizeSp;
            return this;
        }

        public Builder setCancelTextSize(int sizeSp) {
            this.cancelTextSize = sizeSp;
            return this;
        }

        /**
         * Spacing between the wheel's lines, as a multiple of the text height (kept for the
         * callers; the NumberPicker wheels use their own spacing).
         */
        public Builder setLineSpacing(float spacing) {
            this.lineSpacing = spacing;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
