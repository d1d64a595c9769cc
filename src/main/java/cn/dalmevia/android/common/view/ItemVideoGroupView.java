/*
 * A chapter header row that shows the chapter name, a progress bar of finished videos on a 0–100
 * scale, and a "finished/total" count, all set in setData.
 */
package cn.dalmevia.android.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.draremex.domain.CourseStageVideoInfo;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoGroupView extends AbsLinearLayout<CourseStageVideoInfo.DataEntity> {

    @Bind(R.id.tv_firsttitle_title)
    TextView tvFirsttitleTitle;

    @Bind(R.id.pb_firsttitle)
    ProgressBar pbFirsttitle;

    @Bind(R.id.tv_firsttitle_hint1)
    TextView tvFirsttitleHint1;

    @Bind(R.id.tv_firsttitle_hint2)
    TextView tvFirsttitleHint2;

    @Bind(R.id.iv_firsttitle_down)
    ImageView ivFirsttitleDown;

    public ItemVideoGroupView(Context context) {
        super(context);
    }

    public ItemVideoGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemVideoGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemVideoGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_firsttitle;
    }

    @Override
    public void setData(CourseStageVideoInfo.DataEntity dataEntity) {
        super.setData(dataEntity);
        tvFirsttitleTitle.setText(dataEntity.getChapterName());
        pbFirsttitle.setMax(100);
        // Example: 3 finished out of 8 gives 3*100/8 = 37.5, which is cut to 37. With a total of
        // zero the division is not finite, and the int cast gives 0 for 0/0 or Integer.MAX_VALUE
        // otherwise.
        pbFirsttitle.setProgress((int) (dataEntity.getFinishedNum() * 100d / dataEntity.getTotal()));

        // The number is turned into a String first, because passing an int directly would pick
        // setText(int), which reads it as a string resource id.
        tvFirsttitleHint1.setText(dataEntity.getFinishedNum() + "");
        tvFirsttitleHint2.setText("/" + dataEntity.getTotal());
    }
}
