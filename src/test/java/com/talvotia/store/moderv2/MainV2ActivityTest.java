/*
 * Checks the main screen. Each home tile is tapped in adapter order and must launch the screen at
 * the same index of a fixed list. The second tab must show MeFragment with the store's name, score
 * and money figures, and the first tab must bring the home fragment back. Recreating the activity
 * must leave a single HomeFragment in the fragment manager. Tiles and screens are matched by
 * position, so the list's order has to follow the adapter's.
 */
package com.talvotia.store.moderv2;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.activity.OrderListActivity;
import com.talvotia.store.activity.RepairmanMngActivity;
import com.talvotia.store.activity.ShopActivity;
import com.talvotia.store.moderv2.home.ui.fragment.HomeFragment;
import com.talvotia.store.moderv2.me.ui.fragment.MeFragment;
import com.talvotia.store.moderv2.vehicle.ui.activity.VehicleDataStatisticsActivity;
import com.talvotia.store.moderv2.vehicle.ui.activity.VehicleManageActivity;
import com.talvotia.store.moderv2.vehicle.ui.activity.VehicleOrderListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen's home tiles and "me" tab. */
public class MainV2ActivityTest extends StoreTestCase {

    @Test
    public void homeTilesOpenTheirScreensAndMeShowsTheStore() throws Exception {
        logIn();
        ActivityController<MainV2Activity> controller = Robolectric.buildActivity(MainV2Activity.class).setup();
        MainV2Activity main = controller.get();

        RecyclerView tiles = main.findViewById(R.id.recyclerView);
        // Order matters: OrderListActivity is expected at both index 3 and index 5. The list's
        // size must equal the adapter's item count, or the next assertion fails.
        List<Class<? extends Activity>> screens = Arrays.asList(VehicleManageActivity.class, VehicleOrderListActivity.class,
                ShopActivity.class, OrderListActivity.class, RepairmanMngActivity.class, OrderListActivity.class,
                VehicleDataStatisticsActivity.class);
        assertEquals(screens.size(), tiles.getAdapter().getItemCount());
        for (int i = 0; i < screens.size(); i++) {
            // A RecyclerView keeps holders only for rows it has laid out. The tile is scrolled to
            // and waited for, since findViewHolderForAdapterPosition returns null for a row that
            // is not laid out.
            tiles.scrollToPosition(i);
            waitFor("tile " + i, () -> tiles.getChildCount() > 0);
            RecyclerView.ViewHolder tile = tiles.findViewHolderForAdapterPosition(i);
            click(tile.itemView.findViewById(R.id.item_root_view));
            // The screen is built from the intent the main screen started. Checking that it is not
            // finishing catches a screen that closes itself right after setup.
            Activity screen = Robolectric.buildActivity(screens.get(i), started(main, screens.get(i))).setup().get();
            assertFalse(screen.isFinishing());
        }

        // The tabs show and hide fragments that are both already added rather than replacing one
        // with the other, so both can be found and their hidden flags compared.
        click(main.findViewById(R.id.btn_tab2));
        Fragment home = fragment(main, HomeFragment.class);
        Fragment me = fragment(main, MeFragment.class);
        assertTrue(home.isHidden());
        assertFalse(me.isHidden());
        TextView name = main.findViewById(R.id.tv_store_name);
        // The store's figures fill in after the screen opens, so the name is waited for before any
        // of the values are compared.
        waitFor("the store's figures", () -> name.getText().length() > 0);
        assertEquals("示例服务站", name.getText().toString());
        assertEquals("店铺评分: 4.67", text(main, R.id.tv_store_score));
        assertEquals("¥1268.50", text(main, R.id.tv_available_balance));
        assertEquals("¥3200.00", text(main, R.id.tv_imprest));
        assertEquals("¥10000.00", text(main, R.id.tv_imprest_upper_limit));

        click(main.findViewById(R.id.btn_tab1));
        assertFalse(home.isHidden());
        assertTrue(me.isHidden());

        // Recreation restores the fragments the manager already held. A count of exactly 1 means
        // the home fragment is not added a second time on top of the restored one.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(HomeFragment.class::isInstance).count());
    }

    /**
     * Returns the first fragment of the given class that the support fragment manager holds, and
     * fails the test with the class's simple name if there is none.
     */
    private static Fragment fragment(MainV2Activity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not added");
    }

    /**
     * Reads a TextView's current text by id, throwing ClassCastException if the view is not a
     * TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
