/*
 * Holds a LessonTitleItemBinding for one RecyclerView row. The binding's root becomes the row's
 * item view, and getBinding exposes the binding so the row can be filled in.
 */
package com.draremex.academy.question;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.LessonTitleItemBinding;

public final class TitleViewHolder extends RecyclerView.ViewHolder {

    private final LessonTitleItemBinding _binding;

    public TitleViewHolder(LessonTitleItemBinding _binding) {
        super(_binding.getRoot());
        this._binding = _binding;
    }

    public final LessonTitleItemBinding getBinding() {
        return this._binding;
    }
}
