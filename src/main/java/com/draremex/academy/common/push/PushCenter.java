/*
 * Singleton that shows push-delivered image dialogs on open activities of a fixed set of classes
 * and turns taps on them into navigation. Activities call registerPush and unregisterPush, which
 * keep weak references in one shared list and prune finished entries on each call.
 * resolvePushAction waits a second. Then, for every registered, unfinished activity of the target
 * class, it loads the action's image and builds a dialog with buildAlertDialog. Tapping the image
 * dismisses the dialog and hands the jump to resolveJump, which maps its type through
 * getPushTypeByStr. resolvePushAction needs a thread with a Looper, because it creates its Handler
 * there and the delayed work runs on that thread.
 */
package com.draremex.academy.common.push;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.discover.GoodsActivity;
import com.draremex.academy.discover.LiveMobileActivity;
import com.draremex.academy.discover.VodMobileActivity;
import com.draremex.academy.event.SelectTabEvent;
import com.draremex.academy.exam.ExamChapterActivity;
import com.draremex.academy.live.LiveActivity;
import com.draremex.academy.live.LiveHtActivity;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.main.WebActivity;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.PushModel;
import com.draremex.academy.network.databean.PushModelAction;
import com.draremex.academy.order.OrderDetailActivity;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.appcompat.app.AlertDialog;
import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 推送管理中心
 */

public class PushCenter {

    /**
     * Weak references, so registration does not keep a destroyed activity reachable;
     * removeFinishOrNullActivity drops cleared or finished entries.
     */
    private List<WeakReference<BaseAppActivity>> pushWeakReferenceList = new ArrayList<>();

    /**
     * Matched by exact class, so a subclass of a listed activity is neither registered nor
     * accepted as a push target.
     */
    private Set<Class> targetPushClass = new HashSet<>(Arrays.asList(
            HomeActivity.class, WebActivity.class, GoodsActivity.class, OrderDetailActivity.class, ExamChapterActivity.class,
            LiveActivity.class, LiveMobileActivity.class, VodMobileActivity.class, LiveHtActivity.class));

    private static PushCenter instance;

    private PushCenter() {
    }

    /**
     * Created lazily on the first call and then held in the static field for the life of the
     * process.
     */
    public static PushCenter getInstance() {
        if (instance == null) {
            instance = new PushCenter();
        }
        return instance;
    }

    public void registerPush(BaseAppActivity baseAppActivity) {
        if (baseAppActivity == null) {
            return;
        }
        // Only listed classes are stored. Registering the same activity twice stores two entries,
        // so that activity gets two dialogs per push, and each unregisterPush call removes only
        // one entry.
        if (targetPushClass.contains(baseAppActivity.getClass())) {
            pushWeakReferenceList.add(new WeakReference(baseAppActivity));
        }
        // Pruning runs after every registration, even when this activity was not stored.
        removeFinishOrNullActivity();
    }

    public void unregisterPush(BaseAppActivity baseAppActivity) {
        for (int i = 0; i < pushWeakReferenceList.size(); i++) {
            BaseAppActivity activity = pushWeakReferenceList.get(i).get();
            if (activity != null) {
                // Compared by identity. Only the first matching entry is removed, and the
                // immediate break keeps the loop from reading shifted indices.
                if (activity == baseAppActivity) {
                    pushWeakReferenceList.remove(i);
                    break;
                }
            }
        }
        // Also drops entries whose activity was collected or finished in the meantime.
        removeFinishOrNullActivity();
    }

    public void resolvePushAction(final PushModel pushModel, final Class activityClass) {
        if (pushModel == null || pushModel.getAction() == null) {
            return;
        }
        if (activityClass == null || !targetPushClass.contains(activityClass)) {
            return;
        }
        final PushModelAction action = pushModel.getAction();
        // Both the type and the image URL must be non-blank; for example, type "dialog" with an
        // empty URL does nothing.
        if (action == null || StringUtils.isBlank(action.getType()) || StringUtils.isBlank(action.getUrl())) {
            return;
        }
        // Only the "dialog" type is handled; any other type returns without effect.
        if ("dialog".equals(action.getType())) {
            // The list is read when the one-second delay ends, so activities registered or
            // unregistered during that second are taken into account.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (WeakReference<BaseAppActivity> activityWeakReference : pushWeakReferenceList) {
                        final BaseAppActivity activity = activityWeakReference.get();
                        // Exact class match, so each registered, unfinished instance of the target
                        // class gets its own dialog.
                        if (activity != null && activity.getClass() == activityClass && !activity.isFinish()) {
                            // Loading is asynchronous, and the callback may run after the activity
                            // has finished, hence the second isFinish check inside it.
                            ImageLoader.loadAsBitmap(activity, action.getUrl(), new ImageLoader.BitmapListener() {
                                @Override
                                public void onResourceReady(Bitmap resource) {
                                    // A null or recycled bitmap cannot be displayed, so the push
                                    // is dropped for this activity.
                                    if (resource != null && !resource.isRecycled()) {
                                        if (!activity.isFinish()) {
                                            // 保存弹窗引用，供点击回调中关闭
                                            final Dialog[] dialogs = new Dialog[1];
                                            // The listener is built before buildAlertDialog
                                            // returns, so it reads the dialog from the array only
                                            // when tapped. buildAlertDialog may return null, and
                                            // the tap handler tolerates that.
                                            dialogs[0] = buildAlertDialog(activity, resource, new View.OnClickListener() {
                                                @Override
                                                @Instrumented
                                                public void onClick(View v) {
                                                    VdsAgent.onClick(this,v);
                                                    Dialog d = dialogs[0];
                                                    if (d != null) {
                                                        d.dismiss();
                                                    }
                                                    // The jump is read from pushModel at tap time; if it
                                                    // is null, resolveJump does nothing.
                                                    PushModelAction.JumpBean jumpBean = pushModel.getAction().getJump();
                                                    resolveJump(activity, jumpBean);
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * Navigates from the activity according to the jump's type and value. Does nothing if the
     * activity is finished or the type is blank.
     */
    private void resolveJump(BaseAppActivity activity, PushModelAction.JumpBean jumpBean) {
        if (!ActivityUtils.isFinish(activity) && jumpBean != null && !StringUtils.isBlank(jumpBean.getType())) {
            String type = jumpBean.getType();
            String value = jumpBean.getValue();
            PushType pushType = getPushTypeByStr(type);
            try {
                // Live types parse value as an integer id. A non-numeric or null value throws
                // NumberFormatException, which the catch below logs.
                if (pushType == PushType.LIVE || pushType == PushType.LIVE_PLAY) {
                    int liveId = Integer.parseInt(value);
                    checkRemindLiveVo(activity, liveId);
                }
                // HIGH_LIVE is matched but triggers no action; URL, ORDER, PAPER and the other
                // parsed types have no branch in this method.
                if (pushType == PushType.HIGH_LIVE) {

                } else if (pushType == PushType.GOODS) {
                    int goodsId = Integer.parseInt(value);
                    CommonStart.toGoodsDetailActivity(activity, goodsId, "push");
                } else if (pushType == PushType.H5) {
                    // 跳转到h5页面
                    CommonStart.toWebNoTitleActivity(activity, value);
                }
                // This chain is separate from the two above. Every non-tab type, including LIVE,
                // GOODS and H5 after they are handled, ends in the final else and is logged.
                if (pushType == PushType.TAB_HOME) {
                    // 如果等于1是返回首页携带参数，直接返回
                    if (StringUtils.isNotBlank(value) && "1".equals(value)) {
                        CommonStart.toHome(activity);
                        EventBus.getDefault().post(new SelectTabEvent(0));
                    }
                } else if (pushType == PushType.TAB_COURSE) {
                    CommonStart.toHome(activity);
                    EventBus.getDefault().post(new SelectTabEvent(1));
                } else if (pushType == PushType.TAB_LIVE) {
                    CommonStart.toHome(activity);
                    EventBus.getDefault().post(new SelectTabEvent(2));
                } else if (pushType == PushType.TAB_EXERCISE) {
                    CommonStart.toHome(activity);
                    EventBus.getDefault().post(new SelectTabEvent(3));
                } else if (pushType == PushType.TAB_MINE) {
                    CommonStart.toHome(activity);
                    EventBus.getDefault().post(new SelectTabEvent(4));
                } else {
                    Ln.e("无法解析的推送");
                }
            } catch (Exception e) {
                Ln.e("推送数据有异常");
            }
        }
    }

    /**
     * Entries are collected first and removed afterwards, because removing from the list inside
     * the for-each loop could throw ConcurrentModificationException.
     */
    private void removeFinishOrNullActivity() {
        ArrayList<WeakReference<BaseAppActivity>> needClearList = new ArrayList<>();
        for (WeakReference<BaseAppActivity> weakReference : pushWeakReferenceList) {
            BaseAppActivity activity = weakReference.get();
            if (ActivityUtils.isFinish(activity)) {
                needClearList.add(weakReference);
            }
        }
        // WeakReference does not override equals, so removeAll drops exactly the collected
        // reference objects.
        pushWeakReferenceList.removeAll(needClearList);
    }

    /**
     * Returns null without showing anything if the activity is finished or the bitmap is null;
     * otherwise shows the dialog and returns it.
     */
    private Dialog buildAlertDialog(final Activity activity, Bitmap bitmap, final View.OnClickListener
            listener) {
        if (ActivityUtils.isFinish(activity) || bitmap == null) {
            return null;
        }
        // The image is fitted to the screen width minus 18 dp per side, keeping its aspect ratio.
        // With a 1080 px screen and convertDpToPx(18) = 54, the width is 972; a 1200×600 bitmap
        // then gives bili ≈ 1.235 and a height of 486.
        float commoditybaseW = bitmap.getWidth();
        float commoditybaseH = bitmap.getHeight();
        int newbitmapW = ScreenUtils.getScreenWidth(activity) - DimentionUtils.convertDpToPx(18) * 2;
        float bili = commoditybaseW / newbitmapW;
        int newbitmapH = (int) (commoditybaseH / bili);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // The custom content is set only after show(), because showing the AlertDialog installs
        // its own layout, which would replace content set earlier.
        dialog.show();
        VdsAgent.showDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_discover_advert);

            // Transparent window background, so only the layout's own views appear around the
            // image.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The close button only dismisses the dialog; no jump happens.
            window.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this ,v);
                    dialog.dismiss();
                }
            });
            ImageView contentImage = (ImageView) window.findViewById(R.id.iv_dialog_content);
            // The computed size replaces whatever size the layout gives the image view.
            ViewGroup.LayoutParams layoutParams = contentImage.getLayoutParams();
            layoutParams.width = newbitmapW;
            layoutParams.height = newbitmapH;
            contentImage.setLayoutParams(layoutParams);
            contentImage.setImageBitmap(bitmap);
            // Tapping the image delegates to the caller's listener; in resolvePushAction, that
            // listener dismisses the dialog and runs the jump.
            contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this,v);
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
        return dialog;
    }

    /**
     * Maps a jump type string to its PushType by exact, case-sensitive comparison with each value.
     * Blank or unmatched strings give UNKNOWN; for example, "CourseTab" instead of "courseTab"
     * gives UNKNOWN.
     */
    public static PushType getPushTypeByStr(String typeStr) {
        if (StringUtils.isBlank(typeStr)) {
            return PushType.UNKNOWN;
        }
        if (typeStr.equals(PushType.GOODS.value)) {
            return PushType.GOODS;
        } else if (typeStr.equals(PushType.LIVE.value)) {
            return PushType.LIVE;
        } else if (typeStr.equals(PushType.LIVE_PLAY.value)) {
            return PushType.LIVE_PLAY;
        } else if (typeStr.equals(PushType.HIGH_LIVE.value)) {
            return PushType.HIGH_LIVE;
        } else if (typeStr.equals(PushType.H5.value)) {
            return PushType.H5;
        } else if (typeStr.equals(PushType.URL.value)) {
            return PushType.URL;
        } else if (typeStr.equals(PushType.TAB_HOME.value)) {
            return PushType.TAB_HOME;
        } else if (typeStr.equals(PushType.TAB_COURSE.value)) {
            return PushType.TAB_COURSE;
        } else if (typeStr.equals(PushType.TAB_LIVE.value)) {
            return PushType.TAB_LIVE;
        } else if (typeStr.equals(PushType.TAB_EXERCISE.value)) {
            return PushType.TAB_EXERCISE;
        } else if (typeStr.equals(PushType.TAB_MINE.value)) {
            return PushType.TAB_MINE;
        } else if (typeStr.equals(PushType.PAPER.value)) {
            return PushType.PAPER;
        } else if (typeStr.equals(PushType.ORDER.value)) {
            return PushType.ORDER;
        } else if (typeStr.equals(PushType.PAGE_EXPER_COURSE.value)) {
            return PushType.PAGE_EXPER_COURSE;
        } else if (typeStr.equals(PushType.PAGE_EXAM_UNIT_TEST.value)) {
            return PushType.PAGE_EXAM_UNIT_TEST;
        } else if (typeStr.equals(PushType.PAGE_EXAM_YEAR_TRUE.value)) {
            return PushType.PAGE_EXAM_YEAR_TRUE;
        } else if (typeStr.equals(PushType.PAGE_EXAM_EVERY_DAY.value)) {
            return PushType.PAGE_EXAM_EVERY_DAY;
        } else if (typeStr.equals(PushType.PAGE_EXAM_CHANLLEGE.value)) {
            return PushType.PAGE_EXAM_CHANLLEGE;
        } else if (typeStr.equals(PushType.PAGE_EXAM_WRONG.value)) {
            return PushType.PAGE_EXAM_WRONG;
        } else if (typeStr.equals(PushType.H_TOUTIAO.value)) {
            return PushType.H_TOUTIAO;
        } else if (typeStr.equals(PushType.H_TOUTIAO_ZHUANTI.value)) {
            return PushType.H_TOUTIAO_ZHUANTI;
        } else if (typeStr.equals(PushType.H_TOUTIAO_NEWS.value)) {
            return PushType.H_TOUTIAO_NEWS;
        } else if (typeStr.equals(PushType.H_TOUTIAO_VIDEO.value)) {
            return PushType.H_TOUTIAO_VIDEO;
        } else if (typeStr.equals(PushType.H_TOUTIAO_TOPIC.value)) {
            return PushType.H_TOUTIAO_TOPIC;
        } else if (typeStr.equals(PushType.LAND_SEA.value)) {
            return PushType.LAND_SEA;
        } else if (typeStr.equals(PushType.LAND_SEA_MINI_PROGRAM.value)) {
            return PushType.LAND_SEA_MINI_PROGRAM;
        }else if(typeStr.equals(PushType.WUTIAOZHUAN.value)){
            return PushType.WUTIAOZHUAN;
        }
        return PushType.UNKNOWN;
    }

    /**
     * Fetches live details for liveId asynchronously. The live screen opens only if the activity
     * is still running and the live has already started.
     */
    private void checkRemindLiveVo(final Activity activity, int liveId) {
        DataProvider.getRemindLiveVo(activity, liveId, new DataProvider.OnRespondListener<LiveVo>() {
            @Override
            public void onSuccess(LiveVo data) {
                if (ActivityUtils.isFinish(activity)) {
                    return;
                }
                if (data != null && data.isStarted()) {
                    CommonStart.toLiveActivity(activity, data, 206);
                }
            }

            @Override
            public void onFail(String description) {
                // Failures go to the base listener's onFail, and no navigation happens.
                super.onFail(description);
            }
        });
    }
}
