/*
 * Builds MaterialActivityViewModel instances for ViewModelProvider, each carrying the given
 * repository and category id.
 */
package com.draremex.academy.me.materialdownload.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.draremex.academy.me.materialdownload.api.Repository;

public final class ActivityViewModelFactory implements ViewModelProvider.Factory {
    private final Repository repository;
    private final long categoryId;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts MaterialActivityViewModel and its supertypes, so a request for
        // ViewModel itself also gets one; any other class throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(MaterialActivityViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        } else {
            return (T) new MaterialActivityViewModel(repository, categoryId);
        }
    }

    public ActivityViewModelFactory(Repository repository, long categoryId) {
        super();
        this.repository = repository;
        this.categoryId = categoryId;
    }
}
