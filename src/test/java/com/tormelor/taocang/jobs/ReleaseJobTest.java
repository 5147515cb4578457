/*
 * Drives the release of a collection from the main screen's Release tab through the order form,
 * pricing, region and contract to paying the deposit, then reads the saved piece back from the
 * backend. A second test walks the form checks in the order the screens raise them and shows how
 * the deposit and fee follow from price, floor price, count and sale area. The static helpers are
 * package-visible: they click and return a toast, feed picker and camera results back to the
 * calling screen, and create image files. startMain must run after signIn and before the release
 * screens, because it waits for the deposit ratio, regions and categories those screens use.
 */
package com.tormelor.taocang.jobs;

import static com.tormelor.taocang.Screens.text;
import static com.tormelor.taocang.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tormelor.taocang.AppTestBase;
import com.tormelor.taocang.R;
import com.tormelor.taocang.Screens;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.activity.mine.MineWarehouseActivity;
import com.tormelor.taocang.ui.activity.release.CustomizeContentActivity;
import com.tormelor.taocang.ui.activity.release.EnsurePayDepositActivity;
import com.tormelor.taocang.ui.activity.release.LocalVideoPlayActivity;
import com.tormelor.taocang.ui.activity.release.ReleaseActivity;
import com.tormelor.taocang.ui.activity.release.ReleaseContractActivity;
import com.tormelor.taocang.ui.activity.release.ReleaseOrderActivity;
import com.tormelor.taocang.ui.activity.release.ReleaseResultActivity;
import com.tormelor.taocang.ui.activity.release.SelectReleaseTypeActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Releasing a collection, from the Release tab to the paid deposit; the rules it rests on. */
public class ReleaseJobTest extends AppTestBase {

    @Test
    public void releaseFromTheReleaseTabThroughThePaidDeposit() throws Exception {
        // This user gets a balance first, so the deposit can later be paid from it.
        signIn("13900010001", "pass1234");
        // 100000 cents is 1000.00 yuan, well above the 27.00 this release costs.
        topUp("13900010001", 100000);
        startMain();
        // the region list an earlier start left, cut short so that the next start's reply shows
        AppGlobals.areaList.subList(1, AppGlobals.areaList.size()).clear();
        MainActivity main = startMain();          // a login or pay result starts the main screen again
        // The wait ends only when the restarted main screen's reply has replaced the one-entry
        // list, and the fresh list holds four regions.
        idleUntil(() -> AppGlobals.areaList.size() != 1);
        assertEquals(4, AppGlobals.areaList.size());
        // The Release tab is clicked, its pending work is run, and then the primary release entry
        // opens the category list.
        main.findViewById(R.id.ll_release).performClick();
        idle();
        main.findViewById(R.id.layout_primary).performClick();
        SelectReleaseTypeActivity types = Screens.startNext(SelectReleaseTypeActivity.class);
        ((RecyclerView) types.findViewById(R.id.rv_collect_type)).getChildAt(1).performClick();

        ReleaseOrderActivity order = Screens.startNext(ReleaseOrderActivity.class);
        type(order, R.id.et_title, "乾隆粉彩小碗");
        type(order, R.id.et_desc, "口沿完整，无冲无磕。");
        order.findViewById(R.id.tv_tag_01).performClick();
        CustomizeContentActivity tag = Screens.startNext(CustomizeContentActivity.class);
        type(tag, R.id.et_customize_tag, "包老");
        tag.findViewById(R.id.btn_ensure).performClick();
        // The custom tag "包老" comes back to the order form and is later saved as the piece's tag.
        returnResult(order, tag);
        order.findViewById(R.id.tv_sale_video).performClick();
        // The sale-video link only has to open the local video player; nothing in it is driven.
        Screens.startNext(LocalVideoPlayActivity.class);

        // a cover photo from the camera, which writes into the FileProvider's Uri
        RecyclerView covers = order.findViewById(R.id.rv_photos);
        // The first cover tile opens the photo dialog, and its camera button starts the capture
        // intent.
        covers.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takePictureBtn).performClick();
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);   // external-path "photos" → the storage root
        assertEquals("com.tormelor.taocang.fileprovider", output.getAuthority());
        // A dark 64 by 48 JPEG is written under the storage root, at the Uri path with "/photos/"
        // removed; for example "/photos/x.jpg" becomes the file x.jpg at the root.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(android.os.Environment.getExternalStorageDirectory(), output.getPath().substring("/photos/".length())));
        shadowOf(order).receiveResult(camera, Activity.RESULT_OK, null);
        // Two items means the one cover plus the add tile.
        idleUntil(() -> covers.getAdapter().getItemCount() == 2);
        // a detail photo and a video from the Matisse picker
        ((RecyclerView) order.findViewById(R.id.rv_detail_photos)).getChildAt(0).performClick();
        pick(order, image("detail.jpg"));
        idleUntil(() -> ((RecyclerView) order.findViewById(R.id.rv_detail_photos)).getAdapter().getItemCount() == 2);
        order.findViewById(R.id.iv_add_video).performClick();
        // The video file holds only a few bytes; it only has to exist under a .mp4 name for the
        // form to show the video preview.
        pick(order, file("clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}));
        idleUntil(() -> order.findViewById(R.id.iv_video_display).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.tv_next_step).performClick();

        ReleaseActivity release = Screens.startNext(ReleaseActivity.class);
        type(release, R.id.et_collect_price, "100");
        type(release, R.id.et_collect_bottom_price, "80");
        type(release, R.id.et_collect_release_count, "2");
        // deposit = (price + floor) / 2 × count × deposit ratio (0.1); fee the same × 0.05 in area 1
        assertEquals("18.00  元", text(release, R.id.tv_ensure_money));
        // The identification fee is 180 × 0.05 = 9.00, and the amount paid in advance is 18.00 +
        // 9.00 = 27.00.
        assertEquals("9.00  元", text(release, R.id.tv_auth_money));
        assertEquals("27.00  元", text(release, R.id.tv_pre_pay));
        release.findViewById(R.id.tv_collect_type).performClick();
        // The type dialog's default row is confirmed, so the piece takes "玉器".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        assertEquals("玉器", text(release, R.id.tv_collect_type));
        release.findViewById(R.id.rl_area).performClick();
        // The region dialog's default row is confirmed, giving province, city and district joined
        // by hyphens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        assertEquals("北京市-北京市-东城区", text(release, R.id.tv_area));
        // 广东省, its second city, 上海市, then cancelled: the piece keeps the confirmed region
        release.findViewById(R.id.rl_area).performClick();
        android.app.Dialog region = ShadowDialog.getLatestDialog();
        Screens.pickRow(region, R.id.wheelPicker, 2);
        Screens.pickRow(region, R.id.wheelPicker_city, 1);
        Screens.pickRow(region, R.id.wheelPicker, 1);
        Screens.click(region.findViewById(R.id.tv_cancle));
        release.findViewById(R.id.rl_area).performClick();
        // The dialog is reopened with the first province picked and confirmed, so the region stays
        // Beijing's Dongcheng district.
        Screens.pickRow(ShadowDialog.getLatestDialog(), R.id.wheelPicker, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        assertEquals("北京市-北京市-东城区", text(release, R.id.tv_area));
        release.findViewById(R.id.tv_goto_signing).performClick();
        ReleaseContractActivity contract = Screens.startNext(ReleaseContractActivity.class);
        contract.findViewById(R.id.tv_agree).performClick();
        // The contract screen's agreement returns to the release screen, which needs it before it
        // will publish.
        returnResult(release, contract);
        release.findViewById(R.id.tv_ensure_release).performClick();
        // The success toast and the move to payment come from posted work, so later() runs the
        // next second of the main looper before reading the toast.
        idleUntil(() -> "发布藏品成功".equals(later()));

        EnsurePayDepositActivity pay = Screens.startNext(EnsurePayDepositActivity.class);
        // The payment screen shows the same 27.00 that the release screen worked out.
        assertEquals("27.00", text(pay, R.id.tv_ensure_pay_total_fee));
        pay.findViewById(R.id.rl_ensure_pay_balance_pay).performClick();
        pay.findViewById(R.id.tv_ensure_pay_confirm_pay).performClick();
        idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        ReleaseResultActivity done = Screens.startNext(ReleaseResultActivity.class);
        // The payment screen was started with the new piece's collectId, which is used to read the
        // piece back.
        int id = pay.getIntent().getIntExtra("collectId", 0);
        com.google.gson.JsonObject kept = com.google.gson.JsonParser.parseString(call(2004, cb ->
                com.tormelor.taocang.api.CollectApiManager.getInstance().getCollectDetail(id, cb))).getAsJsonObject().getAsJsonObject("data");
        assertEquals(2, kept.get("status").getAsInt());          // on sale once the deposit is paid
        assertEquals("北京市·东城区", kept.get("cityAndArea").getAsString());
        // The backend keeps money in cents: 100 becomes 10000, 80 becomes 8000, the deposit 18
        // becomes 1800 and the fee 9 becomes 900.
        assertEquals("10000 8000 2 1800 900 2 包老", kept.get("salePrice") + " " + kept.get("floorPrice") + " " + kept.get("num")
                + " " + kept.get("deposit") + " " + kept.get("identificationFee") + " " + kept.get("cateId") + " " + kept.get("tag").getAsString());
        StringBuilder locations = new StringBuilder();
        kept.getAsJsonArray("fileList").forEach(f -> locations.append(f.getAsJsonObject().get("location")).append(' '));
        // The saved file list has three entries, one for each upload (the cover, the detail photo
        // and the video), and the line lists their location codes.
        assertEquals("1 11 3 ", locations.toString());
        done.findViewById(R.id.tv_my_order).performClick();
        MineWarehouseActivity warehouse = Screens.startNext(MineWarehouseActivity.class);
        idleUntil(() -> Screens.texts(warehouse).contains("乾隆粉彩小碗"));
        // The warehouse lists the new piece with the option to take it off sale, which fits its
        // on-sale status.
        assertTrue(Screens.texts(warehouse).contains("下架藏品"));
    }

    @Test
    public void releaseChecksRunInOrderAndPriceTheDepositFromTheRatios() throws Exception {
        signIn("13900010002", "pass1234");
        startMain();
        // The order form is built straight from an intent with sale area 2 and category 3,
        // skipping the tab and the category list.
        ReleaseOrderActivity order = org.robolectric.Robolectric.buildActivity(ReleaseOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleaseOrderActivity.class)
                        .putExtra("saleArea", 2).putExtra("cateId", 3)).setup().get();
        RecyclerView covers = order.findViewById(R.id.rv_photos);
        RecyclerView details = order.findViewById(R.id.rv_detail_photos);
        // The form checks the title, then the description, then the detail photos, then the
        // covers, and stops at the first one missing.
        assertEquals(order.getString(R.string.title_must), next(order, R.id.tv_next_step));
        type(order, R.id.et_title, "民国银元");
        assertEquals(order.getString(R.string.desc_must), next(order, R.id.tv_next_step));
        type(order, R.id.et_desc, "袁大头三年。");
        assertEquals(order.getString(R.string.picture_must), next(order, R.id.tv_next_step));
        details.getChildAt(0).performClick();
        pick(order, image("d1.jpg"));
        idleUntil(() -> details.getAdapter().getItemCount() == 2);
        assertEquals(order.getString(R.string.cover_must), next(order, R.id.tv_next_step));
        // deleting the first detail photo leaves the covers as they are
        details.getChildAt(0).findViewById(R.id.iv_del).performClick();
        idle();
        // Both grids are back to a single item each, the add tile.
        assertEquals(1, covers.getAdapter().getItemCount());
        assertEquals(1, details.getAdapter().getItemCount());
        // covers from the album picker; a deleted first cover is refilled by the next pick
        String a = image("a.jpg").getPath(), b = image("b.jpg").getPath(), c = image("c.jpg").getPath();
        pickFromAlbum(order, covers, 0, a, b);
        idleUntil(() -> covers.getAdapter().getItemCount() == 3);
        // Slot 1 of the cover data holds whichever of a or b is kept second, since uploads may
        // finish in any order.
        String second = ((com.tormelor.taocang.adapter.TextPhotoGridAdapter) covers.getAdapter()).getData().get(1);
        assertTrue(Arrays.asList(a, b).contains(second));   // the uploads' replies come in any order
        covers.getChildAt(0).findViewById(R.id.iv_del).performClick();
        idle();
        pickFromAlbum(order, covers, 0, c);
        // Deleting the first cover leaves slot 0 waiting for a new photo; the wait ends once the
        // pick has filled it.
        idleUntil(() -> !((com.tormelor.taocang.adapter.TextPhotoGridAdapter) covers.getAdapter()).getData().get(0).isEmpty());
        // The new photo takes the first slot and the remaining earlier photo stays second, so the
        // data holds exactly two paths.
        assertEquals(Arrays.asList(c, second), ((com.tormelor.taocang.adapter.TextPhotoGridAdapter) covers.getAdapter()).getData());
        order.findViewById(R.id.tv_next_step).performClick();

        ReleaseActivity release = Screens.startNext(ReleaseActivity.class);
        // In sale area 2 the identification-fee row is hidden.
        assertEquals(View.GONE, release.findViewById(R.id.rl_auth_fee).getVisibility());
        // The release screen checks the price, then the floor price, then the count, then the
        // signed contract.
        assertEquals(release.getString(R.string.input_collection_price), next(release, R.id.tv_ensure_release));
        type(release, R.id.et_collect_price, "0.01");
        assertEquals(release.getString(R.string.input_collection_bottom_price), next(release, R.id.tv_ensure_release));
        type(release, R.id.et_collect_bottom_price, "0.01");
        assertEquals(release.getString(R.string.input_collection_sale_count), next(release, R.id.tv_ensure_release));
        type(release, R.id.et_collect_release_count, "1");
        assertEquals("请仔细阅读合同并完成签约", next(release, R.id.tv_ensure_release));
        release.findViewById(R.id.iv_agreement_status).performClick();
        ReleaseContractActivity contract = Screens.startNext(ReleaseContractActivity.class);
        contract.findViewById(R.id.tv_agree).performClick();
        returnResult(release, contract);
        // Price 0.01, floor 0.01 and count 1 give (0.01 + 0.01) / 2 × 1 × 0.1 = 0.001, which is
        // shown as 0.0.
        assertEquals("0.0  元", text(release, R.id.tv_ensure_money));
        // A deposit that comes to zero stops publishing, even with every field filled and the
        // contract signed.
        assertEquals("藏品保证金为0元，请重新设置藏品价格", next(release, R.id.tv_ensure_release));
        type(release, R.id.et_collect_price, ".");   // a decimal field may start with a point
        assertEquals("0.0  元", text(release, R.id.tv_ensure_money));
        type(release, R.id.et_collect_price, "300");
        type(release, R.id.et_collect_bottom_price, "100");
        type(release, R.id.et_collect_release_count, "3");
        // (300 + 100) / 2 × 3 = 600, and 600 × 0.1 = 60.00.
        assertEquals("60.00  元", text(release, R.id.tv_ensure_money));
        assertEquals("60.00  元", text(release, R.id.tv_pre_pay));   // sale area 2: no identification fee
        release.findViewById(R.id.tv_ensure_release).performClick();
        idleUntil(() -> "发布藏品成功".equals(later()));
        EnsurePayDepositActivity pay = Screens.startNext(EnsurePayDepositActivity.class);
        assertEquals("60.00", text(pay, R.id.tv_ensure_pay_total_fee));
        pay.findViewById(R.id.rl_ensure_pay_balance_pay).performClick();
        pay.findViewById(R.id.tv_ensure_pay_confirm_pay).performClick();
        // This user was never topped up, so paying 60.00 from the balance is refused.
        idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.rl_ensure_pay_ali_pay).performClick();   // Alipay's stand-in never pays
        pay.findViewById(R.id.tv_ensure_pay_confirm_pay).performClick();
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        int id = pay.getIntent().getIntExtra("collectId", 0);
        // Neither payment went through, so the piece stays at status 1 and does not move to the
        // on-sale 2.
        assertEquals(1, com.google.gson.JsonParser.parseString(call(2004, cb -> com.tormelor.taocang.api.CollectApiManager
                .getInstance().getCollectDetail(id, cb))).getAsJsonObject().getAsJsonObject("data").get("status").getAsInt());
    }

    /** Clicks the view and returns the toast it raised. */
    static String next(Activity activity, int id) {
        // Clearing the recorded toasts first means a click that shows no toast does not return an
        // earlier toast's text.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the album from the cover grid's tile and picks those photos. */
    static void pickFromAlbum(ReleaseOrderActivity order, RecyclerView covers, int tile, String... paths) {
        // The tile click opens the photo dialog, its album button starts the picker for a result,
        // and the given paths come back under "select_result".
        covers.getChildAt(tile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.selectFromAlbumBtn).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(com.tormelor.taocang.ui.activity.release.PhotoPickerActivity.class.getName(), asked.intent.getComponent().getClassName());
        shadowOf(order).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(paths))));
    }

    /** The main screen with its start-up data loaded; the user has allowed the camera and storage. */
    static MainActivity startMain() {
        // Granting the permissions before the screen is built lets the camera and storage steps
        // run without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        // Later steps read the deposit ratio, the regions and the categories from these globals,
        // so the helper waits until all three are loaded.
        idleUntil(() -> AppGlobals.depositDegree != null && !AppGlobals.areaList.isEmpty() && !AppGlobals.collectCateList.isEmpty());
        return main;
    }

    static void topUp(String phone, int cents) throws Exception {
        // The credit is made while holding the lock on the backend Store class object, and it goes
        // to the signed-in user's uid, so signIn must come first.
        synchronized (Class.forName("com.tormelor.taocang.stub.backend.Store")) {
            com.tormelor.taocang.stub.backend.WalletStore.credit(AppGlobals.userInfo.getUid(), cents, 1, 1, "充值");
        }
    }

    static void idle() {
        // Runs all work that is due now on the main looper, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what the main looper has due within the next second (e.g. postDelayed navigation); the latest toast. */
    static String later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Hands the finished screen's result back to the screen that started it for one. */
    static void returnResult(Activity caller, Activity started) {
        // The caller's next for-result intent is matched with the started screen's result code and
        // data, then idled so the caller can act on them.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(asked.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        idle();
    }

    /** What a person picks in the Matisse picker the screen just opened. */
    static void pick(Activity caller, File chosen) {
        // The picker screen is checked to be Matisse, and the chosen file comes back as a file Uri
        // under Matisse's selection key.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), asked.intent.getComponent().getClassName());
        Intent result = new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Arrays.asList(Uri.fromFile(chosen))));
        shadowOf(caller).receiveResult(asked.intent, Activity.RESULT_OK, result);
    }

    static File image(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The JPEG is written with the JVM's ImageIO, which the tests run on, so no device encoder
        // is needed.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    static File file(String name, byte[] bytes) throws Exception {
        // The bytes are written as given into the cache directory, and the file is returned for a
        // picker result.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }
}
