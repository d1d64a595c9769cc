/*
 * Builds tag views from item_test_tag and makes them act as a single-selection group through the
 * static lastClickView. Clicking a tag gives it the selected colour, resets the previously
 * selected tag to the normal colour, and reports the clicked tag's position. The selection field
 * is static, so every tag view built by this class shares the same selection.
 */
package com.draremex.android.draremex.view;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ViewUtils {
    /**
     * The position is stored as an Integer tag on the text view and read back on click; the
     * listener must be non-null by the time a tag is clicked.
     */
    public static View getTestTagView(final FragmentActivity activity,String content,int position,final OnItemClickListener listener){
        View inflate=View.inflate(activity, R.layout.item_test_tag,null);
        final TextView textView=(TextView) inflate.findViewById(R.id.tv_test_tag_content);
        textView.setText(content);
        textView.setTag(Integer.valueOf(position));
        inflate.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Clicking the tag that is already selected does nothing; for example, clicking
                // tag 2 twice calls onItemClick(2) only once.
                if(lastClickView!=textView) {
                    setSelectStatus(activity,textView);
                    if (lastClickView != null) {
                        setNormalStatus(activity,lastClickView);
                    }
                    lastClickView = textView;
                    listener.onItemClick((Integer) textView.getTag());
                }

            }
        });
        return inflate;
    }

    /**
     * Unselected colour, applied to the previous selection when another tag is chosen.
     */
    static void setNormalStatus(FragmentActivity activity,TextView textView) {
        textView.setTextColor(activity.getResources().getColor(cn.dalmevia.resource.R.color.exam_type));
    }

    /**
     * Selected colour, applied before the previous tag is reset and before the listener is called.
     */
    static void setSelectStatus(FragmentActivity activity,TextView textView) {
        textView.setTextColor(activity.getResources().getColor(cn.dalmevia.resource.R.color.common_button_color));
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    // Currently selected tag, shared across all tag views
    static TextView lastClickView;
}
