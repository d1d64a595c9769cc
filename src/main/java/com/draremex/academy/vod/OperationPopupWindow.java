/*
 * Shows a dropdown list of strings in a popup, highlights the row at the current index, and
 * reports the tapped row. Builder fills the list from a type code (five fixed playback speed
 * labels or two definition labels), picks the width and the highlighted index, and create hands
 * them to a new window. A tap on a row reaches onItemClick through the list's item click binding;
 * it stores the new index, repaints the rows so the highlight moves, calls the listener with the
 * position and its text, and dismisses the popup.
 */
package com.draremex.academy.vod;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.draremex.academy.base.CustomBaseAdapter;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

class OperationPopupWindow extends PopupWindow {

    private Context context;
    private OnItemClickListener mListener;
    /**
     * Position of the highlighted row; the adapter compares each row's position with it while
     * drawing. It is 0 until setIndex is called.
     */
    private int index;
    @BindView(R.id.list_view)
    ListView mListView;

    private Adapter mAdapter;

    OperationPopupWindow(Context context) {
        this.context = context;
        init();
    }

    /**
     * The layout is inflated and bound before setAdapter because binding is what fills mListView;
     * attaching the adapter first would meet a null field.
     */
    private void init() {
        View view = View.inflate(context, R.layout.layout_land_popup_window, null);
        ButterKnife.bind(this, view);
        mAdapter = new Adapter(context);
        mListView.setAdapter(mAdapter);
        setContentView(view);
        // A transparent background; on older platform versions a PopupWindow without a background
        // ignores outside touches and the back key, so setOutsideTouchable would have no effect.
        setBackgroundDrawable(new ColorDrawable());
        // Both sizes start as wrap content; Builder.create later replaces the width with a fixed
        // pixel value.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        index = position;
        // The repaint comes before dismiss so the new highlight is already drawn if the same
        // window is shown again.
        mAdapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onItemClick(position, mAdapter.getData(position));
        }
        dismiss();
    }

    void setList(List<String> list) {
        mAdapter.setDatas(list);
    }

    void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * An inner, non-static class, so getView can read the enclosing window's index and context
     * directly.
     */
    class Adapter extends CustomBaseAdapter<String> {

        public Adapter(Context mContext) {
            super(mContext);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh centred TextView, 40 dp high, is built for every row and convertView is not
            // reused; the row whose position equals the window's index gets the c49befe colour,
            // every other row white.
            TextView textView = new TextView(context);
            textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DimentionUtils.convertDpToPx(40)));
            textView.setGravity(Gravity.CENTER);
            textView.setText(datas.get(position));
            if (OperationPopupWindow.this.index == position) {
                textView.setTextColor(context.getResources().getColor(R.color.c49befe));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.white));
            }
            return textView;
        }
    }

    interface OnItemClickListener {
        void onItemClick(int index, String s);
    }


    /**
     * Collects the labels, width and highlighted index, then passes them to a new window in
     * create.
     */
    static class Builder {

        final static int TYPE_SPEED = 0;
        final static int TYPE_DEFINITION = 1;

        private Context mContext;
        private ArrayList<String> mList;
        private int width;
        private int index;

        Builder(Context context) {
            mContext = context;
            mList = new ArrayList<>();
        }

        /**
         * Labels are appended to mList, not replaced, so calling setType twice keeps both sets.
         * Speed gets five fixed labels and an 80 dp width; definition gets two string resources
         * and 40 dp. Any other type adds nothing and leaves width at 0.
         */
        Builder setType(int type) {
            switch (type) {
                case TYPE_SPEED:
                    mList.add("语速(x1.0)");
                    mList.add("语速(x1.25)");
                    mList.add("语速(x1.5)");
                    mList.add("语速(x1.75)");
                    mList.add("语速(x2.0)");
                    width = DimentionUtils.convertDpToPx(80);
                    break;
                case TYPE_DEFINITION:
                    mList.add(mContext.getString(R.string.height));
                    mList.add(mContext.getString(R.string.fluency));
                    width = DimentionUtils.convertDpToPx(40);
                    break;
                default:
                    break;
            }
            return this;
        }

        /**
         * The index is not checked against the list; a value past the last row highlights no row.
         */
        Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        /**
         * The width set here replaces the wrap content chosen during construction, and the index
         * is stored before the rows are handed over.
         */
        OperationPopupWindow create() {
            OperationPopupWindow popupWindow = new OperationPopupWindow(mContext);
            popupWindow.setIndex(index);
            popupWindow.setWidth(width);
            popupWindow.setList(mList);
            return popupWindow;
        }
    }
}
