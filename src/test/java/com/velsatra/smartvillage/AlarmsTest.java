/*
 * Robolectric tests of the alarm screens, run against a test server. Each test logs in, opens the
 * person or vehicle alarm tab, and checks one of: list paging, empty states, marking alarms read
 * from the list or the detail screen, badge and prompt updates from socket or push messages,
 * forced logout and the socket lifecycle. Loads and socket messages arrive asynchronously, so
 * results are asserted through eventually. The server's own socket and unread counts let a test
 * compare the app's badge with the back end.
 */
package com.velsatra.smartvillage;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.activity.MainActivity;
import com.velsatra.smartvillage.activity.callpolice.CallPloiceParticularsActivity;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.utils.UrlUtil;
import com.velsatra.smartvillage.view.dialog.ImageDialog;
import com.velsatra.smartvillage.websocket.JWebSocketClientService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlarmsTest extends AppTest {

    @Test
    public void personAndVehicleListsArePagedWithTwoPictureRows() {
        MainActivity main = alarmList(R.id.tv_fcp_staff);
        RecyclerView rv = main.findViewById(R.id.rv_fscp);
        assertEquals(8, rv.getAdapter().getItemCount());
        View row = row(rv, 0);
        assertEquals("桃园村东门岗亭", text(row, R.id.tv_icp_name));
        // Person rows hide the single image and show the pair of pictures.
        assertEquals(View.GONE, row.findViewById(R.id.iv_icp_image).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_icp_image1).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_icp_image2).getVisibility());
        pullUp(main, rv, R.id.srl_fscp);
        eventually(() -> assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast()));
        // The go-to-top button shows once the list has scrolled down and hides again after it is
        // used.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_fscp_gotop).getVisibility());
        click(main, R.id.iv_fscp_gotop);
        assertEquals(View.GONE, main.findViewById(R.id.iv_fscp_gotop).getVisibility());

        // Socket alarms collect in the unread bar's count instead of reloading the list.
        for (int i = 0; i < 3; i++) server.raiseAlarm("face");
        eventually(() -> assertEquals("您有3条未读报警信息", text(main.getWindow().getDecorView(), R.id.tv_fscp)));
        click(main, R.id.dv_fscp_refresh);
        eventually(() -> assertEquals(10, rv.getAdapter().getItemCount()));
        assertEquals(View.GONE, main.findViewById(R.id.ll_fscp).getVisibility());
        pullUp(main, rv, R.id.srl_fscp);
        eventually(() -> assertEquals(11, rv.getAdapter().getItemCount()));

        // Vehicle rows differ by control kind: the plate-list row shows one image, the
        // picture-control row shows the two-picture block.
        RecyclerView cars = tab(main, R.id.tv_fcp_car);
        assertEquals(6, cars.getAdapter().getItemCount());
        View listed = row(cars, 0);
        assertEquals("京N8M305", text(listed, R.id.tv_icp_car_number));
        assertEquals(View.VISIBLE, listed.findViewById(R.id.iv_icp_image).getVisibility());
        assertEquals(View.GONE, listed.findViewById(R.id.ll_icp_twoImage).getVisibility());
        View pictured = row(cars, 1);
        assertEquals(View.GONE, pictured.findViewById(R.id.iv_icp_image).getVisibility());
        assertEquals(View.VISIBLE, pictured.findViewById(R.id.ll_icp_twoImage).getVisibility());
    }

    @Test
    public void emptyListsShowTheNoDataView() throws Exception {
        // The server is restarted from a copied data file in which both alarm lists are empty.
        File dir = Files.createTempDirectory("stub").toFile();
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.add("faceAlarms", new JsonArray());
        data.add("carAlarms", new JsonArray());
        Files.write(new File(dir, "data.json").toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        // The data folder is passed through a system property that is set only around the start
        // call, so later tests get the default data again.
        System.setProperty("stubserver.dir", dir.getPath());
        // The same port is reused, so the app's base URL still reaches the server.
        server = StubServer.start(Integer.getInteger("stub.port"));
        System.clearProperty("stubserver.dir");

        MainActivity main = alarmList(R.id.tv_fcp_staff);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_fscp_noDate).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.srl_fscp).getVisibility());
        tab(main, R.id.tv_fcp_car);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_fccp_noDate).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.srl_fccp).getVisibility());
        // With nothing unread, the badge is hidden but keeps its layout space (INVISIBLE, not
        // GONE).
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_am_callpolice_cont).getVisibility());
    }

    @Test
    public void markingARowReadLowersTheBadge() {
        MainActivity main = alarmList(R.id.tv_fcp_staff);
        // The badge starts at the server's 5 unread alarms.
        assertEquals("5", text(main.getWindow().getDecorView(), R.id.tv_am_callpolice_cont));
        RecyclerView rv = main.findViewById(R.id.rv_fscp);
        // performClick returns true only when a click listener ran, so this also checks that the
        // read button is wired.
        assertTrue(row(rv, 0).findViewById(R.id.tv_icp_read).performClick());
        eventually(() -> assertEquals("操作成功", ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, row(rv, 0).findViewById(R.id.tv_icp_read).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.tv_icp_read).getVisibility());
        eventually(() -> assertEquals("4", text(main.getWindow().getDecorView(), R.id.tv_am_callpolice_cont)));
        // The back end's own count agrees with the badge.
        assertEquals(4, server.unreadCount());
        // Read here: no prompt, no "handled" notification.
        assertEquals(View.GONE, main.findViewById(R.id.rl_fscp_massageChange).getVisibility());
        assertTrue(notes().isEmpty());
        // Without the socket the answer alone lowers the badge.
        dropSockets();
        // With no socket open, the app can lower the badge only from the HTTP answer.
        assertTrue(row(rv, 1).findViewById(R.id.tv_icp_read).performClick());
        eventually(() -> assertEquals(View.INVISIBLE, row(rv, 1).findViewById(R.id.tv_icp_read).getVisibility()));
        assertEquals("3", text(main.getWindow().getDecorView(), R.id.tv_am_callpolice_cont));
        assertEquals(3, server.unreadCount());
        // The slid row comes back in place and stays there when it is bound again.
        host.run(700);
        // Jumping down and back to the top makes row 1 recycle and rebind; waiting 150 ms after
        // each jump lets layout settle.
        for (int position : new int[]{4, 7, 0}) {
            rv.scrollToPosition(position);
            host.run(150);
        }
        // A translation of 0 means the swipe offset was not carried into the rebound holder.
        assertEquals(0f, row(rv, 1).findViewById(R.id.ll_icp).getTranslationX(), 0f);
    }

    @Test
    public void rowMarkedReadWhileTheListReloadsKeepsBothAnswers() {
        MainActivity main = alarmList(R.id.tv_fcp_staff);
        RecyclerView rv = main.findViewById(R.id.rv_fscp);
        server.raiseAlarm("face");
        eventually(() -> assertEquals(View.VISIBLE, main.findViewById(R.id.ll_fscp).getVisibility()));
        // The view is taken before the refresh, so the click hits the row as it was shown even if
        // the reload rebinds it.
        View read = row(rv, 1).findViewById(R.id.tv_icp_read);
        assertTrue(main.findViewById(R.id.dv_fscp_refresh).performClick());
        assertTrue(read.performClick());
        eventually(() -> assertEquals(5, server.unreadCount()));
        eventually(() -> assertEquals(9, rv.getAdapter().getItemCount()));
        assertEquals(View.GONE, main.findViewById(R.id.ll_fscp).getVisibility());
        // The parse-failure toast must not appear while the two answers overlap.
        assertFalse(ShadowToast.showedToast("数据解析失败"));
    }

    @Test
    public void personAlarmDetailReadsAndPreviews() throws Exception {
        MainActivity main = alarmList(R.id.tv_fcp_staff);
        RecyclerView rv = main.findViewById(R.id.rv_fscp);
        // Fetches from the back end the same page the app shows, to get the expected fields of row
        // 1.
        JsonObject alarm = rest("GET", "mobile/alram/getFaceAlarmList?pageNum=1&pageSize=10&access_token=" + Manager.getToken(app))
                .getAsJsonObject("data").getAsJsonArray("list").get(1).getAsJsonObject();
        assertTrue(row(rv, 1).findViewById(R.id.ll_icp).performClick());
        CallPloiceParticularsActivity detail = waitFor(CallPloiceParticularsActivity.class);
        assertEquals(alarm.get("similarity").getAsString(), text(detail.getWindow().getDecorView(), R.id.tv_acpp_staffSimilarity));
        assertEquals(alarm.get("personname").getAsString(), text(detail.getWindow().getDecorView(), R.id.tv_acpp_userName));
        assertEquals(alarm.get("certificatetypeStr").getAsString(), text(detail.getWindow().getDecorView(), R.id.tv_acpp_certificateType));
        assertEquals(alarm.get("certificatenumber").getAsString(), text(detail.getWindow().getDecorView(), R.id.tv_acpp_certificateNumber));
        assertEquals(alarm.get("happentime").getAsString(), text(detail.getWindow().getDecorView(), R.id.tv_acpp_takeTime));
        assertEquals(alarm.get("address").getAsString(), text(detail.getWindow().getDecorView(), R.id.tv_acpp_takePlace));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_acpp_car).getVisibility());
        // The preview opens at index 1 of its two images, on the snapped picture.
        assertPreview(detail, R.id.iv_acpp_image1, 1, alarm.get("snappedpicurl").getAsString());

        assertEquals(View.VISIBLE, detail.findViewById(R.id.bt_acpp_hasRead).getVisibility());
        // Closes the sockets without waiting for the count to reach 0, unlike dropSockets(); the
        // read state has to come from the HTTP answer.
        server.dropSockets();
        click(detail, R.id.bt_acpp_hasRead);
        eventually(() -> assertEquals(View.INVISIBLE, detail.findViewById(R.id.bt_acpp_hasRead).getVisibility()));
        click(detail, R.id.rl_bt_back);
        waitFor(MainActivity.class);
        // Back on the list, only row 1 carries the read mark made on the detail screen.
        assertEquals(View.INVISIBLE, row(rv, 1).findViewById(R.id.tv_icp_read).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_icp_read).getVisibility());
        assertEquals("4", text(main.getWindow().getDecorView(), R.id.tv_am_callpolice_cont));
        assertEquals(4, server.unreadCount());
    }

    @Test
    public void vehicleAlarmDetailsByControlKind() {
        MainActivity main = alarmList(R.id.tv_fcp_car);
        RecyclerView rv = main.findViewById(R.id.rv_fccp);
        assertTrue(row(rv, 0).findViewById(R.id.ll_icp).performClick());
        CallPloiceParticularsActivity listed = waitFor(CallPloiceParticularsActivity.class);
        // Row 0 is a plate-list control alarm: the plate is shown and the control picture is
        // hidden.
        assertEquals("名单库布控", text(listed.getWindow().getDecorView(), R.id.tv_acpp_car_type));
        assertEquals("京N8M305", text(listed.getWindow().getDecorView(), R.id.tv_acpp_car_number));
        assertEquals(View.VISIBLE, listed.findViewById(R.id.ll_acpp_car_number).getVisibility());
        assertEquals(View.GONE, listed.findViewById(R.id.iv_acpp_image).getVisibility());
        assertPreview(listed, R.id.iv_acpp_image1, 1, "car_black.png");
        click(listed, R.id.rl_bt_back);
        waitFor(MainActivity.class);

        assertTrue(row(rv, 1).findViewById(R.id.ll_icp).performClick());
        CallPloiceParticularsActivity pictured = waitFor(CallPloiceParticularsActivity.class);
        assertEquals("图片布控", text(pictured.getWindow().getDecorView(), R.id.tv_acpp_car_type));
        assertEquals(View.GONE, pictured.findViewById(R.id.ll_acpp_car_number).getVisibility());
        assertEquals(View.VISIBLE, pictured.findViewById(R.id.iv_acpp_image).getVisibility());
        // The control picture, not the plate.
        assertPreview(pictured, R.id.iv_acpp_image, 0, "car_red.png");
        click(pictured, R.id.bt_acpp_hasRead);
        eventually(() -> assertEquals(View.INVISIBLE, pictured.findViewById(R.id.bt_acpp_hasRead).getVisibility()));
        click(pictured, R.id.rl_bt_back);
        waitFor(MainActivity.class);
        assertEquals(View.INVISIBLE, row(rv, 1).findViewById(R.id.tv_icp_read).getVisibility());
        assertEquals("4", text(main.getWindow().getDecorView(), R.id.tv_am_callpolice_cont));
        // Back end and badge both drop from 5 to 4.
        assertEquals(4, server.unreadCount());
        // A read alarm offers no read button.
        assertTrue(row(rv, 1).findViewById(R.id.ll_icp).performClick());
        // The same row opened again, now read, shows no read button.
        assertEquals(View.INVISIBLE, waitFor(CallPloiceParticularsActivity.class).findViewById(R.id.bt_acpp_hasRead).getVisibility());
    }

    @Test
    public void newAlarmOverSocketNotifiesAndCounts() {
        MainActivity main = alarmList(R.id.tv_fcp_staff);
        // Opening the list leaves exactly one socket open to the server.
        assertEquals(1, server.socketCount());
        server.raiseAlarm("face");
        // notes() collects notification texts, so this finds the new-alarm notification by its
        // text.
        eventually(() -> assertTrue(notes().contains("您有一条新增报警信息")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_fscp).getVisibility());
        assertEquals("您有1条未读报警信息", text(main.getWindow().getDecorView(), R.id.tv_fscp));
        // The badge counts all unread alarms: the 5 at the start plus the new one.
        assertEquals("6", text(main.getWindow().getDecorView(), R.id.tv_am_callpolice_cont));
        // A vehicle alarm counts on the badge but not in the person bar.
        server.raiseAlarm("car");
        eventually(() -> assertEquals("7", text(main.getWindow().getDecorView(), R.id.tv_am_callpolice_cont)));
        assertEquals("您有1条未读报警信息", text(main.getWindow().getDecorView(), R.id.tv_fscp));
        // Tapping the unread bar reloads the person list: 8 plus the new person alarm makes 9
        // rows; the vehicle alarm is not part of this list.
        click(main, R.id.tv_fscp);
        RecyclerView rv = main.findViewById(R.id.rv_fscp);
        eventually(() -> assertEquals(9, rv.getAdapter().getItemCount()));
        assertEquals(View.GONE, main.findViewById(R.id.ll_fscp).getVisibility());
    }

    @Test
    public void alarmHandledOnAnotherDeviceShowsThePrompt() throws Exception {
        MainActivity main = alarmList(R.id.tv_fcp_staff);
        RecyclerView rv = main.findViewById(R.id.rv_fscp);
        // A second account signs in to act as the other device.
        String other = token("guard");
        // Marks FA0001 read with the other account's token; the app learns of it only from the
        // back end.
        rest("GET", "mobile/alram/signReaded?type=1&eventId=FA0001&access_token=" + other);
        eventually(() -> assertEquals(View.INVISIBLE, row(rv, 0).findViewById(R.id.tv_icp_read).getVisibility()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_fscp_massageChange).getVisibility());
        assertTrue(notes().contains("您有一条报警信息已被处理"));
        assertEquals("4", text(main.getWindow().getDecorView(), R.id.tv_am_callpolice_cont));
        // tv_fscp_on1 closes the prompt without reloading the list.
        click(main, R.id.tv_fscp_on1);
        assertEquals(View.GONE, main.findViewById(R.id.rl_fscp_massageChange).getVisibility());

        rest("GET", "mobile/alram/signReaded?type=1&eventId=FA0002&access_token=" + other);
        eventually(() -> assertEquals(View.VISIBLE, main.findViewById(R.id.rl_fscp_massageChange).getVisibility()));
        server.raiseAlarm("face");
        // After one more alarm handled elsewhere and one new alarm, the badge still matches the
        // back end's count.
        eventually(() -> assertEquals("" + server.unreadCount(), text(main.getWindow().getDecorView(), R.id.tv_am_callpolice_cont)));
        // tv_fscp_on2 reloads the list: the new alarm comes first, unread, and FA0001 has moved to
        // row 1, marked read.
        click(main, R.id.tv_fscp_on2);
        eventually(() -> assertEquals(9, rv.getAdapter().getItemCount()));
        assertEquals(View.GONE, main.findViewById(R.id.rl_fscp_massageChange).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_icp_read).getVisibility());
        assertEquals(View.INVISIBLE, row(rv, 1).findViewById(R.id.tv_icp_read).getVisibility());
    }

    @Test
    public void closedSocketReconnectsAtTheNextHeartbeat() {
        MainActivity main = login();
        eventually(() -> assertEquals(1, server.socketCount()));
        dropSockets();
        // Moves the main looper's clock on by 10 seconds, enough for a heartbeat to find the
        // closed socket.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        eventually(() -> assertEquals(1, server.socketCount()));
        server.raiseAlarm("car");
        // A vehicle alarm reaching the badge over the socket shows the new connection is live.
        eventually(() -> assertEquals("6", text(main.getWindow().getDecorView(), R.id.tv_am_callpolice_cont)));
    }

    @Test
    public void loginOnAnotherDeviceClosesScreensAndOpensLogin() throws Exception {
        MainActivity main = alarmList(R.id.tv_fcp_car);
        tab(main, R.id.tv_fcp_staff);
        assertTrue(row(main.findViewById(R.id.rv_fscp), 0).findViewById(R.id.ll_icp).performClick());
        CallPloiceParticularsActivity detail = waitFor(CallPloiceParticularsActivity.class);
        // Signing admin in again elsewhere must close both screens and the socket and bring up
        // login, as the toast checked next announces.
        token("admin");
        eventually(() -> assertEquals("您的账号在其它设备上登录", ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isDestroyed() && main.isDestroyed());
        waitFor(LoginActivity.class);
        assertEquals(0, server.socketCount());
        // The closed main screen and its alarm lists no longer listen for broadcasts.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            // A receiver class in a .mvp.views. package would belong to a closed screen; the class
            // name serves as the failure message.
            assertFalse(w.getBroadcastReceiver().getClass().getName(), w.getBroadcastReceiver().getClass().getName().contains(".mvp.views."));
        }
    }

    @Test
    public void replacedTokenOnReloadOpensLogin() throws Exception {
        MainActivity main = alarmList(R.id.tv_fcp_car);
        // With the socket gone, the replaced token is found out only on the next request.
        dropSockets();
        token("admin");
        click(main, R.id.dv_fccp_refresh);
        eventually(() -> assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast()));
        assertTrue(main.isDestroyed());
        waitFor(LoginActivity.class);
    }

    @Test
    public void pushMessagesUpdateListsAndBadge() throws Exception {
        MainActivity main = alarmList(R.id.tv_fcp_car);
        RecyclerView rv = main.findViewById(R.id.rv_fccp);
        // The sockets are closed, so these messages can arrive only as push broadcasts.
        dropSockets();
        String id = server.raiseAlarm("car");
        // Follows WebSocketBean's shape: type "6" with a Body of type 1 (added), alarmType 2
        // (vehicle) and the back end's unread count.
        push("新的车辆报警", "{\"type\":\"6\",\"body\":{\"eventId\":[\"" + id + "\"],\"type\":1,\"alarmType\":2,\"token\":\"\",\"count\":"
                + server.unreadCount() + "}}");
        assertTrue(notes().contains("新的车辆报警"));
        assertEquals("您有1条未读报警信息", text(main.getWindow().getDecorView(), R.id.tv_fccp));
        assertEquals("6", text(main.getWindow().getDecorView(), R.id.tv_am_callpolice_cont));

        String other = token("guard");
        rest("GET", "mobile/alram/signReaded?type=2&eventId=CA0001&access_token=" + other);
        // Type 2 marks the alarm handled, and the token is the other account's; a read made on
        // this device shows no prompt.
        push("报警已处理", "{\"type\":\"6\",\"body\":{\"eventId\":[\"CA0001\"],\"type\":2,\"alarmType\":2,\"token\":\"" + other
                + "\",\"count\":" + server.unreadCount() + "}}");
        assertTrue(notes().contains("报警已处理"));
        assertEquals(View.INVISIBLE, row(rv, 0).findViewById(R.id.tv_icp_read).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_fccp_massageChange).getVisibility());
        assertEquals("5", text(main.getWindow().getDecorView(), R.id.tv_am_callpolice_cont));
    }

    @Test
    public void pushWithoutTypeIsDropped() {
        MainActivity main = login();
        // An extraMap without a type must neither post a notification nor open another screen.
        push("通知", "{}");
        assertTrue(notes().isEmpty());
        assertSame(main, host.top());
    }

    @Test
    public void stoppedSocketServiceStaysStopped() {
        login();
        ((JWebSocketClientService) host.services().get(0)).stopService();
        // A service stopped from the inside must not come back: no service remains and the server
        // counts no socket.
        host.run(100);
        assertTrue(host.services().isEmpty());
        eventually(() -> assertEquals(0, server.socketCount()));
    }

    @Test
    public void unansweredSocketHandshakeDoesNotHoldTheApp() throws Exception {
        String url = UrlUtil.webSocketUrl;
        // Port 0 lets the OS pick a free port.
        try (ServerSocket silent = new ServerSocket(0)) {
            // takes the connection and answers nothing for 20 seconds
            new Thread(() -> {
                try (Socket s = silent.accept()) {
                    Thread.sleep(20000);
                } catch (Exception ignored) {
                }
            }).start();
            // Points the app's socket at the silent server for this test only; the finally block
            // restores the URL.
            UrlUtil.webSocketUrl = "ws://127.0.0.1:" + silent.getLocalPort() + "/?accessToken=";
            long start = System.currentTimeMillis();
            login();
            // Login must return within 15 seconds even though the handshake gets no answer for 20.
            assertTrue(System.currentTimeMillis() - start < 15000);
        } finally {
            UrlUtil.webSocketUrl = url;
        }
    }

    /**
     * Logs in, opens the alarm section, then the given tab.
     */
    private MainActivity alarmList(int tab) {
        MainActivity main = login();
        click(main, R.id.rl_am_callpolice);
        tab(main, tab);
        return main;
    }

    /** Opens the person or vehicle tab and waits until its list shows rows or the no-data view; answers the list. */
    private RecyclerView tab(MainActivity main, int tab) {
        click(main, tab);
        boolean staff = tab == R.id.tv_fcp_staff;
        RecyclerView rv = main.findViewById(staff ? R.id.rv_fscp : R.id.rv_fccp);
        View none = main.findViewById(staff ? R.id.ll_fscp_noDate : R.id.ll_fccp_noDate);
        eventually(() -> assertTrue(rv.getChildCount() > 0 || none.getVisibility() == View.VISIBLE));
        return rv;
    }

    /** Closes every socket on the back end's side and waits until it counts none. */
    private void dropSockets() {
        server.dropSockets();
        eventually(() -> assertEquals(0, server.socketCount()));
    }

    /**
     * Works only for rows laid out on screen; for any other position
     * findViewHolderForAdapterPosition gives null and this throws.
     */
    private View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the last row and pulls the list up, as a finger would. */
    private void pullUp(MainActivity main, RecyclerView rv, int layout) {
        // The last row has to be laid out first, so the drag lands at the end of the list.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        host.run(200);
        drag(main.findViewById(layout), -300);
        host.run(600);
    }

    /**
     * Opens the image preview and checks that it holds two images, starts at index first and shows
     * a url there ending in the expected file, then closes it.
     */
    private void assertPreview(CallPloiceParticularsActivity detail, int image, int first, String url) {
        click(detail, image);
        ImageDialog dialog = (ImageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView preview = dialog.findViewById(R.id.rv_di_preview);
        assertEquals(2, preview.getAdapter().getItemCount());
        assertEquals(first, ((LinearLayoutManager) preview.getLayoutManager()).findFirstVisibleItemPosition());
        // The url list is private to the dialog, so it is read by reflection.
        assertTrue(ReflectionHelpers.<List<String>>getField(dialog, "mUrlList").get(first).endsWith(url));
        dialog.dismiss();
    }

    private void push(String title, String extraMap) {
        // The push receiver's action and extras; the title also goes in as the summary, which is
        // why notes() can find it.
        Intent intent = new Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app.getPackageName());
        intent.putExtra("type", "notification").putExtra("title", title).putExtra("summary", title).putExtra("extraMap", extraMap);
        app.sendBroadcast(intent);
        host.run(300);
    }

    /**
     * Reads the text, not the title, of every notification posted so far.
     */
    private List<String> notes() {
        List<String> texts = new ArrayList<>();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            texts.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        return texts;
    }

    /** Signs the account in on another device and answers its token. */
    private String token(String user) throws Exception {
        // Every test account uses the same password; data.accessToken in the answer is the new
        // session token.
        return rest("POST", "mobile/login?password=123456&name=" + user).getAsJsonObject("data").get("accessToken").getAsString();
    }
}
