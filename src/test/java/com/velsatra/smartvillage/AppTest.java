package com.velsatra.smartvillage;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.activity.MainActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.launcher.Host;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.utils.SPUtils;
import com.velsatra.smartvillage.view.dialog.LoadingDialog;
import com.velsatra.smartvillage.websocket.JWebSocketClientService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Runs the app as the launcher does, against a fresh stand-in back end for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    protected Application app;
    protected Host host;

    @Before
    public void startBackEnd() throws Exception {
        server = StubServer.start(Integer.getInteger("stub.port"));
        // Static state outlives a test (preferences, the shown tab); each test is a fresh process.
        ReflectionHelpers.setStaticField(SPUtils.class, "spUtils", null);
        BaseConstant.MAINFRAGEMENTCOUNT = BaseConstant.STATISTICS_COUNT;
        BaseConstant.STATISTICESFRAGEMENTCOUNT = BaseConstant.SSTATISTICES_STAFF_COUNT;
        BaseConstant.TAKEPHOTOFRAGEMENTCOUNT = BaseConstant.STAFFTAKE_COUNT;
        BaseConstant.CALLPOLICEFRAGEMENTCOUNT = BaseConstant.STAFFCALLPLOICE_COUNT;
        app = RuntimeEnvironment.getApplication();
        host = new Host(app, false);
    }

    @After
    public void stopBackEnd() throws Exception {
        ActivityManager.getInstance().exit();
        // The socket service keeps its client in a static field; each test has a fresh device.
        for (Service s : host.services()) {
            if (s instanceof JWebSocketClientService) ((JWebSocketClientService) s).stopService();
        }
        host.run(50);
        server.stop();
    }

    /** Starts the app on a first run and signs in through the login screen; ends on the main screen. */
    protected MainActivity login() {
        Manager.setFirst(app, false);
        host.launch();
        LoginActivity login = waitFor(LoginActivity.class);
        type(login, R.id.et_al_account, "admin");
        type(login, R.id.et_al_password, "123456");
        click(login, R.id.bt_al_login);
        waitFor(MainActivity.class);
        return (MainActivity) host.top();
    }

    /** Runs the app until the given screen is on top. */
    protected <T extends Activity> T waitFor(Class<T> screen) {
        eventually(() -> assertTrue("expected " + screen.getSimpleName() + " but was " + host.top(), screen.isInstance(host.top())));
        return screen.cast(host.top());
    }

    /**
     * Runs the app until the check passes, for at most twenty seconds, then lets its failure stand: the back end, the
     * socket and the pictures answer as soon as the machine gets to them, which no fixed wait can promise.
     */
    protected void eventually(Runnable check) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            try {
                check.run();
                return;
            } catch (AssertionError | RuntimeException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
            host.run(100);
        }
    }

    /** Runs the app until no loading dialog shows, that is until the back end has answered what the app asked. */
    protected void loaded() {
        eventually(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse("still loading", d instanceof LoadingDialog && d.isShowing());
        });
    }

    protected void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        host.run(300);
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A finger drag over the view by dy pixels (negative: upward), held still before release. */
    protected void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + dy, 0));
        host.run(100);
    }

    /** Calls the back end directly, as another device or a camera would; returns its reply. */
    protected JsonObject rest(String method, String path) throws Exception {
        Request.Builder request = new Request.Builder().url(server.url() + path);
        if ("POST".equals(method)) request.post(RequestBody.create(null, new byte[0]));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
