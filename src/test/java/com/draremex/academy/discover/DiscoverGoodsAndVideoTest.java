/*
 * Robolectric cases drive the discover pages, the goods detail, the video detail with its comment
 * sheet, the author follow flow and the free courses list against the server that StubServer
 * answers. Each case polls the main looper through StandIn.idleUntil until the views show the
 * expected text. Most cases start with logIn, and the three comment-sheet cases reach their screen
 * through videoDetail, which opens the video detail from the home feed. Several cases swap OkGo's
 * process-wide OkHttpClient for one whose interceptor rewrites chosen answers, and put the earlier
 * client back in a finally block so later cases get unedited answers. The helpers sheet and follow
 * read the comment-sheet fragment and a follow button's word for those polled conditions.
 */
package com.draremex.academy.discover;

import static com.draremex.academy.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.discover.adapter.NpsAdapter;
import com.draremex.academy.discover.likebutton.LikeButton;
import com.draremex.academy.discover.model.InfoItemLocalVo;
import com.draremex.academy.discover.view.adapter.InfoAdapter;
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent;
import com.draremex.academy.event.RequirePullRefreshLiveMobileEvent;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.main.bean.AdNewVo;
import com.draremex.academy.me.info.util.TextViewExpandUtil;
import com.draremex.academy.me.info.view.AuthorActivity;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.utils.SpUtil;
import com.draremex.academy.view.dialog.Double11ActivityDialog;
import com.draremex.academy.view.dialog.ListBottomSheetDialogFragment;
import com.draremex.academy.vod.VideoDlnaUseTipsActivity;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.draremex.stub.server.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import java.util.Arrays;
import java.util.function.BinaryOperator;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The discover pages against the stand-in server: the seed course's detail with its buy button, the
 * 嗨头条 feed's goods cover opening the course's goods page and a video of the feed opened in the
 * video detail, liked and commented there, the 关注 tab following and unfollowing the seed author,
 * and the free courses list. The discover page's survey row, put over its live rows, leaves the
 * first live's preview playing.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class DiscoverGoodsAndVideoTest {

    /**
     * Logs the seed user in and returns the intent toward the home page; callers build
     * HomeActivity from it or only need the session it leaves behind.
     */
    private static Intent logIn() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        // With the choreographer paused, frames come only when the looper clock moves, so the idle
        // loops in StandIn decide when layout and animation run.
        ShadowChoreographer.setPaused(true);
        Intent home = StandIn.logIn("13800000001", "study123");
        assertNotNull("the seed user logs in", home);
        return home;
    }

    @Test
    public void onSaleCourseShowsItsDetailAndBuyButton() throws Exception {
        logIn();
        // The detail reads its goods from the long extra "GOODS_ID"; 501 is also the id the feed's
        // goods cover carries (asserted further down), so both paths show the same course.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("GOODS_ID", 501L);
        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class, open).setup().get();
        // The buy button is looked up by id rather than by text so the wait ends as soon as the
        // view exists; its text and visibility are checked afterwards.
        assertTrue("the detail of the course on sale", StandIn.idleUntil(
                () -> detail.findViewById(R.id.tv_buy_right) != null, 20000));
        View root = detail.getWindow().getDecorView();
        assertTrue(StandIn.shows(root, "药学专业知识精讲班"));
        assertTrue(StandIn.shows(root, "¥1980"));
        TextView buy = detail.findViewById(R.id.tv_buy_right);
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals("立即购买", buy.getText().toString());
    }

    @Test
    public void feedVideoOpensItsDetailToLikeAndComment() throws Exception {
        // The home page is built from the login intent so it opens with the logged-in session.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn()).setup().get();
        View content = home.findViewById(R.id.layout_content);
        assertTrue("the 嗨头条 feed under its goods cover", StandIn.idleUntil(() -> StandIn.shows(content, "执业药师考试大纲解读")
                && StandIn.shows(content, "已有326人购买"), 30000));
        // The feed rows live in the RecyclerView inside the content's view pager; row 0 is the
        // goods cover and row 1 the video.
        RecyclerView list = content.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
        // The goods cover (the AppGoodsCover advert) heads the feed and opens the seed course's goods page.
        list.getChildAt(0).performClick();
        // getNextStartedActivity takes the oldest recorded start out of the shadow's queue, so the
        // next call sees only the intent from the video tap.
        Intent goods = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the comparison instead of passing as zero.
        assertEquals(501L, goods.getLongExtra("GOODS_ID", -1));
        list.getChildAt(1).performClick();
        Intent video = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());

        // Robolectric only records started intents, so the detail screen is built from the
        // recorded one by hand.
        Activity detail = Robolectric.buildActivity(VideoDetailActivity.class, video).setup().get();
        RecyclerView videos = detail.findViewById(R.id.video_list_recycler);
        // The list must hold two videos and have laid out at least one row before the row's
        // buttons can be used.
        assertTrue("the category's videos, the opened one first", StandIn.idleUntil(
                () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 2 && videos.getChildCount() > 0, 20000));
        assertTrue(StandIn.shows(videos.getChildAt(0), "@王老师"));

        View row = videos.getChildAt(0);
        row.findViewById(R.id.like_btn).performClick();
        // The count is read straight after the click with no idling, so the row updates its own
        // count at once rather than waiting for the server's answer.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like_count)).getText().toString());
        // The comments, newest first, the earlier one with the author's reply; a sent one heads them.
        row.findViewById(R.id.iv_comment).performClick();
        // The sheet is the fragment tagged "comment"; sheet returns null until it is added and has
        // a view, which the condition tests first.
        assertTrue("the comments listed", StandIn.idleUntil(() -> sheet(detail) != null
                && StandIn.shows(sheet(detail), "专业一今年变化大吗？") && StandIn.shows(sheet(detail), "新增考点课程里都有讲"), 20000));
        View sheet = sheet(detail);
        // Tapping this view in the sheet opens the input dialog, taken as the latest dialog once
        // its edit field exists.
        sheet.findViewById(R.id.tv).performClick();
        assertTrue(StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et) != null, 5000));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et)).setText("讲得很好，谢谢老师");
        input.findViewById(R.id.tv_send).performClick();
        RecyclerView comments = sheet.findViewById(R.id.rv);
        // The list's first row must be the sent text and the sheet's header must now count 4, the
        // same number the reopened row is checked for below.
        assertTrue("the sent comment heads the list", StandIn.idleUntil(() -> comments.getChildCount() > 0
                && StandIn.shows(comments.getChildAt(0), "讲得很好，谢谢老师") && StandIn.shows(sheet, "评论(4)"), 20000));

        // The server kept the one like and the comment: the video opened again shows them.
        Activity again = Robolectric.buildActivity(VideoDetailActivity.class, video).setup().get();
        // A new screen from the same intent loads the row again from the server, so the counts
        // below come from what the server kept rather than from the first screen.
        RecyclerView reopened = again.findViewById(R.id.video_list_recycler);
        // getText returns a CharSequence, so contentEquals compares it with the expected string
        // without depending on its concrete class.
        assertTrue("the like and the four comments kept", StandIn.idleUntil(() -> reopened.getChildCount() > 0
                && "1".contentEquals(((TextView) reopened.getChildAt(0).findViewById(R.id.tv_like_count)).getText())
                && "4".contentEquals(((TextView) reopened.getChildAt(0).findViewById(R.id.tv_commit_count)).getText()), 20000));
        // The like button's liked state also comes back from the server, not only the count beside
        // it.
        assertTrue(((LikeButton) reopened.getChildAt(0).findViewById(R.id.like_btn)).isLiked());
    }

    /** The seed user's home feed, its video tapped: the video detail, its list shown. */
    private static ActivityController<VideoDetailActivity> videoDetail() throws Exception {
        // The same feed wait as in the like-and-comment case; row 1 of the feed list is the video.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn()).setup().get();
        View content = home.findViewById(R.id.layout_content);
        assertTrue(StandIn.idleUntil(() -> StandIn.shows(content, "执业药师考试大纲解读")
                && StandIn.shows(content, "已有326人购买"), 30000));
        RecyclerView list = content.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
        list.getChildAt(1).performClick();
        // The controller, not only the activity, is returned so the caller can pause, stop and
        // destroy the screen when it is done.
        ActivityController<VideoDetailActivity> detailScreen = Robolectric.buildActivity(VideoDetailActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup();
        RecyclerView videos = detailScreen.get().findViewById(R.id.video_list_recycler);
        // Callers need row 0 of the video list laid out, since they click its comment icon.
        assertTrue(StandIn.idleUntil(() -> videos.getChildCount() > 0, 20000));
        return detailScreen;
    }

    /**
     * A video with 41 comments, three pages of 20: the comment sheet scrolled to its end loads the
     * second page, then the third, and only then shows the end.
     */
    @Test
    public void commentSheetScrolledToItsEndLoadsEveryPage() throws Exception {
        ActivityController<VideoDetailActivity> detailScreen = videoDetail();
        Activity detail = detailScreen.get();
        RecyclerView videos = detail.findViewById(R.id.video_list_recycler);
        // Others' comments, 39 more beside the two of the seed.
        int[] sent = {0};
        // Comments are sent through the sheet's request API directly; each success raises the
        // counter, and the wait below holds the sheet closed until all 39 are stored, so its first
        // page is counted on a full list.
        for (int i = 1; i <= 39; i++) {
            ListBottomSheetDialogFragment.Api.commitRequest(detail, "评论" + i, 1101, new HxJsonCallBack<Long>(detail) {
                @Override
                public void onFail(Throwable throwable) {
                }

                @Override
                public void onSuccess(LzyResponse<Long> response) {
                    sent[0]++;
                }
            });
        }
        // Until all 39 answers arrive the first page could show fewer than 20 comments and the
        // count of 21 below would not be reached.
        assertTrue(StandIn.idleUntil(() -> sent[0] == 39, 20000));
        videos.getChildAt(0).findViewById(R.id.iv_comment).performClick();
        assertTrue("the first page and the footer", StandIn.idleUntil(() -> sheet(detail) != null
                && ((RecyclerView) sheet(detail).findViewById(R.id.rv)).getAdapter().getItemCount() == 21, 20000));
        RecyclerView comments = sheet(detail).findViewById(R.id.rv);
        // Each pass scrolls to the last item, the footer, which asks for the next page, and then
        // idles for its answer: 21 items become 41, then 42 with the last comment and the footer.
        for (int i = 0; i < 3; i++) {
            comments.smoothScrollToPosition(comments.getAdapter().getItemCount() - 1);
            StandIn.idleUntil(() -> false, 3000);
        }
        // 41 comments and the footer, the seed's oldest last.
        assertEquals(42, comments.getAdapter().getItemCount());
        // Adapter position 40 is the 41st and last comment; it is scrolled to and laid out first
        // because findViewHolderForAdapterPosition finds only rows that are on screen.
        comments.scrollToPosition(40);
        StandIn.idleUntil(() -> false, 500);
        assertTrue(StandIn.shows(comments.findViewHolderForAdapterPosition(40).itemView, "大纲解读很清楚，收藏了"));
        // Left, the video detail drops the comments it kept; the other cases see the seed's.
        detailScreen.pause().stop().destroy();
        // Puts the server back to its seed data so the 39 comments do not show in the other cases.
        StubServer.reset();
    }

    /**
     * The seed's first comment answered once more (two replies) and listed by the server without
     * its replies: the sheet lists the comments instead of failing.
     */
    @Test
    public void commentListedWithoutItsRepliesIsShown() throws Exception {
        ActivityController<VideoDetailActivity> detailScreen = videoDetail();
        Activity detail = detailScreen.get();
        RecyclerView videos = detail.findViewById(R.id.video_list_recycler);
        boolean[] sent = {false};
        // A reply is sent through the sheet's request API before the sheet opens, and the wait
        // holds the case until the server has stored it.
        ListBottomSheetDialogFragment.Api.replyRequest(detail, 1301, "同感", 1301, 1, 1101, new HxJsonCallBack<Long>(detail) {
            @Override
            public void onFail(Throwable throwable) {
            }

            @Override
            public void onSuccess(LzyResponse<Long> response) {
                sent[0] = true;
            }
        });
        assertTrue(StandIn.idleUntil(() -> sent[0], 20000));
        // Kept to be put back in the finally block; the edited client below is built from it and
        // so keeps its other settings.
        OkHttpClient plain = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(plain.newBuilder().addInterceptor(chain -> {
            Response answer = chain.proceed(chain.request());
            // Only the comment-page answers are edited; every other request passes through
            // unchanged.
            if (!chain.request().url().encodedPath().endsWith("queryCommentPage")) {
                return answer;
            }
            // An OkHttp body can be read only once, so after string() the answer is rebuilt below
            // with a new body of the same content type.
            JsonObject body = JsonParser.parseString(answer.body().string()).getAsJsonObject();
            // Each comment under data.items loses its "children" field, so the sheet gets comments
            // that carry no reply list at all.
            for (JsonElement comment : body.getAsJsonObject("data").getAsJsonArray("items")) {
                comment.getAsJsonObject().remove("children");
            }
            return answer.newBuilder().body(ResponseBody.create(answer.body().contentType(), body.toString())).build();
        }).build());
        try {
            videos.getChildAt(0).findViewById(R.id.iv_comment).performClick();
            assertTrue(StandIn.idleUntil(() -> sheet(detail) != null && StandIn.shows(sheet(detail), "大纲解读很清楚，收藏了")
                    && StandIn.shows(sheet(detail), "专业一今年变化大吗？"), 20000));
        } finally {
            // Restored in finally so a failed wait still leaves the plain client, the destroyed
            // screen and the seed data for later cases.
            OkGo.getInstance().setOkHttpClient(plain);
            detailScreen.pause().stop().destroy();
            StubServer.reset();
        }
    }

    /**
     * The seed's first comment answered in the sheet (two replies), folded (收起) to the new reply
     * and unfolded again (展开回复(1)): both replies show once and the row offers 收起 again.
     */
    @Test
    public void answeredCommentFoldedAndUnfoldedShowsEachReplyOnce() throws Exception {
        ActivityController<VideoDetailActivity> detailScreen = videoDetail();
        Activity detail = detailScreen.get();
        RecyclerView videos = detail.findViewById(R.id.video_list_recycler);
        try {
            videos.getChildAt(0).findViewById(R.id.iv_comment).performClick();
            assertTrue(StandIn.idleUntil(() -> sheet(detail) != null && text(sheet(detail), "大纲解读很清楚，收藏了") != null, 20000));
            View sheet = sheet(detail);
            // Tapping the comment's own text opens the input for a reply to it.
            text(sheet, "大纲解读很清楚，收藏了").performClick();
            assertTrue(StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.et) != null, 5000));
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.et)).setText("同感");
            input.findViewById(R.id.tv_send).performClick();
            // The 收起 link appears only once the new reply has been listed under the comment.
            assertTrue(StandIn.idleUntil(() -> text(sheet, "收起") != null, 20000));
            text(sheet, "收起").performClick();
            // After folding, the row offers 展开回复(1), counting one reply to unfold.
            assertTrue(StandIn.idleUntil(() -> text(sheet, "展开回复(1)") != null, 5000));
            text(sheet, "展开回复(1)").performClick();
            StandIn.idleUntil(() -> false, 2000);
            // findContainingItemView walks up from the text to the list's direct child, the whole
            // comment row.
            View row = ((RecyclerView) sheet.findViewById(R.id.rv)).findContainingItemView(text(sheet, "大纲解读很清楚，收藏了"));
            // The two replies and the 收起 under them.
            assertEquals(3, ((ViewGroup) row.findViewById(R.id.ll_second_commit)).getChildCount());
            assertNotNull(text(row, "收起"));
        } finally {
            detailScreen.pause().stop().destroy();
            StubServer.reset();
        }
    }

    @Test
    public void surveyRowOverTheLivesLeavesTheLivePreviewPlaying() throws Exception {
        logIn();
        // The survey service has a survey for the user (status 3): its row heads the page, which has no banner.
        OkHttpClient plain = OkGo.getInstance().getOkHttpClient();
        // The session's survey status is read before the page loads and put back in the finally
        // block, so later cases see the value from before.
        int status = SharedSession.getInstance().getNpsStatus();
        OkGo.getInstance().setOkHttpClient(plain.newBuilder().addInterceptor(chain -> {
            Response answer = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().endsWith("getNpsInfo.do")) {
                return answer;
            }
            // Only an exact "status":1 in the getNpsInfo.do answer becomes 3; an answer without
            // that text passes on unchanged.
            String body = answer.body().string().replace("\"status\":1", "\"status\":3");
            return answer.newBuilder().body(ResponseBody.create(answer.body().contentType(), body)).build();
        }).build());
        // A plain screen of the app hosts the page.
        ActivityController<VideoDlnaUseTipsActivity> host = Robolectric.buildActivity(VideoDlnaUseTipsActivity.class).setup();
        try {
            DiscoverFragment page = new DiscoverFragment();
            // commitNow attaches the page at once, so getView is not null on the next line.
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            RecyclerView rows = page.getView().findViewById(R.id.recycler_view);
            // A survey holder at layout position 0 shows that the survey row heads the list, above
            // the live rows.
            assertTrue("the survey row over the live rows", StandIn.idleUntil(() -> rows.getAdapter() != null
                    && rows.findViewHolderForLayoutPosition(0) instanceof NpsAdapter.NpsViewHolder, 20000));
            // isPlaying is polled only after the survey row is in place, so the check covers the
            // list with the extra row above the lives.
            assertTrue("the first live's preview plays", StandIn.idleUntil(page::isPlaying, 5000));
        } finally {
            OkGo.getInstance().setOkHttpClient(plain);
            host.pause().stop().destroy();
            SharedSession.getInstance().setNpsStatus(status);
        }
    }

    /** The page, left for another on the back stack and back with a new view, reloads for another category picked. */
    @Test
    public void discoverPageBackFromTheBackStackFollowsACategoryChange() throws Exception {
        logIn();
        // Kept so the finally block can put the session's category back for later cases.
        int category = SharedSession.getInstance().getCategoryId();
        ActivityController<VideoDlnaUseTipsActivity> host = Robolectric.buildActivity(VideoDlnaUseTipsActivity.class).setup();
        try {
            DiscoverFragment page = new DiscoverFragment();
            FragmentManager pages = host.get().getSupportFragmentManager();
            pages.beginTransaction().add(android.R.id.content, page).commitNow();
            // Replacing the page with an empty fragment on the back stack destroys its view;
            // popBackStackImmediate first runs this pending commit and then brings the page back
            // with a new view.
            pages.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
            pages.popBackStackImmediate();
            assertTrue("the course on sale", StandIn.idleUntil(() -> StandIn.shows(page.getView(), "药学专业知识精讲班"), 20000));
            // As the category screen tells of another category picked: the page shows its (empty) data.
            SharedSession.getInstance().setCategoryId(category + 1);
            // The page is told of the change only through this event; the new category id has no
            // data on the server, so the course leaves the page.
            EventBus.getDefault().post(new ChangeCategoryOrDirectionEvent());
            assertTrue(StandIn.idleUntil(() -> !StandIn.shows(page.getView(), "药学专业知识精讲班"), 20000));
        } finally {
            // Restored in finally so later cases load the seed category even after a failed wait.
            SharedSession.getInstance().setCategoryId(category);
            host.pause().stop().destroy();
        }
    }

    /** The gift course offer answered after the user left the app waits for the page's next load. */
    @Test
    public void giftOfferAnsweredAfterTheScreenWasSavedShowsOnTheNextLoad() throws Exception {
        logIn();
        // Every accessPermissions.do answer is edited to have bouncedFlag true, which is what
        // offers the gift course.
        OkHttpClient plain = edited((path, body) -> path.endsWith("accessPermissions.do")
                ? body.replace("\"bouncedFlag\":false", "\"bouncedFlag\":true") : body);
        ActivityController<VideoDlnaUseTipsActivity> host = Robolectric.buildActivity(VideoDlnaUseTipsActivity.class).setup();
        try {
            DiscoverFragment page = new DiscoverFragment();
            FragmentManager pages = host.get().getSupportFragmentManager();
            pages.beginTransaction().add(android.R.id.content, page).commitNow();
            // The screen is paused and its state saved before stopping, so the answer below
            // arrives while the fragment manager holds saved state.
            host.pause().saveInstanceState(new Bundle()).stop();
            assertTrue("the clock-in entrance answered", StandIn.idleUntil(page::isEntranceFlag, 20000));
            StandIn.idleUntil(() -> false, 1000);
            // The preference keyed by the user's id still reads false: the offer was not recorded
            // as shown while the screen was saved.
            assertFalse(SpUtil.getInstance().getBoolean("IS_OFFER_CLASS_DIALOG_SHOW" + SharedSession.getInstance().getUid(), false));
            // The screen comes back to the foreground before the page loads again, so the offer
            // can now be shown.
            host.restart().resume();
            page.onPullRefresh();
            // The offer is found as the fragment tagged "hai_xue" in the page's fragment manager.
            assertTrue("the offer shown", StandIn.idleUntil(() -> pages.findFragmentByTag("hai_xue") != null, 20000));
        } finally {
            OkGo.getInstance().setOkHttpClient(plain);
            host.pause().stop().destroy();
        }
    }

    /**
     * Answers with nothing to use (no clock-in tasks, no survey, an activity entrance that is no URL)
     * leave the page showing its rows, without the activity dialog.
     */
    @Test
    public void discoverPageKeepsItsRowsWhenAnswersHaveNothingToUse() throws Exception {
        logIn();
        boolean[] asked = new boolean[1];
        // The activity-status answer is edited to let the user take part with props 2, and the
        // flag records that it was asked for; the task list and survey answers become a bare
        // success with no data.
        OkHttpClient plain = edited((path, body) -> {
            if (path.endsWith("getActivityStatus.do")) {
                asked[0] = true;
                return body.replace("\"customerCanParticipate\":false,\"customerProps\":0", "\"customerCanParticipate\":true,\"customerProps\":2");
            }
            return path.endsWith("getTaskList.do") || path.endsWith("getNpsInfo.do") ? "{\"s\":1,\"m\":\"成功\"}" : body;
        });
        ActivityController<VideoDlnaUseTipsActivity> host = Robolectric.buildActivity(VideoDlnaUseTipsActivity.class).setup();
        try {
            DiscoverFragment page = new DiscoverFragment();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            // Both waits are needed: the activity status must have been asked for and the clock-in
            // entrance must have answered before the page is checked.
            assertTrue(StandIn.idleUntil(() -> asked[0] && page.isEntranceFlag(), 20000));
            // Time for any dialog or row change the answers could bring to take effect before the
            // checks.
            StandIn.idleUntil(() -> false, 2000);
            assertTrue(StandIn.shows(page.getView(), "药学专业知识精讲班"));
            // The check also passes when no dialog was shown at all, since instanceof is false for
            // null.
            assertFalse(ShadowDialog.getLatestDialog() instanceof Double11ActivityDialog);
        } finally {
            OkGo.getInstance().setOkHttpClient(plain);
            host.pause().stop().destroy();
        }
    }

    /** A clock-in permission answered without data is asked for again on the page's next load. */
    @Test
    public void clockInEntranceAnsweredWithoutDataIsAskedForAgain() throws Exception {
        logIn();
        int[] asked = new int[1];
        // Only the first accessPermissions.do answer is emptied: the counter is 0 then, and 1 or
        // more afterwards, so the real body is returned from the second request on.
        OkHttpClient plain = edited((path, body) -> path.endsWith("accessPermissions.do") && asked[0]++ == 0 ? "{\"s\":1,\"m\":\"成功\"}" : body);
        ActivityController<VideoDlnaUseTipsActivity> host = Robolectric.buildActivity(VideoDlnaUseTipsActivity.class).setup();
        try {
            DiscoverFragment page = new DiscoverFragment();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            // The counter reaching 1 shows the emptied answer was delivered; the page's flag is
            // still unset at this point.
            assertTrue(StandIn.idleUntil(() -> asked[0] == 1, 20000));
            StandIn.idleUntil(() -> false, 1000);
            // The second load gets the real answer, which sets the entrance flag.
            page.onPullRefresh();
            assertTrue("the entrance asked for again", StandIn.idleUntil(page::isEntranceFlag, 20000));
        } finally {
            OkGo.getInstance().setOkHttpClient(plain);
            host.pause().stop().destroy();
        }
    }

    /**
     * The home's discover tab, offered the activity with an entrance that is no URL, shows no activity
     * dialog; a clock-in permission answered without data is asked for again on its next load.
     */
    @Test
    public void homeDiscoverTabKeepsGoingWhenAnswersHaveNothingToUse() throws Exception {
        Intent intent = logIn();
        boolean[] asked = new boolean[1];
        int[] permissions = new int[1];
        // The first test counts only accessPermissions.do requests, because && skips the increment
        // for other paths, and empties the first of them; the second sets asked as a side effect,
        // since the assignment yields true, and edits the activity-status answer.
        OkHttpClient plain = edited((path, body) -> path.endsWith("accessPermissions.do") && permissions[0]++ == 0 ? "{\"s\":1,\"m\":\"成功\"}"
                : path.endsWith("getActivityStatus.do") && (asked[0] = true)
                ? body.replace("\"customerCanParticipate\":false,\"customerProps\":0", "\"customerCanParticipate\":true,\"customerProps\":2") : body);
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
            assertTrue(StandIn.idleUntil(() -> asked[0], 30000));
            StandIn.idleUntil(() -> false, 2000);
            // The home screen keeps running after answers with nothing to use.
            assertFalse(home.isFinishing());
            assertFalse(ShadowDialog.getLatestDialog() instanceof Double11ActivityDialog);
            // This event makes the tab load again, so a second accessPermissions.do request is
            // counted.
            EventBus.getDefault().post(new RequirePullRefreshLiveMobileEvent());
            assertTrue("the entrance asked for again", StandIn.idleUntil(() -> permissions[0] == 2, 20000));
        } finally {
            // Only the client needs putting back; this case builds no host screen to destroy.
            OkGo.getInstance().setOkHttpClient(plain);
        }
    }

    /** Has each of the stand-in's answers edited (by path and body); gives the client to put back. */
    private static OkHttpClient edited(BinaryOperator<String> edit) {
        // The current client is both the base of the edited one and the value returned, so callers
        // can put it back in their finally blocks.
        OkHttpClient plain = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(plain.newBuilder().addInterceptor(chain -> {
            Response answer = chain.proceed(chain.request());
            // The edit function gets the request's encoded path and the whole body as text and
            // returns the body to hand on; returning it unchanged keeps that answer as it was.
            String body = edit.apply(chain.request().url().encodedPath(), answer.body().string());
            // A new body is needed because string() has already read the old one; the content type
            // is kept.
            return answer.newBuilder().body(ResponseBody.create(answer.body().contentType(), body)).build();
        }).build());
        return plain;
    }

    @Test
    public void goodsAdvertWithoutLandingPageStaysPutWhenTapped() throws Exception {
        logIn();
        Activity free = Robolectric.buildActivity(FreeCourseActivity.class).setup().get();
        // The advert is marked as a goods advert with an empty AdNewVo, so it carries no landing
        // page to open.
        InfoItemLocalVo advert = new InfoItemLocalVo();
        advert.setRecCourse(true);
        advert.setGoodsInAdvert(true);
        advert.setAdvertBean(new AdNewVo());
        InfoAdapter adapter = new InfoAdapter(free, Arrays.asList(advert), "嗨头条");
        // The cell is made and bound by hand, with the free course screen only as context and
        // parent, so the click below goes through the adapter's own handler.
        RecyclerView.ViewHolder cell = adapter.createViewHolder(free.findViewById(android.R.id.content), adapter.getItemViewType(0));
        adapter.bindViewHolder(cell, 0);
        cell.itemView.performClick();
        // No intent was recorded: the tap opened nothing.
        assertNull(Shadows.shadowOf(free).getNextStartedActivity());
    }

    @Test
    public void authorFollowedOnTheFollowTabListsHisItemsUntilUnfollowedOnHisPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn()).setup().get();
        View content = home.findViewById(R.id.layout_content);
        // The 关注 tab title is found by its text inside the magic_indicator and then tapped.
        assertTrue(StandIn.idleUntil(() -> text(content.findViewById(R.id.magic_indicator), "关注") != null, 30000));
        text(content.findViewById(R.id.magic_indicator), "关注").performClick();
        RecyclerView authors = content.findViewById(R.id.rv_for_u);
        // With no follows the tab shows rv_for_u, the authors to follow; follow reads the word of
        // the first follow button in it.
        assertTrue("no follows yet: the author to follow", StandIn.idleUntil(() -> authors.isShown()
                && authors.getChildCount() > 0 && StandIn.shows(authors, "王老师") && "关注".equals(follow(authors)), 20000));
        // The tap goes to the button's root view, rl_follow_root_view, whose word changes to 已关注
        // once the server answers.
        authors.getChildAt(0).findViewById(R.id.rl_follow_root_view).performClick();
        assertTrue(StandIn.idleUntil(() -> "已关注".equals(follow(authors)), 20000));

        // 关注 tapped again loads the tab anew: his items.
        text(content.findViewById(R.id.magic_indicator), "关注").performClick();
        RecyclerView items = content.findViewById(R.id.rv_follow_list);
        assertTrue("the followed author's items", StandIn.idleUntil(() -> items.isShown()
                && StandIn.shows(items, "执业药师报名时间公布") && text(items, "执业药师考试大纲解读") != null, 20000));
        // The found view is the text; the loop climbs to the list's direct child so the whole
        // item's click handler runs.
        View item = text(items, "执业药师考试大纲解读");
        while (item.getParent() != items) {
            item = (View) item.getParent();
        }
        item.performClick();
        // The video detail is built from the intent the item's tap recorded.
        Activity detail = Robolectric.buildActivity(VideoDetailActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView videos = detail.findViewById(R.id.video_list_recycler);
        assertTrue(StandIn.idleUntil(() -> videos.getChildCount() > 0, 20000));
        // Tapping the author's name on the video row starts AuthorActivity.
        videos.getChildAt(0).findViewById(R.id.tv_author_name).performClick();
        Intent open = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(AuthorActivity.class.getName(), open.getComponent().getClassName());

        // His page: followed, one follower; 取消关注 confirmed leaves none, and the tab, told of it,
        // lists the author to follow again.
        Activity page = Robolectric.buildActivity(AuthorActivity.class, open).setup().get();
        // The count must read 1 and the page's follow button must read 已关注 before unfollowing.
        assertTrue("his page shows him followed", StandIn.idleUntil(() -> page.findViewById(R.id.tvFollowCount) != null
                && "1".contentEquals(((TextView) page.findViewById(R.id.tvFollowCount)).getText())
                && "已关注".equals(follow(page.findViewById(R.id.follow_view))), 20000));
        // Unfollowing asks first; the latest dialog's tvSure confirms.
        page.findViewById(R.id.follow_view).findViewById(R.id.rl_follow_root_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue("unfollowed", StandIn.idleUntil(() -> "0".contentEquals(((TextView) page.findViewById(R.id.tvFollowCount)).getText())
                && "关注".equals(follow(page.findViewById(R.id.follow_view))), 20000));
        // The home tab, still alive under the author page, switches back from the followed items
        // to the authors to follow.
        assertTrue("the tab lists the author to follow", StandIn.idleUntil(() -> authors.isShown() && !items.isShown()
                && "关注".equals(follow(authors)), 20000));
    }

    @Test
    public void freeCoursesListTheCoursesOnSale() throws Exception {
        logIn();
        Activity free = Robolectric.buildActivity(FreeCourseActivity.class).setup().get();
        View list = free.findViewById(R.id.list_view);
        // Both the course title and the teacher's name must show in the list.
        assertTrue("the courses", StandIn.idleUntil(() -> StandIn.shows(list, "药学专业知识精讲班")
                && StandIn.shows(list, "王老师"), 20000));
    }

    /** The shown comment sheet's view, or null. */
    private static View sheet(Activity detail) {
        // The comment sheet is looked up by its tag "comment" in the video detail's fragment
        // manager.
        Fragment sheet = ((VideoDetailActivity) detail).getSupportFragmentManager().findFragmentByTag("comment");
        return sheet == null ? null : sheet.getView();
    }

    /** The word of the first follow button under the view. */
    private static String follow(View view) {
        // findViewById checks the view itself and then its children and returns the first match,
        // so with several buttons only the first is read; null before any is shown.
        TextView word = view.findViewById(R.id.tv_follow);
        return word == null ? null : word.getText().toString();
    }

    @Test
    public void authorIntroOfShortLinesIsCutBeforeItsThirdLineWithMore() throws Exception {
        // The author page's intro: more than two lines, the first two short ones. It is cut to what
        // fits before the third line and ends in 更多, instead of failing.
        TextView intro = new TextView(RuntimeEnvironment.getApplication());
        TextViewExpandUtil.expand(RuntimeEnvironment.getApplication(), intro, "嗨\n我是\n王老师");
        // The whole text is the ellipsis and 更多: none of the intro's own characters are kept.
        assertEquals("...更多", intro.getText().toString());
    }
}
