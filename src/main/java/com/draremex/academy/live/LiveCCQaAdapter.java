/*
 * Feeds a RecyclerView with live Q&A entries, choosing between a flower layout and a normal
 * message layout for each. getItemViewType picks the flower type when the question text equals the
 * flower string resource and there are no answers. onCreateViewHolder inflates the matching
 * binding. onBindViewHolder passes each holder the entry, whether it belongs on the right and
 * whether it is the last row. uid is set from outside and decides which questions count as the
 * viewer's own.
 */
package com.draremex.academy.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.live.bean.LiveCCQaVo;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LiveCcFlowerItemBinding;
import unnamed.LiveCcQaItemBinding;
import unnamed.R;

/**
 * CC问答Adapter
 */
public final class LiveCCQaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_NORMAL_MSG = 0;
    public static final int TYPE_FLOWER = 1;
    public static final Companion Companion = new Companion(null);

    private final Context context;
    private final List<LiveCCQaVo> qaList;
    /**
     * While uid is null, isMe returns false, so no entry is placed on the right.
     */
    private String uid;

    public LiveCCQaAdapter(Context context, List<LiveCCQaVo> qaList) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(qaList, "qaList");
        this.context = context;
        this.qaList = qaList;
    }

    public final String getUid() {
        return uid;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Any viewType other than TYPE_NORMAL_MSG gets the flower holder.
        if (viewType == TYPE_NORMAL_MSG) {
            LiveCcQaItemBinding ccQaBinding = LiveCcQaItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkExpressionValueIsNotNull(ccQaBinding,
                    "ItemLiveCcQaBinding.infl\u2026.context), parent, false)");
            return new CCViewHolder(ccQaBinding);
        } else {
            LiveCcFlowerItemBinding flowerBinding = LiveCcFlowerItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkExpressionValueIsNotNull(flowerBinding,
                    "ItemLiveCcFlowerBinding.\u2026.context), parent, false)");
            return new CCFLowerViewHolder(flowerBinding);
        }
    }

    @Override
    public int getItemCount() {
        return this.qaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        LiveCCQaVo vo = this.qaList.get(position);
        // A flower question that has received an answer is shown as a normal message instead.
        boolean isFlower = Intrinsics.areEqual(vo.getQuestionVo().getContent(),
                context.getResources().getString(R.string.flower))
                && (vo.getAnswerVoList() == null || vo.getAnswerVoList().isEmpty());
        return isFlower ? TYPE_FLOWER : TYPE_NORMAL_MSG;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        LiveCCQaVo vo = this.qaList.get(position);
        // The last-row flag is true only for position size - 1; for a list of 3 items that is
        // position 2.
        if (holder instanceof CCViewHolder) {
            ((CCViewHolder) holder).bind(vo, isRightItem(vo), position == qaList.size() - 1);
        } else if (holder instanceof CCFLowerViewHolder) {
            ((CCFLowerViewHolder) holder).bind(vo, isRightItem(vo), position == qaList.size() - 1);
        }
    }

    private final boolean isMe(LiveCCQaVo vo) {
        if (uid != null) {
            // A question counts as the viewer's own if its uid equals either the adapter's uid or
            // the session's uid string, but neither comparison runs while uid is null.
            if (Intrinsics.areEqual(vo.getQuestionVo().getUid(), String.valueOf(
                    uid)) || Intrinsics.areEqual(vo.getQuestionVo().getUid(),
                    SharedSession.getInstance().getUidStr())) {
                return true;
            }
        }
        return false;
    }

    private final boolean isNoAnswer(LiveCCQaVo vo) {
        return vo.getAnswerVoList() == null || vo.getAnswerVoList().isEmpty();
    }

    /**
     * An own question moves to the right only while it has no answers; once answered it is shown
     * like everyone else's.
     */
    private final boolean isRightItem(LiveCCQaVo vo) {
        return (isMe(vo) && isNoAnswer(vo));
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
