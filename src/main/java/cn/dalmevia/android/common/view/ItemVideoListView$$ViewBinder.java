/*
 * Attaches each of the twelve view fields of ItemVideoListView to the child view with the matching
 * resource id, and clears them again. bind looks up every id as required, so a missing id stops
 * binding with an error that names the field. castView checks the found view against the field's
 * declared class. unbind nulls the same twelve fields, so the item no longer holds its child
 * views.
 */
package cn.dalmevia.android.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiajixin.nuwa.Hack;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoListView$$ViewBinder<T extends ItemVideoListView> implements ButterKnife.ViewBinder<T> {
    public ItemVideoListView$$ViewBinder() {
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void bind(ButterKnife.Finder finder, T view, Object source) {
        // Each lookup passes the field description twice, so a missing view and a view of the
        // wrong class are both reported under the same field name.
        view.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
        view.vvSplitCutLine = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.vv_split_cut_line, "field 'vvSplitCutLine'"), R.id.vv_split_cut_line, "field 'vvSplitCutLine'");
        view.ivPlayFlag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_play_flag, "field 'ivPlayFlag'"), R.id.iv_play_flag, "field 'ivPlayFlag'");
        view.ivFlag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_flag, "field 'ivFlag'"), R.id.iv_flag, "field 'ivFlag'");
        view.tvShopName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"), R.id.tv_shop_name, "field 'tvShopName'");
        view.tvSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'"), R.id.tv_size, "field 'tvSize'");
        view.tvProgress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'"), R.id.tv_progress, "field 'tvProgress'");
        view.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        view.ivCheck = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'"), R.id.iv_check, "field 'ivCheck'");
        view.tvCacheStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cache_status, "field 'tvCacheStatus'"), R.id.tv_cache_status, "field 'tvCacheStatus'");
        // ll_root_box is declared as a plain View, so it needs no cast and only its presence is
        // checked.
        view.ll_root_box = (View) finder.findRequiredView(source, R.id.ll_root_box, "field 'll_root_box'");
        view.rl_controller_box = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_controller_box, "field 'rl_controller_box'"), R.id.rl_controller_box, "field 'rl_controller_box'");
    }

    @Override
    public void unbind(T view) {
        // Clears the fields in the same order as bind. Any field added to bind needs a matching
        // line here, or the item keeps a reference to that view.
        view.tvNumber = null;
        view.vvSplitCutLine = null;
        view.ivPlayFlag = null;
        view.ivFlag = null;
        view.tvShopName = null;
        view.tvSize = null;
        view.tvProgress = null;
        view.tvTime = null;
        view.ivCheck = null;
        view.tvCacheStatus = null;
        view.ll_root_box = null;
        view.rl_controller_box = null;
    }
}
