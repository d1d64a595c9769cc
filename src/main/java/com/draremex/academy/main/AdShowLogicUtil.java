/*
 * Caches advert lists and images per user and category, and picks which cached advert to show
 * next. compareAndSaveAdvertData starts image downloads into the cache directory and stores the
 * list as JSON in SharedConfig, under a key built from uid, category id and fileName. showAdvert
 * and showAdvertDialog read that key back, rotate on from the last shown advert id and try
 * candidates through showSomeOneAd or showSomeOneAdDialog. Those helpers write the show counters
 * and the lastAdId that steer the next call.
 */
package com.draremex.academy.main;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.main.bean.AdNewVo;
import com.draremex.academy.network.HxDownloadCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.DownloadRequest;
import com.draremex.academy.utils.EncryptUtils;
import com.draremex.academy.utils.Ln;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdShowLogicUtil {

    /**
     * Key prefix "uid.categoryId." for the list, its lastAdId and its per-category show counts. It
     * is read from SharedSession on every call, so a change of user or category switches to a
     * separate set of keys.
     */
    private static String getBeforeName() {
        return SharedSession.getInstance().getUid() + "." + SharedSession.getInstance().getCategoryId() + ".";
    }

    /**
     * Key prefix "uid." without category, used only for "onetimes" show counters so that they are
     * shared across all categories of one user.
     */
    private static String getBeforeNameNoCategoryId() {
        return SharedSession.getInstance().getUid() + ".";
    }

    public static void compareAndSaveAdvertData(Context context, ArrayList<AdNewVo> adVoList, String fileName) {
        // A null or empty list returns at once and leaves the stored list untouched; clearing goes
        // through clearCacheData instead.
        if (adVoList == null || adVoList.size() == 0) {
            return;
        }
        // Downloads are only started here and report back through callbacks; until an image has
        // been renamed into place, showSomeOneAd with showOnShortcutActivity skips that advert.
        for (AdNewVo adVo : adVoList) {
            downloadImgToFile(context, adVo.getImgUrl());
        }
        Gson gson = new Gson();
        String newAdData = gson.toJson(adVoList);
        // Overwrites any earlier list under this key; lastAdId and the show counters live under
        // other keys and are kept.
        SharedConfig.getInstance().putString(getBeforeName() + fileName, newAdData);
    }

    public static void clearCacheData(String fileName) {
        // An empty string makes both pickers call notShow; the counters and lastAdId are not
        // reset.
        SharedConfig.getInstance().putString(getBeforeName() + fileName, "");
    }

    private static File getImgPathFile(Context context) {
        // Both downloadImgToFile and the file checks in showAdvert build paths from this
        // directory, so the two stay in step.
        File file = new File(context.getCacheDir(), "image");
        return file;
    }

    private static String convertUrlToName(String imgUrl) {
        String fileType = ".jpg";
        if (imgUrl.contains(".")) {
            fileType = imgUrl.substring(imgUrl.lastIndexOf("."));
        }
        return EncryptUtils.string2MD5UTF8(imgUrl) + fileType;
    }

    private static void downloadImgToFile(Context context, final String imgUrl) {
        File file = getImgPathFile(context);
        if (!file.exists()) {
            file.mkdirs();
        }
        String path = file.getAbsolutePath();
        String realFileName = convertUrlToName(imgUrl);
        final File fileFullPath = new File(file, realFileName);
        // An existing final file means an earlier download finished, so no request is sent.
        if (fileFullPath.exists()) {
            return;
        }

        DownloadRequest request = new DownloadRequest(imgUrl);
        // The body goes to the name plus ".temp" and is renamed only on success, so an unfinished
        // download never carries the name that showAdvert checks with exists().
        RequestExcutor.execute(context, request, new HxDownloadCallBack(path, realFileName + ".temp") {

            @Override
            public void onSuccess(File file) {
                Ln.e("file.getAbsolutePath() = " + file.getAbsolutePath());
                file.renameTo(fileFullPath);
            }

            @Override
            public void onFail(Throwable throwable) {
                // A failure is only logged; the final file stays missing, so the next
                // compareAndSaveAdvertData with this URL tries again.
                Ln.e("downloadAdVoImage onFail : " + throwable.getMessage());
            }
        });
    }

    /**
     * show(adVo, File) is called only when the cached image exists on disk, and show(adVo, String)
     * passes the remote URL; notShow means that no list is stored or that no advert qualified.
     */
    public interface ShowAdvertCallBack {
        void show(AdNewVo adVo, File file);

        void show(AdNewVo adVo, String imgUrl);

        void notShow();
    }

    public static void showAdvertDialog(String fileName, ShowAdvertCallBack callBack) {
        String advertDataFileName = getBeforeName() + fileName;
        String advertDataFileNameNoCategoryId = getBeforeNameNoCategoryId() + fileName;
        Ln.e("index getBeforeName=" + getBeforeName());
        String advertData = SharedConfig.getInstance().getString(advertDataFileName);
        Ln.e("===z 广告数据json=" + advertData);
        // TextUtils.isEmpty covers both a missing value and the empty string written by
        // clearCacheData.
        if (TextUtils.isEmpty(advertData)) {
            callBack.notShow();
            return;
        }

        List<AdNewVo> advertList = getListDataFromJson(advertData);
        if (advertList == null || advertList.size() == 0) {
            callBack.notShow();
            return;
        }

        // The id of the advert shown last for this user, category and fileName; 0 counts as
        // "nothing shown yet", and the loop then tries adverts from the first one.
        int lastAdId = SharedConfig.getInstance().getInt(advertDataFileName + ".lastAdId");
        Ln.e("index lastAdId=" + lastAdId);
        boolean canShowNextAd = false;
        // Rotation example: with ids [5, 7, 9] and lastAdId 7, index 0 is skipped, index 1 matches
        // and id 9 is tried. If 9 is refused, canShowNextAd is set and, at the last index, every
        // advert is tried again from 5. A lastAdId that is not in the list makes this loop try
        // nothing.
        for (int i = 0; i < advertList.size(); i++) {
            AdNewVo adNewVo = advertList.get(i);
            String displayCode = adNewVo.getDisplayTypeCode();
            // "onetimes" adverts read the uid-only count, so a showing in any category counts;
            // other codes read the per-category count.
            int showCount = "onetimes".equals(displayCode) ? SharedConfig.getInstance().getInt(advertDataFileNameNoCategoryId + "." + adNewVo.getId() + ".showTime") : SharedConfig.getInstance().getInt(advertDataFileName + "." + adNewVo.getId() + ".showTime");
            if (lastAdId == 0) {//未显示过广告
                if (showSomeOneAdDialog(advertDataFileNameNoCategoryId, advertDataFileName, callBack, adNewVo, displayCode, adNewVo.getImgUrl(), showCount)) return;
            } else {//已显示过广告
                if (lastAdId == adNewVo.getId() || canShowNextAd) {
                    // Reached when the matched or a following advert is the last one: the list
                    // wraps and every advert is tried in order, then break ends the outer loop.
                    if (i >=advertList.size()-1){
                        for (int j = 0; j < advertList.size(); j++) {
                            adNewVo = advertList.get(j);
                            displayCode = adNewVo.getDisplayTypeCode();
                            showCount = "onetimes".equals(displayCode) ? SharedConfig.getInstance().getInt(advertDataFileNameNoCategoryId + "." + adNewVo.getId() + ".showTime") : SharedConfig.getInstance().getInt(advertDataFileName + "." + adNewVo.getId() + ".showTime");
                            if (showSomeOneAdDialog(advertDataFileNameNoCategoryId, advertDataFileName, callBack, adNewVo, displayCode, adNewVo.getImgUrl(), showCount)) return;
                        }
                        break;
                    }
                    AdNewVo nextAdNewVo = advertList.get(i + 1);
                    String nextDisplayCode = nextAdNewVo.getDisplayTypeCode();
                    int nextShowCount = "onetimes".equals(nextDisplayCode) ? SharedConfig.getInstance().getInt(advertDataFileNameNoCategoryId + "." + nextAdNewVo.getId() + ".showTime") : SharedConfig.getInstance().getInt(advertDataFileName + "." + nextAdNewVo.getId() + ".showTime");
                    if(showSomeOneAdDialog(advertDataFileNameNoCategoryId,advertDataFileName,callBack,nextAdNewVo,nextDisplayCode,nextAdNewVo.getImgUrl(),nextShowCount))return;
                    // Set once the following advert is refused, so later iterations keep trying
                    // the advert after each one until one is shown or the end is reached.
                    canShowNextAd=true;
                }
            }
        }
        // Final pass from the first advert, reached when lastAdId is unknown or every earlier try
        // was refused; it can repeat tries already made.
        for (int k = 0; k < advertList.size(); k++) {
            AdNewVo adNewVo2 = advertList.get(k);
            String displayCode2 = adNewVo2.getDisplayTypeCode();
            int showCount2 = "onetimes".equals(displayCode2) ? SharedConfig.getInstance().getInt(advertDataFileNameNoCategoryId + "." + adNewVo2.getId() + ".showTime") : SharedConfig.getInstance().getInt(advertDataFileName + "." + adNewVo2.getId() + ".showTime");
            if (showSomeOneAdDialog(advertDataFileNameNoCategoryId, advertDataFileName, callBack, adNewVo2, displayCode2, adNewVo2.getImgUrl(), showCount2)) return;
        }
        callBack.notShow();
    }

    /**
     * Listener of the in-page adverts (e.g. the short-video page): the advert to show, or why none
     * is shown.
     */
    public interface ShowAdvertListener {
        /**
         * Gets the chosen advert, whether it came from the cached file or from its URL.
         */
        void successShowAdvert(AdNewVo adNewVo);

        void fail(String result);
    }

    /**
     * showAdvert for a {@link ShowAdvertListener}: either image form of the chosen advert counts as
     * a success, no advert as a failure.
     */
    public static void showAdvert(Context context, boolean showOnShortcutActivity, String fileName, ShowAdvertListener listener) {
        // Adapts the listener to ShowAdvertCallBack and runs the same selection, including its
        // counter and lastAdId writes.
        showAdvert(context, showOnShortcutActivity, fileName, new ShowAdvertCallBack() {
            @Override
            public void show(AdNewVo adVo, File file) {
                listener.successShowAdvert(adVo);
            }

            @Override
            public void show(AdNewVo adVo, String imgUrl) {
                listener.successShowAdvert(adVo);
            }

            @Override
            public void notShow() {
                listener.fail("no advert");
            }
        });
    }

    public static void showAdvert(Context context, boolean showOnShortcutActivity, String fileName, ShowAdvertCallBack callBack) {
        String advertDataFileName = getBeforeName() + fileName;
        Ln.e("index getBeforeName=" + getBeforeName());
        String advertData = SharedConfig.getInstance().getString(advertDataFileName);
        String advertDataFileNameNoCategoryId = getBeforeNameNoCategoryId() + fileName;
        Ln.e("===z 广告数据json=" + advertData);
        if (TextUtils.isEmpty(advertData)) {
            callBack.notShow();
            return;
        }

        List<AdNewVo> advertList = getListDataFromJson(advertData);
        if (advertList == null || advertList.size() == 0) {
            callBack.notShow();
            return;
        }

        // Same rotation as in showAdvertDialog, but candidates go through showSomeOneAd, which
        // ignores hasShowPopIds and, with showOnShortcutActivity, needs the image file on disk.
        int lastAdId = SharedConfig.getInstance().getInt(advertDataFileName + ".lastAdId");
        Ln.e("index lastAdId=" + lastAdId);
        boolean canShowNextAd = false;
        for (int i = 0; i < advertList.size(); i++) {
            AdNewVo adNewVo = advertList.get(i);
            String displayCode = adNewVo.getDisplayTypeCode();
            String imgUrl = adNewVo.getImgUrl();
            // Path that downloadImgToFile would give this image; it is only checked when
            // showOnShortcutActivity is true.
            File file = new File(getImgPathFile(context), convertUrlToName(imgUrl));
            int showCount = "onetimes".equals(displayCode) ? SharedConfig.getInstance().getInt(advertDataFileNameNoCategoryId + "." + adNewVo.getId() + ".showTime") : SharedConfig.getInstance().getInt(advertDataFileName + "." + adNewVo.getId() + ".showTime");
            if (lastAdId == 0) {//未显示过广告
                if (showSomeOneAd(showOnShortcutActivity, advertDataFileNameNoCategoryId, advertDataFileName, callBack, adNewVo, displayCode, file, showCount, imgUrl)) return;
            } else {//已显示过广告
                if (lastAdId == adNewVo.getId() || canShowNextAd) {
                    if (i >=advertList.size()-1){
                        for (int j = 0; j < advertList.size(); j++) {
                            adNewVo = advertList.get(j);
                            displayCode = adNewVo.getDisplayTypeCode();
                            imgUrl = adNewVo.getImgUrl();
                            file = new File(getImgPathFile(context), convertUrlToName(imgUrl));
                            showCount = "onetimes".equals(displayCode) ? SharedConfig.getInstance().getInt(advertDataFileNameNoCategoryId + "." + adNewVo.getId() + ".showTime") : SharedConfig.getInstance().getInt(advertDataFileName + "." + adNewVo.getId() + ".showTime");
                            if (showSomeOneAd(showOnShortcutActivity, advertDataFileNameNoCategoryId, advertDataFileName, callBack, adNewVo, displayCode, file, showCount, imgUrl)) return;
                        }
                        break;
                    }
                    AdNewVo nextAdNewVo = advertList.get(i + 1);
                    String nextDisplayCode = nextAdNewVo.getDisplayTypeCode();
                    String nextImgUrl = nextAdNewVo.getImgUrl();
                    File nextFile = new File(getImgPathFile(context), convertUrlToName(nextImgUrl));
                    int nextShowCount = "onetimes".equals(nextDisplayCode) ? SharedConfig.getInstance().getInt(advertDataFileNameNoCategoryId + "." + nextAdNewVo.getId() + ".showTime") : SharedConfig.getInstance().getInt(advertDataFileName + "." + nextAdNewVo.getId() + ".showTime");
                    if (showSomeOneAd(showOnShortcutActivity, advertDataFileNameNoCategoryId, advertDataFileName, callBack, nextAdNewVo, nextDisplayCode, nextFile, nextShowCount, nextImgUrl)) return;
                    canShowNextAd = true;
                }
            }
        }
        for (int k = 0; k < advertList.size(); k++) {
            AdNewVo adNewVo2 = advertList.get(k);
            String displayCode2 = adNewVo2.getDisplayTypeCode();
            String imgUrl2 = adNewVo2.getImgUrl();
            File file2 = new File(getImgPathFile(context), convertUrlToName(imgUrl2));
            int showCount2 = "onetimes".equals(displayCode2) ? SharedConfig.getInstance().getInt(advertDataFileNameNoCategoryId + "." + adNewVo2.getId() + ".showTime") : SharedConfig.getInstance().getInt(advertDataFileName + "." + adNewVo2.getId() + ".showTime");
            if (showSomeOneAd(showOnShortcutActivity, advertDataFileNameNoCategoryId, advertDataFileName, callBack, adNewVo2, displayCode2, file2, showCount2, imgUrl2)) return;
        }
        callBack.notShow();
    }

    /**
     * Returns true after calling show and recording the showing; false lets the caller move on.
     * "everytimes" adverts always qualify, "onetimes" ones only while their count is 0, and any
     * other display code never does.
     */
    private static boolean showSomeOneAd(boolean showOnShortcutActivity, String advertDataFileNameNoCategoryId, String advertDataFileName, ShowAdvertCallBack callBack, AdNewVo adVo, String displayCode, File file, int showCount, String imgUrl) {
        if (showOnShortcutActivity) {
            // With showOnShortcutActivity the cached file must exist and is passed to show, so an
            // advert whose download has not finished is skipped.
            if ("everytimes".equals(displayCode) && file.exists()) {
                callBack.show(adVo, file);
                // ++showCount stores the count the caller read plus one, so 2 becomes 3; lastAdId
                // is where the next rotation resumes.
                SharedConfig.getInstance().putInt(advertDataFileName + "." + adVo.getId() + ".showTime", ++showCount);
                SharedConfig.getInstance().putInt(advertDataFileName + ".lastAdId", adVo.getId());
                return true;
            } else if (showCount == 0 && "onetimes".equals(displayCode) && file.exists()) {
                callBack.show(adVo, file);
                SharedConfig.getInstance().putInt(advertDataFileName + "." + adVo.getId() + ".showTime", ++showCount);
                SharedConfig.getInstance().putInt(advertDataFileName + ".lastAdId", adVo.getId());
                // The uid-only counter is set as well, so from now on this "onetimes" advert is
                // refused in every category of the user.
                SharedConfig.getInstance().putInt(advertDataFileNameNoCategoryId + "." + adVo.getId() + ".showTime", showCount);
                return true;
            }
        } else {
            // Without the flag there is no file check, and the remote URL is passed instead.
            if ("everytimes".equals(displayCode)) {
                callBack.show(adVo, imgUrl);
                SharedConfig.getInstance().putInt(advertDataFileName + "." + adVo.getId() + ".showTime", ++showCount);
                SharedConfig.getInstance().putInt(advertDataFileName + ".lastAdId", adVo.getId());
                return true;
            } else if (showCount == 0 && "onetimes".equals(displayCode)) {
                callBack.show(adVo, imgUrl);
                SharedConfig.getInstance().putInt(advertDataFileName + "." + adVo.getId() + ".showTime", ++showCount);
                SharedConfig.getInstance().putInt(advertDataFileName + ".lastAdId", adVo.getId());
                SharedConfig.getInstance().putInt(advertDataFileNameNoCategoryId + "." + adVo.getId() + ".showTime", showCount);
                return true;
            }
        }
        return false;
    }

    /**
     * Same rules as the URL branch of showSomeOneAd, plus an in-memory filter: an id already in
     * AdManager.hasShowPopIds is refused at once, and each advert shown is added to it. Each
     * pop-up, even an "everytimes" one, therefore shows at most once while that singleton lives.
     */
    private static boolean showSomeOneAdDialog(String advertDataFileNameNoCategoryId, String advertDataFileName, ShowAdvertCallBack callBack, AdNewVo adVo, String displayCode, String imgUrl, int showCount) {
        for (String string : AdManager.getInstance().hasShowPopIds) {
            if (String.valueOf(adVo.getId()).equals(string)) return false;
        }
        if ("everytimes".equals(displayCode)) {
            callBack.show(adVo, imgUrl);
            SharedConfig.getInstance().putInt(advertDataFileName + "." + adVo.getId() + ".showTime", ++showCount);
            SharedConfig.getInstance().putInt(advertDataFileName + ".lastAdId", adVo.getId());
            AdManager.getInstance().hasShowPopIds.add(String.valueOf(adVo.getId()));
            return true;
        } else if (showCount == 0 && "onetimes".equals(displayCode)) {
            callBack.show(adVo, imgUrl);
            SharedConfig.getInstance().putInt(advertDataFileName + "." + adVo.getId() + ".showTime", ++showCount);
            SharedConfig.getInstance().putInt(advertDataFileName + ".lastAdId", adVo.getId());
            SharedConfig.getInstance().putInt(advertDataFileNameNoCategoryId + "." + adVo.getId() + ".showTime", showCount);
            AdManager.getInstance().hasShowPopIds.add(String.valueOf(adVo.getId()));
            return true;
        }
        return false;
    }

    /**
     * Gson builds the list from the stored JSON; malformed text makes Gson throw, and nothing here
     * catches it.
     */
    private static List<AdNewVo> getListDataFromJson(String advertData) {
        List<AdNewVo> advertList = new Gson().fromJson(advertData, new TypeToken<List<AdNewVo>>() {
        }.getType());
        return advertList;
    }
}
