/*
 * Shows message entities as rows of a RecyclerView list, with item diffing handed to the
 * LegoSettDiffCallback passed to the ListAdapter superclass. onCreateViewHolder inflates a
 * data-binding row, and onBindViewHolder passes the current item and the click callback to
 * ViewHolder.bind. bind fills the binding, loads an optional image through Glide with a
 * rounded-corners transform, and shows an arrow only when the item's extras carry content. It also
 * attaches a row click that calls the callback and reports an analytics click, and it reports an
 * exposure event each time the row is bound.
 */
package com.draremex.academy.my.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.utils.BaseJetPackContanst;
import com.draremex.academy.base.view.RoundedCornersTransform;
import com.draremex.academy.my.databinding.MessageListItemBinding;
import com.draremex.academy.my.entity.MessageEntity;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ScreenUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MessageListAdapter extends ListAdapter<MessageEntity, MessageListAdapter.ViewHolder> {

    private final Function1<MessageEntity, Unit> repoClickCallback;
    private Context context;

    public MessageListAdapter(Function1<? super MessageEntity, Unit> repoClickCallback) {
        super(new LegoSettDiffCallback());
        // The unchecked cast narrows the wildcard type so the field can be handed to bind, which
        // only ever invokes it with a MessageEntity.
        this.repoClickCallback = (Function1<MessageEntity, Unit>) repoClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
        this.context = context;
        // attachToParent is false because RecyclerView attaches the row itself; attaching here
        // would add it twice.
        MessageListItemBinding binding = MessageListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "MessageListItemBinding.i\u2026.context), parent, false)");
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        MessageEntity item = getItem(position);
        // A null item skips binding, so the recycled holder keeps whatever it showed last.
        if (item != null) {
            holder.bind(item, repoClickCallback);
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final MessageListItemBinding binding;

        public ViewHolder(MessageListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkParameterIsNotNull(binding, "binding");
            this.binding = binding;
        }

        public final void bind(final MessageEntity item, final Function1<? super MessageEntity, Unit> clickCallback) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            binding.setMessage(item);
            // Forces the binding to apply now instead of on the next frame, so a recycled row
            // never briefly shows the previous item's text.
            binding.executePendingBindings();

            if (!TextUtils.isEmpty(item.getImgUrl())) {
                binding.msgImg.setVisibility(View.VISIBLE);
                // The 10dp corner radius is converted to pixels with the app-wide context from
                // BaseJetPackContanst, not the row's own context.
                final RoundedCornersTransform transform = new RoundedCornersTransform(BaseJetPackContanst.INSTANCE.getContext(), ScreenUtils.dip2px(BaseJetPackContanst.INSTANCE.getContext(), 10));
                transform.setNeedCorner(true, true, false, false);
                final RequestOptions options = new RequestOptions().
                        transform(transform);

                Glide.with(BaseJetPackContanst.INSTANCE.getContext()).load(item.getImgUrl()).apply(options).into(binding.msgImg);
            }else{
                // GONE removes the image's space entirely, so text-only messages take no extra
                // height.
                binding.msgImg.setVisibility(View.GONE);
            }

            // The arrow appears only when extras are non-empty and are not the literal empty JSON
            // object "{}"; INVISIBLE in the other branch keeps its space so row layouts line up.
            if(!TextUtils.isEmpty(item.getExtras()) && !"{}".equals(item.getExtras())){
                binding.msgArrow.setVisibility(View.VISIBLE);
            }else{
                binding.msgArrow.setVisibility(View.INVISIBLE);
            }

            // The listener is replaced on every bind so it captures the current item; a recycled
            // row would otherwise report the item it showed before.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public final void onClick(View it) {
                    // Notifies the GrowingIO agent of the click before any app handling runs.
                    VdsAgent.onClick(this, it);
                    // The constructor does not reject a null callback, so it is checked here; the
                    // analytics call below still runs without it.
                    if (clickCallback != null) {
                        clickCallback.invoke(item);
                    }
                    AnalyzeUtils.messageClicked(String.valueOf(item.getId()), item.getFirstTitle(), item.getContent(), item.getTypeName());
                }
            });

            // Runs on every bind, so scrolling a row off-screen and back reports the same message
            // again.
            AnalyzeUtils.messageExpose( binding.getRoot(), String.valueOf(item.getId()), item.getFirstTitle(), item.getContent(), item.getTypeName());


        }
    }

}
