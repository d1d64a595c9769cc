package com.draremex.academy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.draremex.android.draremex.domain.Cityinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling wheel of province or city names (over the platform NumberPicker): the picker tells
 * its listener while the wheel turns and when it stops on an entry. Entries are the old generation's
 * Cityinfo (shown by city_name) or the new generation's City and the time pickers' entries (shown by
 * toString); both generations inflate it from layout/city_picker.
 */
public class ScrollerNumberPicker extends NumberPicker {

    /** Hears the entry under the wheel: while scrolling, and once it settles. */
    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private final List<Object> data = new ArrayList<>();
    private OnSelectListener onSelectListener;

    public ScrollerNumberPicker(Context context) {
        super(context);
        init();
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onSelectListener != null) {
                    onSelectListener.selecting(newVal, getSelectedText());
                }
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && onSelectListener != null) {
                    onSelectListener.endSelect(getSelected(), getSelectedText());
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /** Shows these entries and selects the first one. */
    public void setData(ArrayList<?> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        if (!data.isEmpty()) {
            String[] names = new String[data.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = nameOf(data.get(i));
            }
            setDisplayedValues(names);
        }
        setValue(0);
    }

    /** Selects entry index and reports it as the settled choice. */
    public void setDefault(int index) {
        if (index < 0 || index >= data.size()) {
            return;
        }
        setValue(index);
        if (onSelectListener != null) {
            onSelectListener.endSelect(index, getSelectedText());
        }
    }

    public int getListSize() {
        return data.size();
    }

    public int getSelected() {
        return getValue();
    }

    public String getSelectedText() {
        int index = getValue();
        return index >= 0 && index < data.size() ? nameOf(data.get(index)) : "";
    }

    private static String nameOf(Object item) {
        return item instanceof Cityinfo ? ((Cityinfo) item).getCity_name() : String.valueOf(item);
    }
}
