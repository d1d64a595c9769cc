/*
 * RecyclerView holder for a test selection row. It wraps the generated binding, gives the
 * binding's root to the base holder and exposes the binding so that an adapter can fill the row.
 */
package com.draremex.academy.question;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.QuestionSelectionTestItemBinding;

public final class ItemExamViewHolder extends RecyclerView.ViewHolder {

    private final QuestionSelectionTestItemBinding _binding;

    public ItemExamViewHolder(QuestionSelectionTestItemBinding _binding) {
        super(_binding.getRoot());
        this._binding = _binding;
    }

    public final QuestionSelectionTestItemBinding getBinding() {
        return this._binding;
    }
}
