/*
 * Robolectric tests of the web screens and their CustomWebView. Each test builds WebActivity or
 * WebNoTitleActivity from an intent, or a bare CustomWebView on a plain activity, and reads
 * results back through ShadowWebView: the last URL loaded, the registered JavaScript interface,
 * and what the WebViewClient and WebChromeClient do with links and permission requests. Most tests
 * run the same check on `own`, a page on the app's hosts, and on OTHER, a page off them, and
 * compare the two outcomes. The goods-link test swaps the OkHttpClient of the shared OkGo instance
 * and puts the original back in a finally block.
 */
package com.draremex.academy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;

import com.draremex.academy.StandIn;
import com.draremex.academy.common.URLConfig;
import com.draremex.academy.view.custom.CustomWebView;
import com.lzy.okgo.OkGo;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web screens (WebActivity, WebNoTitleActivity) and their CustomWebView; the app's own pages
 * are those on the hosts of URLConfig.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * A page on a host outside URLConfig's hosts, used as the page the screens must not treat as
     * the app's own.
     */
    private static final String OTHER = "http://pages.example/index.html";
    /**
     * Built from URLConfig's order-page base plus the agreement route, so it lies on one of the
     * app's own hosts.
     */
    private final String own = URLConfig.h5OrderURL("#/agreement/index");

    @Before
    public void pauseFrames() {
        // The app's frame monitor asks for every next frame; frames come only when the clock moves.
        ShadowChoreographer.setPaused(true);
    }

    private static String deepLinked(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("hxkt://web?url=" + Uri.encode(url)))
                .setClass(RuntimeEnvironment.getApplication(), WebActivity.class);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        return Shadows.shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void deepLinkLoadsOnlyTheAppsOwnPages() {
        assertEquals(own, deepLinked(own));
        // Null here means no load was attempted at all, not that a blank page was loaded.
        assertNull(deepLinked(OTHER));
    }

    /**
     * Passes the page in the WEB_URL extra and returns the screen's webView once setup has run.
     */
    private static CustomWebView noTitle(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebNoTitleActivity.class).putExtra("WEB_URL", url);
        return Robolectric.buildActivity(WebNoTitleActivity.class, intent).setup().get().webView;
    }

    @Test
    public void noTitleScreenKeepsItsBridgeToTheAppsOwnPages() {
        // The nativeObject bridge is registered only for the app's own page, so the outside page's
        // view has none.
        assertNull(Shadows.shadowOf(noTitle(OTHER)).getJavascriptInterface("nativeObject"));
        CustomWebView webView = noTitle(own);
        ShadowWebView shadow = Shadows.shadowOf(webView);
        assertNotNull(shadow.getJavascriptInterface("nativeObject"));
        // Sending the view to OTHER through its client must leave the last loaded URL at `own`;
        // the outside page is never loaded into this view.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, OTHER);
        assertEquals(own, shadow.getLastLoadedUrl());
    }

    /**
     * A stub permission request that only records whether grant or deny was called. It asks for
     * video capture alone, from the origin it is given.
     */
    private static class Request extends PermissionRequest {
        final String origin;
        boolean granted;
        boolean denied;

        Request(String origin) {
            this.origin = origin;
        }

        @Override
        public Uri getOrigin() {
            return Uri.parse(origin);
        }

        @Override
        public String[] getResources() {
            return new String[]{RESOURCE_VIDEO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            granted = true;
        }

        @Override
        public void deny() {
            denied = true;
        }
    }

    /**
     * Hosting the view on a bare Activity means the settings and clients under test are the ones
     * CustomWebView sets up itself.
     */
    private static CustomWebView webView() {
        return new CustomWebView(Robolectric.buildActivity(android.app.Activity.class).setup().get());
    }

    @Test
    public void securePagesRunNoInsecureScripts() {
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView().getSettings().getMixedContentMode());
    }

    @Test
    public void cameraAndMicrophoneServeTheAppsOwnPagesOnly() {
        ShadowWebView shadow = Shadows.shadowOf(webView());
        Request ownPage = new Request(own);
        Request other = new Request(OTHER);
        // Both requests go to the same chrome client, so only their origins tell them apart.
        shadow.getWebChromeClient().onPermissionRequest(ownPage);
        shadow.getWebChromeClient().onPermissionRequest(other);
        assertTrue(ownPage.granted && !ownPage.denied);
        assertTrue(other.denied && !other.granted);
    }

    @Test
    public void agreementSignedWithoutEmailReachesTheApp() {
        CustomWebView webView = webView();
        ShadowWebView shadow = Shadows.shadowOf(webView);
        // The email parameter is present but empty. The link must be handled (true) and not loaded
        // as a page.
        String signed = "haixueweb://sign?email=&goodsId=12";
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, signed));
        assertFalse(signed.equals(shadow.getLastLoadedUrl()));
        // The toast is posted to the main looper, so it appears only after the clock moves.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Other screens that take the sign event may toast after it.
        assertTrue(ShadowToast.showedToast("恭喜，协议已经激活成功"));
    }

    @Test
    public void appLinkWithABareParameterOpensItsScreen() {
        CustomWebView webView = webView();
        ShadowWebView shadow = Shadows.shadowOf(webView);
        // `callback` has no `=`. The id must still be read, reaching ORDER_ID as the long 7;
        // getLongExtra's default of 0 would mean it was lost.
        String order = "hxkt://order/detail?id=7&callback";
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, order));
        assertFalse(order.equals(shadow.getLastLoadedUrl()));
        Intent next = Shadows.shadowOf((android.app.Activity) webView.getContext()).getNextStartedActivity();
        assertEquals(7, next.getLongExtra("ORDER_ID", 0));
    }

    @Test
    public void goodsLinkOfAGoodsWithoutDetailLeavesThePageUsable() {
        // The goods detail answers success without data: the page's loading dialog closes again.
        OkHttpClient plain = OkGo.getInstance().getOkHttpClient();
        // Every request is answered locally with status 200 and a body that has s = 1 but no data
        // field.
        OkGo.getInstance().setOkHttpClient(plain.newBuilder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), "{\"s\":1,\"m\":\"成功\"}")).build()).build());
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("hxkt://web?url=" + Uri.encode(own)))
                    .setClass(RuntimeEnvironment.getApplication(), WebActivity.class);
            WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            ShadowWebView shadow = Shadows.shadowOf(activity.webView);
            assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "hxkt://goods/detail?id=501&present=0&callback=cb"));
            // The dialog is shown synchronously by the link handling, before any answer arrives.
            assertTrue(activity.isShowingProgressDialog());
            assertTrue(StandIn.idleUntil(() -> !activity.isShowingProgressDialog(), 5000));
        } finally {
            // Restores the shared client so later tests reach the network stack they expect.
            OkGo.getInstance().setOkHttpClient(plain);
        }
    }

    @Test
    public void contentWithAQuoteReachesThePageAsItIs() throws Exception {
        CustomWebView webView = webView();
        webView.setContent("it's");
        String script = Shadows.shadowOf(webView).getLastLoadedUrl();
        // For a script of the form javascript:setContent(X), this cuts out X. Wrapping X in
        // brackets lets JSONArray parse it as a string literal, so getting "it's" back shows the
        // quote arrived intact.
        String argument = script.substring("javascript:setContent(".length(), script.length() - 1);
        assertEquals("it's", new JSONArray("[" + argument + "]").getString(0));
    }
}
