/*
 * Fills MyExampleAdapter.ViewHolder.name with the TextView whose id is R.id.title found in the
 * source view, and clears it again in unbind.
 */
package cn.dalmevia.android.common.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dalmevia.vitamio.R;

/**
 * 注解辅助类
 */
public class MyExampleAdapter$ViewHolder$$ViewBinder<T extends MyExampleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing. The description string names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.title, "field 'name'");
        target.name = finder.castView(view, R.id.title, "field 'name'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference lets the bound view be released once the holder is unbound.
        target.name = null;
    }
}
