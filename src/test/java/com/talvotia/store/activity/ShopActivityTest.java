/*
 * Tests the shop screen's tabs: goods by category, brands, categories and services. It adds,
 * changes and deletes items against the test server and checks that the lists follow. shop()
 * prepares storage and the file provider, logs in and builds the screen; tab() finds a tab's
 * fragment, goods() waits for the product list, and row() scrolls a list and lays out a position.
 * Photos go through photo() and answer(), which play the album, camera and crop apps by writing a
 * JPEG where each request says and delivering the result by hand. row, text and confirm are
 * package-visible for other screen tests.
 */
package com.talvotia.store.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.event.AddBrandEvent;
import com.talvotia.store.fragment.ShopBrandsFragment;
import com.talvotia.store.fragment.ShopGoodsFragment;
import com.talvotia.store.fragment.ShopGoodsTypeFragment;
import com.talvotia.store.fragment.ShopServiceFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's goods, brands, categories and services, and adding each with its photo. */
public class ShopActivityTest extends StoreTestCase {
    /**
     * Action of the crop request some screens make after a photo is taken or picked; answer()
     * writes a picture to its output as for the camera.
     */
    private static final String CROP = "com.android.camera.action.CROP";

    @Test
    public void anAddedBrandShowsInTheBrandsTab() throws Exception {
        ShopActivity shop = shop();
        // A PNG is placed in the public pictures folder so the photo picker lists exactly one
        // image, the count chooseFirst asserts.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        picture(new File(pictures, "logo.png"));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Fragment brands = tab(shop, ShopBrandsFragment.class);
        RecyclerView list = brands.getView().findViewById(R.id.recycler_view1);
        waitFor("the brands", () -> list.getAdapter().getItemCount() > 0);
        // Counted after loading, since the test does not fix how many brands there are.
        int before = list.getAdapter().getItemCount();

        click(brands.getView().findViewById(R.id.add_btn));
        AddBrandActivity add = Robolectric.buildActivity(AddBrandActivity.class, started(shop, AddBrandActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("新品牌");
        click(add.findViewById(R.id.iv_logo));
        Intent pick = started(add, BGAPhotoPickerActivity.class);
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get();
        ImageView logo = add.findViewById(R.id.iv_logo);
        // The placeholder is kept so that any other drawable later shows the logo was uploaded and
        // displayed.
        Drawable placeholder = logo.getDrawable();
        // The picker's own result intent is delivered to the add screen, as if the picker had
        // finished.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, chooseFirst(picker));
        waitFor("the uploaded logo", () -> logo.getDrawable() != placeholder);

        click(add.findViewById(R.id.commit_btn));
        waitForToast("品牌添加成功");
        assertTrue(add.isFinishing());
        waitFor("the new brand", () -> list.getAdapter().getItemCount() == before + 1);

        // Two adds in quick succession reload the list twice at once: each reply replaces it.
        int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        EventBus.getDefault().post(new AddBrandEvent());
        EventBus.getDefault().post(new AddBrandEvent());
        // Four change notices for the two events, two per reload; the count afterwards is still
        // before + 1, so the second reply replaced the list rather than adding to it.
        waitFor("both reloads", () -> changes[0] == 4);
        assertEquals(before + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void goodsChangeStockLeaveAndReturnToTheShelfAndAreDeleted() throws Exception {
        ShopActivity shop = shop();
        // Four products in two categories: 电池 heads row 0 and 轮胎 heads row 3.
        RecyclerView goods = goods(shop, 4);
        assertEquals("电池", header(row(goods, 0)));
        assertEquals("轮胎", header(row(goods, 3)));
        LinearLayoutManager shown = (LinearLayoutManager) goods.getLayoutManager();
        // row(goods, 3) scrolled the list away from the top; tapping the first category should
        // bring it back to position 0.
        assertTrue(shown.findFirstVisibleItemPosition() > 0);
        click(row(tab(shop, ShopGoodsFragment.class).getView().findViewById(R.id.recycler_view1), 0).findViewById(R.id.root_view));
        // One 20 ms frame lets the scroll started by the category tap run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(0, shown.findFirstVisibleItemPosition());

        click(row(goods, 1).findViewById(R.id.change_stock));
        // -1 is refused with a toast, so the dialog is opened again for the valid 15.
        changeStock("-1");
        waitForToast("库存不能小于0");
        click(row(goods, 1).findViewById(R.id.change_stock));
        changeStock("15");
        waitForToast("修改成功");
        assertEquals("15", text(row(goods, 1), R.id.goods_num));

        // The status button names the opposite action: 上架 while off the shelf, 下架 while on it.
        click(row(goods, 1).findViewById(R.id.status_btn));
        confirm();
        waitFor("off the shelf", () -> "上架".equals(text(row(goods, 1), R.id.status_btn)));
        click(row(goods, 1).findViewById(R.id.status_btn));
        confirm();
        waitFor("back on the shelf", () -> "下架".equals(text(row(goods, 1), R.id.status_btn)));

        click(row(goods, 1).findViewById(R.id.delete_btn));
        confirm();
        // Deleting row 1 drops the four rows to three, and row 1 becomes the product that
        // followed, 锂电池.
        waitFor("the product gone", () -> goods.getAdapter().getItemCount() == 3);
        assertEquals("锂电池", text(row(goods, 1), R.id.goods_name));

        RecyclerView categories = tab(shop, ShopGoodsTypeFragment.class).getView().findViewById(R.id.recycler_view1);
        assertEquals("已下架", text(row(categories, 1), R.id.status));
        // On this off-shelf category, delete_btn is expected to put it back on sale with no
        // confirmation, keeping both rows.
        click(row(categories, 1).findViewById(R.id.delete_btn));
        waitFor("the category on sale", () -> categories.getAdapter().getItemCount() == 2 && "已上架".equals(text(row(categories, 1), R.id.status)));

        RecyclerView services = tab(shop, ShopServiceFragment.class).getView().findViewById(R.id.recycler_view1);
        assertEquals(2, services.getAdapter().getItemCount());
        // Deleting the first of the two services leaves 补胎 as the only row.
        click(row(services, 0).findViewById(R.id.delete_btn));
        confirm();
        waitFor("the service gone", () -> services.getAdapter().getItemCount() == 1);
        assertEquals("补胎", text(row(services, 0), R.id.service_name));
    }

    @Test
    public void afterADeleteEachCategoryHeadsItsFirstProductAndTheLastDeleteLeavesAnEmptyList() throws Exception {
        ShopActivity shop = shop();
        RecyclerView goods = goods(shop, 4);
        RecyclerView categories = tab(shop, ShopGoodsFragment.class).getView().findViewById(R.id.recycler_view1);
        // Deletes row 0 four times, so the product count falls 3, 2, 1, 0 while both categories
        // stay listed. With 3 or 2 left, row 0 heads 电池; with 1 left, the last product is under
        // 轮胎.
        for (int left = 3; left >= 0; left--) {
            click(row(goods, 0).findViewById(R.id.delete_btn));
            confirm();
            // Copied into an effectively final local for the lambda.
            int count = left;
            waitFor("a product gone", () -> categories.getAdapter().getItemCount() == 2 && goods.getAdapter().getItemCount() == count);
            if (count > 0) {
                assertEquals(count == 1 ? "轮胎" : "电池", header(row(goods, 0)));
            }
        }
    }

    @Test
    public void anAddedProductShowsInItsCategory() throws Exception {
        ShopActivity shop = shop();
        RecyclerView goods = goods(shop, 4);
        click(shop.findViewById(R.id.add_product));
        AddProductActivity add = Robolectric.buildActivity(AddProductActivity.class, started(shop, AddProductActivity.class)).setup().get();
        TextView name = add.findViewById(R.id.name_spinner);
        // The name spinner showing 锂电池 marks the catalogue as loaded.
        waitFor("the catalogue", () -> "锂电池".equals(name.getText().toString()));
        choose(add.findViewById(R.id.spinner1), 1);
        choose(add.findViewById(R.id.spinner2), 1);
        // After item 1 is picked in both upper spinners, the name list reloads and starts at 真空胎;
        // its item 1 is then the 内胎 asserted on the new row.
        waitFor("the category's names", () -> "真空胎".equals(name.getText().toString()));
        choose(name, 1);
        click(add.findViewById(R.id.model_select_view));
        // Tapping the model row selects it, shown by the ic_select image.
        assertEquals(R.drawable.ic_select, shadowOf(((ImageView) add.findViewById(R.id.model_select_img)).getDrawable()).getCreatedFromResId());
        ((EditText) add.findViewById(R.id.product_model)).setText("16x2.5");
        ((EditText) add.findViewById(R.id.product_price)).setText("88.5");
        ((EditText) add.findViewById(R.id.product_stock)).setText("20");
        click(add.findViewById(R.id.commit_btn));
        // A commit with the description empty is refused at once, so the latest toast can be read
        // without waiting.
        assertEquals("请输入商品简介", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.product_desc)).setText("加厚丁基胶");

        // The album row, then the crop request that follows the pick.
        photo(add, 0, Intent.ACTION_PICK, CROP);
        ((EditText) add.findViewById(R.id.product_stock)).setText("99999999999");
        click(add.findViewById(R.id.commit_btn));
        assertEquals("商品库存格式有误", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.product_stock)).setText("20");
        click(add.findViewById(R.id.commit_btn));
        waitForToast("商品添加成功");
        assertTrue(add.isFinishing());
        waitFor("the new product", () -> goods.getAdapter().getItemCount() == 5);
        // The new product lands as row 3 under 轮胎, and the price 88.5 shows as ¥ 88.50 with two
        // decimals.
        View added = row(goods, 3);
        assertEquals("轮胎", header(added));
        assertEquals("内胎", text(added, R.id.goods_name));
        assertEquals("16x2.5", text(added, R.id.goods_model));
        assertEquals("¥ 88.50", text(added, R.id.goods_price));
    }

    @Test
    public void aTappedProductOpensFilledInAndItsChangeShows() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShopActivity shop = shop();
        RecyclerView goods = goods(shop, 4);
        click(row(goods, 3).findViewById(R.id.root_view));
        UpdateProductActivity update = Robolectric.buildActivity(UpdateProductActivity.class, started(shop, UpdateProductActivity.class)).setup().get();
        View screen = update.getWindow().getDecorView();
        // Waits until all four selectors show the tapped product's values before anything is
        // edited.
        waitFor("the lists", () -> "14x2.5".equals(text(screen, R.id.model_spinner)) && "轮胎".equals(text(screen, R.id.spinner2))
                && "绿源".equals(text(screen, R.id.spinner1)) && "真空胎".equals(text(screen, R.id.name_spinner)));
        assertEquals("防扎耐磨", text(screen, R.id.product_desc));
        assertEquals("120.00", text(screen, R.id.product_price));

        click(update.findViewById(R.id.model_select_view));
        assertEquals(R.drawable.ic_select, shadowOf(((ImageView) update.findViewById(R.id.model_select_img)).getDrawable()).getCreatedFromResId());
        ((EditText) update.findViewById(R.id.product_model)).setText("16x3.0");
        ((EditText) update.findViewById(R.id.product_price)).setText("99");
        // The camera row with no crop here; the camera permission granted at the start is for this
        // capture.
        photo(update, 1, MediaStore.ACTION_IMAGE_CAPTURE);
        click(update.findViewById(R.id.commit_btn));
        // Finishing, an unchanged count and the new price together show that the list reloaded
        // after the update.
        waitFor("the list again", () -> update.isFinishing() && goods.getAdapter().getItemCount() == 4 && "¥ 99.00".equals(text(row(goods, 3), R.id.goods_price)));
        assertEquals("16x3.0", text(row(goods, 3), R.id.goods_model));
    }

    @Test
    public void anAddedServiceShowsInTheServicesTab() throws Exception {
        ShopActivity shop = shop();
        Fragment tab = tab(shop, ShopServiceFragment.class);
        RecyclerView services = tab.getView().findViewById(R.id.recycler_view1);
        waitFor("the services", () -> services.getAdapter().getItemCount() == 2);
        click(tab.getView().findViewById(R.id.add_btn));
        AddServiceActivity add = Robolectric.buildActivity(AddServiceActivity.class, started(shop, AddServiceActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.product_name)).setText("换灯");
        ((EditText) add.findViewById(R.id.product_price)).setText("25");
        ((EditText) add.findViewById(R.id.product_desc)).setText("前后车灯更换");
        // The camera row, then a crop of the captured picture.
        photo(add, 1, MediaStore.ACTION_IMAGE_CAPTURE, CROP);
        click(add.findViewById(R.id.commit_btn));
        waitForToast("服务添加成功");
        waitFor("the new service", () -> services.getAdapter().getItemCount() == 3);
        // The new service shows as the first row.
        assertEquals("换灯", text(row(services, 0), R.id.service_name));
        assertEquals("¥ 25.00", text(row(services, 0), R.id.service_price));
    }

    @Test
    public void anAddedCategoryShowsInBothTabsAndAddingItAgainIsRefused() throws Exception {
        ShopActivity shop = shop();
        RecyclerView goodsCategories = tab(shop, ShopGoodsFragment.class).getView().findViewById(R.id.recycler_view1);
        goods(shop, 4);
        Fragment tab = tab(shop, ShopGoodsTypeFragment.class);
        RecyclerView categories = tab.getView().findViewById(R.id.recycler_view1);
        waitFor("the categories", () -> categories.getAdapter().getItemCount() == 2);
        // The same category, row 2 of the four offered, is chosen twice; the second attempt is
        // refused with 该分类已添加, so only one row is added.
        for (int time = 0; time < 2; time++) {
            click(tab.getView().findViewById(R.id.add_btn));
            AddCategoryActivity add = Robolectric.buildActivity(AddCategoryActivity.class, started(shop, AddCategoryActivity.class)).setup().get();
            RecyclerView all = add.findViewById(R.id.recycler_view);
            waitFor("every category", () -> all.getAdapter().getItemCount() == 4);
            click(row(all, 2).findViewById(R.id.root_view));
            click(add.findViewById(R.id.commit_btn));
            waitForToast(time == 0 ? "分类添加成功" : "该分类已添加");
        }
        waitFor("the new category", () -> categories.getAdapter().getItemCount() == 3);
        assertEquals("充电器", text(row(categories, 2), R.id.name));
        // The goods tab's category list gains the row as well as the categories tab.
        waitFor("the goods tab's new category", () -> goodsCategories.getAdapter().getItemCount() == 3);
    }

    private ShopActivity shop() throws Exception {
        // Storage as on a phone: the app's external files lie on the external storage, and the file
        // provider reads its roots afresh (the host keeps them from an earlier test's folders).
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(app.getExternalFilesDir(null).getPath().split("/Android/")[0]));
        // The provider's root cache is a private static map, hence reflection, and get(null) reads
        // the static value.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        logIn();
        return Robolectric.buildActivity(ShopActivity.class).setup().get();
    }

    /**
     * Returns the first attached fragment of the class and fails with its simple name when none is
     * attached.
     */
    private static Fragment tab(ShopActivity shop, Class<? extends Fragment> cls) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(cls.getSimpleName());
    }

    /**
     * The goods tab holds two lists, categories in recycler_view1 and products in recycler_view2;
     * this waits for exactly count products.
     */
    private static RecyclerView goods(ShopActivity shop, int count) throws InterruptedException {
        RecyclerView goods = tab(shop, ShopGoodsFragment.class).getView().findViewById(R.id.recycler_view2);
        waitFor("the goods", () -> goods.getAdapter().getItemCount() == count);
        return goods;
    }

    /** The row at this position, scrolled into view and laid out; null while the list has none there. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Allows up to five 20 ms frames, 100 ms in all, for the scroll and layout to bind the
        // row.
        for (int frame = 0; frame < 5 && list.findViewHolderForAdapterPosition(position) == null; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    /** The category name a goods row shows above itself, if any. */
    private static String header(View row) {
        View header = row.findViewById(R.id.type_name);
        // A hidden header yields an empty string, so rows inside a category compare as "".
        return header.getVisibility() == View.VISIBLE ? text(row, R.id.type_name) : "";
    }

    static String text(View parent, int id) {
        // A null parent gives null, so a row not yet laid out makes a waitFor condition false
        // instead of throwing.
        return parent == null ? null : ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Presses OK on the confirmation dialog showing last. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the stock dialog's field and confirms; the caller checks the toast.
     */
    private static void changeStock(String stock) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nick_edittext)).setText(stock);
        click(dialog.findViewById(R.id.confirm_btn));
    }

    /** Picks an item of a spinner, once its items have loaded. */
    private static void choose(View spinner, int item) throws InterruptedException {
        // The spinner is a TextView whose text is non-empty once its items have loaded; its items
        // are then shown in the latest alert dialog.
        waitFor("the spinner's items", () -> ((TextView) spinner).length() > 0);
        click(spinner);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the add-photo button, then the popup's album (0) or camera (1) row, and answers the apps asked. */
    private static void photo(Activity screen, int source, String... actions) throws Exception {
        // The image before the popup is kept, and the wait ends when an uploaded photo replaces
        // it.
        ImageView image = screen.findViewById(R.id.product_img);
        Drawable before = image.getDrawable();
        click(screen.findViewById(R.id.add_pic_btn));
        RecyclerView popup = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_window_list);
        click(row(popup, source).findViewById(R.id.root_view));
        // Each action is answered in order, such as ACTION_PICK then CROP on the album path.
        for (String action : actions) {
            answer(screen, action);
        }
        waitFor("the uploaded photo", () -> image.getDrawable() != before);
    }

    /**
     * Answers the screen's next request as the device's apps do: the album with a picture in the
     * media store, the camera and the crop with a picture written where they are told.
     */
    private static void answer(Activity screen, String action) throws Exception {
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // The request is stored in a one-element array because the lambda cannot assign a local.
        waitFor(action, () -> (asked[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        // Fails if the screen asked for a different app than expected.
        assertEquals(action, asked[0].intent.getAction());
        Intent result = new Intent();
        // The camera and crop get a picture at their EXTRA_OUTPUT URI and an empty result; the
        // album gets a new media store entry whose URI is returned as data.
        if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE) || action.equals(CROP)) {
            try (OutputStream out = screen.getContentResolver().openOutputStream(asked[0].intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                // A 300×300 JPEG at quality 90 is written to the requested URI.
                Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } else {
            ContentValues photo = new ContentValues();
            photo.put(MediaStore.Images.Media.DISPLAY_NAME, "album.jpg");
            photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            result.setData(screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo));
            try (OutputStream out = screen.getContentResolver().openOutputStream(result.getData())) {
                Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Delivered as RESULT_OK, since Robolectric does not return results by itself.
        shadowOf(screen).receiveResult(asked[0].intent, Activity.RESULT_OK, result);
    }

    /**
     * Writes a 40×40 PNG, creating missing parent folders, and returns the file.
     */
    private static File picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static Intent chooseFirst(BGAPhotoPickerActivity picker) {
        // The picker's layout is walked by child index: the content's first child holds the photo
        // list at index 1 and, at index 0, the view clicked to finish the choice.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView photos = (ListView) root.getChildAt(1);
        // Exactly one photo is expected, the logo.png written by the brand test.
        assertEquals(1, photos.getCount());
        photos.performItemClick(null, 0, 0);
        root.getChildAt(0).performClick();
        return shadowOf(picker).getResultIntent();
    }
}
