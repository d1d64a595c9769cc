package com.draremex.academy.recommend.di;

import androidx.lifecycle.ViewModel;

import com.draremex.academy.base.di.ViewModelKey;
import com.draremex.academy.recommend.viewmodels.RecommendViewModel;

/**
 * Registers RecommendViewModel as the ViewModel for the RecommendViewModel.class key.
 */
public abstract class RecommendViewModelModule {

    @ViewModelKey(RecommendViewModel.class)
    public abstract ViewModel bindRecommendViewModel(RecommendViewModel recommendViewModel);
}
