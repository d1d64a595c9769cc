/*
 * Wires ItemChapter's fields to views in its inflated layout. bind looks up the title, the three
 * hint TextViews and the status ImageView by id in source, casts each view and stores it in the
 * target's field. It throws if an id is missing, and the message names the field. unbind sets all
 * five fields back to null.
 */
package com.draremex.android.draremex.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Butter Knife 代码注入
 */
public class ItemChapter$$ViewBinder<T extends ItemChapter> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_chapter_title, "field 'tvChapterTitle'");

        target.tvChapterTitle = finder.castView(view, R.id.tv_chapter_title, "field 'tvChapterTitle'");
        view = finder.findRequiredView(source, R.id.tv_chapter_hint1, "field 'tvChapterHint1'");

        target.tvChapterHint1 = finder.castView(view, R.id.tv_chapter_hint1, "field 'tvChapterHint1'");
        view = finder.findRequiredView(source, R.id.tv_chapter_hint2, "field 'tvChapterHint2'");

        target.tvChapterHint2 = finder.castView(view, R.id.tv_chapter_hint2, "field 'tvChapterHint2'");
        view = finder.findRequiredView(source, R.id.tv_chapter_hint3, "field 'tvChapterHint3'");

        target.tvChapterHint3 = finder.castView(view, R.id.tv_chapter_hint3, "field 'tvChapterHint3'");
        view = finder.findRequiredView(source, R.id.iv_chapter_status, "field 'ivChapterStatus'");

        target.ivChapterStatus = finder.castView(view, R.id.iv_chapter_status, "field 'ivChapterStatus'");
    }

    /**
     * Clearing the references stops target from holding onto the views after unbinding.
     */
    @Override
    public void unbind(T target) {

        target.tvChapterTitle = null;
        target.tvChapterHint1 = null;
        target.tvChapterHint2 = null;
        target.tvChapterHint3 = null;
        target.ivChapterStatus = null;
    }
}
