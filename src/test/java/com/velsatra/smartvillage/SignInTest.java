/*
 * Robolectric tests that drive the app through the inherited host and stub server, covering the
 * first-run agreement dialog, login checks, push binding, start-up with a stored token, the main
 * tabs and alarm badge, back-to-exit, a denied permission, the update download, an expired session
 * and logout. Tests that read the push list must call recordPush before signing in, because the
 * fake push service it installs fills that list. Several tests close every screen with exitApp and
 * relaunch the app to check what a fresh start does with the stored state.
 */
package com.velsatra.smartvillage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.activity.MainActivity;
import com.velsatra.smartvillage.activity.WelcomActivity;
import com.velsatra.smartvillage.activity.my.AgreementActivity;
import com.velsatra.smartvillage.activity.my.ModifyPassWordActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.base.MyApplication;
import com.velsatra.smartvillage.launcher.Host;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.view.dialog.OneButtonDialog;
import com.velsatra.smartvillage.view.dialog.SecurityProtocolsDialog;
import com.velsatra.smartvillage.view.dialog.UpdateDialog;
import com.velsatra.smartvillage.websocket.JWebSocketClientService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {
    /**
     * Toast text expected when the app finds its token rejected; it is compared exactly, so it
     * must match the app's string.
     */
    private static final String EXPIRED = "登录已失效，请重新登录";
    /**
     * The five tab arrays are parallel and share one order: index 0 is the first tab and index 2
     * is the alarms tab. assertTab and tabsAndBadge index them together, so all five must keep the
     * same length and order.
     */
    private static final int[] TAB_BUTTONS = {R.id.ll_am_statistics, R.id.ll_am_takephoto, R.id.rl_am_callpolice, R.id.ll_am_search_picture, R.id.ll_am_my};
    private static final int[] TAB_ICONS = {R.id.iv_am_statistics, R.id.iv_am_takephoto, R.id.iv_am_callpolice, R.id.iv_am_search_picture, R.id.iv_am_my};
    private static final int[] TAB_TEXTS = {R.id.tv_am_statistics, R.id.tv_am_takephoto, R.id.tv_am_callpolice, R.id.tv_am_search_picture, R.id.tv_am_my};
    private static final int[] ON_ICONS = {R.drawable.icon_statistics, R.drawable.icon_shoot, R.drawable.icon_call_police, R.drawable.icon_search_picture, R.drawable.icon_my};
    private static final String[] TAB_TAGS = {BaseConstant.STATISTICSFRAGMENT, BaseConstant.TAKEPHOTOFRAGMENT,
            BaseConstant.CALLPOLICEFRAGMENT, BaseConstant.SEARCHPICTUREFRAGMENT, BaseConstant.MYFRAGMENT};

    /**
     * Log of calls on the fake push service, each "bind <account>" or "unbind". JUnit makes a new
     * test instance per test, so it starts empty each time.
     */
    private final List<String> push = new ArrayList<>();

    /** Puts a push service in place that records the calls and answers bindAccount with the given outcome. */
    private void recordPush(final boolean bindSucceeds) {
        // Replaces the application's private pushService field by reflection so the app's own
        // calls reach this fake. register always succeeds, so only bindAccount decides the
        // outcome.
        ReflectionHelpers.setField(MyApplication.getInstance(), "pushService", new CloudPushService() {
            @Override
            public void register(Context context, CommonCallback callback) {
                callback.onSuccess("success");
            }

            @Override
            public void bindAccount(String account, CommonCallback callback) {
                push.add("bind " + account);
                // A failed bind reports code "1", which drives the tests that expect the
                // push-bind-failure toast.
                if (bindSucceeds) callback.onSuccess("success");
                else callback.onFailed("1", "failed");
            }

            @Override
            public void unbindAccount(CommonCallback callback) {
                push.add("unbind");
                callback.onSuccess("success");
            }
        });
    }

    /** Signs admin in through the REST API, as another device does; answers the new token. */
    private String loginElsewhere() throws Exception {
        // Reads data.accessToken from the login reply. expiredTokenClosesAllScreensAndOpensLogin
        // relies on this second sign-in making the server reject the token this device holds.
        return rest("POST", "mobile/login?name=admin&password=123456").getAsJsonObject("data").get("accessToken").getAsString();
    }

    private void launchWithToken(String token, Intent launch) {
        // Clearing the first-run flag skips the agreement dialog, and the token is stored before
        // any screen starts, so the start-up path finds it.
        Manager.setFirst(app, false);
        Manager.setToken(app, token);
        if (launch == null) {
            host.launch();
        } else {
            // The start comes from the application context, not an activity, so Android requires
            // FLAG_ACTIVITY_NEW_TASK. The 100 ms run lets the activity come up.
            app.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            host.run(100);
        }
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Scans every dialog shown so far and keeps the last one of the given type that is still
     * showing. It returns null when none is open, which the tests use to assert a dialog has
     * closed.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) found = type.cast(d);
        }
        return found;
    }

    /**
     * Checks that only the given tab looks and acts selected. Its text is gray1 and every other
     * tab's text is gray5. Only its icon shares the constant state of its "on" drawable. Its
     * fragment is visible, and every other fragment is either not yet created or hidden. For
     * example, tab 2 expects index 2 alone to pass all three checks.
     */
    private void assertTab(MainActivity main, int tab) {
        for (int i = 0; i < TAB_TAGS.length; i++) {
            int color = main.getResources().getColor(i == tab ? R.color.gray1 : R.color.gray5);
            assertEquals(TAB_TAGS[i], color, ((TextView) main.findViewById(TAB_TEXTS[i])).getCurrentTextColor());
            assertEquals(TAB_TAGS[i], i == tab, main.getResources().getDrawable(ON_ICONS[i]).getConstantState()
                    == ((ImageView) main.findViewById(TAB_ICONS[i])).getDrawable().getConstantState());
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(TAB_TAGS[i]);
            assertTrue(TAB_TAGS[i], i == tab ? f.isVisible() : f == null || f.isHidden());
        }
    }

    private void back(Activity screen) {
        // Sends a full press, key down then key up, as a hardware key would, then lets the app
        // react for 100 ms.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.run(100);
    }

    @Test
    public void firstRunShowsAgreementsUntilAgreed() {
        host.launch();
        LoginActivity login = waitFor(LoginActivity.class);
        SecurityProtocolsDialog dialog = shown(SecurityProtocolsDialog.class);
        TextView value = dialog.findViewById(R.id.tv_dsp_value);
        // The dialog text holds two clickable spans in order. links[0] opens the service agreement
        // and links[1] opens the privacy policy, matching titles and pages by index.
        ClickableSpan[] links = ((Spanned) value.getText()).getSpans(0, value.length(), ClickableSpan.class);
        String[] titles = {"服务协议", "隐私政策"};
        String[] pages = {"agreement_service.html", "agreement_locksmith.html"};
        for (int type = 0; type < 2; type++) {
            links[type].onClick(value);
            AgreementActivity agreement = waitFor(AgreementActivity.class);
            assertEquals(titles[type], text(agreement, R.id.tv_bt_title));
            // Each agreement screen loads a local page from the app's assets rather than from the
            // network.
            assertEquals("file:///android_asset/" + pages[type], shadowOf((WebView) agreement.findViewById(R.id.wv_aa)).getLastLoadedUrl());
            click(agreement, R.id.rl_bt_back);
            // Going back must return to the same login screen with the dialog still open, so the
            // user has to decide before continuing.
            assertTrue(host.top() == login && dialog.isShowing());
        }
        assertTrue(dialog.findViewById(R.id.tv_dsp_agree).performClick());
        assertFalse(dialog.isShowing());
        // Agreeing clears the first-run flag, which is what stops the dialog from appearing on the
        // next launch checked below.
        assertFalse(Manager.isFirst(app));
        // the next start goes to login without the dialog
        exitApp();
        host.launch();
        waitFor(LoginActivity.class);
        assertNull(shown(SecurityProtocolsDialog.class));
    }

    private void exitApp() {
        // Closes every screen through the app's own activity list, then asserts that nothing is
        // left on top.
        ActivityManager.getInstance().exit();
        host.run(100);
        assertNull(host.top());
    }

    @Test
    public void disagreeLeavesTheApp() {
        host.launch();
        waitFor(LoginActivity.class);
        assertTrue(shown(SecurityProtocolsDialog.class).findViewById(R.id.tv_dsp_no_agree).performClick());
        host.run(100);
        assertNull(host.top());
        // Refusing closes the app but leaves the first-run flag set, so the agreement dialog comes
        // back on the next start.
        assertTrue(Manager.isFirst(app));
    }

    @Test
    public void loginStoresSessionBindsPushAndShowsBadge() {
        recordPush(true);
        MainActivity main = login();
        String token = Manager.getToken(app);
        // Exactly one bind is expected, using the token the login stored as the account.
        assertEquals(Arrays.asList("bind " + token), push);
        assertEquals("admin", Manager.getUserInfo(app).getUsername());
        assertEquals(token, Manager.getUserInfo(app).getAccessToken());
        assertEquals(Arrays.asList("1", "2", "3", "4"), Manager.getVillageIds(app));
        // The socket connects asynchronously, so the count is polled until the stub server sees
        // one connection.
        eventually(() -> assertEquals(1, server.socketCount()));
        assertTrue(host.services().get(0) instanceof JWebSocketClientService);
        // The alarm badge shows the server's unread count as text.
        assertEquals("" + server.unreadCount(), text(main, R.id.tv_am_callpolice_cont));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_am_callpolice_cont).getVisibility());
        assertTab(main, 0);
    }

    @Test
    public void loginErrorsShowTheirToastAndStay() {
        recordPush(false);
        Manager.setFirst(app, false);
        host.launch();
        LoginActivity login = waitFor(LoginActivity.class);
        click(login, R.id.bt_al_login);
        // Validation runs in this order: an empty account is reported first, then an empty
        // password, and only then are the credentials sent.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_al_account, "admin");
        click(login, R.id.bt_al_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_al_password, "654321");
        click(login, R.id.bt_al_login);
        eventually(() -> assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast()));
        // A wrong password stores no token and never reaches the push service.
        assertNull(Manager.getToken(app));
        assertTrue(push.isEmpty());
        // a failed push bind keeps the login screen
        type(login, R.id.et_al_password, "123456");
        click(login, R.id.bt_al_login);
        eventually(() -> assertEquals("推送服务绑定失败", ShadowToast.getTextOfLatestToast()));
        // The good password signed in and tried one bind; the failed bind keeps the user on the
        // same login screen.
        assertEquals(1, push.size());
        assertTrue(host.top() == login);
    }

    @Test
    public void storedTokenOpensMainUnlessUnknownOrUnbound() throws Exception {
        // A well-formed token the server never issued is rejected, and the app returns to login
        // with the expired toast.
        launchWithToken("0123456789abcdef0123456789abcdef", null);
        waitFor(LoginActivity.class);
        assertEquals(EXPIRED, ShadowToast.getTextOfLatestToast());
        // a push bind that fails after a good token login also leads to login
        recordPush(false);
        exitApp();
        launchWithToken(loginElsewhere(), null);
        waitFor(LoginActivity.class);
        assertEquals("推送服务绑定失败", ShadowToast.getTextOfLatestToast());
        recordPush(true);
        exitApp();
        launchWithToken(loginElsewhere(), null);
        // A valid token passes through WelcomActivity before MainActivity opens.
        assertTrue(host.top() instanceof WelcomActivity);
        MainActivity main = waitFor(MainActivity.class);
        host.run(300);
        // The last log entry is read because the earlier failed bind is also in the list.
        assertEquals("bind " + Manager.getToken(app), push.get(push.size() - 1));
        assertEquals("" + server.unreadCount(), text(main, R.id.tv_am_callpolice_cont));
        assertTab(main, 0);
    }

    @Test
    public void tabsAndBadge() {
        MainActivity main = login();
        eventually(() -> assertEquals(1, server.socketCount()));
        // Visits tabs 1 to 4 and then returns to 0, so each switch starts from a different
        // selected tab.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            click(main, TAB_BUTTONS[i]);
            assertTab(main, i);
        }
        // an alarm raised on the server reaches the badge over the socket
        int before = server.unreadCount();
        server.raiseAlarm("face");
        eventually(() -> assertEquals("" + (before + 1), text(main, R.id.tv_am_callpolice_cont)));
        // Zeroing the shared static count and then sending the socket-refresh broadcast makes the
        // badge hide; it becomes INVISIBLE rather than GONE.
        BaseParams.alarmCount = 0;
        app.sendBroadcast(new Intent(MainActivity.class.getName()).putExtra(BaseConstant.BROADCAST_TYPE, BaseConstant.WEB_SOCKET));
        host.run(100);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_am_callpolice_cont).getVisibility());
        // The same broadcast action with the call-police type switches the screen to the alarms
        // tab, index 2.
        app.sendBroadcast(new Intent(MainActivity.class.getName()).putExtra(BaseConstant.BROADCAST_TYPE, BaseConstant.TOCALLPOLICEFRAGMENT));
        host.run(300);
        assertTab(main, 2);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = login();
        // Toasts are reset before each press so the assertion sees a toast raised by that press.
        ShadowToast.reset();
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Waiting 2100 ms passes the two-second window, so the next press only shows the toast
        // again instead of exiting.
        host.run(2100);
        ShadowToast.reset();
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() == main);
        // This press comes within the window, so the app closes and no screen remains.
        back(main);
        assertNull(host.top());
    }

    @Test
    public void launchCarryingCallPoliceOpensAlarmsTab() throws Exception {
        // The launcher intent carries the call-police type, and start-up must open the main screen
        // on the alarms tab.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra(BaseConstant.BROADCAST_TYPE, BaseConstant.TOCALLPOLICEFRAGMENT);
        launchWithToken(loginElsewhere(), launch);
        MainActivity main = waitFor(MainActivity.class);
        host.run(300);
        assertTab(main, 2);
    }

    @Test
    public void deniedPermissionShowsRequiredDialogThatLeaves() {
        recordPush(true);
        MainActivity main = login();
        Intent request = null;
        // Keeps the last permission request the activity sent to the system.
        for (Intent i : host.systemIntents()) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) request = i;
        }
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(8, names.length);
        // the user denies the first and the last permission
        int[] results = new int[names.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        results[7] = PackageManager.PERMISSION_DENIED;
        Intent answer = new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, answer);
        host.run(100);
        OneButtonDialog dialog = shown(OneButtonDialog.class);
        View root = dialog.getWindow().getDecorView();
        assertEquals("必需权限", text(root, R.id.tv_dob_title));
        // The message lists the denied names in request order, joined by a full-width comma.
        assertEquals("没有" + names[0] + "，" + names[7] + "权限，此应用程序可能无法正常工作。打开应用设置的'权限管理'以修改应用权限",
                text(root, R.id.tv_dob_value));
        // Confirming the dialog unbinds push and closes every screen.
        assertTrue(root.findViewById(R.id.tv_dob_on2).performClick());
        host.run(100);
        assertEquals("unbind", push.get(push.size() - 1));
        assertNull(host.top());
    }

    @Test
    public void updateDownloadsAndAsksToInstall() {
        login();
        // The update check runs after login, so the dialog is polled for.
        eventually(() -> assertTrue(shown(UpdateDialog.class) != null));
        UpdateDialog dialog = shown(UpdateDialog.class);
        View root = dialog.getWindow().getDecorView();
        // The version and release notes come from the stub server's update answer.
        assertEquals("1.3.0", text(root, R.id.tv_du_version));
        assertEquals("新增以图搜图按相似度排序\n修复报警列表偶尔重复的问题\n优化统计页面加载速度", text(root, R.id.tv_du_value));
        assertTrue(root.findViewById(R.id.bt_du_on).performClick());
        // Starting the download hides the button and shows the progress bar in its place.
        assertEquals(View.GONE, root.findViewById(R.id.bt_du_on).getVisibility());
        View bar = root.findViewById(R.id.pbv_du);
        assertEquals(View.VISIBLE, bar.getVisibility());
        eventually(() -> assertTrue(installRequest() != null));
        Intent install = installRequest();
        // The bar's progress is read from its private field, and a value of 100 marks a finished
        // download.
        eventually(() -> assertEquals(100, (int) ReflectionHelpers.getField(bar, "progress")));
        // The install request must point to the package through the app's file provider as a
        // content URI and grant read access to it.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.velsatra.smartvillage.fileProvider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/" + BaseConstant.APK_NAME);
        assertTrue(apk.length() > 0);
    }

    @Test
    public void failedUpdateDownloadClosesTheDialogAndTheNextTryInstalls() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Collects exceptions thrown on any thread while the download fails, so a crash shows up
        // as a failed assertion. The finally block puts the old handler back so later tests are
        // unaffected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            login();
            eventually(() -> assertTrue(shown(UpdateDialog.class) != null));
            // Stopping the server before the click makes the download fail.
            server.stop();
            assertTrue(shown(UpdateDialog.class).findViewById(R.id.bt_du_on).performClick());
            eventually(() -> assertNull(shown(UpdateDialog.class)));
            assertEquals("[]", crashes.toString());
            // the back end is back; the next start of the app offers the update again
            server = StubServer.start(Integer.getInteger("stub.port"));
            ActivityManager.getInstance().exit();
            host.run(100);
            host = new Host(app, false);
            login();
            eventually(() -> assertTrue(shown(UpdateDialog.class) != null));
            assertTrue(shown(UpdateDialog.class).findViewById(R.id.bt_du_on).performClick());
            eventually(() -> assertTrue(installRequest() != null));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** The request to the system to open the downloaded package, once the app has sent it. */
    private Intent installRequest() {
        // Returns the first VIEW intent sent to the system, or null before the app has sent one,
        // so it can be polled.
        for (Intent intent : host.systemIntents()) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) return intent;
        }
        return null;
    }

    @Test
    public void sameVersionShowsNoUpdate() {
        // Makes the installed version equal the one the server offers. After a one-second wait, no
        // update dialog may appear.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.3.0";
        login();
        host.run(1000);
        assertNull(shown(UpdateDialog.class));
    }

    @Test
    public void expiredTokenClosesAllScreensAndOpensLogin() throws Exception {
        MainActivity main = login();
        click(main, R.id.ll_am_my);
        Fragment my = main.getSupportFragmentManager().findFragmentByTag(BaseConstant.MYFRAGMENT);
        assertTrue(my.getView().findViewById(R.id.ll_fm_mode_password).performClick());
        ModifyPassWordActivity modify = waitFor(ModifyPassWordActivity.class);
        // the server forgets the token: the account signs in elsewhere (this device's socket is off)
        ((JWebSocketClientService) host.services().get(0)).stopService();
        host.run(100);
        loginElsewhere();
        type(modify, R.id.etv_ampw_oldPwd, "123456");
        type(modify, R.id.etv_ampw_newPwd, "654321");
        type(modify, R.id.etv_ampw_newPwd1, "654321");
        click(modify, R.id.bt_ampw_modify);
        waitFor(LoginActivity.class);
        assertEquals(EXPIRED, ShadowToast.getTextOfLatestToast());
        // The rejected password change must destroy every open screen, the main screen and the
        // form alike, not only the top one.
        assertTrue(main.isDestroyed() && modify.isDestroyed());
    }

    @Test
    public void logoutFromMyTab() {
        recordPush(true);
        MainActivity main = login();
        click(main, R.id.ll_am_my);
        Fragment my = main.getSupportFragmentManager().findFragmentByTag(BaseConstant.MYFRAGMENT);
        // Logging out unbinds push, closes the main screen and opens login.
        assertTrue(my.getView().findViewById(R.id.bt_fm_log_out).performClick());
        waitFor(LoginActivity.class);
        assertEquals("unbind", push.get(push.size() - 1));
        assertTrue(main.isDestroyed());
    }
}
