/*
 * Screen that shows a CalendarView initialised with two fixed instants, so it displays the same
 * range whatever the current date. Tapping the selectClick view replaces the calendar's layout
 * parameters and shrinks it to a fixed height. The remaining lifecycle overrides only delegate to
 * the base class.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;

import com.draremex.android.draremex.adapter.CalcAdapter;
import com.draremex.android.draremex.view.CalendarView;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.Date;

public class CalcActivity extends BaseHandleErrorActivity {

    @Bind(R.id.cv)
    CalendarView cv;


    private int beforeWeek;

    private CalcAdapter calcAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private boolean isOneMonth(int count) {
        return count == 0;
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        Date d = new Date();
        // Epoch-millisecond literals; the trailing l makes them long, since the values exceed the
        // int range.
        d.setTime(1447084800000l);
        Date d2 = new Date();
        d2.setTime(1455033600000l);
        // The two instants are passed in the order d, then d2.
        cv.init(d,d2);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.selectClick)
    public void selectClick(View v){
        // full width, fixed height of d_200
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.d_200));

        // New LinearLayout parameters replace any size from the layout file, so this assumes the
        // calendar's parent is a LinearLayout.
        cv.setLayoutParams(linearParams);
    }
}
