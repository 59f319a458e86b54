/*
 * Robolectric tests for the statistics tab's person, vehicle and equipment sub-tabs, the village
 * chooser window, the faulty-camera list and its map screen. `openTab` signs in, waits for loading
 * and switches to a sub-tab. Helper assertions then compare bars, legends, rings and daily lines
 * with known seed counts, or with the back end's own answer fetched through `serverData`. Tests
 * that need other input change the server's seed lists through `serverList` before opening the
 * tab. A static field on BaseConstant carries the chosen sub-tab across activity instances, so it
 * is reset after each test.
 */
package com.velsatra.smartvillage;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.activity.MainActivity;
import com.velsatra.smartvillage.activity.statictics.ErrorEquipmentActivity;
import com.velsatra.smartvillage.activity.statictics.ErrorEquipmentLocationActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.launcher.Host;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.view.PKProgressBarView;
import com.velsatra.smartvillage.view.dialog.adapter.bean.VillageBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StatisticsTest extends AppTest {
    private static final String CENTER = "示例镇综合治理中心";

    @After
    public void firstTabAgain() {
        // The static outlives each test's activities; setting it back to 1201 keeps one test's tab
        // choice out of the next.
        BaseConstant.STATISTICESFRAGEMENTCOUNT = 1201;
    }

    @Test
    public void personsShowCountDailyLineSexesAndAges() throws Exception {
        MainActivity main = openTab(R.id.tv_fs_staff);
        assertEquals(CENTER, text(main.getWindow().getDecorView(), R.id.tv_fs_select_village));
        // 26 persons split into 13 men and 13 women, so the bar shows 13 of 26.
        assertEquals("26", text(main.findViewById(R.id.rl_fs), R.id.tv_fs_count));
        // The seven daily points must match the `faceSnapModels` array the back end returns for
        // the same token.
        assertDailyLine(main.findViewById(R.id.lc_fs_line), serverData("mobile/statistic/face/make").getAsJsonArray("faceSnapModels"));
        assertEquals("13", text(main.findViewById(R.id.rl_fs), R.id.tv_fs_man));
        assertEquals("13", text(main.findViewById(R.id.rl_fs), R.id.tv_fs_woman));
        assertBar(main.findViewById(R.id.pbv_fs), 13, 26);
        // The same five colours are used both for the grid legend and for the ring slices.
        List<Integer> ageColors = colors("#ffb74d", "#4fc3f7", "#81c784", "#ba68c8", "#e57373");
        assertGrid(main.findViewById(R.id.gv_fs), Arrays.asList("儿童", "少年", "青年", "中年", "老年"), ageColors);
        // The age slices add up to the total: 3+4+8+7+4 = 26.
        assertRing(main.findViewById(R.id.pc_fs_piechart), Arrays.asList(3f, 4f, 8f, 7f, 4f), ageColors);
        assertEquals(View.GONE, main.findViewById(R.id.ll_fs_no_data).getVisibility());
    }

    @Test
    public void personsWithoutSnapshotsShowNoDataView() throws Exception {
        // Emptying the seed face snapshots before sign-in makes every person count come back as
        // zero.
        serverList("faceSnaps").clear();
        MainActivity main = openTab(R.id.tv_fs_staff);
        assertEquals("0", text(main.findViewById(R.id.rl_fs), R.id.tv_fs_count));
        assertEquals("0", text(main.findViewById(R.id.rl_fs), R.id.tv_fs_man));
        assertEquals("0", text(main.findViewById(R.id.rl_fs), R.id.tv_fs_woman));
        // an empty bar is drawn half and half
        assertBar(main.findViewById(R.id.pbv_fs), 1, 2);
        // The five age legend items stay even without data.
        assertEquals(5, ((GridView) main.findViewById(R.id.gv_fs)).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_fs_no_data).getVisibility());
        PieChart ring = main.findViewById(R.id.pc_fs_piechart);
        assertEquals(View.GONE, ring.getVisibility());
        // The ring is hidden and is given no data at all.
        assertNull(ring.getData());
    }

    @Test
    public void vehiclesShowCountDailyLinePlatesAndColours() throws Exception {
        // a thousand more snapshots of a blue Beijing plate, so the total needs grouping
        List<Object> cars = serverList("carSnaps");
        for (int i = 0; i < 1000; i++) {
            cars.add(cars.get(0));
        }
        MainActivity main = openTab(R.id.tv_fs_vehicle);
        View tab = main.getSupportFragmentManager().findFragmentByTag(BaseConstant.VEHICLEFRAGMENTVIEW).getView();
        // 25 seeded snapshots plus 1000 copies make 1025, shown with a grouping separator.
        assertEquals("1,025", text(tab, R.id.tv_fv_count));
        assertDailyLine(main.findViewById(R.id.lc_fv_line), serverData("mobile/statistic/car/make").getAsJsonArray("carSnapModels"));
        assertTrue(Host.texts(tab).containsAll(Arrays.asList("京牌", "非京牌")));
        assertEquals("1015", text(tab, R.id.tv_fv_type_bj));
        assertEquals("10", text(tab, R.id.tv_fv_type_nobj));
        // 1015 + 10 = 1025; the copied first snapshot counts as a 京牌, so the bar shows 1015 of
        // 1025.
        assertBar(tab.findViewById(R.id.pbv_fs), 1015, 1025);
        int blue = color(R.color.blue1), yellow = color(R.color.yello1), green = color(R.color.gree1);
        int white = color(R.color.gray), black = color(R.color.black), other = color(R.color.black3);
        assertGrid(main.findViewById(R.id.gv_fv), Arrays.asList("蓝色", "黄色", "绿色", "白色", "黑色", "其他"),
                Arrays.asList(blue, yellow, green, white, black, other));
        // "其他" has no snapshot, so the ring leaves it out
        assertRing(main.findViewById(R.id.pc_fv_piechart), Arrays.asList(1015f, 4f, 2f, 2f, 2f),
                Arrays.asList(blue, yellow, green, white, black));
        assertEquals(View.GONE, main.findViewById(R.id.ll_fv_no_data).getVisibility());
    }

    @Test
    public void faultyBlockListsFaultyCamerasAndOneShowsItsPlaceInGcj02() {
        MainActivity main = openTab(R.id.tv_fs_equipment);
        View tab = main.findViewById(R.id.rl_fs);
        assertEquals("12", text(tab, R.id.tv_fe_count));
        assertEquals("9", text(tab, R.id.tv_fe_run_count));
        // 12 cameras are 9 running plus 3 faulty; the village rows add up the same way, 3×4 = 12
        // cameras and 1+1+1+0 = 3 faults.
        assertEquals("3", text(tab, R.id.tv_fe_error_count));
        RecyclerView villages = main.findViewById(R.id.lv_fe_recyclerview);
        assertEquals(4, villages.getAdapter().getItemCount());
        String[][] rows = {{"桃园村", "3", "1"}, {"杏林村", "3", "1"}, {"柳河村", "3", "1"}, {"石桥村", "3", "0"}};
        for (int i = 0; i < rows.length; i++) {
            // `row` scrolls first, because the list only binds rows near the visible area.
            View row = row(villages, i);
            assertEquals(rows[i][0], text(row, R.id.tv_iv_village_name));
            assertEquals(rows[i][1], text(row, R.id.tv_iv_equipmentCount));
            assertEquals(rows[i][2], text(row, R.id.tv_iv_errorCount));
        }

        click(main, R.id.ll_fe_error);
        ErrorEquipmentActivity list = waitFor(ErrorEquipmentActivity.class);
        loaded();
        // Opening from the faulty block lists the three faulty cameras of all villages.
        assertEquals(Arrays.asList("桃园村西路口", "杏林村北桥", "柳河村菜市场"), cameraNames(list));
        assertTrue(row(list.findViewById(R.id.rv_aee), 0).performClick());
        host.run(300);
        // 40.129604, 116.649935 (WGS-84) lies at 40.130706, 116.655830 in GCJ-02
        assertMapAt(waitFor(ErrorEquipmentLocationActivity.class), 40.130706, 116.655830);
    }

    @Test
    public void villageRowListsItsFaultyCamerasAndEmptyCoordinatesGiveZeroUnshifted() {
        MainActivity main = openTab(R.id.tv_fs_equipment);
        RecyclerView villages = main.findViewById(R.id.lv_fe_recyclerview);
        // Index 2 is 柳河村, whose id reaches the list screen as the extra "3".
        assertTrue(row(villages, 2).findViewById(R.id.ll_iv_error).performClick());
        host.run(300);
        ErrorEquipmentActivity list = waitFor(ErrorEquipmentActivity.class);
        loaded();
        assertEquals("3", list.getIntent().getStringExtra(BaseConstant.VILLAGEID));
        assertEquals(Arrays.asList("柳河村菜市场"), cameraNames(list));
        assertTrue(row(list.findViewById(R.id.rv_aee), 0).performClick());
        host.run(300);
        ErrorEquipmentLocationActivity location = waitFor(ErrorEquipmentLocationActivity.class);
        // This camera has no coordinates, and the map shows it at exactly 0, 0.
        assertMapAt(location, 0, 0);
        location.finish();
        list.finish();
        // Finishing both screens and running 800 ms brings MainActivity back on top before the
        // next row is tapped.
        host.run(800);

        // a village without faulty cameras hides the list
        villages = waitFor(MainActivity.class).findViewById(R.id.lv_fe_recyclerview);
        assertTrue(row(villages, 3).findViewById(R.id.ll_iv_error).performClick());
        host.run(300);
        list = waitFor(ErrorEquipmentActivity.class);
        loaded();
        // Village 4 has no faulty camera, so the list's refresh layout is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.srl_aee).getVisibility());
    }

    @Test
    public void choosingVillagesStoresThemRetitlesAndReloadsTheShownTab() {
        MainActivity main = openTab(R.id.tv_fs_staff);
        click(main, R.id.tv_fs_select_village);
        View window = villageWindow();
        // The window opens with every village checked.
        assertTrue(((CheckBox) window.findViewById(R.id.cb_wsv_all)).isChecked());

        // "all" clears every village; confirming none is refused and the window stays
        assertTrue(window.findViewById(R.id.ll_wsv_all).performClick());
        assertFalse(((CheckBox) window.findViewById(R.id.cb_wsv_all)).isChecked());
        assertTrue(window.findViewById(R.id.bt_wsv).performClick());
        host.run(300);
        assertEquals("至少选择一个村子", ShadowToast.getTextOfLatestToast());
        // After the refusal, a window holding the confirm button is still attached.
        assertTrue(villageWindow() != null);

        tapVillage(window, "杏林村");
        tapVillage(window, "柳河村");
        assertTrue(window.findViewById(R.id.bt_wsv).performClick());
        loaded();
        assertNull(villageWindow());
        assertEquals(Arrays.asList("2", "3"), ids(BaseParams.getSelectedVillages(app)));
        // The title names the first chosen village and the count of chosen villages. The 11
        // persons are 柳河村's 5 and 杏林村's 6.
        assertEquals("杏林村...(2)", text(main.getWindow().getDecorView(), R.id.tv_fs_select_village));
        assertEquals("11", text(main.findViewById(R.id.rl_fs), R.id.tv_fs_count));

        // the window opens on the stored choice; one village is named alone
        click(main, R.id.tv_fs_select_village);
        window = villageWindow();
        assertFalse(((CheckBox) window.findViewById(R.id.cb_wsv_all)).isChecked());
        // Tapping a chosen village unchecks it, leaving 柳河村 alone.
        tapVillage(window, "杏林村");
        assertTrue(window.findViewById(R.id.bt_wsv).performClick());
        loaded();
        assertEquals("柳河村", text(main.getWindow().getDecorView(), R.id.tv_fs_select_village));
        assertEquals("5", text(main.findViewById(R.id.rl_fs), R.id.tv_fs_count));
        // 柳河村 has two men and three women
        assertEquals("2", text(main.findViewById(R.id.rl_fs), R.id.tv_fs_man));
        assertEquals("3", text(main.findViewById(R.id.rl_fs), R.id.tv_fs_woman));
        // 柳河村's bar shows its 2 men out of its 5 persons.
        assertBar(main.findViewById(R.id.pbv_fs), 2, 5);

        // "all" selects every village again: the center's name comes back
        click(main, R.id.tv_fs_select_village);
        window = villageWindow();
        // Here the checkbox itself is clicked rather than its row, and it checks every village
        // again.
        assertTrue(window.findViewById(R.id.cb_wsv_all).performClick());
        assertTrue(((CheckBox) window.findViewById(R.id.cb_wsv_all)).isChecked());
        assertTrue(window.findViewById(R.id.bt_wsv).performClick());
        loaded();
        assertEquals(Arrays.asList("1", "2", "3", "4"), ids(BaseParams.getSelectedVillages(app)));
        assertEquals(CENTER, text(main.getWindow().getDecorView(), R.id.tv_fs_select_village));
        // With all four ids stored, the count returns to 26.
        assertEquals("26", text(main.findViewById(R.id.rl_fs), R.id.tv_fs_count));
    }

    @Test
    public void userWithoutEveryVillageSeesFirstOwnVillageInTitle() throws Exception {
        Field villages = serverList("users").get(0).getClass().getDeclaredField("villages");
        villages.setAccessible(true);
        ((List<?>) villages.get(serverList("users").get(0))).remove(Long.valueOf(4));
        MainActivity main = openTab(R.id.tv_fs_equipment);
        assertEquals("桃园村...(3)", text(main.getWindow().getDecorView(), R.id.tv_fs_select_village));
        // Without 石桥村's 3 cameras, the count is 12 - 3 = 9.
        assertEquals("9", text(main.findViewById(R.id.rl_fs), R.id.tv_fe_count));
    }

    @Test
    public void tabsSwitchAndTheLastChosenComesBack() {
        MainActivity main = openTab(R.id.tv_fs_vehicle);
        assertTrue(main.findViewById(R.id.tv_fv_count).isShown());
        assertFalse(main.findViewById(R.id.tv_fs_count).isShown());
        assertEquals(color(R.color.white), ((TextView) main.findViewById(R.id.tv_fs_vehicle)).getCurrentTextColor());
        // The chosen sub-tab's text is white, and the others use `black1`.
        assertEquals(color(R.color.black1), ((TextView) main.findViewById(R.id.tv_fs_staff)).getCurrentTextColor());
        click(main, R.id.ll_am_my);
        click(main, R.id.ll_am_statistics);
        // Leaving for another main tab and coming back keeps the vehicle sub-tab.
        assertTrue(main.findViewById(R.id.tv_fv_count).isShown());

        // the app opened again while it still runs builds the tab anew on the last one chosen
        ActivityManager.getInstance().exit();
        host.run(300);
        host.launch();
        MainActivity again = waitFor(MainActivity.class);
        // The new MainActivity must load the vehicle sub-tab on its own, showing the 25 seeded
        // snapshots.
        eventually(() -> assertEquals("25", text(again.findViewById(R.id.rl_fs), R.id.tv_fv_count)));
        assertTrue(again.findViewById(R.id.tv_fv_count).isShown());
        assertEquals(color(R.color.white), ((TextView) again.findViewById(R.id.tv_fs_vehicle)).getCurrentTextColor());
    }

    @Test
    public void expiredTokenOnAnotherTabLeadsToLogin() {
        MainActivity main = openTab(R.id.tv_fs_staff);
        Manager.setToken(app, "expired");
        // The next request, started by switching sub-tab, is the one that meets the expired token.
        click(main, R.id.tv_fs_vehicle);
        waitFor(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing() || main.isDestroyed());
    }

    /**
     * `loaded()` is called after sign-in and again after the sub-tab click, so the tab's data is
     * in place before checks begin.
     */
    private MainActivity openTab(int tab) {
        MainActivity main = login();
        loaded();
        click(main, tab);
        loaded();
        return main;
    }

    /**
     * Checks seven points: x is the index, y is the back end's `count`, and each x-axis label is
     * that day's `date` in milliseconds formatted as `MM-dd`.
     */
    private void assertDailyLine(LineChart chart, JsonArray days) {
        List<Entry> points = (List<Entry>) chart.getData().getDataSetByIndex(0).getValues();
        XAxis x = chart.getXAxis();
        SimpleDateFormat mmdd = new SimpleDateFormat("MM-dd");
        assertEquals(7, points.size());
        for (int i = 0; i < 7; i++) {
            JsonObject day = days.get(i).getAsJsonObject();
            assertEquals(i, points.get(i).getX(), 0);
            assertEquals(day.get("count").getAsInt(), points.get(i).getY(), 0);
            assertEquals(mmdd.format(new Date(day.get("date").getAsLong())), x.getValueFormatter().getFormattedValue(i, x));
        }
    }

    /**
     * The bar's progress is the first share, and its max is the whole.
     */
    private static void assertBar(PKProgressBarView bar, int progress, int max) {
        assertEquals(progress, bar.getProgress());
        assertEquals(max, bar.getMax());
    }

    /**
     * Item views are built straight from the adapter rather than read from laid-out children. Each
     * colour swatch's background must be a ColorDrawable.
     */
    private static void assertGrid(GridView grid, List<String> names, List<Integer> colors) {
        assertEquals(names.size(), grid.getAdapter().getCount());
        for (int i = 0; i < names.size(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            assertEquals(names.get(i), text(item, R.id.tv_igv_name));
            assertEquals((int) colors.get(i), ((ColorDrawable) item.findViewById(R.id.v_igv_color).getBackground()).getColor());
        }
    }

    /**
     * Slice values and colours must match in order and in number.
     */
    private static void assertRing(PieChart ring, List<Float> values, List<Integer> colors) {
        assertEquals(View.VISIBLE, ring.getVisibility());
        DataSet<?> slices = ring.getData().getDataSetByIndex(0);
        List<Float> shown = new ArrayList<>();
        for (Entry e : slices.getValues()) {
            shown.add(e.getY());
        }
        assertEquals(values, shown);
        assertEquals(colors, slices.getColors());
    }

    /**
     * Requires exactly one marker. Both the marker and the camera target must lie within 1e-6
     * degrees of the point, with the camera at zoom 17.
     */
    private void assertMapAt(ErrorEquipmentLocationActivity location, double lat, double lon) {
        AMap map = ((MapView) location.findViewById(R.id.mv_aeel_mv)).getMap();
        assertEquals(1, map.getMapScreenMarkers().size());
        for (LatLng at : Arrays.asList(map.getMapScreenMarkers().get(0).getPosition(), map.getCameraPosition().target)) {
            assertEquals(lat, at.latitude, 1e-6);
            assertEquals(lon, at.longitude, 1e-6);
        }
        assertEquals(17f, map.getCameraPosition().zoom, 0);
    }

    /**
     * After the scroll and 100 ms of run time, the holder for the position exists; without them
     * the lookup can return null.
     */
    private View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        host.run(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> cameraNames(ErrorEquipmentActivity list) {
        RecyclerView rows = list.findViewById(R.id.rv_aee);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Each name is read through `row`, so rows beyond the visible area are bound too.
            names.add(text(row(rows, i), R.id.tv_iee_name));
        }
        return names;
    }

    /**
     * Searches the views attached to the top activity's window manager for the one holding the
     * confirm button. It returns null once the window is dismissed, which lets tests assert it
     * closed.
     */
    private View villageWindow() {
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(host.top().getWindowManager())).getViews()) {
            if (v.findViewById(R.id.bt_wsv) != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * Clicks the text view of the grid cell whose name matches, which toggles that village; an
     * unknown name fails the test.
     */
    private static void tapVillage(View window, String name) {
        ViewGroup grid = window.findViewById(R.id.mgv_wsv);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.equals(text(grid.getChildAt(i), R.id.tv_idv))) {
                assertTrue(grid.getChildAt(i).findViewById(R.id.tv_idv).performClick());
                return;
            }
        }
        throw new AssertionError("no village " + name);
    }

    /**
     * Stored selections are compared by id, in stored order.
     */
    private static List<String> ids(List<VillageBean> villages) {
        List<String> ids = new ArrayList<>();
        for (VillageBean v : villages) {
            ids.add(v.getId());
        }
        return ids;
    }

    /**
     * Resolves a colour resource to the ARGB int that views report.
     */
    private int color(int id) {
        return app.getResources().getColor(id);
    }

    /**
     * Parses `#rrggbb` strings into ARGB ints with full alpha, in the given order.
     */
    private static List<Integer> colors(String... hex) {
        List<Integer> out = new ArrayList<>();
        for (String h : hex) {
            out.add(Color.parseColor(h));
        }
        return out;
    }

    /** The data part of the back end's answer for the signed-in user. */
    private JsonObject serverData(String path) throws Exception {
        // This endpoint takes the token as `accessToken`.
        return rest("GET", path + "?accessToken=" + Manager.getToken(app)).getAsJsonObject("data");
    }

    /** A list of the back end's seed data, for input the test makes. */
    @SuppressWarnings("unchecked")
    private List<Object> serverList(String name) throws Exception {
        // Reflection reaches the server's private `data` object, then the named field inside it.
        Field data = server.getClass().getDeclaredField("data");
        data.setAccessible(true);
        Object seed = data.get(server);
        Field list = seed.getClass().getDeclaredField(name);
        list.setAccessible(true);
        // The list itself is returned, not a copy, so changes made before sign-in alter what the
        // back end serves.
        return (List<Object>) list.get(seed);
    }
}
