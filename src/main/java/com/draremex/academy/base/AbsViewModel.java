/*
 * ViewModel base that builds its repository in the constructor and cancels the repository's
 * subscriptions in onCleared. onCleared runs once, when the owner is finished for good and not on
 * a configuration change.
 */
package com.draremex.academy.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.draremex.academy.utils.TUtil;

public class AbsViewModel<T extends AbsRepository> extends AndroidViewModel {
    public T mRepository;

    public AbsViewModel(@NonNull Application application) {
        super(application);
        mRepository = (T) TUtil.getNewInstance(this, 0);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (mRepository != null) {
            mRepository.unDisposable();
        }
    }
}
