/*
 * RecyclerView holder for a course selection row. It wraps the generated binding, gives the
 * binding's root to the base holder and exposes the binding so that an adapter can fill the row.
 */
package com.draremex.academy.question;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.QuestionSelectionCourseItemBinding;

public final class ItemCourseViewHolder extends RecyclerView.ViewHolder {

    private final QuestionSelectionCourseItemBinding _binding;

    public ItemCourseViewHolder(QuestionSelectionCourseItemBinding _binding) {
        super(_binding.getRoot());
        this._binding = _binding;
    }

    public final QuestionSelectionCourseItemBinding getBinding() {
        return this._binding;
    }
}
