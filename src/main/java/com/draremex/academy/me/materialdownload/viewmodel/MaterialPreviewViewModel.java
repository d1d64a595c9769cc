/*
 * Holds the MaterialItemVo being previewed in LiveData; setItemVo uses setValue, so it must be
 * called on the main thread.
 */
package com.draremex.academy.me.materialdownload.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.draremex.academy.network.databean.MaterialItemVo;

public final class MaterialPreviewViewModel extends ViewModel {

    private MutableLiveData<MaterialItemVo> itemVo = new MutableLiveData<>();

    public final void setItemVo(MaterialItemVo itemVo) {
        this.itemVo.setValue(itemVo);
    }

    public final MutableLiveData<MaterialItemVo> getItemVo() {
        return this.itemVo;
    }
}
