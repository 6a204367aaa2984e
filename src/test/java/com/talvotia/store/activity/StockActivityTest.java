/*
 * Drives the 库存 screen under Robolectric against the test server. Each test logs in, builds the
 * screen with stock(), turns to a tab with page(), finds rows by their text, and builds the screen
 * that a tap started with open(). The paging tests pull a list up and wait on its row count. The
 * reload test stops the server, posts update events so two record screens reload and fail, and
 * starts the server again.
 */
package com.talvotia.store.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talvotia.store.R;
import com.talvotia.store.event.AfterSaleRecordsUpdateEvent;
import com.talvotia.store.event.ReplenishmentRecordsUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** 库存's tabs, a model's groups, after-sale returns, recycling; the lists' paging and reloads. */
public class StockActivityTest extends StockTestCase {

    @Test
    public void everyTabListsItsStockByModel() throws Exception {
        logIn();
        StockActivity stock = stock();
        // Each entry is {total shown in tv_num, model of a row, group count in that row}; the
        // fifth tab's count reads "2", with no 组.
        String[][] tabs = {{"25", "快客-E5", "14组"}, {"23", "快客-E5", "21组"}, {"3", "快客-E5", "2组"}, {"23", "快客-E6", "21组"}, {"2", "快客-E5", "2"}};
        for (int tab = 0; tab < tabs.length; tab++) {
            View page = page(stock, tab);
            assertEquals(tabs[tab][0], ((TextView) page.findViewById(R.id.tv_num)).getText().toString());
            assertNotNull(tabs[tab][1], find(row(page, tabs[tab][1]), tabs[tab][2]));
        }
    }

    @Test
    public void aModelsGroupsArePagedPastTwenty() throws Exception {
        logIn();
        StockActivity stock = stock();
        // Each entry is {tab, model row to tap, screen it opens, rows after the second page}; for
        // example, tab 0 shows 20 rows, then 22 once two more arrive.
        Object[][] models = {{0, "快客-E5", LeaseElectricInfoActivity.class, 22}, {1, "快客-E5", ReturnElectricInfoActivity.class, 21},
                {3, "快客-E6", AfterSaleElectricInfoActivity.class, 21}};
        for (Object[] model : models) {
            click(row(page(stock, (int) model[0]), (String) model[1]));
            @SuppressWarnings("unchecked")
            Activity groups = open(stock, (Class<? extends Activity>) model[2]);
            // A first page holds 20 rows, so the next pull-up adds only what the second page
            // holds.
            waitFor("the first page", () -> rows(groups) == 20);
            pullUp(groups);
            waitFor("the second page", () -> rows(groups) == (int) model[3]);
        }
    }

    @Test
    public void anEmptyLaterPageKeepsTheRowsShown() throws Exception {
        logIn();
        StockActivity stock = stock();
        click(row(page(stock, 1), "快客-E5"));
        ReturnElectricInfoActivity groups = open(stock, ReturnElectricInfoActivity.class);
        waitFor("the first page", () -> rows(groups) == 20);
        // Meanwhile the return stock leaves on a return order, so the second page comes back empty.
        StockActivity other = stock();
        // A second 库存 screen sends the return, so the open group screen is left alone with its 20
        // rows.
        apply(page(other, 1), "申请退回", "申请退回成功");
        pullUp(groups);
        // The 正在加载... footer going away marks the load as done; the empty page must keep all 20
        // rows and leave refresh_layout visible.
        waitFor("the empty page", () -> find(screen(groups), "正在加载...") == null);
        assertEquals(20, rows(groups));
        assertEquals(View.VISIBLE, groups.findViewById(R.id.refresh_layout).getVisibility());
    }

    @Test
    public void aFailedReloadOfReturnOrAfterSaleRecordsShowsItsText() throws Exception {
        logIn();
        // Both record screens load their first page on setup; shown() waits for one known row text
        // from each.
        Activity returns = Robolectric.buildActivity(CancelLeaseRecordsListActivity.class).setup().get();
        Activity afterSales = Robolectric.buildActivity(AfterSaleRecordsListActivity.class).setup().get();
        shown(screen(returns), "司机已向仓库申请交货");
        shown(screen(afterSales), "运输中");
        // Once the server is stopped, each reload the events below start fails.
        server.stop();
        EventBus.getDefault().post(new ReplenishmentRecordsUpdateEvent());
        EventBus.getDefault().post(new AfterSaleRecordsUpdateEvent());
        for (Activity records : new Activity[]{returns, afterSales}) {
            shown(screen(records), "请求失败，请检查网络加载失败，点击重试");
            // On failure the list's refresh_layout is hidden with GONE, and the failure text shows
            // in its place.
            assertEquals(View.GONE, records.findViewById(R.id.refresh_layout).getVisibility());
        }
        // The server is started again on the same port, and the field is pointed at it for the
        // steps that follow.
        server = StandInServer.start(8787);
    }

    @Test
    public void afterSaleReturnTabAndItsRecords() throws Exception {
        // Tab 4 lists 快客-E5 with the count "2" and leads to the after-sale return records.
        AfterSaleReturnRecordsListActivity records = recordsOf(4, "快客-E5", "2", "售后退回记录", AfterSaleReturnRecordsListActivity.class);
        shown(screen(records), "SH174222000000061");
        assertNotNull(find(row(screen(records), "SH174230640000062"), "运输中"));
    }

    @Test
    public void recyclingTabAndItsRecords() throws Exception {
        RecyclingRecordsListActivity records = recordsOf(2, "快客-E6", "1组", "回收记录", RecyclingRecordsListActivity.class);
        // The recycling tab lists exactly three records; one dated row names 快客-E6.
        assertNotNull(find(row(screen(records), "2025-02-20 09:12:05"), "快客-E6"));
        assertEquals(3, rows(records));
    }

    /** Logs in, checks a tab's count of one model, and opens the tab's records. */
    private <T extends Activity> T recordsOf(int tab, String model, String count, String records, Class<T> cls) throws Exception {
        // Callers don't log in first, so this helper does before building 库存.
        logIn();
        StockActivity stock = stock();
        View page = page(stock, tab);
        assertNotNull(find(row(page, model), count));
        tap(page, records);
        // open() builds the records screen from the intent that the tap on the tab started.
        return open(stock, cls);
    }
}
