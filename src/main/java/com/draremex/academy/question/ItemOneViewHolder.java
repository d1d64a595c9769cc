/*
 * RecyclerView holder for a lesson subject row. It wraps the generated binding, gives the
 * binding's root to the base holder and exposes the binding so that an adapter can fill it.
 */
package com.draremex.academy.question;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.LessonSubjectItemBinding;

public final class ItemOneViewHolder extends RecyclerView.ViewHolder {

    private final LessonSubjectItemBinding _binding;

    public ItemOneViewHolder(LessonSubjectItemBinding _binding) {
        super(_binding.getRoot());
        this._binding = _binding;
    }

    public final LessonSubjectItemBinding getBinding() {
        return this._binding;
    }
}
