package com.draremex.academy.live;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The emoji keyboard of the live chat input: one cell per emoji and a delete cell at the end.
 * A tap on an emoji passes its text to the listener; the delete cell asks to delete.
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiHolder> {

    private static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05", "\uD83D\uDE06",
            "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B", "\uD83D\uDE0E", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE17",
            "\uD83D\uDE10", "\uD83D\uDE11", "\uD83D\uDE36", "\uD83D\uDE0F", "\uD83D\uDE23", "\uD83D\uDE25", "\uD83D\uDE2E",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA", "\u2764", "\uD83C\uDF39", "\uD83C\uDF89"
    };

    private static final String DELETE = "\u232B";

    private final Context context;
    private OnEmojiClickListener onEmojiClickListener;

    /**
     * Taps on the keyboard.
     */
    public interface OnEmojiClickListener {
        void onClick(String txt);

        void onDelete();
    }

    public EmojiAdapter(Context context) {
        this.context = context;
    }

    public void setOnEmojiClickListener(OnEmojiClickListener onEmojiClickListener) {
        this.onEmojiClickListener = onEmojiClickListener;
    }

    @NonNull
    @Override
    public EmojiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(22);
        return new EmojiHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiHolder holder, int position) {
        final boolean isDelete = position == EMOJIS.length;
        final String text = isDelete ? DELETE : EMOJIS[position];
        holder.textView.setText(text);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmojiClickListener == null) {
                    return;
                }
                if (isDelete) {
                    onEmojiClickListener.onDelete();
                } else {
                    onEmojiClickListener.onClick(text);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return EMOJIS.length + 1;
    }

    static class EmojiHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        EmojiHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
