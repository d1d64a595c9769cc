/*
 * Sets up shared services for the app at startup. attachBaseContext passes a string resource to
 * CommonAppKey.setWx_app_id and initializes AppInjector before onCreate runs. onCreate then
 * installs frame-skip and page-init reporting, starts the router, gives the context to
 * BaseJetPackContanst and configures the player libraries. It also puts a persistent cookie jar on
 * the OkHttp builder and serves the activity and fragment injectors to dagger-android.
 */
package com.draremex.app.hx;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.base.cookie.CookieJarImpl;
import com.draremex.academy.base.cookie.SPCookieStore;
import com.draremex.academy.base.di.AppInjector;
import com.draremex.academy.base.utils.BaseJetPackContanst;
import com.draremex.academy.common.CommonAppKey;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.utils.GlobalConfig;
import com.kk.taurus.ijkplayer.IjkPlayer;

import okhttp3.OkHttpClient;

import unnamed.PageInitTimeReporter;
import unnamed.FrameSkipReporter;
import unnamed.FrameSkipMonitor;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.record.PlayRecordManager;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

public class HxAppContext extends AppContext implements HasActivityInjector, HasSupportFragmentInjector {

    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        CommonAppKey.setWx_app_id(base.getResources().getString(2131821891));

        // 注入初始化
        AppInjector.INSTANCE.init(this);
    }

    /**
     * Returned as they stand by activityInjector and supportFragmentInjector; this class never
     * assigns either field, so both stay null until set from outside.
     */
    public DispatchingAndroidInjector<Activity> activityInjector;

    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    public void onCreate() {
        super.onCreate();

        FrameSkipMonitor.install(this, new FrameSkipReporter(), new PageInitTimeReporter());
        Router.init(new DefaultRootUriHandler(getContext()));
        BaseJetPackContanst.INSTANCE.setContext(this);
        initSdks();
    }


    public void initSdks() {
        // Player flags and IjkPlayer are set before PlayerLibrary.init, which runs last; play
        // records get a limit of 100.
        PlayerConfig.enabled = true;
        IjkPlayer.init(this);
        PlayerConfig.setDefaultId(100);
        GlobalConfig.init();
        PlayerConfig.setPrimaryEnabled(true);
        PlayerConfig.setSecondaryEnabled(true);

        PlayRecordManager.setConfig(new PlayRecordManager.Config.Builder()
                .setLimit(100).build());

        PlayerLibrary.init(this);
    }

    @Override
    public void initOkHttpClientBuilder(OkHttpClient.Builder builder) {
        super.initOkHttpClientBuilder(builder);
        // super runs first, so this cookie jar replaces any the base class put on the builder and
        // keeps cookies in SPCookieStore.
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(BaseContanst.getInstance().getContext())));
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
