/*
 * Drives the repairman management screen against the test backend. After logging in it waits for
 * the two repairmen the list starts with. It then makes three add attempts through the add screen,
 * each checked by its toast, and deletes the first row through the confirmation dialog.
 */
package com.talvotia.store.activity;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.talvotia.store.activity.ShopActivityTest.row;
import static com.talvotia.store.activity.ShopActivityTest.text;
import static org.junit.Assert.assertEquals;

/** The store's repairmen; one added by mobile, an unknown or bound mobile refused, one deleted. */
public class RepairmanMngActivityTest extends StoreTestCase {

    @Test
    public void aFreeRepairmanIsAddedByMobileOthersAreRefusedAndOneIsDeleted() throws Exception {
        logIn();
        RepairmanMngActivity repairmen = Robolectric.buildActivity(RepairmanMngActivity.class).setup().get();
        RecyclerView list = repairmen.findViewById(R.id.recycler_view);
        waitFor("the repairmen", () -> list.getAdapter().getItemCount() == 2);
        // Each pair is a mobile and the toast expected for it: an unregistered number, one already
        // bound to a store, then a free one. Only the third attempt adds a row, so the count goes
        // from 2 to 3.
        String[][] tries = {{"13700009999", "该手机号未注册修哥"}, {"13700001005", "该修哥已绑定门店"}, {"13700001003", "修哥添加成功"}};
        for (String[] attempt : tries) {
            click(repairmen.findViewById(R.id.tv_toolbar_right));
            // Robolectric does not launch started activities, so the intent recorded by the
            // toolbar tap is fetched and the add screen is built from it by hand.
            AddRepairmanActivity add = Robolectric.buildActivity(AddRepairmanActivity.class, started(repairmen, AddRepairmanActivity.class)).setup().get();
            ((EditText) add.findViewById(R.id.phone)).setText(attempt[0]);
            click(add.findViewById(R.id.commit_btn));
            waitForToast(attempt[1]);
        }
        waitFor("the added repairman", () -> list.getAdapter().getItemCount() == 3);
        // The added repairman is asserted at position 0, so the list is expected to show the
        // newest first.
        assertEquals("孙师傅", text(row(list, 0), R.id.name));
        assertEquals("13700001003", text(row(list, 0), R.id.phone));

        click(row(list, 0).findViewById(R.id.delete_btn));
        // Deletion goes through a custom dialog whose confirm view is rlSure; the row count drops
        // only after the delete reply and the reload.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rlSure));
        waitForToast("删除修哥成功");
        waitFor("the repairman gone", () -> list.getAdapter().getItemCount() == 2);
    }
}
