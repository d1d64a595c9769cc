/*
 * Binds the views of LiveActivity's layout to its fields and wires the click handlers, after the
 * superclass has bound its own part of the activity. bind looks up each id through the Finder,
 * casts it to the field's type and stores it on the target. For views that also take clicks, it
 * attaches a small DebouncingOnClickListener subclass that forwards the click to one LiveActivity
 * method. unbind later nulls the same fields; the listeners stay on their views.
 */
package cn.dalmevia.android.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.view.MyGSDocView;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;
import com.draremex.android.draremex.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * T is bounded by LiveActivity so every field write and forwarded call below compiles against
 * LiveActivity's members, while the superclass works on the same target through its own type
 * parameter.
 */
public class LiveActivity$$ViewBinder<T extends LiveActivity> extends BaseTitleActivity$$ViewBinder<T> {
    public LiveActivity$$ViewBinder() {
        Class hackClass = Hack.class;
    }

    /**
     * source is whatever the finder searches, such as the activity itself or a root view. Every
     * lookup here is required: if an id is absent from the inflated layout, or its view is not the
     * field's type, ButterKnife throws IllegalStateException quoting the description string. So
     * the layout must contain all of these ids before bind runs.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so the inherited fields are bound before this class adds its own; a failure
        // there stops binding before any field below is set.
        super.bind(finder, target, source);
        // Plain field binding: the view is found by id, then castView checks it against the field
        // type. The id and description are passed again so a cast error names the same id and
        // field.
        target.ll_menu_controller = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_menu_controller, "field 'll_menu_controller'"),
                R.id.ll_menu_controller, "field 'll_menu_controller'");
        // When a view has both a field and a click method, the description names both. The view is
        // kept in a local so the listener is attached to the very instance stored in the field.
        View iv_download = (View) finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'iv_download'");
        target.ivDownload = (ImageView) finder.castView(iv_download, R.id.iv_download, "field 'ivDownload'");
        // Listeners are named after the view they are set on. For example, VideoMaskClick belongs
        // to ll_video_mask and FloatCloseClick to iv_float_close.
        iv_download.setOnClickListener(new DownloadClick(this, target));
        // Same field-and-click pattern as the download icon, but routed to
        // LiveActivity.tv_download_info.
        View tv_download_info = (View) finder.findRequiredView(source, R.id.tv_download_info, "field 'tvDownloadInfo' and method 'tv_download_info'");
        target.tvDownloadInfo = (TextView) finder.castView(tv_download_info, R.id.tv_download_info, "field 'tvDownloadInfo'");
        tv_download_info.setOnClickListener(new DownloadInfoClick(this, target));
        target.ll_play_mask = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_play_mask, "field 'll_play_mask'"),
                R.id.ll_play_mask, "field 'll_play_mask'");
        // These three fields are typed View, so no castView step is needed and any widget class is
        // accepted for these ids.
        target.ll_root_chat_box = (View) finder.findRequiredView(source, R.id.ll_root_chat_box, "field 'll_root_chat_box'");
        target.ll_root_no_download = (View) finder.findRequiredView(source, R.id.ll_root_no_download, "field 'll_root_no_download'");
        target.rl_float_box = (View) finder.findRequiredView(source, R.id.rl_float_box, "field 'rl_float_box'");
        target.rl_touch_top_box = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.rl_touch_top_box, "field 'rl_touch_top_box'"),
                R.id.rl_touch_top_box, "field 'rl_touch_top_box'");
        target.lv_chat = (ListView) finder.castView(
                (View) finder.findRequiredView(source, R.id.lv_chat, "field 'lv_chat'"), R.id.lv_chat, "field 'lv_chat'");
        // imvideoview_max and imvideoview (bound further down) are separate GSVideoView instances
        // under different ids, so each must exist in the layout.
        target.imvideoview_max = (GSVideoView) finder.castView(
                (View) finder.findRequiredView(source, R.id.imvideoview_max, "field 'imvideoview_max'"),
                R.id.imvideoview_max, "field 'imvideoview_max'");
        // The four speed labels each get their own listener class and LiveActivity method:
        // tv_video_speed_normal, tv_video_speed_1, tv_video_speed and tv_video_speed_2. A click on
        // one label never reaches another label's handler.
        View tv_video_speed_normal = (View) finder.findRequiredView(source, R.id.tv_video_speed_normal, "field 'tvVideoSpeedNormal' and method 'tv_video_speed_normal'");
        target.tvVideoSpeedNormal = (TextView) finder.castView(tv_video_speed_normal, R.id.tv_video_speed_normal, "field 'tvVideoSpeedNormal'");
        tv_video_speed_normal.setOnClickListener(new VideoSpeedNormalClick(this, target));
        View tv_video_speed_1 = (View) finder.findRequiredView(source, R.id.tv_video_speed_1, "field 'tvVideoSpeed1' and method 'tv_video_speed_1'");
        target.tvVideoSpeed1 = (TextView) finder.castView(tv_video_speed_1, R.id.tv_video_speed_1, "field 'tvVideoSpeed1'");
        tv_video_speed_1.setOnClickListener(new VideoSpeed1Click(this, target));
        View tv_video_speed = (View) finder.findRequiredView(source, R.id.tv_video_speed, "field 'tvVideoSpeed' and method 'tv_video_speed'");
        target.tvVideoSpeed = (TextView) finder.castView(tv_video_speed, R.id.tv_video_speed, "field 'tvVideoSpeed'");
        tv_video_speed.setOnClickListener(new VideoSpeedClick(this, target));
        View tv_video_speed_2 = (View) finder.findRequiredView(source, R.id.tv_video_speed_2, "field 'tvVideoSpeed2' and method 'tv_video_speed_2'");
        target.tvVideoSpeed2 = (TextView) finder.castView(tv_video_speed_2, R.id.tv_video_speed_2, "field 'tvVideoSpeed2'");
        tv_video_speed_2.setOnClickListener(new VideoSpeed2Click(this, target));
        // The leading underscore is part of both the field name and the resource id, so the two
        // must stay in step.
        target._iv_progress_icon = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id._iv_progress_icon, "field '_iv_progress_icon'"),
                R.id._iv_progress_icon, "field '_iv_progress_icon'");
        target.rl_touch_box = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.rl_touch_box, "field 'rl_touch_box'"),
                R.id.rl_touch_box, "field 'rl_touch_box'");
        target.imvideoview = (GSVideoView) finder.castView(
                (View) finder.findRequiredView(source, R.id.imvideoview, "field 'imvideoview'"),
                R.id.imvideoview, "field 'imvideoview'");
        // The field name differs from the id here: tvNaviTitleLeft is bound from
        // tv_navi_title_left, so renaming one does not rename the other.
        target.tvNaviTitleLeft = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_navi_title_left, "field 'tvNaviTitleLeft'"),
                R.id.tv_navi_title_left, "field 'tvNaviTitleLeft'");
        target.impchatview = (GSImplChatView) finder.castView(
                (View) finder.findRequiredView(source, R.id.impchatview, "field 'impchatview'"),
                R.id.impchatview, "field 'impchatview'");
        target.llLeftBox = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_left_box, "field 'llLeftBox'"),
                R.id.ll_left_box, "field 'llLeftBox'");
        target.tv_current_progress_touch = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_current_progress_touch, "field 'tv_current_progress_touch'"),
                R.id.tv_current_progress_touch, "field 'tv_current_progress_touch'");
        target.tvPlayTime = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_play_time, "field 'tvPlayTime'"),
                R.id.tv_play_time, "field 'tvPlayTime'");
        // The description names method 'imGlDocView', and VideoMaskClick calls
        // LiveActivity.imGlDocView(View). That is a method, a different member from the
        // imGlDocView field bound below to the doc view. Clicks on the mask go to that method, not
        // to the doc view.
        View ll_video_mask = (View) finder.findRequiredView(source, R.id.ll_video_mask, "field 'll_video_mask' and method 'imGlDocView'");
        target.ll_video_mask = (LinearLayout) finder.castView(ll_video_mask, R.id.ll_video_mask, "field 'll_video_mask'");
        ll_video_mask.setOnClickListener(new VideoMaskClick(this, target));
        target.sk_progress = (SeekBar) finder.castView(
                (View) finder.findRequiredView(source, R.id.sk_progress, "field 'sk_progress'"),
                R.id.sk_progress, "field 'sk_progress'");
        target.llTitle = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
        target.llControll = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_controll, "field 'llControll'"),
                R.id.ll_controll, "field 'llControll'");
        View iv_back = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'iv_back'");
        target.ivBack = (ImageView) finder.castView(iv_back, R.id.iv_back, "field 'ivBack'");
        iv_back.setOnClickListener(new BackClick(this, target));
        // iv_play and iv_play_in_menu are two views with two listeners, PlayClick and
        // PlayInMenuClick, each calling its own method.
        View iv_play = (View) finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'iv_play'");
        target.ivPlay = (ImageView) finder.castView(iv_play, R.id.iv_play, "field 'ivPlay'");
        iv_play.setOnClickListener(new PlayClick(this, target));
        View iv_play_in_menu = (View) finder.findRequiredView(source, R.id.iv_play_in_menu, "field 'iv_play_in_menu' and method 'iv_play_in_menu'");
        target.iv_play_in_menu = (ImageView) finder.castView(iv_play_in_menu, R.id.iv_play_in_menu, "field 'iv_play_in_menu'");
        iv_play_in_menu.setOnClickListener(new PlayInMenuClick(this, target));
        // sk and sk_progress (bound earlier) are two distinct SeekBar fields from two ids; neither
        // gets a listener here.
        target.sk = (SeekBar) finder.castView(
                (View) finder.findRequiredView(source, R.id.sk, "field 'sk'"), R.id.sk, "field 'sk'");
        target.tv_current_progress = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_current_progress, "field 'tv_current_progress'"),
                R.id.tv_current_progress, "field 'tv_current_progress'");
        View tv_ppt = (View) finder.findRequiredView(source, R.id.tv_ppt, "field 'tv_ppt' and method 'tv_ppt'");
        target.tv_ppt = (TextView) finder.castView(tv_ppt, R.id.tv_ppt, "field 'tv_ppt'");
        tv_ppt.setOnClickListener(new PptClick(this, target));
        target.tv_live_time = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_live_time, "field 'tv_live_time'"),
                R.id.tv_live_time, "field 'tv_live_time'");
        target.tv_live_time_touch = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_live_time_touch, "field 'tv_live_time_touch'"),
                R.id.tv_live_time_touch, "field 'tv_live_time_touch'");
        target.tvTimeInfo = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_time_info, "field 'tvTimeInfo'"),
                R.id.tv_time_info, "field 'tvTimeInfo'");
        target.llPlayControllBox = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_play_controll_box, "field 'llPlayControllBox'"),
                R.id.ll_play_controll_box, "field 'llPlayControllBox'");
        // imGlDocView must be MyGSDocView in the layout, while imGlDocView_max is the library
        // GSDocViewGx. Swapping the classes in the XML makes castView throw for that id.
        target.imGlDocView = (MyGSDocView) finder.castView(
                (View) finder.findRequiredView(source, R.id.imGlDocView, "field 'imGlDocView'"),
                R.id.imGlDocView, "field 'imGlDocView'");
        target.imGlDocView_max = (GSDocViewGx) finder.castView(
                (View) finder.findRequiredView(source, R.id.imGlDocView_max, "field 'imGlDocView_max'"),
                R.id.imGlDocView_max, "field 'imGlDocView_max'");
        target.tvVideoTitle = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_video_title, "field 'tvVideoTitle'"),
                R.id.tv_video_title, "field 'tvVideoTitle'");
        target.rl_video_box = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.rl_video_box, "field 'rl_video_box'"),
                R.id.rl_video_box, "field 'rl_video_box'");
        // The local is named ivFullScreen, but the id and the handler method are iv_full_screen.
        View ivFullScreen = (View) finder.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen' and method 'iv_full_screen'");
        target.ivFullScreen = (ImageView) finder.castView(ivFullScreen, R.id.iv_full_screen, "field 'ivFullScreen'");
        ivFullScreen.setOnClickListener(new FullScreenClick(this, target));
        target.ll_speed_box = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_speed_box, "field 'll_speed_box'"),
                R.id.ll_speed_box, "field 'll_speed_box'");
        // iv_float_close is bound only for its click handler: there is no field, so castView is
        // skipped and unbind has nothing to clear for it.
        View iv_float_close = (View) finder.findRequiredView(source, R.id.iv_float_close, "method 'iv_float_close'");
        iv_float_close.setOnClickListener(new FloatCloseClick(this, target));
    }

    /**
     * Clears each field that bind set, after the superclass clears its own. Listeners set in bind
     * are not removed here; they stay on the views and keep their reference to the activity.
     */
    public void unbind(T target) {
        super.unbind(target);
        target.ll_menu_controller = null;
        target.ivDownload = null;
        target.tvDownloadInfo = null;
        target.ll_play_mask = null;
        target.ll_root_chat_box = null;
        target.ll_root_no_download = null;
        target.rl_float_box = null;
        target.rl_touch_top_box = null;
        target.lv_chat = null;
        target.imvideoview_max = null;
        target.tvVideoSpeedNormal = null;
        target.tvVideoSpeed1 = null;
        target.tvVideoSpeed = null;
        target.tvVideoSpeed2 = null;
        target._iv_progress_icon = null;
        target.rl_touch_box = null;
        target.imvideoview = null;
        target.tvNaviTitleLeft = null;
        target.impchatview = null;
        target.llLeftBox = null;
        target.tv_current_progress_touch = null;
        target.tvPlayTime = null;
        target.ll_video_mask = null;
        target.sk_progress = null;
        target.llTitle = null;
        target.llControll = null;
        target.ivBack = null;
        target.ivPlay = null;
        target.iv_play_in_menu = null;
        target.sk = null;
        target.tv_current_progress = null;
        target.tv_ppt = null;
        target.tv_live_time = null;
        target.tv_live_time_touch = null;
        target.tvTimeInfo = null;
        target.llPlayControllBox = null;
        target.imGlDocView = null;
        target.imGlDocView_max = null;
        target.tvVideoTitle = null;
        target.rl_video_box = null;
        target.ivFullScreen = null;
        target.ll_speed_box = null;
    }

    /**
     * With ButterKnife's DebouncingOnClickListener, the enabled flag is static and shared by all
     * of these listener classes. After one click is accepted, any further click is dropped until a
     * re-enable posted on the clicked view runs. For example, tapping iv_download and then iv_back
     * before that post runs calls only iv_download(view).
     */
    static class DownloadClick extends DebouncingOnClickListener {
        final LiveActivity$$ViewBinder binder;

        /**
         * The activity that receives the forwarded click; set once in the constructor and never
         * changed.
         */
        final cn.dalmevia.android.common.activity.LiveActivity target;

        DownloadClick(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
            Class hackClass = Hack.class;
            this.binder = binder;
            this.target = activity;
        }

        /**
         * Called by the base class only when the debounce flag lets the click through; the clicked
         * view is passed on unchanged.
         */
        public void doClick(View view) {
            this.target.iv_download(view);
        }
    }

    /**
     * Forwards clicks on tv_download_info to LiveActivity.tv_download_info, under the same shared
     * debounce as the other listeners.
     */
    static class DownloadInfoClick extends DebouncingOnClickListener {
        final LiveActivity$$ViewBinder binder;

        final cn.dalmevia.android.common.activity.LiveActivity target;

        DownloadInfoClick(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
            Class hackClass = Hack.class;
            this.binder = binder;
            this.target = activity;
        }

        public void doClick(View view) {
            this.target.tv_download_info(view);
        }
    }

    /**
     * Forwards clicks on tv_video_speed_normal to LiveActivity.tv_video_speed_normal.
     */
    static class VideoSpeedNormalClick extends DebouncingOnClickListener {
        final LiveActivity$$ViewBinder binder;

        final cn.dalmevia.android.common.activity.LiveActivity target;

        VideoSpeedNormalClick(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
            Class hackClass = Hack.class;
            this.binder = binder;
            this.target = activity;
        }

        public void doClick(View view) {
            this.target.tv_video_speed_normal(view);
        }
    }

    /**
     * Forwards clicks on tv_video_speed_1 to LiveActivity.tv_video_speed_1.
     */
    static class VideoSpeed1Click extends DebouncingOnClickListener {
        final LiveActivity$$ViewBinder binder;

        final cn.dalmevia.android.common.activity.LiveActivity target;

        VideoSpeed1Click(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
            Class hackClass = Hack.class;
            this.binder = binder;
            this.target = activity;
        }

        public void doClick(View view) {
            this.target.tv_video_speed_1(view);
        }
    }

    /**
     * Forwards clicks on tv_video_speed to LiveActivity.tv_video_speed; the suffix-less label has
     * its own method separate from the numbered ones.
     */
    static class VideoSpeedClick extends DebouncingOnClickListener {
        final LiveActivity$$ViewBinder binder;

        final cn.dalmevia.android.common.activity.LiveActivity target;

        VideoSpeedClick(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
            Class hackClass = Hack.class;
            this.binder = binder;
            this.target = activity;
        }

        public void doClick(View view) {
            this.target.tv_video_speed(view);
        }
    }

    /**
     * Forwards clicks on tv_video_speed_2 to LiveActivity.tv_video_speed_2.
     */
    static class VideoSpeed2Click extends DebouncingOnClickListener {
        final LiveActivity$$ViewBinder binder;

        final cn.dalmevia.android.common.activity.LiveActivity target;

        VideoSpeed2Click(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
            Class hackClass = Hack.class;
            this.binder = binder;
            this.target = activity;
        }

        public void doClick(View view) {
            this.target.tv_video_speed_2(view);
        }
    }

    /**
     * Attached to ll_video_mask, yet calls the activity method named imGlDocView, so renaming that
     * method requires changing this call.
     */
    static class VideoMaskClick extends DebouncingOnClickListener {
        final LiveActivity$$ViewBinder binder;

        final cn.dalmevia.android.common.activity.LiveActivity target;

        VideoMaskClick(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
            Class hackClass = Hack.class;
            this.binder = binder;
            this.target = activity;
        }

        public void doClick(View view) {
            this.target.imGlDocView(view);
        }
    }

    /**
     * Forwards clicks on iv_back to LiveActivity.iv_back.
     */
    static class BackClick extends DebouncingOnClickListener {
        final LiveActivity$$ViewBinder binder;

        final cn.dalmevia.android.common.activity.LiveActivity target;

        BackClick(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
            Class hackClass = Hack.class;
            this.binder = binder;
            this.target = activity;
        }

        public void doClick(View view) {
            this.target.iv_back(view);
        }
    }

    /**
     * Attached to iv_play only; see PlayInMenuClick for the menu copy of the play control.
     */
    static class PlayClick extends DebouncingOnClickListener {
        final LiveActivity$$ViewBinder binder;

        final cn.dalmevia.android.common.activity.LiveActivity target;

        PlayClick(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
            Class hackClass = Hack.class;
            this.binder = binder;
            this.target = activity;
        }

        /**
         * Forwards iv_play clicks. iv_play_in_menu has its own listener, PlayInMenuClick, which
         * calls a different method.
         */
        public void doClick(View view) {
            this.target.iv_play(view);
        }
    }

    /**
     * Attached to iv_play_in_menu and forwarding to the same-named LiveActivity method, so the
     * menu play control can behave differently from iv_play.
     */
    static class PlayInMenuClick extends DebouncingOnClickListener {
        final LiveActivity$$ViewBinder binder;

        final cn.dalmevia.android.common.activity.LiveActivity target;

        PlayInMenuClick(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
            Class hackClass = Hack.class;
            this.binder = binder;
            this.target = activity;
        }

        public void doClick(View view) {
            this.target.iv_play_in_menu(view);
        }
    }

    /**
     * Forwards clicks on tv_ppt to LiveActivity.tv_ppt.
     */
    static class PptClick extends DebouncingOnClickListener {
        final LiveActivity$$ViewBinder binder;

        final cn.dalmevia.android.common.activity.LiveActivity target;

        PptClick(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
            Class hackClass = Hack.class;
            this.binder = binder;
            this.target = activity;
        }

        public void doClick(View view) {
            this.target.tv_ppt(view);
        }
    }

    /**
     * Forwards clicks on iv_full_screen to LiveActivity.iv_full_screen, although the local that
     * received the listener is named ivFullScreen.
     */
    static class FullScreenClick extends DebouncingOnClickListener {
        final LiveActivity$$ViewBinder binder;

        final cn.dalmevia.android.common.activity.LiveActivity target;

        FullScreenClick(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
            Class hackClass = Hack.class;
            this.binder = binder;
            this.target = activity;
        }

        public void doClick(View view) {
            this.target.iv_full_screen(view);
        }
    }

    /**
     * Forwards clicks on iv_float_close to LiveActivity.iv_float_close; this is the only listener
     * whose view has no field on the activity.
     */
    static class FloatCloseClick extends DebouncingOnClickListener {
        final LiveActivity$$ViewBinder binder;

        final cn.dalmevia.android.common.activity.LiveActivity target;

        FloatCloseClick(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
            Class hackClass = Hack.class;
            this.binder = binder;
            this.target = activity;
        }

        public void doClick(View view) {
            this.target.iv_float_close(view);
        }
    }
}
