/*
 * Parameterless callback fired when a selection state changes.
 */
package com.draremex.academy.common.listener;

/**
 * 点击属性变化
 */
public interface OnSelectChangeListener {
    void onSelectChange();
}
