package com.draremex.academy.order.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.network.databean.ImageQiniuResponse;
import com.draremex.academy.order.OrderListActivity;
import com.draremex.academy.order.OrderListTest;
import com.draremex.academy.view.RestudyRequestItem;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The refund application of the seed's paid order NO900 against the stand-in, opened from its
 * 申请退费 on the order list: the exam area is chosen first; the empty form and the form without ID
 * card photos are refused; both sides are picked from the phone's gallery on the ID card screen and
 * uploaded, and the application is then accepted, its audit screen opens and the order list reads
 * 填退费信息. On the ID card screen, replacing only the back photo keeps the face photo first, and a
 * camera left without a photo keeps the side's picked photo.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class RefundApplyTest {

    @Test
    public void refundApplicationWithIdCardPhotosFromTheGallery() throws Exception {
        ShadowChoreographer.setPaused(true);
        assertNotNull(StandIn.logIn("13800000001", "study123"));
        Activity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TextView state = paidGoodsRow(list).findViewById(R.id.tv_state_apply);
        assertEquals("申请退费", state.getText().toString());
        state.performClick();
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(OrderApplyActivity.class.getName(), open.getComponent().getClassName());
        Activity apply = Robolectric.buildActivity(OrderApplyActivity.class, open).setup().get();
        StandIn.idleUntil(() -> false, 300);
        ButterKnifeClicks.reopen();

        // The exam area comes first: picked, confirmed and kept, then 下一步 leads to the form.
        apply.findViewById(R.id.select_area_layout).performClick();
        chooseArea();
        TextView submit = apply.findViewById(R.id.txt_submit);
        assertTrue(StandIn.idleUntil(submit::isEnabled, 20000));
        ButterKnifeClicks.reopen();
        submit.performClick();
        StandIn.idleUntil(() -> false, 300);
        ButterKnifeClicks.reopen();
        submit.performClick();
        assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());
        ButterKnifeClicks.reopen();
        ((RestudyRequestItem) apply.findViewById(R.id.rri_customer_name)).getEditText().setText("王小明");
        ((RestudyRequestItem) apply.findViewById(R.id.rri_id_card_number)).getEditText().setText("11010519491231002X");
        apply.findViewById(R.id.tv_no_join_exam).performClick();
        ButterKnifeClicks.reopen();
        apply.findViewById(R.id.txt_submit).performClick();
        assertEquals("请上传身份证正反面", ShadowToast.getTextOfLatestToast());
        ButterKnifeClicks.reopen();

        addIdCardPhotos(apply);
        TextView photos = ((RestudyRequestItem) apply.findViewById(R.id.id_card_photo)).getTextView();
        assertEquals("已上传", photos.getText().toString());

        assertTrue("the audit screen opens", submitOpens(apply, OrderRefundAuditStatusActivity.class));
        assertTrue("the order goes on to its refund path", StandIn.idleUntil(() -> "填退费信息".equals(
                ((TextView) paidGoodsRow(list).findViewById(R.id.tv_state_apply)).getText().toString()), 20000));
    }

    @Test
    public void replacingOnlyTheBackPhotoKeepsTheFaceFirst() throws Exception {
        ShadowChoreographer.setPaused(true);
        Activity idCard = idCardScreen(null);
        pick(idCard, R.id.layout_face, R.id.imv_face, 0);
        pick(idCard, R.id.layout_back, R.id.imv_back, 1);
        ImageQiniuResponse sent = confirmed(idCard);
        String face = sent.getImageList().get(0);
        // Opened again with the uploaded pair, as the forms do, and only the back photo replaced.
        Activity again = idCardScreen(sent);
        ImageView back = again.findViewById(R.id.imv_back);
        assertTrue(StandIn.idleUntil(() -> back.getDrawable() != null, 20000));
        Drawable uploaded = back.getDrawable();
        pick(again, R.id.layout_back, R.id.imv_back, 1);
        assertTrue(StandIn.idleUntil(() -> back.getDrawable() != uploaded, 20000));
        assertEquals("the face side first, as it was", face, confirmed(again).getImageList().get(0));
    }

    @Test
    public void cancelledCameraKeepsThePickedPhoto() throws Exception {
        ShadowChoreographer.setPaused(true);
        Activity idCard = idCardScreen(null);
        pick(idCard, R.id.layout_face, R.id.imv_face, 0);
        pick(idCard, R.id.layout_back, R.id.imv_back, 1);
        // The phone's camera app is opened for the face side and left without a photo.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        Shadows.shadowOf(idCard.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        idCard.findViewById(R.id.layout_face).performClick();
        StandIn.idleUntil(() -> false, 300);
        ButterKnifeClicks.reopen();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        ShadowActivity.IntentForResult shot = Shadows.shadowOf(idCard).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Shadows.shadowOf(idCard).receiveResult(shot.intent, Activity.RESULT_CANCELED, null);
        StandIn.idleUntil(() -> false, 300);
        assertNotNull("both picked photos are uploaded", confirmed(idCard));
    }

    /** The ID card screen as the forms open it, with the photos of its last result (none at first). */
    static Activity idCardScreen(ImageQiniuResponse kept) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderApplyIDCardAddActivity.class).putExtra("IMAGE_URLS", kept);
        Activity idCard = Robolectric.buildActivity(OrderApplyIDCardAddActivity.class, open).setup().get();
        StandIn.idleUntil(() -> false, 500);
        ButterKnifeClicks.reopen();
        return idCard;
    }

    /** Taps 确定 on the ID card screen; the uploaded photos it returns. */
    static ImageQiniuResponse confirmed(Activity idCard) throws Exception {
        ButterKnifeClicks.reopen();
        idCard.findViewById(R.id.txt_ok).performClick();
        assertTrue("the photos are uploaded", StandIn.idleUntil(idCard::isFinishing, 20000));
        return (ImageQiniuResponse) Shadows.shadowOf(idCard).getResultIntent().getSerializableExtra("ORDER_APPLY_IDCARD");
    }

    /** The goods row of the seed's paid order NO900 on the order list's 已付款 tab. */
    static View paidGoodsRow(Activity list) {
        ViewPager pager = list.findViewById(R.id.view_pager);
        RecyclerView[] paid = new RecyclerView[1];
        assertTrue(StandIn.idleUntil(() -> (paid[0] = OrderListTest.list(pager, 1)) != null
                && paid[0].findViewHolderForAdapterPosition(1) != null, 20000));
        return paid[0].findViewHolderForAdapterPosition(1).itemView;
    }

    /** Picks both sides of the ID card from the gallery on the ID card screen, uploads them and returns to the form. */
    static void addIdCardPhotos(Activity apply) throws Exception {
        apply.findViewById(R.id.id_card_photo).performClick();
        Activity idCard = startedForResult(apply, OrderApplyIDCardAddActivity.class);
        pick(idCard, R.id.layout_face, R.id.imv_face, 0);
        pick(idCard, R.id.layout_back, R.id.imv_back, 1);
        idCard.findViewById(R.id.txt_ok).performClick();
        assertTrue("the photos are uploaded", StandIn.idleUntil(idCard::isFinishing, 20000));
        returnResult(apply, idCard);
    }

    /** Submits the form and confirms it; whether the app then opens the screen of that type. */
    static boolean submitOpens(Activity apply, Class<? extends Activity> type) throws Exception {
        apply.findViewById(R.id.txt_submit).performClick();
        StandIn.idleUntil(() -> false, 300);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ButterKnifeClicks.reopen();
        confirm.findViewById(R.id.btn_ok).performClick();
        return StandIn.idleUntil(() -> {
            Intent next = Shadows.shadowOf(apply).getNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
        }, 20000);
    }

    /** Takes the city picker's first city with 确定 and confirms it as the exam area. */
    static void chooseArea() throws Exception {
        StandIn.idleUntil(() -> false, 500);
        RefundPathTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.idleUntil(() -> false, 300);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ButterKnifeClicks.reopen();
        confirm.findViewById(R.id.btn_ok).performClick();
    }

    /**
     * Taps the side's frame, allows the camera and storage as the user would, picks the gallery's
     * picture at the position and waits until the screen shows it.
     */
    static void pick(Activity idCard, int frame, int image, int position) throws Exception {
        idCard.findViewById(frame).performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(idCard).getLastRequestedPermission();
        if (asked != null) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            idCard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        StandIn.idleUntil(() -> false, 300);
        ButterKnifeClicks.reopen();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Activity grid = startedForResult(idCard, ImageGridActivity.class);
        GridView photos = grid.findViewById(android.R.id.list);
        assertTrue("the gallery lists its photos", StandIn.idleUntil(() -> photos.getCount() == 2 && photos.getChildCount() == 2, 10000));
        photos.performItemClick(photos.getChildAt(position), position, position);
        StandIn.idleUntil(() -> false, 200);
        // The picker's button under its grid returns the selection.
        ((ViewGroup) photos.getParent()).getChildAt(1).performClick();
        returnResult(idCard, grid);
        ImageView shown = idCard.findViewById(image);
        assertTrue("the picked photo shows", StandIn.idleUntil(() -> shown.getDrawable() != null, 20000));
    }

    /** Opens the screen the app started for a result (the system's permission screen left out). */
    static Activity startedForResult(Activity from, Class<? extends Activity> type) throws Exception {
        ShadowActivity.IntentForResult started;
        do {
            started = Shadows.shadowOf(from).getNextStartedActivityForResult();
        } while (started != null && started.intent.getComponent() == null);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, started.intent).setup().get();
        StandIn.idleUntil(() -> false, 500);
        ButterKnifeClicks.reopen();
        return screen;
    }

    static void returnResult(Activity to, Activity from) throws Exception {
        assertTrue(from.isFinishing());
        Shadows.shadowOf(to).receiveResult(from.getIntent(), Shadows.shadowOf(from).getResultCode(),
                Shadows.shadowOf(from).getResultIntent());
        StandIn.idleUntil(() -> false, 200);
        ButterKnifeClicks.reopen();
    }
}
