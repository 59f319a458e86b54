/*
 * Tests the my tab from end to end on top of the base class's sign-in helper. Each test signs in
 * and opens the tab with myTab. It then clicks views and uses eventually to wait until a toast,
 * the top screen or the avatar bitmap shows the expected result. Avatar checks compare pixel
 * colours rather than files: colourOf decodes a picture from the stubs folder and reads its centre
 * pixel, and avatarOf waits until the shown avatar's centre matches that colour. Native graphics
 * mode lets getPixel return drawn colours, and the avatar checks depend on that.
 */
package com.velsatra.smartvillage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.activity.MainActivity;
import com.velsatra.smartvillage.activity.my.AgreementActivity;
import com.velsatra.smartvillage.activity.my.FeedbackActivity;
import com.velsatra.smartvillage.activity.my.ModifyPassWordActivity;
import com.velsatra.smartvillage.launcher.Host;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.Manager;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my tab: profile, avatar, password, feedback, share and the agreement pages. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTabTest extends AppTest {

    /**
     * Signs in and switches to the my tab. The returned main screen is where every my-tab view is
     * looked up, because the tab's views are found through it.
     */
    private MainActivity myTab() {
        MainActivity main = login();
        click(main, R.id.ll_am_my);
        return main;
    }

    /** Runs the app until the avatar shows a picture of the given centre colour; returns it. */
    private Bitmap avatarOf(Activity main, int colour) {
        ImageView head = main.findViewById(R.id.iv_fm_head);
        // Polls because the picture arrives later. Until a bitmap drawable is set, the cast or
        // getBitmap throws a RuntimeException, and eventually retries it just as it retries a
        // colour mismatch.
        eventually(() -> assertEquals("avatar " + head.getDrawable(), colour, centre(((BitmapDrawable) head.getDrawable()).getBitmap())));
        // Reads the drawable again after the wait, since polling may have replaced it.
        return ((BitmapDrawable) head.getDrawable()).getBitmap();
    }

    /**
     * Samples the middle pixel. For a 101-wide bitmap that is column 50, the exact centre; for
     * even sizes integer division picks the right-hand of the two middle columns.
     */
    private static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static int colourOf(String picture) throws Exception {
        // The path is relative to the process working directory, so the tests must run from the
        // directory that holds stubs.
        byte[] png = Files.readAllBytes(new File("stubs/server/pictures/" + picture).toPath());
        return centre(BitmapFactory.decodeByteArray(png, 0, png.length));
    }

    /**
     * Returns only the latest toast text, so call it right after the action that should show the
     * toast.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void profileShowsAccountNameVersionAndRoundAvatarWithWhiteBorder() throws Exception {
        MainActivity main = myTab();
        View root = main.findViewById(R.id.iv_fm_head).getRootView();
        assertEquals("admin", text(root, R.id.tv_fm_name));
        assertEquals("值班员", text(root, R.id.tv_fm_en_name));
        assertEquals("V1.2.3", text(root, R.id.iv_mf_version));
        // Waits for the served avatar and then checks the rounding. The corners must be
        // see-through, while the midpoints of the top and left edges, one pixel in, must be white.
        // Using the width for both axes assumes a square bitmap.
        Bitmap avatar = avatarOf(main, colourOf("avatar.png"));
        int w = avatar.getWidth();
        assertEquals(Color.TRANSPARENT, avatar.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, avatar.getPixel(w - 1, w - 1));
        assertEquals(Color.WHITE, avatar.getPixel(w / 2, 1));
        assertEquals(Color.WHITE, avatar.getPixel(1, w / 2));
    }

    @Test
    public void changedAvatarIsUploadedShownAndStaysAfterRestart() throws Exception {
        // Puts a known picture in the shared Pictures folder so the picker can offer it.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.copy(new File("stubs/server/pictures/car_red.png").toPath(), new File(pictures, "mine.png").toPath());
        int red = colourOf("car_red.png");
        MainActivity main = myTab();
        click(main, R.id.iv_fm_head);
        ImageGridActivity picker = waitFor(ImageGridActivity.class);
        // Descends from the picker's content root to the first picture cell and clicks its first
        // child, which selects the picture copied in above.
        ViewGroup list = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick());
        eventually(() -> assertEquals("修改头像成功", toast()));
        // Picking and uploading return straight to the same main screen.
        assertSame(main, host.top());
        avatarOf(main, red);
        // The stored profile must now point at the uploaded copy on the stub server, not at the
        // local file.
        String url = Manager.getUserInfo(app).getImage();
        assertTrue(url, url.startsWith(server.url() + "pictures/upload-"));

        // Closes every screen and starts a fresh launcher on the same application. The second
        // launch reaches the main screen without signing in, so the avatar must come from the
        // saved profile URL.
        ActivityManager.getInstance().exit();
        host.run(100);
        host = new Host(app, false).launch();
        main = waitFor(MainActivity.class);
        click(main, R.id.ll_am_my);
        assertEquals(url, Manager.getUserInfo(app).getImage());
        avatarOf(main, red);
    }

    @Test
    public void changedPasswordSignsInAndTheOldOneNoLonger() throws Exception {
        MainActivity main = myTab();
        click(main, R.id.ll_fm_mode_password);
        ModifyPassWordActivity screen = waitFor(ModifyPassWordActivity.class);
        assertEquals("修改密码", text(screen.getWindow().getDecorView(), R.id.tv_bt_title));
        type(screen, R.id.etv_ampw_oldPwd, "123456");
        type(screen, R.id.etv_ampw_newPwd, "654321");
        type(screen, R.id.etv_ampw_newPwd1, "654321");
        click(screen, R.id.bt_ampw_modify);
        eventually(() -> assertEquals("修改成功", toast()));
        assertSame(main, host.top());

        // Signs out, then tries the old password first. It must be refused with the login screen
        // still on top; only then is the new password tried.
        click(main, R.id.bt_fm_log_out);
        LoginActivity login = waitFor(LoginActivity.class);
        type(login, R.id.et_al_account, "admin");
        type(login, R.id.et_al_password, "123456");
        click(login, R.id.bt_al_login);
        eventually(() -> assertEquals("账号或密码错误", toast()));
        assertSame(login, host.top());
        type(login, R.id.et_al_password, "654321");
        click(login, R.id.bt_al_login);
        waitFor(MainActivity.class);
        // Runs the app a little longer to confirm the main screen is still on top after pending
        // work has run.
        host.run(500);
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void passwordChecksAndWrongOldPasswordKeepTheScreen() {
        click(myTab(), R.id.ll_fm_mode_password);
        ModifyPassWordActivity screen = waitFor(ModifyPassWordActivity.class);
        click(screen, R.id.bt_ampw_modify);
        assertEquals("原密码不能为空", toast());
        // Each click fills one more field, so the checks fire in order: empty old, empty new,
        // empty confirmation, then a mismatched confirmation. None of these needs the back end, so
        // the toast is asserted at once without eventually.
        type(screen, R.id.etv_ampw_oldPwd, "1234567");
        click(screen, R.id.bt_ampw_modify);
        assertEquals("设置新密码不能为空", toast());
        type(screen, R.id.etv_ampw_newPwd, "654321");
        click(screen, R.id.bt_ampw_modify);
        assertEquals("确认新密码不能为空", toast());
        type(screen, R.id.etv_ampw_newPwd1, "654320");
        click(screen, R.id.bt_ampw_modify);
        assertEquals("两次输入的新密码不一致", toast());
        assertSame(screen, host.top());
        type(screen, R.id.etv_ampw_newPwd1, "654321");
        click(screen, R.id.bt_ampw_modify);
        // Old password 1234567 differs from the signed-in one (123456), so only the server can
        // refuse it, and the screen stays open.
        eventually(() -> assertEquals("原密码错误", toast()));
        assertSame(screen, host.top());
    }

    @Test
    public void feedbackSubmitsAndCloses() {
        MainActivity main = myTab();
        click(main, R.id.ll_fm_mode_feedback);
        FeedbackActivity screen = waitFor(FeedbackActivity.class);
        assertEquals("意见反馈", text(screen.getWindow().getDecorView(), R.id.tv_bt_title));
        click(screen, R.id.tv_af_submit);
        // Submitting with nothing typed still succeeds, and the screen closes back to the main
        // screen.
        assertEquals("操作成功", toast());
        assertSame(main, host.top());
    }

    @Test
    public void shareAnswerReachesTheUser() {
        MainActivity main = myTab();
        click(main, R.id.ll_fm_share_ontent);
        // The reply arrives within click's 300 ms run and is shown as a toast; the tab stays on
        // top.
        assertEquals("失败", toast());
        assertSame(main, host.top());
    }

    @Test
    public void agreementPagesOpenWithTitlesAndAssets() throws Exception {
        MainActivity main = myTab();
        // Each row holds the entry's view id as text, the expected title and the asset the web
        // view must load. The id is parsed back to an int for the click.
        String[][] pages = {{"" + R.id.ll_fm_mode_service, "服务协议", "agreement_service.html"},
                {"" + R.id.ll_fm_mode_locksmith, "隐私政策", "agreement_locksmith.html"}};
        for (String[] page : pages) {
            click(main, Integer.parseInt(page[0]));
            AgreementActivity screen = waitFor(AgreementActivity.class);
            assertEquals(page[1], text(screen.getWindow().getDecorView(), R.id.tv_bt_title));
            WebView web = screen.findViewById(R.id.wv_aa);
            assertEquals("file:///android_asset/" + page[2], shadowOf(web).getLastLoadedUrl());
            // Requires a first byte above zero, so the asset must exist and must not be empty
            // (read returns -1 at end of stream).
            assertTrue(app.getAssets().open(page[2]).read() > 0);
            // Back must return to the same main screen before the next page is opened.
            click(screen, R.id.rl_bt_back);
            assertSame(main, host.top());
        }
    }
}
