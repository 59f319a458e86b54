/*
 * Tests the search-by-picture tab against the stub server. Each test signs in and opens the tab.
 * It picks a picture through the real image picker after making that picture the only file in the
 * Pictures folder, then sets times with the date and time dialogs, villages in a popup window and
 * similarity on the seek bar, and finally inquires. Results are read from the results grid's
 * adapter rather than from drawn views, so counts include every loaded record. Paging is driven by
 * real drag gestures on the refresh layout. Popups are found by searching the window manager's
 * root views from the newest down. Waits go through the base class's eventually because replies
 * and layout come when the machine gets to them.
 */
package com.velsatra.smartvillage;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.velsatra.smartvillage.activity.MainActivity;
import com.velsatra.smartvillage.activity.searchpicture.ImageMessageActivityView;
import com.velsatra.smartvillage.activity.searchpicture.SearchResultActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.fragment.SearchPictureFragment;
import com.velsatra.smartvillage.mvp.bean.FaceSnapModel;
import com.velsatra.smartvillage.mvp.bean.SysUserModel;
import com.velsatra.smartvillage.mvp.views.fragment.SearchPictureFragmentView;
import com.velsatra.smartvillage.utils.DateUtil;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.utils.UrlUtil;
import com.velsatra.smartvillage.view.dialog.ImageDialog;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchPictureTest extends AppTest {

    private MainActivity openSearch() {
        MainActivity main = login();
        click(main, R.id.ll_am_search_picture);
        return main;
    }

    /** Puts the picture alone in the device's Pictures folder and picks it through the picker. */
    private void pickPicture(MainActivity main, String name) throws Exception {
        // Uploads exactly the bytes of the same-named file in the stubs pictures folder.
        pickPicture(main, name, Files.readAllBytes(new File("stubs/server/pictures/" + name).toPath()));
    }

    private void pickPicture(MainActivity main, String name, byte[] content) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Empties the folder first so the new picture is the only one the picker can offer.
        // listFiles returns null for a missing folder, which is why mkdirs runs first.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        Files.write(new File(dir, name).toPath(), content);
        click(main, R.id.ll_fsp_select_picture);
        ImageGridActivity picker = waitFor(ImageGridActivity.class);
        // Descends from the picker's content root to the first cell and clicks its first child.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) scroll.getChildAt(0)).getChildAt(0).performClick();
        // Selecting a picture closes the picker and returns to the main screen.
        waitFor(MainActivity.class);
    }

    /**
     * Clicking the row opens a date dialog, and confirming it opens a time dialog. Each is taken
     * as the latest shown dialog, so the order date-then-time matters. Minutes are always zero,
     * which matches at.
     */
    private void pickTime(MainActivity main, int row, Calendar day, int hour) {
        click(main, row);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the time dialog appear before it is fetched.
        host.run(100);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(100);
    }

    /**
     * Today shifted by fromToday days, keeping the current time of day; for example, -1 gives this
     * moment yesterday.
     */
    private static Calendar day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return c;
    }

    /**
     * The given day at hour:00:00.000 in the default time zone; for example, at(day(1), 0) is the
     * start of tomorrow. Cloning leaves the caller's calendar unchanged.
     */
    private static long at(Calendar day, int hour) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private SearchResultActivity search(MainActivity main, String picture, int similarity) throws Exception {
        pickPicture(main, picture);
        ((SeekBar) main.findViewById(R.id.sb_fsp)).setProgress(similarity);
        click(main, R.id.bt_fsp_inquire);
        SearchResultActivity result = waitFor(SearchResultActivity.class);
        // Waits for either outcome, faces in the grid or the no-result view shown, so a search
        // with no matches also returns.
        eventually(() -> assertTrue(!faces(result).isEmpty() || result.findViewById(R.id.ll_asr_noSearch).isShown()));
        return result;
    }

    /** The first face on the results screen once it is laid out. */
    private View firstFace(SearchResultActivity result) {
        // Waits until the grid has laid out at least one cell with this id; findViewById then
        // returns the first such cell.
        eventually(() -> assertTrue(result.findViewById(R.id.ll_isp) != null));
        return result.findViewById(R.id.ll_isp);
    }

    private void assertFaces(SearchResultActivity result, int count) {
        eventually(() -> assertEquals(count, faces(result).size()));
    }

    /** A view of the newest popup window (village window, sort popup) that holds the id. */
    private View popup(int id) {
        // The shadow lists every root view added to the window manager, in the order they were
        // added. Scanning from the end therefore finds the newest window that holds the id, and
        // older windows with the same id are passed over.
        List<View> roots = ((ShadowWindowManagerImpl) Shadow.extract(host.top().getWindowManager())).getViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        // Fails the test when no window holds the id.
        throw new AssertionError("no window shows " + id);
    }

    private void tap(View view) {
        assertTrue(view.performClick());
        host.run(300);
    }

    /**
     * Reads models straight from the adapter, so the list includes items not yet drawn on screen.
     */
    private List<FaceSnapModel> faces(SearchResultActivity result) {
        GridView grid = result.findViewById(R.id.mgv_asr);
        List<FaceSnapModel> faces = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            faces.add((FaceSnapModel) grid.getAdapter().getItem(i));
        }
        return faces;
    }

    /** Scrolls the results to their end and pulls up there. */
    private void pullUp(View refresh) {
        ((ScrollView) ((ViewGroup) refresh).getChildAt(0)).scrollTo(0, 100000);
        // With the inner scroll view already at its bottom (100000 clamps to the end), an upward
        // drag of 400 px asks for the next page.
        pull(refresh, -400);
    }

    private void pull(View view, int dy) {
        drag(view, dy);
        // Runs the app for 1200 ms after the drag so the refresh and its request can finish.
        host.run(1200);
    }

    private static String shown(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Checks every toast shown so far, not just the latest, so it passes even after a later toast
     * has replaced this one.
     */
    private static void assertToast(String text) {
        assertTrue("no toast " + text, ShadowToast.showedToast(text));
    }

    @Test
    public void searchWithChosenPictureTimesVillagesAndSimilarity() throws Exception {
        MainActivity main = openSearch();
        pickPicture(main, "face_a.png");
        // Once a picture is chosen, the chooser row hides.
        assertEquals(View.GONE, main.findViewById(R.id.ll_fsp_select_picture).getVisibility());
        // The search window runs from yesterday at 06:00 to the start of tomorrow.
        pickTime(main, R.id.ll_fsp_startTime, day(-1), 6);
        pickTime(main, R.id.ll_fsp_endTime, day(1), 0);
        assertEquals(DateUtil.dateToAllTime(at(day(-1), 6)), shown(main, R.id.tv_fsp_startTime));

        click(main, R.id.ll_fsp_take);
        assertEquals("选择抓拍点", ((TextView) popup(R.id.tv_wsv_title)).getText().toString());
        GridView villages = (GridView) popup(R.id.mgv_wsv);
        assertTrue(((CheckBox) popup(R.id.cb_wsv_all)).isChecked());
        // Every village starts ticked; tapping the fourth cell unticks it, which also clears the
        // all box.
        tap(villages.getChildAt(3).findViewById(R.id.tv_idv));
        assertFalse(((CheckBox) popup(R.id.cb_wsv_all)).isChecked());
        tap(popup(R.id.bt_wsv));
        // The label shows the first still-ticked village and the number of ticked villages, so one
        // unticked out of four reads (3).
        assertEquals("桃园村...(3)", shown(main, R.id.tv_fsp_village_nems));

        ((SeekBar) main.findViewById(R.id.sb_fsp)).setProgress(60);
        assertEquals("60", shown(main, R.id.tv_fsp_value));
        click(main, R.id.bt_fsp_inquire);
        SearchResultActivity result = waitFor(SearchResultActivity.class);
        eventually(() -> assertFalse(faces(result).isEmpty()));
        List<FaceSnapModel> faces = faces(result);
        // The newest snapshot is the uploaded picture itself.
        assertEquals("100", faces.get(0).getSimilarity());
        for (FaceSnapModel face : faces) {
            assertTrue(Integer.parseInt(face.getSimilarity()) >= 60);
            // Every result respects the filters: similarity of at least 60, a capture time inside
            // the chosen window, and no address in the village unticked above.
            assertTrue(face.getCaptureTimeLong() >= at(day(-1), 6) && face.getCaptureTimeLong() <= at(day(1), 0));
            assertFalse(face.getAddress().startsWith("石桥村"));
        }
        View first = firstFace(result);
        // The cell shows the capture time in DateUtil.dateToMMDDHHSS's short format.
        assertEquals(DateUtil.dateToMMDDHHSS(faces.get(0).getCaptureTimeLong()), text(first, R.id.tv_isp_time));
        assertEquals("100", text(first, R.id.tv_isp_similarity));
    }

    @Test
    public void villageWindowKeepsChoiceAndRefusesNone() throws Exception {
        MainActivity main = openSearch();
        // With every village chosen, the label shows a single area name rather than a village and
        // a count.
        assertEquals("示例镇", shown(main, R.id.tv_fsp_village_nems));
        click(main, R.id.ll_fsp_take);
        tap(((GridView) popup(R.id.mgv_wsv)).getChildAt(0).findViewById(R.id.tv_idv));
        tap(popup(R.id.bt_wsv));
        assertEquals("杏林村...(3)", shown(main, R.id.tv_fsp_village_nems));

        // Reopening the window keeps the earlier choice, so the all box starts unchecked.
        click(main, R.id.ll_fsp_take);
        CheckBox all = (CheckBox) popup(R.id.cb_wsv_all);
        assertFalse(all.isChecked());
        // The all row toggles the box both ways. Once it is cleared nothing is chosen, and
        // confirming is refused with a toast while the window stays open.
        tap(popup(R.id.ll_wsv_all));
        assertTrue(all.isChecked());
        tap(popup(R.id.ll_wsv_all));
        assertFalse(all.isChecked());
        tap(popup(R.id.bt_wsv));
        assertToast("至少选择一个村子");
        assertTrue(popup(R.id.bt_wsv).isShown());
        // Ticking all again lets the window confirm, and the label returns to the area name.
        tap(all);
        tap(popup(R.id.bt_wsv));
        assertEquals("示例镇", shown(main, R.id.tv_fsp_village_nems));
    }

    @Test
    public void checksBeforeSearch() throws Exception {
        MainActivity main = openSearch();
        click(main, R.id.bt_fsp_inquire);
        assertToast("请选择图片");
        pickPicture(main, "face_b.png");
        click(main, R.id.bt_fsp_inquire);
        // A picked picture alone is not enough, because the bar starts at zero and zero is
        // refused.
        assertToast("相似度不能为0");
        SeekBar bar = main.findViewById(R.id.sb_fsp);
        // After the bar has moved, setting it back to zero displays 1 rather than 0.
        bar.setProgress(50);
        bar.setProgress(0);
        assertEquals("1", shown(main, R.id.tv_fsp_value));
        // An end eight days back lies before the seeded start, so the order check fires and no
        // results screen opens.
        pickTime(main, R.id.ll_fsp_endTime, day(-8), 0);
        click(main, R.id.bt_fsp_inquire);
        assertToast("结束时间要大于开始时间");
        assertTrue(host.top() instanceof MainActivity);

        // What the screen never leaves empty: the times (seeded) and the villages (the window
        // refuses none).
        SearchPictureFragment fragment = (SearchPictureFragment) main.getSupportFragmentManager()
                .findFragmentByTag(BaseConstant.SEARCHPICTUREFRAGMENT);
        // Builds the view directly, because the screen itself never leaves the times empty. A
        // start of 0 reaches the missing-times check.
        new SearchPictureFragmentView(fragment, 0, at(day(0), 0)).submitImage("x.png", "50");
        assertToast("请选择开始和结束时间");
        // Emptying the saved village list and using nonzero times reaches the missing-villages
        // check instead.
        SysUserModel user = Manager.getUserInfo(app);
        user.setVillages(new ArrayList<>());
        Manager.setUserInfo(app, user);
        new SearchPictureFragmentView(fragment, 1, 2).submitImage("x.png", "50");
        assertToast("请选择抓拍点");
        // Neither check opens the results screen.
        host.run(300);
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void unreadablePictureClosesResultsWithServerMessage() throws Exception {
        MainActivity main = openSearch();
        // Bytes that are not an image still get through the picker. The server's refusal is shown
        // as a toast, and the results screen closes back to the main screen.
        pickPicture(main, "broken.png", "not a picture".getBytes("UTF-8"));
        ((SeekBar) main.findViewById(R.id.sb_fsp)).setProgress(50);
        click(main, R.id.bt_fsp_inquire);
        eventually(() -> assertToast("无法识别的图片"));
        waitFor(MainActivity.class);
    }

    @Test
    public void resultsPageSortReloadAndNoResult() throws Exception {
        MainActivity main = openSearch();
        SearchResultActivity result = search(main, "face_a.png", 1);
        // Pages hold ten faces: the first load shows 10, and each pull-up adds 10 until this
        // search's last page brings 6, for 26 in all.
        assertFaces(result, 10);
        assertEquals("时间", shown(result, R.id.tv_bt_right_text));
        View refresh = result.findViewById(R.id.srl_asr);
        pullUp(refresh);
        assertFaces(result, 20);

        // A new order starts again from page one.
        click(result, R.id.tv_bt_right_text);
        // Choosing similarity in the sort popup relabels the button and reloads from page one,
        // ordered by falling similarity.
        tap(popup(R.id.tv_ipw_similarity));
        assertEquals("相似度", shown(result, R.id.tv_bt_right_text));
        assertFaces(result, 10);
        List<FaceSnapModel> faces = faces(result);
        for (int i = 1; i < faces.size(); i++) {
            assertTrue(Integer.parseInt(faces.get(i - 1).getSimilarity()) >= Integer.parseInt(faces.get(i).getSimilarity()));
        }
        pullUp(refresh);
        assertFaces(result, 20);
        pullUp(refresh);
        assertFaces(result, 26);
        // A pull past the last page adds nothing and shows the no-more-data toast.
        pullUp(refresh);
        eventually(() -> assertToast("没有更多数据了"));
        assertFaces(result, 26);

        // Switching back to time order also restarts at page one, ordered by falling capture time.
        click(result, R.id.tv_bt_right_text);
        tap(popup(R.id.tv_ipw_time));
        assertEquals("时间", shown(result, R.id.tv_bt_right_text));
        assertFaces(result, 10);
        faces = faces(result);
        for (int i = 1; i < faces.size(); i++) {
            assertTrue(faces.get(i - 1).getCaptureTimeLong() >= faces.get(i).getCaptureTimeLong());
        }
        pullUp(refresh);
        assertFaces(result, 20);
        ((ScrollView) ((ViewGroup) refresh).getChildAt(0)).scrollTo(0, 0);
        // Pulling down from the top refreshes back to the first page of 10.
        pull(refresh, 400);
        assertFaces(result, 10);

        click(result, R.id.rl_bt_back);
        // The car picture at similarity 100 matches nothing, so the results screen shows the empty
        // view and hides the list.
        result = search(waitFor(MainActivity.class), "car_red.png", 100);
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_asr_noSearch).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.srl_asr).getVisibility());
    }

    @Test
    public void faceDetailAndPreview() throws Exception {
        MainActivity main = openSearch();
        SearchResultActivity result = search(main, "face_a.png", 60);
        FaceSnapModel face = faces(result).get(0);
        // Opens the detail of the newest match, which is the uploaded picture itself, hence the
        // similarity of 100.
        assertTrue(firstFace(result).performClick());
        ImageMessageActivityView detail = waitFor(ImageMessageActivityView.class);
        assertEquals("100", shown(detail, R.id.tv_aim_similarity));
        assertEquals(DateUtil.dateToAllTime(face.getCaptureTimeLong()), shown(detail, R.id.tv_aim_take_time));
        assertEquals("桃园村东门岗亭", shown(detail, R.id.tv_aim_take_address));
        assertEquals("男", shown(detail, R.id.tv_aim_sex));
        assertEquals("青年", shown(detail, R.id.tv_aim_age));
        assertEquals("无眼镜", shown(detail, R.id.tv_aim_glasses));

        // The uploaded picture opens the preview at page 0 and the captured picture at page 1,
        // both in the same two-page dialog.
        click(detail, R.id.iv_aim_image);
        assertPreview(0, "face_a.png");
        click(detail, R.id.iv_aim_take_image);
        assertPreview(1, face.getBkFaceUrl());

        // A record without a background picture previews its captured face.
        click(detail, R.id.rl_bt_back);
        // Clears the background URL on the model taken from the grid, then reopens its detail.
        face.setBkFaceUrl("");
        assertTrue(firstFace(waitFor(SearchResultActivity.class)).performClick());
        ImageMessageActivityView faceOnly = waitFor(ImageMessageActivityView.class);
        click(faceOnly, R.id.iv_aim_take_image);
        assertPreview(1, face.getFaceUrl());
    }

    /**
     * The dialog must hold exactly two pages and open at the given position. mUrlList is read by
     * reflection and matched by suffix, so both a bare file name and a full URL pass.
     */
    private void assertPreview(int position, String url) {
        ImageDialog dialog = (ImageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView pages = dialog.findViewById(R.id.rv_di_preview);
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals(position, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue(ReflectionHelpers.<List<String>>getField(dialog, "mUrlList").get(position).endsWith(url));
        // Back must close the dialog.
        tap(dialog.findViewById(R.id.rl_di_back));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void demoButtons() throws Exception {
        // The demo picture URL must point at the stub server so the demo search can reach it.
        assertTrue(UrlUtil.DEMO_PICTURE_URL.startsWith(server.url()));
        MainActivity main = openSearch();
        // The fill button sets a fixed December 2019 window, full similarity and all four
        // villages, and marks a picture as chosen without using the picker.
        click(main, R.id.bt_fsp_getTestValue);
        assertEquals("2019-12-01 00:00:00", shown(main, R.id.tv_fsp_startTime));
        assertEquals("2019-12-31 23:59:59", shown(main, R.id.tv_fsp_endTime));
        assertEquals("100", shown(main, R.id.tv_fsp_value));
        assertEquals("桃园村...(4)", shown(main, R.id.tv_fsp_village_nems));
        assertEquals(View.GONE, main.findViewById(R.id.ll_fsp_select_picture).getVisibility());
        assertTrue(host.top() instanceof MainActivity);

        // The query button searches with those filled-in demo values.
        click(main, R.id.bt_fsp_queryTestValue);
        SearchResultActivity result = waitFor(SearchResultActivity.class);
        eventually(() -> assertFalse(faces(result).isEmpty()));
        // Only the demo snapshots lie in December 2019; the stub scores its own demo picture.
        List<FaceSnapModel> faces = faces(result);
        for (FaceSnapModel face : faces) {
            assertTrue(face.getCaptureTimeLong() >= DateUtil.YYYYMMDDHHmmssToDate("2019-12-01 00:00:00"));
            assertTrue(face.getCaptureTimeLong() <= DateUtil.YYYYMMDDHHmmssToDate("2019-12-31 23:59:59"));
            assertEquals("100", face.getSimilarity());
        }
    }
}
