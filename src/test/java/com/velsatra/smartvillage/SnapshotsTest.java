/*
 * Robolectric tests for the snapshots tab of MainActivity, driven through the base class's UI
 * helpers against the in-process back end held in `server`. `open` signs in, opens the tab and
 * then a sub-tab through `subTab`, which waits until the list has laid out rows. Both list tests
 * share `goToTop` and `pageThrough`, so the person and vehicle lists are checked by the same
 * scrolling, paging and reload steps. Some tests change the back end's seed lists by reflection
 * before signing in, or stop the server, to produce empty or failing loads. `newestCaptureTime`
 * asks the REST API directly, so expected times come from the same source the app shows.
 */
package com.velsatra.smartvillage;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.activity.MainActivity;
import com.velsatra.smartvillage.activity.takephoto.TakeParticularsActivity;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.view.dialog.ImageDialog;
import com.velsatra.smartvillage.view.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The snapshots tab: person and vehicle snapshot lists, their paging, and a snapshot's detail. */
public class SnapshotsTest extends AppTest {
    /**
     * Toast text for a pull-up that finds no further rows; `pageThrough` checks it is absent
     * before the last pull-up and present after it.
     */
    private static final String NO_MORE = "没有更多数据了";

    @Test
    public void personSnapshotsPageRefreshAndGoToTop() {
        MainActivity main = open(R.id.tv_ftp_staff);
        RecyclerView rv = main.findViewById(R.id.rv_fst);
        // The first page holds 10 rows, which is why `pageThrough` expects 20 after one pull-up
        // and the total after the next.
        assertEquals(10, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        assertEquals("桃园村东门岗亭", text(first, R.id.tv_itp_take_name));
        // Person rows hide the plate-number field, which vehicle rows fill in.
        assertEquals(View.GONE, first.findViewById(R.id.tv_itp_plate_number).getVisibility());

        goToTop(main, rv, R.id.iv_fst_gotop);
        // 26 person snapshots page as 10, then 20, then 26; a further pull-up then brings the
        // no-more toast.
        pageThrough(main, R.id.srl_fst, rv, 26);
    }

    @Test
    public void vehicleSnapshotsPageRefreshAndGoToTop() {
        MainActivity main = open(R.id.tv_ftp_car);
        RecyclerView rv = main.findViewById(R.id.rv_fct);
        assertTrue(rv.isShown());
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("京A3K721", text(rv.getChildAt(0), R.id.tv_itp_plate_number));
        assertEquals("桃园村文化广场北侧", text(rv.getChildAt(0), R.id.tv_itp_take_name));

        goToTop(main, rv, R.id.iv_fct_gotop);
        // 25 vehicle snapshots page as 10, 20 and 25.
        pageThrough(main, R.id.srl_fct, rv, 25);

        // The person tab then shows its own list in place of this one.
        click(main, R.id.tv_ftp_staff);
        assertTrue(main.findViewById(R.id.rv_fst).isShown());
        assertFalse(rv.isShown());
    }

    @Test
    public void snapshotDetailsAndPicturePreview() throws Exception {
        MainActivity main = open(R.id.tv_ftp_staff);
        View row = ((RecyclerView) main.findViewById(R.id.rv_fst)).getChildAt(0);
        String time = text(row, R.id.tv_itp_take_time);
        // The first row must be the newest snapshot: its time text is compared with the single
        // item of a one-row first page from the back end.
        assertEquals(newestCaptureTime("getFaceSnapList", "captureTimeStr"), time);
        // The click goes to the row's inner layout, which is where this row opens the details
        // screen.
        assertTrue(row.findViewById(R.id.ll_itp).performClick());
        TakeParticularsActivity details = waitFor(TakeParticularsActivity.class);
        View d = details.getWindow().getDecorView();
        assertEquals("人员抓拍详情", text(d, R.id.tv_bt_title));
        assertEquals(time, text(d, R.id.tv_atp_take_time));
        assertEquals("桃园村东门岗亭", text(d, R.id.tv_atp_take_location));
        assertEquals("男", text(d, R.id.tv_atp_sex));
        assertEquals("青年", text(d, R.id.tv_atp_age));
        assertEquals("无眼镜", text(d, R.id.tv_atp_glasses));
        // Person details hide the vehicle section; the vehicle details further down hide the
        // person section instead.
        assertEquals(View.GONE, details.findViewById(R.id.ll_atp_car).getVisibility());
        // The picture arrives asynchronously, so the check is retried until a bitmap is set.
        eventually(() -> assertTrue(((ImageView) details.findViewById(R.id.iv_atp)).getDrawable() instanceof BitmapDrawable));

        click(details, R.id.iv_atp);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof ImageDialog);
        assertTrue(preview.isShowing());
        RecyclerView pages = preview.findViewById(R.id.rv_di_preview);
        // The preview holds exactly one page, for the one picture of this snapshot.
        assertEquals(1, pages.getAdapter().getItemCount());
        eventually(() -> assertTrue(((ImageView) pages.getChildAt(0)).getDrawable() instanceof BitmapDrawable));
        assertTrue(preview.findViewById(R.id.rl_di_back).performClick());
        // 300 ms of run time lets the dialog close before its state is checked.
        host.run(300);
        assertFalse(preview.isShowing());
        assertTrue(host.top() instanceof TakeParticularsActivity);

        // Leaving the details returns to the same MainActivity, whose vehicle sub-tab is then
        // opened and its first row clicked.
        click(details, R.id.rl_bt_back);
        waitFor(MainActivity.class);
        subTab(main, R.id.tv_ftp_car).getChildAt(0).performClick();
        TakeParticularsActivity vehicle = waitFor(TakeParticularsActivity.class);
        d = vehicle.getWindow().getDecorView();
        assertEquals("车辆抓拍详情", text(d, R.id.tv_bt_title));
        assertEquals("桃园村文化广场北侧", text(d, R.id.tv_atp_take_location));
        assertEquals("京A3K721", text(d, R.id.tv_atp_plate_number));
        assertEquals("蓝色", text(d, R.id.tv_atp_plate_color));
        assertEquals("小型汽车", text(d, R.id.tv_atp_plate_type));
        assertEquals("白色", text(d, R.id.tv_atp_car_color));
        assertEquals("18", text(d, R.id.tv_atp_car_speed));
        // The vehicle list names its time field `capturetime`, while the person list uses
        // `captureTimeStr`.
        assertEquals(newestCaptureTime("getCarSnapList", "capturetime"), text(d, R.id.tv_atp_take_time));
        assertEquals(View.GONE, vehicle.findViewById(R.id.ll_atp_staff).getVisibility());
        eventually(() -> assertTrue(((ImageView) vehicle.findViewById(R.id.iv_atp)).getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void expiredTokenLeadsToLogin() {
        MainActivity main = open(R.id.tv_ftp_car);
        // A token the back end rejects; the refresh that the 300-pixel pull-down starts is the
        // first request to carry it.
        Manager.setToken(app, "expired");
        drag(main.findViewById(R.id.srl_fct), 300);
        waitFor(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Either state passes, depending on how far the finish of MainActivity has got when the
        // check runs.
        assertTrue(main.isFinishing() || main.isDestroyed());
    }

    @Test
    public void failedLoadKeepsTheList() throws Exception {
        MainActivity main = open(R.id.tv_ftp_staff);
        RecyclerView rv = main.findViewById(R.id.rv_fst);
        // With the back end stopped, the next page request fails.
        server.stop();
        pullUp(main.findViewById(R.id.srl_fst), rv);
        eventually(() -> assertEquals(app.getString(R.string.request_error), ShadowToast.getTextOfLatestToast()));
        // The 10 rows already loaded stay, and the most recent dialog, shown for that request, is
        // closed again.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyListsStillReloadOnPullDown() {
        // The back end's seed lists are reached by reflection and emptied before sign-in, so both
        // sub-tabs first load nothing; the copies let the test put the rows back afterwards.
        Object data = ReflectionHelpers.getField(server, "data");
        List<Object> faces = ReflectionHelpers.getField(data, "faceSnaps"), cars = ReflectionHelpers.getField(data, "carSnaps");
        List<Object> seededFaces = new ArrayList<>(faces), seededCars = new ArrayList<>(cars);
        faces.clear();
        cars.clear();
        MainActivity main = login();
        click(main, R.id.ll_am_takephoto);
        loaded();
        // The loading dialog's animation stops as it closes.
        LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertFalse(ReflectionHelpers.<Animator>getField(loading, "ball1Animator").isStarted());
        assertFalse(ReflectionHelpers.<Animator>getField(loading, "ball2Animator").isStarted());
        click(main, R.id.tv_ftp_car);
        loaded();
        // The first snapshots come in; a pull down on each empty list shows them.
        faces.addAll(seededFaces);
        cars.addAll(seededCars);
        // The vehicle refresh layout must be shown for the drag to reach it; a positive drag is a
        // pull-down.
        assertTrue(main.findViewById(R.id.srl_fct).isShown());
        drag(main.findViewById(R.id.srl_fct), 300);
        eventually(() -> assertTrue(((RecyclerView) main.findViewById(R.id.rv_fct)).getChildCount() > 0));
        click(main, R.id.tv_ftp_staff);
        assertTrue(main.findViewById(R.id.srl_fst).isShown());
        drag(main.findViewById(R.id.srl_fst), 300);
        eventually(() -> assertTrue(((RecyclerView) main.findViewById(R.id.rv_fst)).getChildCount() > 0));
    }

    /** Signs in and opens the snapshots tab, then the given sub-tab, with its first page loaded. */
    private MainActivity open(int tab) {
        MainActivity main = login();
        click(main, R.id.ll_am_takephoto);
        subTab(main, tab);
        return main;
    }

    /** Opens the person or vehicle sub-tab and waits until its list shows rows; answers the list. */
    private RecyclerView subTab(MainActivity main, int tab) {
        click(main, tab);
        // Any id other than the person tab's picks the vehicle list.
        RecyclerView rv = main.findViewById(tab == R.id.tv_ftp_staff ? R.id.rv_fst : R.id.rv_fct);
        // Rows are bound asynchronously, so the wait repeats until at least one child exists.
        eventually(() -> assertTrue(rv.getChildCount() > 0));
        return rv;
    }

    /** Scrolls down a little at a time: the button shows exactly while the top row is the fourth or later; it brings the list back. */
    private void goToTop(Activity main, RecyclerView rv, int button) {
        // Drags go to the list's parent, the refresh layout, which passes small moves on as
        // scrolling.
        View srl = (View) rv.getParent();
        int top = 0;
        // Each drag of -60 moves the list a little, so every top position from 0 to at least 4 is
        // checked. For example, a top row at position 2 needs the button hidden, and one at
        // position 3 needs it shown.
        while (top < 4) {
            drag(srl, -60);
            top = rv.getChildAdapterPosition(rv.getChildAt(0));
            assertEquals("top row " + top, top >= 3, main.findViewById(button).getVisibility() == View.VISIBLE);
        }
        click(main, button);
        assertEquals(0, rv.getChildAdapterPosition(rv.getChildAt(0)));
        // Back at position 0, the button must hide again.
        assertEquals(View.GONE, main.findViewById(button).getVisibility());
    }

    /** Pull-ups load page after page up to the total, then say there is no more; a pull-down reloads the first page. */
    private void pageThrough(Activity main, int srlId, RecyclerView rv, int total) {
        View srl = main.findViewById(srlId);
        // Two pull-ups: after the first, 20 rows are expected; after the second, the total. For a
        // total of 26 that is 20, then 26.
        for (int rows : new int[]{20, total}) {
            pullUp(srl, rv);
            eventually(() -> assertEquals(rows, rv.getAdapter().getItemCount()));
        }
        assertFalse(ShadowToast.showedToast(NO_MORE));
        pullUp(srl, rv);
        eventually(() -> assertTrue(ShadowToast.showedToast(NO_MORE)));
        // The no-more pull-up adds no rows.
        assertEquals(total, rv.getAdapter().getItemCount());

        // A pull-down only refreshes at the top of the list, so large drags scroll up first until
        // no upward scrolling is left.
        while (rv.canScrollVertically(-1)) {
            drag(srl, 1000);
        }
        drag(srl, 300);
        // The reload replaces the list with the first page of 10 rows and shows it from position
        // 0.
        eventually(() -> assertEquals(10, rv.getAdapter().getItemCount()));
        assertEquals(0, rv.getChildAdapterPosition(rv.getChildAt(0)));
    }

    /** The capture time that the back end gives the newest snapshot of the list, as it formats it. */
    private String newestCaptureTime(String list, String field) throws Exception {
        // `pageSize=1` on page 1 returns only the newest item, and the token is the one the
        // signed-in app uses.
        JsonObject page = rest("GET", "mobile/snap/" + list + "?pageNum=1&pageSize=1&access_token=" + Manager.getToken(app));
        // The value is read from `data.list[0]` under the given field name.
        return page.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get(field).getAsString();
    }

    /** Scrolls to the list's end, pulls up there and waits for the layout to settle. */
    private void pullUp(View srl, RecyclerView rv) {
        // Pull-up loading only starts at the end of the list, so the list is first scrolled down
        // until it can scroll no further; 1200 ms then covers the load and the relayout.
        while (rv.canScrollVertically(1)) {
            drag(srl, -1000);
        }
        drag(srl, -300);
        host.run(1200);
    }
}
