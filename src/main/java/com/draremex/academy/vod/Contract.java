/*
 * Declares the view and presenter contracts for on-demand playback as seven nested interfaces:
 * BaseView plus three view/presenter pairs, for the overall player (Vod), the video surface
 * (Video) and the playlist (Playlist). Each view interface extends BaseView, so a presenter
 * holding any of them can reach the hosting VodPlayerActivity. Lookups that finish later, such as
 * video info and download info, return void and hand their result back through a ResultCallback.
 */
package com.draremex.academy.vod;

import android.app.Activity;
import android.content.Intent;

import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VideoDownloadInfoVo;
import com.draremex.academy.network.databean.VideoInfoVo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.network.databean.VodModule;

import java.util.ArrayList;
import java.util.List;

import com.draremex.academy.vod.ResultCallback;
import unnamed.VideoPlayer;

public interface Contract {

    /**
     * Common root of the three view contracts; its single method gives presenters the hosting
     * activity.
     */
    interface BaseView {

        VodPlayerActivity getVodPlayerActivity();
    }

    /**
     * Presenter for the overall player screen: it exposes the playlist, purchase and audition
     * state, the scan and question source flags and a playback timer, and takes the launching
     * Intent through start.
     */
    interface VodPresenter {

        /**
         * Position and duration are long here, while VideoView.showBottomAdvert takes them as int.
         */
        void updatePositionChanged(long position, long duration);

        void onDestroy();

        /**
         * Same signature as PlaylistPresenter.getVideoInfo; the VideoInfoVo or a Throwable comes
         * back through the callback, whose third type parameter is Void.
         */
        void getVideoInfo(int position, ResultCallback<VideoInfoVo, Throwable, Void> resultCallback);

        void fetchVip(Activity activity);

        void fetchAudition(Activity activity);

        boolean checkLock();

        /**
         * chapterJson is an int array despite its name; the list of VideoDownloadInfoVo comes back
         * through the callback.
         */
        void getDownloadInfo(int[] chapterJson, ResultCallback<ArrayList<VideoDownloadInfoVo>, Throwable, Void> resultCallback);

        void buildRealUriWhenDownloadInExist();

        void managePausePlay();

        void manageStartPlay();

        void setPlaylist(List<VideoVo> videoVoList);

        String hasLocalPath(long vid);

        VideoDownload getVideoDownload();

        /**
         * isPaid, isAudition, checkLock and getGoods4SaleVo are declared both here and in
         * VideoPresenter.
         */
        boolean isPaid();

        boolean isAudition();

        int getFromType();

        /**
         * Both getModuleVo and getVodModule return a VodModule; this interface does not say
         * whether they return the same object.
         */
        VodModule getModuleVo();

        Goods4SaleVo getGoods4SaleVo();

        VodModule getVodModule();

        List<VideoVo> getPlaylist();

        AdVo getAdVo();

        void findHomeWorkNum(VideoVo videoVo, int index);

        boolean isFromScan();

        boolean isFromQuestion();

        void start(Intent intent);

        PlaybackInfo getPlaybackInfo();

        /**
         * Timer control group: stop, pause, resume, start, two restart forms (the second taking a
         * seconds count and a float initial value) and restartAndPauseTimer.
         */
        void stopTimer();

        void pauseTimer();

        void resumeTimer();

        void startTimer();

        void restartTimer();

        void restartTimer(int seconds, float initValue);

        void restartAndPauseTimer();
    }

    /**
     * View for the player screen; switchOutline receives the chapter, course and line indexes as
     * three separate ints.
     */
    interface VodView extends BaseView {

        void manageStartPlayUI();

        void managePausePlayUI();

        void switchOutline(int chapterIndex, int courseIndex, int lineIndex);
    }

    /**
     * View side of the video surface: UI hooks for retry, audio mode, the mobile-data and
     * online-audio dialogs, adverts and a missing download file.
     */
    interface VideoView extends BaseView {

        void onBeforeStartPlayer();

        void showRetryUI();

        void toggleAudioModel();

        void showBottomAdvert(int playPosition, int duration);

        void show4gConnectedDialog();

        void showPlayAudioOnlineDialog();

        void showAdvert(String url);

        void resetBottomAdvertFlag();

        void downloadFileNotFound();
    }

    /**
     * Presenter for the video surface; setMediaPlayer hands it the VideoPlayer it drives, and
     * network changes arrive through onDisConnected, onWifiConnected and on4gConnected.
     */
    interface VideoPresenter {

        void setMediaPlayer(VideoPlayer player);

        void onDisConnected();

        void onWifiConnected();

        void on4gConnected();

        boolean isAudition();

        boolean isPaid();

        void onPlaybackClick();

        void watchDurationIncrease(int period);

        void checkAudioDownload();

        void fromAudioModel();

        void prepareForAudioModel();

        /**
         * Takes an int advert type and the current time as an int.
         */
        void checkAdvert(int type, int currentTime);

        void checkNetWorkWhenPlay();

        boolean checkLock();

        void preparePlayback();

        Goods4SaleVo getGoods4SaleVo();

        void startPlayback();

        void stopPlayback();

        /**
         * changeLine, highDefinition and lowDefinition take no arguments, so the line or quality
         * in effect is held by the implementation.
         */
        void changeLine();

        void highDefinition();

        void lowDefinition();

        void destroy();
    }

    /**
     * View for the playlist; it receives ready PlaylistVo items, while the presenter works with
     * VideoVo lists.
     */
    interface PlaylistView extends BaseView {

        void notifyPlaylist(List<PlaylistVo> playlist);

        void openMediaSource();

        void setCurrentIndex(int currentIndex);

        void scrollToPosition(int currentIndex);

        void showAdvert(String stringUrl);

        void onNetError();

        void bimGuideView(boolean isShow);

        void onNetSuccess();

        void showDownloadButton(boolean canDownload);

        void onNoCourse();

        void showNoSpaceDialog();
    }

    /**
     * Presenter for the playlist: it builds the list from VideoVo items, tracks the current index
     * and reports download changes either one item or the whole set at a time.
     */
    interface PlaylistPresenter {

        void requestPlaylist();

        /**
         * The same canDownload flag is what PlaylistView.showDownloadButton receives.
         */
        void makePlaylist(List<VideoVo> videoVos, boolean canDownload);

        void notifyDownloadItemChanged(VideoDownload videoDownload);

        void notifyDownloadSetChanged();

        void getVideoInfo(int position, ResultCallback<VideoInfoVo, Throwable, Void> resultCallback);

        void enterExam(int currentIndex);

        int getIndex();

        AdVo getAdVo();

        void onAdvertClick();

        void onAdvertise();

        /**
         * buildNetUri takes a play index, unlike VodPresenter.buildRealUriWhenDownloadInExist,
         * which takes none.
         */
        void buildNetUri(int playIndex);


        void encrypt();

        int getDuration();

        int getWatchEnd();

        void buildPlaybackInfo(int courseId, VideoInfoVo videoInfoVo);

        void setSubjectLastWatch(int courseId, VodModule vo);

        String getVideoName(int index);

        VideoVo getVideoVo(int index);

        int getExamCount(int planIndex);

        void bimGuideHandle(int position);

        /**
         * Takes the activity explicitly alongside the VideoDownload to fetch again.
         */
        void reDownload(VodPlayerActivity vodPlayerActivity, VideoDownload videoDownload);

        List<VideoVo> getVideoVos();
    }
}
