/*
 * Pairs a PlayerView with an OCClient for one Activity. The constructor points OCUtil storage and
 * a UserFileSystem at the activity's files directory, creates the PlayerView on that file system
 * and configures the client with ArConstant's server and keys. The owner should forward onResume
 * and onPause, and call dispose when done.
 */
package com.draremex.academy.ar.widget;

import android.app.Activity;

import cn.easyar.PlayerView;

import com.easy.occlient.LoaderEZPLisener;
import com.easy.occlient.OCARAsset;
import com.easy.occlient.OCClient;
import com.easy.occlient.OCUtil;
import com.easy.occlient.net.AsyncCallback;
import com.draremex.academy.ar.R;

import java.io.IOException;

public class PlayerViewWrapper {
    private OCClient mOcClient;
    private PlayerView mPlayerView;
    private Activity mOwnerActivity;
    private UserFileSystem mFileSystem;

    public PlayerViewWrapper(Activity ownerActivity) {
        mOwnerActivity = ownerActivity;
        //既有UserFileSystem，需要有OCUtil
        mFileSystem = new UserFileSystem();
        OCUtil.getInstent().setStorageDirectory(mOwnerActivity.getFilesDir().getAbsolutePath());
        mFileSystem.setUserRootDir(mOwnerActivity.getFilesDir().getAbsolutePath());

        mPlayerView = new PlayerView(mOwnerActivity);
        mPlayerView.setId(R.id.ar_surface_view);
        mPlayerView.setFileSystem(mFileSystem);

        connectOCClient();
    }

    public PlayerView getPlayerView() {
        return mPlayerView;
    }

    public void dispose() {
        if (mPlayerView == null) {
            return;
        }
        mPlayerView.dispose();
    }

    /**
     * Clears only the user file system's cache; the PlayerView is left as it is.
     */
    public void clearCache() {
        if (mFileSystem != null) {
            mFileSystem.clearCache();
        }
    }

    public void onResume() {
        if (mPlayerView == null) {
            return;
        }
        mPlayerView.onResume();
    }

    public void onPause() {
        if (mPlayerView == null) {
            return;
        }
        mPlayerView.onPause();
    }

    public void loaderEZP(LoaderEZPLisener lisener) throws IOException {
        // Opens the asset named EZP_NAME from the activity's assets and hands the stream to
        // OCUtil; throws IOException if that asset cannot be opened.
        OCUtil.getInstent().loaderEZP(OCUtil.getInstent().EZP_NAME, mOwnerActivity.getAssets().open(OCUtil.getInstent().EZP_NAME), lisener);
    }

    public void loadARAsset(String name, AsyncCallback<OCARAsset> callback) {
        if (mPlayerView == null) {
            return;
        }
        // Asset loading goes through the cloud client, with the result reported to callback.
        mOcClient.loadARAsset(name, callback);
    }

    public void loadPackage(String name, PlayerView.OnLoadPackageFinish loadPackageFinish) {
        if (mPlayerView == null) {
            return;
        }
        mPlayerView.loadPackage(name, loadPackageFinish);
    }

    private void connectOCClient() {
        mOcClient = new OCClient();
        mOcClient.setServerAddress(ArConstant.SERVER_ADDRESS);
        mOcClient.setServerAccessKey(ArConstant.OCKEY, ArConstant.OCSCRET);
    }
}
