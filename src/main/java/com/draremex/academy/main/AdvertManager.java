/*
 * Fetches advertisement lists from the server, filters them by position value into cached fields,
 * and turns the results into sticky events, a persisted welcome advert, downloaded image files and
 * a popup dialog on the home screen. A single lazily created instance holds the shared state: the
 * category and direction ids taken at construction, the cached advert records, the open dialog and
 * the banner listener list. Each request callback hands its list to a sift method, and later calls
 * read the fields that sift method filled. The home popup needs its image file on disk, so the
 * first call only starts a download and a later call builds the dialog, with a database flag
 * preventing repeats. dispatchRoute decides from an advert's type whether a tap was handled, and
 * the popup closes only when it returns true.
 */
package com.draremex.academy.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.event.AdVoPersonPageEvent;
import com.draremex.academy.event.AdVoStatisticsEvent;
import com.draremex.academy.event.NewUserGiftEvent;
import com.draremex.academy.network.HxDownloadCallBack;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.AdParamEntity;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.AdvertRequest;
import com.draremex.academy.network.requests.DownloadRequest;
import com.draremex.academy.network.requests.NewUserGiftRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CrmBuryUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import cn.dalmevia.android.common.WelcomeActivity;
import org.greenrobot.eventbus.EventBus;
import unnamed.R;

public class AdvertManager {

    /**
     * Passed to buildAlertDialog as closeType so the close button logs the advert event; any value
     * other than this or GIFT_DIALOG_CLOSE still closes the dialog but logs nothing.
     */
    public static final int ADVERT_DIALOG_CLOSE = 1;
    private static final int GIFT_DIALOG_CLOSE = 0;
    /**
     * Created in the constructor, so the add and remove methods can use it without a null check;
     * setBanners notifies every entry.
     */
    private List<OnBannerChangListener> onBannerChangListeners;
    private List<AdVo> banners;
    private static AdvertManager mInstance;
    /**
     * The discover and home picks are only assigned while still null, so the first matching advert
     * is kept for the life of this instance.
     */
    private AdVo discoverAdVo;
    private AdVo homeAdVo;
    private AdVo welcomeAdVo;
    private AdVo vodAdVo;
    private Goods4SaleVo experimentalGoods;
    /**
     * Set once the home popup's bitmap callback runs, so the popup is built at most once per
     * instance; release() gives the next instance a fresh false value.
     */
    private boolean isAdVoAlert;

    public boolean isEntranceFlag() {
        return isEntranceFlag;
    }

    public void setEntranceFlag(boolean entranceFlag) {
        isEntranceFlag = entranceFlag;
    }

    private boolean isEntranceFlag;

    /**
     * Defaults to true until requestNewUserGift overwrites it with the server's answer.
     */
    private boolean hasGot = true;

    private boolean onNewUserGiftEvent;

    /**
     * Category and direction ids are captured once here; the vod and welcome requests use these
     * copies, so a later session change only reaches them after release() and a new getInstance().
     */
    private AdvertManager() {
        SharedSession session = SharedSession.getInstance();
        categoryId = session.getCategoryId();
        directionId = session.getDirectionId();
        isPaid = SharedConfig.getInstance().isPaid(session.getUid(), session.getCategoryId());
        onBannerChangListeners = new ArrayList<>();
    }

    /**
     * Unlike the isPaid field, this reads the session and config on every call, so it reflects the
     * current user and category.
     */
    private boolean isPaid() {
        return SharedConfig.getInstance()
                .isPaid(sharedSession.getUid(), sharedSession.getCategoryId());
    }

    /**
     * Builds the instance on first use with the session values of that moment; after release() the
     * next call builds a new one.
     */
    public static AdvertManager getInstance() {
        if (mInstance == null) {
            mInstance = new AdvertManager();
        }
        return mInstance;
    }

    private Dialog dialog;
    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor runs.
     */
    SharedSession sharedSession = SharedSession.getInstance();
    private int categoryId;
    private int directionId;
    private boolean isPaid;

    public Goods4SaleVo getExperimentalGoods() {
        return experimentalGoods;
    }

    public void setExperimentalGoods(Goods4SaleVo experimentalGoods) {
        this.experimentalGoods = experimentalGoods;
    }

    public AdVo getDiscoverAdVo() {
        return discoverAdVo;
    }

    public AdVo getVodAdVo() {
        return vodAdVo;
    }

    public boolean isHasGot() {
        return hasGot;
    }

    public void setHasGot(boolean hasGot) {
        this.hasGot = hasGot;
    }

    public boolean isOnNewUserGiftEvent() {
        return onNewUserGiftEvent;
    }

    /**
     * Position 13 entries go to listPersonAdVo and position 12 entries to listPersonAdVoP; both
     * stay null until a sift method fills them.
     */
    private ArrayList<AdVo> listPersonAdVo;
    private ArrayList<AdVo> listPersonAdVoP;

    public void requestPersonPageAdVo(Activity activity) {
        if (activity == null) {
            return;
        }
        // Asks for both positions in one comma-separated string, reading category and direction
        // from the session at call time rather than the constructor copies.
        RequestExcutor.execute(activity,
                new AdvertRequest(sharedSession.getCategoryId(), sharedSession.getDirectionId(), String.valueOf("12,13")),
                new HxJsonCallBack<ArrayList<AdVo>>(activity, false, true) {
                    @Override
                    public void onSuccess(LzyResponse<ArrayList<AdVo>> response) {
                        List<AdVo> adVos = response.getData();
                        siftPersonPageAdVo(adVos);
                    }

                    // A failure posts nothing, so subscribers keep whatever sticky event was
                    // posted before.
                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    public void requestVodActivityAdVo(Activity activity, String position, int postion) {
        RequestExcutor.execute(activity,
                new AdvertRequest(categoryId, directionId, position, postion),
                new HxJsonCallBack<ArrayList<AdVo>>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<ArrayList<AdVo>> response) {
                        List<AdVo> adVos = response.getData();
                        siftVodActivityAdVo(adVos);
                        // siftVodActivityAdVo never clears vodAdVo, so a response without position
                        // 6 or 8 re-posts the earlier value, or null if none was ever found.
                        EventBus.getDefault().post(new AdVoStatisticsEvent(vodAdVo));
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    void requestWelcomeActivityAdVo(Activity activity) {
        if (activity == null) {
            return;
        }
        RequestExcutor.execute(activity,
                new AdvertRequest(categoryId, directionId, String.valueOf(2)),
                new HxJsonCallBack<ArrayList<AdVo>>(activity, false, true) {
                    @Override
                    public void onSuccess(LzyResponse<ArrayList<AdVo>> response) {
                        List<AdVo> adVos = response.getData();
                        siftWelcomeActivityAdVo(adVos);
                        // Persisted before the image check so getSerializeWelcomeAdVo can return
                        // it later; if no position 2 entry was ever found, null is written and
                        // reads back as null.
                        serializeAdVo(welcomeAdVo);
                        if (welcomeAdVo != null) {
                            // The path includes category, ad id and the URL's file type, so a new
                            // advert maps to a new file and triggers a fresh download.
                            String filePath = getWelcomeActivityAdVoPath(welcomeAdVo);
                            File file = new File(filePath);
                            if (!file.exists()) {
                                downloadAdVoImage(activity, welcomeAdVo.getImgUrl(), filePath);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * Both lists are replaced on every call; for positions [12, 13, 13, 12] the event carries the
     * two 13 entries and only the first 12 entry, and being sticky it reaches subscribers that
     * register later.
     */
    private void siftPersonPageAdVo(List<AdVo> lists) {
        listPersonAdVo = new ArrayList<>();
        listPersonAdVoP = new ArrayList<>();

        if (lists != null && !lists.isEmpty()) {
            for (AdVo adVo : lists) {
                if (adVo != null) {
                    int postion = adVo.getPosition();
                    if (postion == 12) {
                        listPersonAdVoP.add(adVo);
                    }
                    if (postion == 13) {
                        listPersonAdVo.add(adVo);
                    }
                }
            }
        }

        if (listPersonAdVoP.size() > 0) {
            EventBus.getDefault().postSticky(new AdVoPersonPageEvent(listPersonAdVo,listPersonAdVoP.get(0)));
        } else {
            EventBus.getDefault().postSticky(new AdVoPersonPageEvent(listPersonAdVo,null));
        }
    }

    /**
     * Person lists are only taken from this response when siftPersonPageAdVo has not set them yet,
     * so a dedicated person page response wins; if neither has data, the event carries a null
     * list.
     */
    private void siftHomeActivityAdVo(List<AdVo> lists) {
        ArrayList<AdVo> listPerson = new ArrayList<>();
        ArrayList<AdVo> listPersonP = new ArrayList<>();
        if (lists != null && !lists.isEmpty()) {
            for (AdVo adVo : lists) {
                if (adVo != null) {
                    if (discoverAdVo == null) {
                        if (adVo.getPosition() == 1) {
                            discoverAdVo = adVo;
                        }
                    }
                    if (homeAdVo == null) {
                        if (adVo.getPosition() == 5) {
                            homeAdVo = adVo;
                        }
                    }
                    if (adVo.getPosition() == 12) {
                        listPersonP.add(adVo);
                    }
                    if (adVo.getPosition() == 13) {
                        listPerson.add(adVo);
                    }
                }
            }
        }
        if (listPersonAdVo == null && listPerson.size() > 0) {
            listPersonAdVo = new ArrayList<>();
            listPersonAdVo.addAll(listPerson);
        }
        if (listPersonAdVoP == null && listPersonP.size() > 0) {
            listPersonAdVoP = new ArrayList<>();
            listPersonAdVoP.addAll(listPersonP);
        }
        if (listPersonAdVoP != null && listPersonAdVoP.size() > 0) {
            EventBus.getDefault().postSticky(new AdVoPersonPageEvent(listPersonAdVo,listPersonAdVoP.get(0)));
        } else {
            EventBus.getDefault().postSticky(new AdVoPersonPageEvent(listPersonAdVo,null));
        }
    }

    private void siftVip(BaseAppActivity activity) {
        showHomeActivityAdVoDialog(activity);
    }

    /**
     * The first position 2 entry wins and the return stops the scan; no match leaves the previous
     * welcomeAdVo in place.
     */
    private void siftWelcomeActivityAdVo(List<AdVo> lists) {
        if (lists != null && !lists.isEmpty()) {
            for (AdVo adVo : lists) {
                if (adVo != null) {
                    if (adVo.getPosition() == 2) {
                        welcomeAdVo = adVo;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Keeps the first entry at position 6 or 8, whichever comes first in the list.
     */
    private void siftVodActivityAdVo(List<AdVo> lists) {
        if (lists != null && !lists.isEmpty()) {
            for (AdVo adVo : lists) {
                if (adVo != null) {
                    if (adVo.getPosition() == 6 || adVo.getPosition() == 8) {
                        vodAdVo = adVo;
                        return;
                    }
                }
            }
        }
    }

    /**
     * On success the popup shows only when the server returns true, after NewUserGiftEvent is
     * posted; on failure the popup is shown anyway.
     */
    private void requestNewUserGift(final BaseAppActivity activity) {
        if (activity != null) {
            RequestExcutor.execute(activity, new NewUserGiftRequest(), new HxJsonCallBack<Boolean>(activity) {


                @Override
                public void onSuccess(LzyResponse<Boolean> response) {
                    hasGot = response.getData();
                    onNewUserGiftEvent = true;
                    EventBus.getDefault().post(new NewUserGiftEvent());
                    if (hasGot) {
                        showHomeActivityAdVoDialog(activity);
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    showHomeActivityAdVoDialog(activity);
                }
            });
        }
    }

    /**
     * Two-phase flow: when the image file is missing this call only starts the download and
     * returns, and a later call, once the file exists, builds the dialog.
     */
    private void showHomeActivityAdVoDialog(BaseAppActivity activity) {
        if (homeAdVo != null) {
            String fileName = getHomeActivityAdVoPath(homeAdVo);
            final File file = new File(fileName);
            if (!file.exists()) {
                downloadAdVoImage(activity, homeAdVo.getImgUrl(), fileName);
            } else {
                if (!isAdVoAlert) {
                    // The id is generated before the lookup so a previously saved record for the
                    // same advert can be found; one already marked alerted stops the popup for
                    // good.
                    homeAdVo.generateId();
                    AdVo oldAdVO = DBController.getInstance().queryAdVoById(homeAdVo.getId());
                    if (oldAdVO != null) {
                        if (oldAdVO.isAlert()) {
                            return;
                        }
                    }
                    // The bitmap loads asynchronously, so the activity may have finished by the
                    // time the callback runs, and the flags below change only once it answers.
                    ImageLoader.loadAsBitmap(activity, file, bitmap -> {
                        if (activity.isFinish()) return;
                        dialog = buildAlertDialog(activity, bitmap, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.lambdaOnClick(v);
                                // The dialog closes only when dispatchRoute reports the tap as
                                // handled; the click event is logged either way.
                                if (dispatchRoute(activity,homeAdVo)) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }

                                AnalyzeUtils.event("发现首页－广告－点击量");

                            }
                        }, ADVERT_DIALOG_CLOSE);
                        isAdVoAlert = true;
                        homeAdVo.setAlert(true);
                        // Saving the record with its alert flag set is what makes the database
                        // check above skip it on later calls and later launches.
                        DBController.getInstance().saveAdVo(homeAdVo);
                    });
                }
            }
        }
    }

    /**
     * Returns null when the activity is finishing or the bitmap is null; the image is fitted to
     * the screen width minus 18dp per side, keeping its aspect ratio: on a 1080px screen at
     * density 3 the width is 1080 − 108 = 972, and a 750×1000 bitmap gives ratio 750/972 ≈ 0.7716
     * and height 1000/0.7716 = 1296.
     */
    public Dialog buildAlertDialog(final BaseAppActivity activity, Bitmap bitmap, final View.OnClickListener onClickListener, final int closeType) {
        if (activity.isFinish() || bitmap == null) return null;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeigth = bitmap.getHeight();
        int baseWidh = ScreenUtils.getScreenWidth(activity);
        int width = baseWidh - (DimentionUtils.convertDpToPx(18) * 2);

        float ratio = (float) bitmapWidth / width;
        int heigth = (int) (bitmapHeigth / ratio);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // AlertDialog sets up its own content when first shown, so the custom layout is installed
        // on the window after show() to replace it.
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_discover_advert);
            // A transparent window background leaves only the layout's own visuals around the
            // image.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View closeView = window.findViewById(R.id.iv_dialog_close);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.lambdaOnClick(v);
                    switch (closeType) {
                        case GIFT_DIALOG_CLOSE:
                            AnalyzeUtils.event("发现首页－新人礼包弹窗－关闭点击量");
                            break;
                        case ADVERT_DIALOG_CLOSE:
                            AnalyzeUtils.event("发现首页－广告－关闭点击量");
                            break;
                        default:
                            break;
                    }
                    dialog.dismiss();
                }
            });
            ImageView imageView = (ImageView) window.findViewById(R.id.iv_dialog_content);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = heigth;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageBitmap(bitmap);
            // Tags the image view with the cached home advert's id for analytics whenever one is
            // cached.
            if (homeAdVo != null) {
                GrowingIO.setViewContent(imageView, "广告id-" + homeAdVo.getAdId());
            }

            // Taps are forwarded to the caller's listener; with a null listener the image does
            // nothing when tapped.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.lambdaOnClick(view);
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                    }
                }
            });
        }
        return dialog;
    }

    /**
     * Returns true only when the tap was handled and the caller may close its dialog; every
     * non-null entry has its click recorded first, and isFromWelcome tells the web screen it was
     * opened from the welcome screen.
     */
    public boolean dispatchRoute(Context context,AdVo bannerEntry) {
        boolean isFromWelcome = context instanceof WelcomeActivity;
        if (bannerEntry != null) {
            int type = bannerEntry.getType();
            CrmBuryUtils.getInstance().clickAdEvent(context, bannerEntry.getAdId());
            switch (type) {
                case 0:
                    // A null URL becomes an empty string, whose scheme is empty, so it still opens
                    // the web screen; a URL with any scheme other than http or https returns
                    // false.
                    String linkUrl = bannerEntry.getContentUrl();
                    if (linkUrl == null) {
                        linkUrl = "";
                    }
                    Uri uri = Uri.parse(linkUrl);
                    if(TextUtils.isEmpty(uri.getScheme()) || "http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                        CommonStart.toWebNoTitleActivity(context, linkUrl,isFromWelcome);
                    }else{
                        return false;
                    }

                    break;
                case 1:
                    // Switches the home screen to tab 2 when called from it, but still returns
                    // false, so a popup stays open.
                    if (context instanceof HomeActivity) {
                        ((HomeActivity) context).setTabSelection(2);
                    }
                    return false;
                case 2:
                case 4:
                    // only checks that the goods parameters can be read
                    try {
                        // If the param fails to parse, or parses to null so reading the goods id
                        // throws, the error is logged and false is returned; otherwise types 2 and
                        // 4 count as handled.
                        Gson gson = new Gson();
                        AdParamEntity data = gson.fromJson(bannerEntry.getParam(), AdParamEntity.class);
                        data.getGoodsId();
                    } catch (Exception e) {
                        Ln.e(e);
                        return false;
                    }
                    break;
                default:
                    return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Gson writes a null advert as the JSON text null, which getSerializeWelcomeAdVo reads back as
     * null.
     */
    private void serializeAdVo(AdVo adVo) {
        Gson gson = new Gson();
        String adVoString = gson.toJson(adVo);
        SharedConfig.getInstance().setWelcomeAdvert(adVoString);
    }

    /**
     * Gson returns null both for a null stored string and for the stored text null, so callers
     * must handle a null result.
     */
    AdVo getSerializeWelcomeAdVo() {
        String saveKey = SharedConfig.getInstance().getWelcomeAdvert();
        Gson gson = new Gson();
        return gson.fromJson(saveKey, AdVo.class);
    }

    /**
     * saveKey must contain a slash or the substring call throws; the two path builders always
     * include one, e.g. ".../Discover3_17" splits into the folder and "Discover3_17".
     */
    public void downloadAdVoImage(Activity activity, String url, String saveKey) {
        if (TextUtils.isEmpty(url) || activity == null) {
            return;
        }

        int index = saveKey.lastIndexOf('/');
        String rootPath = saveKey.substring(0, index);
        String fileName = saveKey.substring(index + 1);
        RequestExcutor.execute(activity,
                new DownloadRequest(url)
                , new HxDownloadCallBack(rootPath, fileName) {
                    @Override
                    public void onFail(Throwable e) {
                        // Success and failure are only logged; nothing reopens the popup, which
                        // waits for the next showHomeActivityAdVoDialog call to find the file.
                        Ln.e("downloadAdVoImage onFail : " + e.getMessage());
                    }
                    @Override
                    public void onSuccess(File file) {
                        Ln.e("file.getAbsolutePath() = " + file.getAbsolutePath());
                    }
                });
    }

    /**
     * No file extension is added, unlike the welcome path; category 3 and ad 17 give
     * ".../Discover3_17".
     */
    public String getHomeActivityAdVoPath(AdVo adVo) {
        return CommonDownload.getOtherFolder().getAbsolutePath() + "/Discover" + adVo.getCategoryId() + "_" + adVo.getAdId();
    }

    String getWelcomeActivityAdVoPath(AdVo adVo) {
        String type = FileUtils.getFileType(adVo.getImgUrl());
        return CommonDownload.getOtherFolder().getAbsolutePath() + "/Welcome" + adVo.getCategoryId() + "_" + adVo.getAdId() + type;
    }

    /**
     * 设置广告数据
     *
     * @param banners
     */
    public void setBanners(List<AdVo> banners) {
        // Listeners are called synchronously in registration order and all receive the same list
        // instance.
        this.banners = banners;
        if (onBannerChangListeners != null) {
            for (OnBannerChangListener onBannerChangListener : onBannerChangListeners) {
                onBannerChangListener.onChanged(banners);
            }
        }
    }

    public List<AdVo> getBanners() {
        return banners;
    }

    /**
     * Only the static reference is cleared; existing holders keep the old object and its
     * listeners, while getInstance() builds a new one.
     */
    public void release() {
        mInstance = null;
    }

    /**
     * 添加广告监听
     *
     * @param onBannerChangListener
     */
    public void addOnBannerChangListener(OnBannerChangListener onBannerChangListener) {
        // Null and already registered listeners are ignored, so each listener is notified once per
        // change.
        if (onBannerChangListener != null && !onBannerChangListeners.contains(onBannerChangListener)) {
            onBannerChangListeners.add(onBannerChangListener);
        }
    }

    /**
     * 移除广告监听
     *
     * @param onBannerChangListener
     */
    public void removeOnBannerChangListener(OnBannerChangListener onBannerChangListener) {
        if (onBannerChangListener != null && onBannerChangListeners.contains(onBannerChangListener)) {
            onBannerChangListeners.remove(onBannerChangListener);
        }
    }


    public interface OnBannerChangListener {

        /**
         * 广告改变时回调
         *
         * @param adVos
         */
        void onChanged(List<AdVo> adVos);
    }
}
