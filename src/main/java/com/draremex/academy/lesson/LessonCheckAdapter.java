/*
 * Shows a list of course goods as rows with a checkbox, a name and an expiry line, and lets the
 * user tick the rows that have not expired. setDatas sorts the given list in place so non-expired
 * items come first, then redraws. Each bind reads the item's close or end time, counts days
 * against the server date from the shared session, and from that picks the expiry text, name
 * colour, checkbox visibility and an image badge placed before the name. A click on a non-expired
 * row flips the item's own checked flag and forwards the click to the listener from
 * setOnItemClickListener, so callers read the selection back through getDatas.
 */
package com.draremex.academy.lesson;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.GoodsVo;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.VerticalImageSpan;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LessonCheckAdapter extends RecyclerView.Adapter<LessonCheckAdapter.ViewHolder> {
    private Context mContext;
    List<GoodsVo> datas;
    private Drawable currentDrawable;
    private View.OnClickListener onItemClickListener;
    private final SharedSession mShareSession;

    public List<GoodsVo> getDatas() {
        return datas;
    }

    public void setDatas(List<GoodsVo> datas) {
        // The list is kept by reference, not copied, so the in-place sort and later checked
        // changes from clicks show up in the caller's own list; sorting before notifying makes the
        // redraw use the new order.
        this.datas = datas;
        sortDatas(datas);
        notifyDataSetChanged();
    }

    /**
     * 未过期的放在前面
     */
    private void sortDatas(List<GoodsVo> datas) {
        if (ListUtils.isEmpty(datas)) {
            return;
        }
        // Collections.sort is stable, so items with the same expired state keep their order: [A
        // expired, B, C expired, D] becomes [B, D, A, C].
        Collections.sort(datas, new Comparator<GoodsVo>() {
            @Override
            public int compare(GoodsVo goodsVo1, GoodsVo goodsVo2) {
                if (goodsVo1 == null || goodsVo2 == null) {
                    // Null entries sort after all others, and two nulls compare equal.
                    return goodsVo1 == goodsVo2 ? 0 : (goodsVo1 == null ? 1 : -1);
                }
                if (goodsVo1.isOverTime() && !goodsVo2.isOverTime()) {
                    return 1;
                }
                if (!goodsVo1.isOverTime() && goodsVo2.isOverTime()) {
                    return -1;
                }
                return 0;
            }
        });
    }

    public LessonCheckAdapter(Context context) {
        this.mContext = context;
        mShareSession = SharedSession.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent the row root's layout_* attributes are not applied by inflation.
        View view = LayoutInflater.from(mContext).inflate(R.layout.check_lesson_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Returning early here leaves the holder's other views, apart from the cleared texts and
        // click listener, as they were from its last bind.
        final GoodsVo goodsVo = datas.get(i);
        // Holders are recycled, so the old listener and texts are cleared before any early return
        // can leave a previous item's handler or text on this row.
        holder.rlBackground.setOnClickListener(null);
        holder.tvName.setText("");
        holder.tvOutOfDate.setText("");
        if(goodsVo == null) {
            return;
        }
        // The check state is set before the name test, so an item with an empty name still shows
        // its tick but gets no click listener.
        holder.cbCheck.setChecked(goodsVo.isChecked());
        String goodName = goodsVo.getGoodsName();
        if(TextUtils.isEmpty(goodName)) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(goodName);
        // Held in a final local so the click listener below sees the value from bind time.
        final boolean finalOutTime = goodsVo.isOverTime();
        long time = 0;
        try {
            String closeTime = goodsVo.getCgServiceCloseTime();
            // The close time wins and the end time is only used when it is empty; both are read as
            // epoch milliseconds. A null or non-numeric value leaves time at 0, so the branch at
            // the bottom decides from isOverTime alone.
            time = Long.parseLong(TextUtils.isEmpty(closeTime) ? goodsVo.getCgServiceEndTime() : closeTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (time > 0) {
            Date output = new Date(time);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
            String formatTime = simpleDateFormat.format(output);

            //当前差了几天
            long diff = DateUtil.differentDays(mShareSession.getServerDate(), output);
            if (!finalOutTime) {
                holder.cbCheck.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.cbCheck, View.VISIBLE);
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.text_title_color));
                // Examples: diff 120 shows only the formatted due date; diff 5 shows the
                // five-days-left message and the expiring badge; diff 0 shows the due-today
                // message; diff -3 greys the name and adds the expired badge even though
                // isOverTime returned false.
                if (diff > 90) {
                    holder.tvOutOfDate.setText(formatTime + "课程到期");
                } else if (diff >= 0) {
                    if (diff > 0) {
                        holder.tvOutOfDate.setText(diff + "天后到期，请尽快完成学习");
                    } else {
                        holder.tvOutOfDate.setText("今天到期，请尽快完成学习");
                    }

                    // New items skip the expiring badge here because they get the new badge
                    // further down.
                    if (!goodsVo.isNew()) {
                        setLabel(builder, false, false, false);
                    }
                } else {
                    holder.tvOutOfDate.setText("课程已于" + formatTime + "到期");
                    holder.tvName.setTextColor(mContext.getResources().getColor(R.color.text_gray_color));
                    setLabel(builder, true, false, false);
                }
            } else {
                // INVISIBLE keeps the checkbox's space, so the name does not shift left on expired
                // rows.
                holder.cbCheck.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(holder.cbCheck, View.INVISIBLE);
                holder.tvOutOfDate.setText("课程已于" + formatTime + "到期");
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.text_gray_color));
                setLabel(builder, true, false, false);
            }
        } else {
            // Without a usable time no expiry text is shown, as it stays empty from the reset
            // above.
            holder.cbCheck.setVisibility(finalOutTime ? View.INVISIBLE : View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.cbCheck, finalOutTime ? View.INVISIBLE : View.VISIBLE);
            holder.tvName.setTextColor(mContext.getResources().getColor(finalOutTime ? R.color.text_gray_color : R.color.text_title_color));
        }
        // The new badge shows on the first bind only: setNew(false) changes the item itself, so a
        // later rebind of the same item draws without it.
        if (goodsVo.isNew()) {
            setLabel(builder, false, true, false);
            goodsVo.setNew(false);
        }

        holder.rlBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!finalOutTime) {
                    // The flag lives on the item, so the tick survives when the row is recycled
                    // and rebound.
                    goodsVo.setChecked(!goodsVo.isChecked());
                    holder.cbCheck.setChecked(goodsVo.isChecked());
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(holder.itemView);
                    }
                } else {
                    ToastAlone.shortToast("课程已到期，看看别的吧");
                }
            }
        });

        //属性为3的课程在名称后追加图标
        if(goodsVo.getGoodsAttribute() == 3){
            VerticalImageSpan span = new VerticalImageSpan(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_exp_mark));
            //添加间距
            span.setMarginLeft(DimentionUtils.convertDpToPx(6));
            builder.append(" ");
            builder.setSpan(span, builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        holder.tvName.setText(builder);

    }

    //有各种状态标签  过期 即将过期 今天过期(包含即将过期)  课程关闭
    private void setLabel(SpannableStringBuilder builder, boolean isOut, boolean isNew, boolean isClosed) {
        // Two spaces are prepended and the badge image covers only the first, leaving the second
        // as a gap; every call prepends anew, so a later badge, such as the new badge on an
        // expired item, lands left of an earlier one.
        builder.insert(0, "  ");
        if (isOut) {
            if(!isClosed) {
                builder.setSpan(new VerticalImageSpan(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.lesson_expired)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(new VerticalImageSpan(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.lesson_close)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (isNew) {
            builder.setSpan(new VerticalImageSpan(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.lesson_new)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder.setSpan(new VerticalImageSpan(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.lesson_expiring)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setDatas is
        // called.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_check)
        CheckBox cbCheck;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_out_of_date)
        TextView tvOutOfDate;
        @BindView(R.id.bottom_divider)
        View bottomDivider;
        @BindView(R.id.rl_background)
        RelativeLayout rlBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The listener gets the row's itemView, only for non-expired rows, after the item's checked
     * flag has already flipped.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.onItemClickListener = listener;
    }
}
