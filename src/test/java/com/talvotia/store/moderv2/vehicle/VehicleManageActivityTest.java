/*
 * Moves cars between the management screen's tabs one at a time and in batches, and checks each
 * tab's count and first car after every move. It also opens a car's details to check its packages,
 * photo viewer and map routes, and checks which tabs offer shelf actions. Each move changes the
 * counts that later steps expect, so the steps in the first test depend on running in order. The
 * row, popup and text helpers are shared with the scan test.
 */
package com.talvotia.store.moderv2.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.base.activity.PhotoViewActivity;
import com.talvotia.store.moderv2.vehicle.ui.activity.VehicleManageActivity;
import com.talvotia.store.moderv2.vehicle.ui.activity.VehicleManageDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cars in their four tabs, on and off the shelf one by one and in batches, a car's details. */
public class VehicleManageActivityTest extends StoreTestCase {

    @Test
    public void carsMoveOnAndOffTheShelf() throws Exception {
        logIn();
        VehicleManageActivity screen = Robolectric.buildActivity(VehicleManageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The opening tab holds 3 cars, starting with C100000000003.
        waitForTab(list, 3, "C100000000003");

        // Shelving one car from the opening tab leaves 2, and C100000000002 moves up to first
        // place.
        single(screen, list, "上架");
        waitForTab(list, 2, "C100000000002");

        click(screen.findViewById(R.id.already_shelf_btn));
        // The shelf tab has its 3 cars plus the one just shelved, making 4. Taking one off leaves
        // 3.
        waitForTab(list, 4, "C100000000006");
        single(screen, list, "下架");
        waitForTab(list, 3, "C100000000005");

        // Taking two more off leaves 1. The other tab then holds 2 + 1 + 2 = 5 cars, and shelving
        // two of them leaves 3.
        batch(screen, list);
        waitForTab(list, 1, "C100000000003");
        click(screen.findViewById(R.id.wait_shelf_btn));
        waitForTab(list, 5, "C100000000006");
        batch(screen, list);
        waitForTab(list, 3, "C100000000004");

        click(screen.findViewById(R.id.lease_btn));
        waitForTab(list, 3, "C100000000009");
        click(screen.findViewById(R.id.overdue_btn));
        waitForTab(list, 2, "C100000000011");
    }

    @Test
    public void aCarsDetailsShowItsPhotosAndPackagesAndNavigate() throws Exception {
        logIn();
        VehicleManageActivity screen = Robolectric.buildActivity(VehicleManageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The opening tab's three cars. Row 0, C100000000003, is opened.
        waitFor("the cars in stock", () -> list.getAdapter().getItemCount() == 3);
        click(row(list, 0));
        VehicleManageDetailsActivity details = Robolectric.buildActivity(VehicleManageDetailsActivity.class,
                started(screen, VehicleManageDetailsActivity.class)).setup().get();
        waitFor("the car", () -> details.findViewById(R.id.root_view).isShown());
        assertEquals("C100000000003", text(details, R.id.ueSn_tv));
        RecyclerView packages = details.findViewById(R.id.goods_RecyclerView);
        assertEquals(2, packages.getAdapter().getItemCount());
        assertEquals("租金：￥199.00", ((TextView) row(packages, 0).findViewById(R.id.packagePrice_tv)).getText().toString());

        RecyclerView photos = details.findViewById(R.id.specphoto_recyclerview);
        assertEquals(3, photos.getAdapter().getItemCount());
        // Tapping the second photo starts the viewer with all three photos and index 1 as its
        // starting position.
        click(row(photos, 1).findViewById(R.id.img));
        Intent viewer = started(details, PhotoViewActivity.class);
        assertEquals(3, viewer.getStringArrayListExtra(PhotoViewActivity.IMAGEVENTBEAN).size());
        assertEquals(1, viewer.getIntExtra(PhotoViewActivity.POSITION, -1));

        click(details.findViewById(R.id.currentLocation_tv));
        click(popup(details).findViewById(R.id.toAmap));
        Intent route = shadowOf(details).getNextStartedActivity();
        // The first map choice starts an app by package, with the car's coordinates as the route's
        // destination.
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertTrue(route.getDataString().contains("dlat=22.5431&dlon=113.9304"));
        // From here Robolectric only resolves intents that have a matching registered activity.
        // The second map choice then finds no handler and the app shows its install prompt.
        shadowOf(app).checkActivities(true);
        click(details.findViewById(R.id.currentLocation_tv));
        click(popup(details).findViewById(R.id.toBaiduMap));
        assertEquals("请先安装百度地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rentedAndOverdueCarsOfferNoShelfAction() throws Exception {
        logIn();
        VehicleManageActivity screen = Robolectric.buildActivity(VehicleManageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitForTab(list, 3, "C100000000003");
        // Turns on editing mode, which shows each row's shelf button on the opening tab.
        click(screen.findViewById(R.id.right_text_btn));
        assertTrue(row(list, 0).findViewById(R.id.edit_btn).isShown());

        click(screen.findViewById(R.id.lease_btn));
        waitForTab(list, 3, "C100000000009");
        // The rented tab shows no row button even in editing mode.
        assertFalse(row(list, 0).findViewById(R.id.edit_btn).isShown());
        click(screen.findViewById(R.id.already_shelf_btn));
        waitForTab(list, 3, "C100000000006");
        // The shelf tab keeps the editing switch, but the overdue tab hides both the switch and
        // the row buttons.
        assertTrue(screen.findViewById(R.id.right_text_btn).isShown());
        click(screen.findViewById(R.id.overdue_btn));
        waitForTab(list, 2, "C100000000011");
        assertFalse(row(list, 0).findViewById(R.id.edit_btn).isShown());
        assertFalse(screen.findViewById(R.id.right_text_btn).isShown());
    }

    private static void waitForTab(RecyclerView list, int count, String firstUeSn) throws InterruptedException {
        // Waits until both the row count matches and row 0 shows the expected code after its label
        // prefix, since a tab's list is replaced only after its data loads.
        waitFor(count + " cars from " + firstUeSn, () -> list.getAdapter().getItemCount() == count
                && ("车辆编码：" + firstUeSn).equals(((TextView) row(list, 0).findViewById(R.id.vehicle_number)).getText().toString()));
    }

    /** The first row's own button, which offers this action, confirmed. */
    private static void single(VehicleManageActivity screen, RecyclerView list, String action) {
        // The button must be shown and read the expected action, so tapping on the wrong tab fails
        // here rather than moving the wrong car.
        TextView button = row(list, 0).findViewById(R.id.edit_btn);
        assertTrue(button.isShown());
        assertEquals(action, button.getText().toString());
        click(button);
        confirm(screen);
    }

    /** Batch mode: the first two rows chosen and confirmed with the bar's button. */
    private static void batch(VehicleManageActivity screen, RecyclerView list) {
        // Turns editing mode on and selects rows 0 and 1. The confirm button is the edit_btn
        // inside the last child of the refresh layout's parent, and its label must count the two
        // selected cars.
        click(screen.findViewById(R.id.right_text_btn));
        click(row(list, 0).findViewById(R.id.select));
        click(row(list, 1).findViewById(R.id.select));
        ViewGroup root = (ViewGroup) screen.findViewById(R.id.smartrefreshlayout).getParent();
        TextView confirm = root.getChildAt(root.getChildCount() - 1).findViewById(R.id.edit_btn);
        assertTrue(confirm.getText().toString().endsWith("(已选2辆)"));
        click(confirm);
        confirm(screen);
    }

    static View row(RecyclerView list, int position) {
        // Scrolling alone does not lay out the row until the main looper runs. Without the idle,
        // the holder lookup returns null and the call fails.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View popup(Activity activity) {
        // The window's last added child is the most recently opened popup. This holds only while
        // the popup is attached to the activity's decor view.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    private static void confirm(Activity activity) {
        // Taps the Confirm view of the most recently opened popup.
        click(popup(activity).findViewById(R.id.Confirm));
    }

    /**
     * Reads a TextView's current text by id, the same as the helper in the main screen test.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
