/*
 * Attaches the four view fields of TrueExamItemHistoryView to the child views with matching ids,
 * and clears them again. A missing id, or a view of the wrong class, stops bind with an error that
 * names the field, and unbind sets the same four fields back to null.
 */
package cn.dalmevia.android.common.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiajixin.nuwa.Hack;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class TrueExamItemHistoryView$$ViewBinder<T extends TrueExamItemHistoryView> implements ButterKnife.ViewBinder<T> {
    public TrueExamItemHistoryView$$ViewBinder() {
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void bind(ButterKnife.Finder finder, T view, Object source) {
        view.tvChapterTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chapter_title, "field 'tvChapterTitle'"), R.id.tv_chapter_title, "field 'tvChapterTitle'");
        view.tvChapterHint1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chapter_hint1, "field 'tvChapterHint1'"), R.id.tv_chapter_hint1, "field 'tvChapterHint1'");
        view.llPartBottomBox = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_part_bottom_box, "field 'llPartBottomBox'"), R.id.ll_part_bottom_box, "field 'llPartBottomBox'");
        view.llPartRootBox = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_part_root_box, "field 'llPartRootBox'"), R.id.ll_part_root_box, "field 'llPartRootBox'");
    }

    @Override
    public void unbind(T view) {
        // Mirrors bind field for field, so the item holds no child views after unbinding.
        view.tvChapterTitle = null;
        view.tvChapterHint1 = null;
        view.llPartBottomBox = null;
        view.llPartRootBox = null;
    }
}
