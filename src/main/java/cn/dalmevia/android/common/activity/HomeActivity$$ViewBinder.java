/*
 * Binds HomeActivity's drawer views: it looks up the drawer layout and the right-hand drawer panel
 * in the source view, casts them into the activity's public fields and hooks a click on the panel
 * to clickTo1. unbind nulls both fields after the base binder releases its own.
 */
package cn.dalmevia.android.common.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> extends BaseHandleErrorActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so views inherited from BaseHandleErrorActivity are bound
        // before these.
        super.bind(finder, target, source);
    
        View view;
        view = (View) finder.findRequiredView(source, R.id.id_drawerlayout, "field 'id_drawerlayout'");
        target.id_drawerlayout = (DrawerLayout) finder.castView(view, R.id.id_drawerlayout, "field 'id_drawerlayout'");

        // findRequiredView throws if the id is absent from the inflated layout. The message names
        // both the field and clickTo1 because this one view serves both.
        view = (View) finder.findRequiredView(source, R.id.id_drawer_right, "field 'id_drawer_right' and method 'clickTo1'");
        target.id_drawer_right = (LinearLayout) finder.castView(view, R.id.id_drawer_right, "field 'id_drawer_right'");
        // The debouncing listener drops clicks that arrive before the previous click has been
        // handled, so clickTo1 fires once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View v) {
                target.clickTo1();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.id_drawerlayout = null;
        target.id_drawer_right = null;
    }
}
