package com.talvotia.store.fragment;

import android.view.View;

import com.talvotia.store.R;
import com.talvotia.store.activity.CancelLeaseRecordsListActivity;
import com.talvotia.store.activity.ReturnRecordsListDetailsActivity;
import com.talvotia.store.activity.StockActivity;
import com.talvotia.store.activity.StockTestCase;

import org.junit.Test;

/** The return stock goes back to the warehouse on a return order; its records and details. */
public class CancelLeaseFragmentTest extends StockTestCase {

    @Test
    public void theReturnStockLeavesOnAReturnOrderAndAnEmptyStockIsRefused() throws Exception {
        logIn();
        View earlier = page(stock(), 1);
        StockActivity stock = stock();
        View page = page(stock, 1);
        apply(page, "申请退回", "申请退回成功");
        shown(page.findViewById(R.id.tv_num), "0");
        // A screen loaded before still lists the stock; the stand-in refuses.
        apply(earlier, "申请退回", "没有可退回的电池");

        tap(page, "退回记录");
        CancelLeaseRecordsListActivity records = open(stock, CancelLeaseRecordsListActivity.class);
        click(row(screen(records), "门店已开单").findViewById(R.id.ll_body));
        ReturnRecordsListDetailsActivity details = open(records, ReturnRecordsListDetailsActivity.class);
        shown(screen(details), "23组");
        shown(screen(details), "门店已开单");
    }
}
