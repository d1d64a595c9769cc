/*
 * RecyclerView holder for the third lesson subject row layout. It wraps the generated binding,
 * gives the binding's root to the base holder and exposes the binding so that an adapter can fill
 * it.
 */
package com.draremex.academy.question;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ItemLessonSubject3Binding;

public final class ItemThreeViewHolder extends RecyclerView.ViewHolder {

    private final ItemLessonSubject3Binding _binding;

    public ItemThreeViewHolder(ItemLessonSubject3Binding _binding) {
        super(_binding.getRoot());
        this._binding = _binding;
    }

    public final ItemLessonSubject3Binding getBinding() {
        return this._binding;
    }
}
