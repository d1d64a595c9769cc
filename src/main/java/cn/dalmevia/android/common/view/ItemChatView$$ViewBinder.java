/*
 * Connects ItemChatView's ten annotated fields to views in its layout. bind looks each one up by
 * resource id in source and casts it into the target's field. unbind sets the same fields back to
 * null, so the view hierarchy is no longer referenced through them.
 */
package cn.dalmevia.android.common.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemChatView$$ViewBinder<T extends ItemChatView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails right here
   * with an error naming the field in the quoted description, instead of leaving a null field for
   * setData to hit later; castView likewise reports a view of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id._iv_left_head, "field 'IvLeftHead'");
    target.IvLeftHead = finder.castView(view, R.id._iv_left_head, "field 'IvLeftHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.live_talk_left, "field 'liveTalkLeft'");
    target.liveTalkLeft = finder.castView(view, R.id.live_talk_left, "field 'liveTalkLeft'");
    view = finder.findRequiredView(source, R.id._iv_right_head, "field 'IvRightHead'");
    target.IvRightHead = finder.castView(view, R.id._iv_right_head, "field 'IvRightHead'");
    view = finder.findRequiredView(source, R.id.tv_name_right, "field 'tvNameRight'");
    target.tvNameRight = finder.castView(view, R.id.tv_name_right, "field 'tvNameRight'");
    view = finder.findRequiredView(source, R.id.tv_time_right, "field 'tvTimeRight'");
    target.tvTimeRight = finder.castView(view, R.id.tv_time_right, "field 'tvTimeRight'");
    view = finder.findRequiredView(source, R.id.tv_content_right, "field 'tvContentRight'");
    target.tvContentRight = finder.castView(view, R.id.tv_content_right, "field 'tvContentRight'");
    view = finder.findRequiredView(source, R.id.live_talk_right, "field 'liveTalkRight'");
    target.liveTalkRight = finder.castView(view, R.id.live_talk_right, "field 'liveTalkRight'");
  }

  /**
   * Clears exactly the fields bind set, so a call to setData after this would dereference null.
   */
  @Override public void unbind(T target) {

    target.IvLeftHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.liveTalkLeft = null;
    target.IvRightHead = null;
    target.tvNameRight = null;
    target.tvTimeRight = null;
    target.tvContentRight = null;
    target.liveTalkRight = null;

  }
}
