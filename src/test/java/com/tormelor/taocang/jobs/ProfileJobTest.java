/*
 * Drives the profile screens as a signed-in user would: it edits the nickname and avatar from the
 * shop, opens about us, submits real-name authentication through review and refusal, and sends
 * feedback with album and camera photos. Each test signs in with its own phone number, so backend
 * state kept per user does not leak between tests. Robolectric does not hand a finished screen's
 * result back to its caller, so the tests pass it on with receiveResult. Backend replies arrive
 * asynchronously, so each step waits with idleUntil before asserting.
 */
package com.tormelor.taocang.jobs;

import static com.tormelor.taocang.Screens.click;
import static com.tormelor.taocang.Screens.mineTab;
import static com.tormelor.taocang.Screens.text;
import static com.tormelor.taocang.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.tormelor.taocang.AppTestBase;
import com.tormelor.taocang.R;
import com.tormelor.taocang.Screens;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.stub.backend.BackendServer;
import com.tormelor.taocang.stub.backend.ProfileRoutes;
import com.tormelor.taocang.ui.activity.mine.AboutUsActivity;
import com.tormelor.taocang.ui.activity.mine.ClipImageActivity;
import com.tormelor.taocang.ui.activity.mine.DefaultEditActivity;
import com.tormelor.taocang.ui.activity.mine.MineCenterActivity;
import com.tormelor.taocang.ui.activity.mine.MineShopActivity;
import com.tormelor.taocang.ui.activity.mine.RealNameAuthActivity;
import com.tormelor.taocang.ui.activity.mine.RealNameAuthInfoActivity;
import com.tormelor.taocang.ui.activity.mine.UserFeedbackActivity;
import com.tormelor.taocang.ui.activity.release.PhotoPickerActivity;
import com.tormelor.taocang.util.SDCardUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** Editing the profile, about us, real-name authentication, feedback with photos. */
public class ProfileJobTest extends AppTestBase {

    @Test
    public void profileNicknameAndAvatarAreEditedFromTheShop() throws Exception {
        // The steps run in a fixed order: the shop screen opens, then its edit icon opens the
        // profile centre that every later step returns to.
        signIn("13200000011", "pass");
        click(mineTab().findViewById(R.id.tv_mine_shop));
        click(Screens.startNext(MineShopActivity.class).findViewById(R.id.iv_edit));
        MineCenterActivity center = Screens.startNext(MineCenterActivity.class);

        click(center.findViewById(R.id.rl_nick_name));
        DefaultEditActivity edit = Screens.startNext(DefaultEditActivity.class);
        type(edit, R.id.et_dea_input, "藏友小王");
        click(edit.findViewById(R.id.submit));
        assertTrue(edit.isFinishing());
        // The edit screen has finished, but its result stays on its shadow; receiveResult passes
        // it to the profile centre's onActivityResult, which starts the nickname update.
        shadowOf(center).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The update goes through the backend before the shared user info changes, so the label is
        // only checked once the global holds the new name.
        idleUntil(() -> "藏友小王".equals(AppGlobals.userInfo.getNickname()));
        assertEquals("藏友小王", text(center, R.id.tv_nick_name));

        click(center.findViewById(R.id.rl_head_icon));
        PhotoPickerActivity picker = Screens.startNext(PhotoPickerActivity.class);
        // The picker screen is only started and never driven; the result carries one cached PNG
        // path under "select_result", the key the profile centre reads.
        shadowOf(center).receiveResult(picker.getIntent(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo("face.png").getPath()))));
        ClipImageActivity clip = Screens.startNext(ClipImageActivity.class);
        click(clip.findViewById(R.id.tv_ok));
        assertTrue(clip.isFinishing());
        shadowOf(center).receiveResult(clip.getIntent(), Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        // The avatar counts as updated once it is a URL under the backend's file root, which is
        // the API base with "/tao/v2" swapped for "/files/".
        idleUntil(() -> AppGlobals.userInfo.getAvatar() != null && AppGlobals.userInfo.getAvatar().startsWith(BackendServer.baseUrl().replace("/tao/v2", "/files/")));
        assertEquals(center.getString(R.string.tv_user_info_update_success), ShadowToast.getTextOfLatestToast());

        // The backend's own user-centre reply is fetched again, which shows that the new nickname
        // and avatar were saved on the server and not just on the device.
        String userCenter = call(4000, cb -> UserManager.getInstance().getUserCenterInfo(cb));
        assertTrue(userCenter.contains("\"nickname\":\"藏友小王\""));
        assertTrue(userCenter.contains(AppGlobals.userInfo.getAvatar()));
    }

    @Test
    public void aboutUsShowsTheAppNameAndVersion() throws Exception {
        click(mineTab().findViewById(R.id.ll_about));
        AboutUsActivity about = Screens.startNext(AboutUsActivity.class);
        // The version is read from the package manager, so the check holds whatever version the
        // build sets.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        String shown = Screens.texts(about);
        assertTrue(shown, shown.contains(about.getString(R.string.app_name)));
        assertTrue(shown, shown.contains("版本号：" + version));
    }

    @Test
    public void realNameIsSubmittedAndShownUnderReviewThenPassed() {
        signIn("13200000012", "pass");
        click(mineTab().findViewById(R.id.ll_auth));
        RealNameAuthInfoActivity info = Screens.startNext(RealNameAuthInfoActivity.class);
        // The info screen loads its status from the backend, and a user who has never applied
        // should see not_auth.
        idleUntil(() -> text(info, R.id.tv_auth_status).equals(info.getString(R.string.not_auth)));

        click(info.findViewById(R.id.rl_goto_auth));
        RealNameAuthActivity auth = Screens.startNext(RealNameAuthActivity.class);
        type(auth, R.id.et_real_name, "王小明");
        type(auth, R.id.et_id_card_num, "110101199001011234");
        click(auth.findViewById(R.id.tv_commit));
        idleUntil(auth::isFinishing);
        assertEquals(auth.getString(R.string.auth_success), ShadowToast.getTextOfLatestToast());
        // The label switches to checking straight after the result comes back, before any reload
        // from the backend.
        shadowOf(info).receiveResult(auth.getIntent(), Activity.RESULT_OK, shadowOf(auth).getResultIntent());
        assertEquals(info.getString(R.string.checking), text(info, R.id.tv_auth_status));
        // onResume is called through the instrumentation; the wait after it relies on that call
        // reloading the submitted name and ID from the backend.
        resume(info);
        idleUntil(() -> "王小明".equals(text(info, R.id.tv_real_name)));
        assertEquals("110101199001011234", text(info, R.id.tv_id_card_id));
        // While the application is under review, the row that leads to the form is disabled.
        assertFalse(info.findViewById(R.id.rl_goto_auth).isEnabled());

        // The backend marks this user's application approved, and the next resume loads the passed
        // status.
        ProfileRoutes.review("13200000012", true);
        resume(info);
        idleUntil(() -> text(info, R.id.tv_auth_status).equals(info.getString(R.string.checked_success)));
        assertTrue(call(4000, cb -> UserManager.getInstance().getUserCenterInfo(cb)).contains("\"isAuthenticated\":1"));
    }

    @Test
    public void realNameChecksEachFieldAndARefusedOneMaySubmitAgain() {
        signIn("13200000013", "pass");
        // The form is built on its own, without going through the mine tab, because only its
        // checks and submission are tested.
        RealNameAuthActivity auth = org.robolectric.Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        // The checks run in order: an empty name, then an empty ID number, then an ID number the
        // form rejects; each raises its own toast and stops the submission.
        assertToastOnCommit(auth, R.string.input_id_card_name);
        type(auth, R.id.et_real_name, "李四");
        assertToastOnCommit(auth, R.string.input_id_card_num);
        type(auth, R.id.et_id_card_num, "1234567890");
        assertToastOnCommit(auth, R.string.wrong_id_card);
        // Ten characters raised wrong_id_card, but eleven pass the form's own check, so this entry
        // is submitted and the screen finishes.
        type(auth, R.id.et_id_card_num, "12345678901");
        click(auth.findViewById(R.id.tv_commit));
        idleUntil(auth::isFinishing);

        // A second form from the same user is refused by the backend while the first is still
        // under review, and it shows the backend's message.
        RealNameAuthActivity again = org.robolectric.Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        type(again, R.id.et_real_name, "李四");
        type(again, R.id.et_id_card_num, "110101199001015678");
        click(again.findViewById(R.id.tv_commit));
        idleUntil(() -> "认证审核中，请勿重复提交".equals(ShadowToast.getTextOfLatestToast()));

        // After the refusal, a new info screen shows checked_error, the row to the form is enabled
        // again, and the same second form now submits and finishes.
        ProfileRoutes.review("13200000013", false);
        RealNameAuthInfoActivity info = org.robolectric.Robolectric.buildActivity(RealNameAuthInfoActivity.class).setup().get();
        idleUntil(() -> text(info, R.id.tv_auth_status).equals(info.getString(R.string.checked_error)));
        assertTrue(info.findViewById(R.id.rl_goto_auth).isEnabled());
        click(again.findViewById(R.id.tv_commit));
        idleUntil(again::isFinishing);
    }

    @Test
    public void feedbackIsSentWithTheUploadedPhotosLeftInTheList() throws Exception {
        signIn("13200000014", "pass");
        // Camera and storage are granted up front, so neither the album path nor the camera path
        // stops at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(mineTab().findViewById(R.id.ll_feedback));
        UserFeedbackActivity feedback = Screens.startNext(UserFeedbackActivity.class);
        RecyclerView types = feedback.findViewById(R.id.rv_feedback_style);
        RecyclerView photos = feedback.findViewById(R.id.rv_photo);
        click(types.getChildAt(2));
        type(feedback, R.id.et_message, "希望增加夜间模式");

        // a photo from the album
        click(photos.getChildAt(photos.getAdapter().getItemCount() - 1));
        // The grid's last tile adds a photo; clicking it opens a dialog whose buttons choose the
        // album or the camera.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_picture));
        PhotoPickerActivity picker = Screens.startNext(PhotoPickerActivity.class);
        shadowOf(feedback).receiveResult(picker.getIntent(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo("album.png").getPath()))));
        // Two items means the one album photo plus the add tile.
        idleUntil(() -> photos.getAdapter().getItemCount() == 2);

        // a photo from the camera, which writes it where the FileProvider's Uri points
        click(photos.getChildAt(photos.getAdapter().getItemCount() - 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_picture));
        // The camera intent is recorded and not run, so the test does the camera's work and writes
        // the image to the file the output Uri names.
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.tormelor.taocang.fileprovider", output.getAuthority());
        File shot = new File(SDCardUtils.getAbsolutePath("TaoCang/photos/"), output.getLastPathSegment());
        writePng(shot);
        // The data is null because the camera writes to EXTRA_OUTPUT, so the screen finds the
        // photo by that Uri alone.
        shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, null);
        idleUntil(() -> photos.getAdapter().getItemCount() == 3);

        // the album photo taken off again
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 is the album photo, so after this delete only the camera shot and the add tile
        // remain.
        click(photos.getChildAt(0).findViewById(R.id.delete_button));
        assertEquals(2, photos.getAdapter().getItemCount());

        click(feedback.findViewById(R.id.tv_commit));
        // A sent feedback shows a countdown dialog, found by its tv_time_down view; the wait ends
        // once it is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_time_down) != null
                && ShadowDialog.getLatestDialog().isShowing());
        // The backend got only the camera shot's file name, so the deleted album photo was neither
        // uploaded nor sent.
        assertEquals(Collections.singletonList(shot.getName()), ProfileRoutes.lastFeedbackFiles("13200000014"));
        // Moving the main looper's clock four seconds on lets the countdown run out, after which
        // the feedback screen has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(feedback.isFinishing());
    }

    /**
     * onResume is called directly, with no pause before it, so a screen can reload its data while
     * the test keeps its own reference.
     */
    private static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /**
     * This expects the form to refuse the submission, with the given string resource as the latest
     * toast.
     */
    private static void assertToastOnCommit(Activity activity, int message) {
        click(activity.findViewById(R.id.tv_commit));
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The PNG goes in the app's cache directory and the File is returned, so callers can pass its
     * path as a picked photo.
     */
    private static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        writePng(file);
        return file;
    }

    private static void writePng(File file) throws Exception {
        // The parent directories are made first because the camera's target folder may not exist
        // yet.
        file.getParentFile().mkdirs();
        // A 240 by 240 bitmap filled with one colour is enough for the screens to decode and
        // upload.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
