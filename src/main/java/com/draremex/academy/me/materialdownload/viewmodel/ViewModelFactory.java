/*
 * Builds MaterialPageViewModel instances for ViewModelProvider and gives each one the category id,
 * repository and subject id captured at construction. A request for any other class ends in
 * IllegalArgumentException, so the factory serves only that one view-model type.
 */
package com.draremex.academy.me.materialdownload.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.draremex.academy.me.materialdownload.api.Repository;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    private final long categoryId;
    private final Repository repository;
    private final long subjectId;

    public ViewModelFactory(long categoryId, Repository repository, long subjectId) {
        // Kotlin's null check throws at once if repository is null, and the message names the
        // parameter.
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.categoryId = categoryId;
        this.repository = repository;
        this.subjectId = subjectId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // isAssignableFrom also accepts any supertype of MaterialPageViewModel, such as ViewModel
        // itself, and the unchecked cast to T depends on that test.
        if (modelClass.isAssignableFrom(MaterialPageViewModel.class)) {
            return (T) new MaterialPageViewModel(this.categoryId, this.repository, this.subjectId);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
