/*
 * Shows the coupon batches of one goods in a bottom dialog and lets the user get one. When the
 * dialog is created it registers itself as a detail view of the presenter. It then shows the
 * presenter's stored batches, or asks for them by goods id. From then on it refreshes on the
 * presenter's onCouponList and onCouponGetSuccess callbacks until onDestroyView unregisters it.
 * setPresenter and setGoodsId must be called before the dialog is created, since onCreateDialog
 * reads them only then.
 */
package com.draremex.academy.discover;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.network.databean.CouponsBatchVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/**
 * Bottom sheet of the goods detail that lists the coupon batches of the goods (the presenter's
 * last answer, or fetched for the goods id when there is none) and lets the user get a batch not
 * yet got. The list follows the presenter's coupon callbacks while the dialog is shown.
 */
public class GoodsCouponDialog extends DialogFragment implements GoodsPresenter.DetailView {

    /**
     * May be null; the dialog then shows the empty text and the get buttons do nothing.
     */
    private GoodsPresenter presenter;
    /**
     * 0 means no goods id was given, and no fetch is started for it.
     */
    private int goodsId;
    /**
     * The adapter's backing list; onCouponList refills it in place so the adapter keeps the same
     * reference.
     */
    private final List<CouponsBatchVo> coupons = new ArrayList<>();
    private CouponAdapter adapter;
    private RecyclerView recyclerView;
    private TextView tvEmpty;

    public void setPresenter(GoodsPresenter presenter) {
        this.presenter = presenter;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        if (window != null) {
            // Must come before setContentView further down; requesting a window feature after
            // content is added throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setWindowAnimations(R.style.bottomDialogAnim);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            // Darkens what lies behind the sheet to 70 percent of full dimming.
            params.dimAmount = 0.7f;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        View view = View.inflate(context, R.layout.dialog_goods_coupon, null);
        recyclerView = view.findViewById(R.id.recycler_view);
        tvEmpty = view.findViewById(R.id.tv_empty);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CouponAdapter();
        recyclerView.setAdapter(adapter);
        dialog.setContentView(view);

        if (presenter != null) {
            // Registered before any fetch starts, so the answer to a fetch started here reaches
            // this dialog.
            presenter.addDetailView(this);
            // A stored list that is non-null but empty still counts as an answer; it is shown as
            // empty and not fetched again.
            if (presenter.getCouponsBatchVos() != null) {
                onCouponList(presenter.getCouponsBatchVos());
            } else if (goodsId != 0 && getActivity() != null) {
                presenter.getAvailableCouponsForGoods(getActivity(), goodsId);
            }
        } else {
            // No presenter: the empty text shows at once.
            onCouponList(null);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Stretches the sheet to the full screen width; its height follows the rows.
            dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Unregistered before the views go, so presenter callbacks stop reaching this dialog
            // once its views are torn down.
            presenter.removeDetailView(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onCouponList(List<CouponsBatchVo> list) {
        // A null list just leaves the list cleared.
        coupons.clear();
        if (list != null) {
            coupons.addAll(list);
        }
        // adapter is null until onCreateDialog builds it. A call before then only stores the data,
        // which the adapter shows once it is set.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Exactly one of the empty text and the list is visible at a time.
            tvEmpty.setVisibility(ListUtils.isEmpty(coupons) ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(ListUtils.isEmpty(coupons) ? View.GONE : View.VISIBLE);
        }
    }

    /** The presenter marked the batch as got in the same list objects, so the rows only repaint. */
    @Override
    public void onCouponGetSuccess() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEnableCoupon(CouponsBatchVo amountCoupon, CouponsBatchVo rebateCoupon) {
    }

    @Override
    public void syncCategorySuccess(String categoryName) {
    }

    @Override
    public void syncCategoryFail() {
    }

    /** One row per coupon batch. */
    private class CouponAdapter extends RecyclerView.Adapter<CouponHolder> {

        @NonNull
        @Override
        public CouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CouponHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CouponHolder holder, int position) {
            CouponsBatchVo coupon = coupons.get(position);
            // A limitAmount above 0 fills the limit text with the formatted amount; 0 or less uses
            // the no-limit text.
            holder.tvFaceValue.setText(StringUtils.getFormRMBString(coupon.getFaceValue()));
            holder.tvName.setText(coupon.getCouponsName());
            holder.tvLimit.setText(coupon.getLimitAmount() > 0
                    ? getString(R.string.w5b_goods_coupon_limit, StringUtils.getFormRMBString(coupon.getLimitAmount()))
                    : getString(R.string.w5b_goods_coupon_no_limit));
            String start = coupon.getLimitStartDate();
            String end = coupon.getLimitEndDate();
            // If both dates are empty the line is blank; otherwise a null side becomes empty, so
            // an end date alone shows as " - " followed by the end.
            holder.tvDate.setText(TextUtils.isEmpty(start) && TextUtils.isEmpty(end) ? ""
                    : (start == null ? "" : start) + " - " + (end == null ? "" : end));
            boolean got = coupon.isGot();
            holder.tvGet.setText(got ? R.string.w5b_goods_coupon_got : R.string.w5b_goods_coupon_get);
            // A batch already got shows the got text and its button is disabled.
            holder.tvGet.setEnabled(!got);
            holder.tvGet.setOnClickListener(v -> {
                // isGot is read again at click time, because the row may have been bound before
                // the batch was got.
                if (presenter != null && !coupon.isGot() && getActivity() != null) {
                    // The request is made by the batch id, not by the goods id.
                    presenter.getGoodsCouponsForCustomer(getActivity(), coupon.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }
    }

    /**
     * Holds the five text views of one row, found once when the row view is made, so binding a row
     * does no lookups.
     */
    private static class CouponHolder extends RecyclerView.ViewHolder {
        final TextView tvFaceValue;
        final TextView tvName;
        final TextView tvLimit;
        final TextView tvDate;
        final TextView tvGet;

        CouponHolder(View itemView) {
            super(itemView);
            tvFaceValue = itemView.findViewById(R.id.tv_face_value);
            tvName = itemView.findViewById(R.id.tv_coupon_name);
            tvLimit = itemView.findViewById(R.id.tv_coupon_limit);
            tvDate = itemView.findViewById(R.id.tv_coupon_date);
            tvGet = itemView.findViewById(R.id.tv_get_coupon);
        }
    }
}
