/*
 * Covers the battery-stock home screen after login. It checks that both banners and the price
 * entry's image URL come from the server, and that each tile, the stock entry and each "me" link
 * start the right screen. It also checks that recreating the activity keeps a single home
 * fragment, then opens the help, price, rental-flow, FAQ and market pages. Figures such as the
 * 1268.50 balance and the 3200.00 imprest come from the server's seed.
 */
package com.talvotia.store.activity;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.talvotia.store.R;
import com.talvotia.store.fragment.MainFragmentOne;
import com.talvotia.store.moderv2.home.ui.activity.ScanQrCodeActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The battery stock home and its "me" page; the information pages. */
public class MainActivityTest extends StockTestCase {

    @Test
    public void homeShowsBannersAndTilesAndMeShowsTheStoreWithItsLinks() throws Exception {
        logIn();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shown(screen(main), "示例服务站");
        // The banners fill after the server replies, so the test polls until the first holds two
        // pages and the second holds one.
        waitFor("both banners", () -> pages(main, R.id.banner) == 2 && pages(main, R.id.banner_two) == 1);
        assertEquals("http://localhost:8787/files/price/battery.png", priceUrl(main, R.id.ll_electric_market).getStringExtra("imgUrl"));
        click(main.findViewById(R.id.ll_rent_flow));
        started(main, RentFlowActivity.class);
        tap(screen(main), "库存");
        started(main, StockActivity.class);

        click(main.findViewById(R.id.btn_tab2));
        // The "me" tab shows the same 1268.50 available balance that the wallet tests start from.
        shown(screen(main), "¥1268.50");
        assertEquals("店铺评分: 4.67", text(main, R.id.tv_store_score));
        assertEquals("¥3200.00", text(main, R.id.tv_imprest));
        assertEquals("¥10000.00", text(main, R.id.tv_imprest_upper_limit));
        click(main.findViewById(R.id.ll_available_balance));
        started(main, MyWalletActivity.class);
        click(main.findViewById(R.id.ll_imprest));
        started(main, RechargeActivity.class);
        click(main.findViewById(R.id.tv_setting));
        started(main, SettingActivity.class);
        click(main.findViewById(R.id.tv_report_form));
        started(main, OpinionActivity.class);
        click(main.findViewById(R.id.scan_code_btn));
        started(main, ScanQrCodeActivity.class);
        click(main.findViewById(R.id.tv_kefu));
        // The customer-service tap opens a dialog with the phone number, and its Confirm button
        // starts a dial intent for that number.
        shown(screen(main), "客服电话：4000000000");
        click(main.findViewById(R.id.Confirm));
        assertEquals("tel:4000000000", shadowOf(main).getNextStartedActivity().getData().toString());

        controller.recreate();
        // After recreate, the fragment manager must hold exactly one MainFragmentOne, so the
        // restored fragment and a new one are not both added.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(MainFragmentOne.class::isInstance).count());
    }

    @Test
    public void informationPagesOpenAndThePriceTableShowsItsImage() throws Exception {
        logIn();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        Intent priceTable = priceUrl(help, R.id.price_view);
        assertEquals("http://localhost:8787/files/price/sales.png", priceTable.getStringExtra("imgUrl"));
        PriceActivity price = Robolectric.buildActivity(PriceActivity.class, priceTable).setup().get();
        shown(screen(price), "门店端销售定价表");
        SubsamplingScaleImageView image = price.findViewById(R.id.price_img);
        // The price image has loaded once the view reports the source width of 64 pixels that the
        // server's picture has.
        waitFor("the price image", () -> image.getSWidth() == 64);

        shown(screen(Robolectric.buildActivity(RentFlowActivity.class).setup().get()), "租赁流程");
        shown(screen(Robolectric.buildActivity(FaqActivity.class).setup().get()), "常见问题");
        shown(screen(Robolectric.buildActivity(ElectricMarketActivity.class).setup().get()), "电池行情");
    }

    /**
     * Reads the ViewPager that Banner keeps as its first child. It returns 0 while no adapter is
     * set, which is the case before the banner data arrives.
     */
    private static int pages(MainActivity main, int banner) {
        ViewPager pager = (ViewPager) ((Banner) main.findViewById(banner)).getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** Taps the price entry until the price image's URL has come; what it starts PriceActivity with. */
    private static Intent priceUrl(android.app.Activity activity, int entry) throws InterruptedException {
        // A one-element array carries the started intent out of the lambda.
        Intent[] next = new Intent[1];
        // Each poll taps the entry again and takes the intent it started. Polling stops once
        // imgUrl is non-empty, meaning the URL arrived from the server before the tap.
        waitFor("the price image's URL", () -> {
            click(activity.findViewById(entry));
            next[0] = shadowOf(activity).getNextStartedActivity();
            return !next[0].getStringExtra("imgUrl").isEmpty();
        });
        return next[0];
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
