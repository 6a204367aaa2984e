/*
 * Drives the two-step service station application, starting from the login screen. `open` reaches
 * the first form and waits for the captcha image. `chooseArea` walks the area popup level by
 * level, and `pickAndUpload` fills a photo slot on the second form through the gallery picker. The
 * inherited `server` supplies the captcha and SMS codes it issued. The second test stops it and
 * starts it again to make one area request fail. The first test follows a full application to its
 * acceptance dialog, and the second checks the refusals.
 */
package com.talvotia.store.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Apply to open a service station, from the login screen to the stored application. */
public class RegisterOneActivityTest extends StoreTestCase {
    /**
     * This number belongs to no account, unlike `PHONE` in the refusal test, so the SMS code
     * request succeeds.
     */
    private static final String NEW_PHONE = "13900139000";

    @Test
    public void anApplicationWithTheAreaChosenTwiceIsAccepted() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        RegisterOneActivity one = open();
        type(one, R.id.et_shop_name, "新开服务站");
        type(one, R.id.et_shop_owner_name, "李四");
        type(one, R.id.et_phone, NEW_PHONE);
        // The image code typed is the last captcha the server issued, which is why `open` waits
        // for the captcha image first.
        type(one, R.id.etImgeCode, server.lastCaptcha());
        click(one.findViewById(R.id.tv_get_verify_code));
        waitForToast("验证码获取成功");
        // The SMS code is read from the server only after the success toast, once the code has
        // been sent.
        type(one, R.id.et_verify_code, server.lastSmsCode());
        chooseArea(one, "广东省", "深圳市", "南山区", "南头街道");
        assertEquals("广东省 深圳市 南山区 南头街道", text(one, R.id.et_shop_area));
        // A second choice replaces the first one completely, and the ids checked after "next" come
        // from this choice.
        chooseArea(one, "北京市", "北京市", "朝阳区", "建外街道");
        assertEquals("北京市 北京市 朝阳区 建外街道", text(one, R.id.et_shop_area));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.4605);
        // A simulated GPS fix gives the map screen a location to report back to the first form.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        click(one.findViewById(R.id.to_map_view));
        // Building the map screen from the started intent is enough for the first form to show its
        // location block.
        Robolectric.buildActivity(MapActivity.class, started(one, MapActivity.class)).setup();
        assertEquals(View.VISIBLE, one.findViewById(R.id.had_location_info).getVisibility());
        type(one, R.id.et_shop_detail_address, "建国门外大街1号");
        click(one.findViewById(R.id.btn_next));

        Intent next = started(one, RegisterTwoActivity.class);
        Bundle form = next.getBundleExtra("bundle");
        // The ids follow the second area choice: province 110000, city 110100, district 110105 and
        // street 110105001, where each level extends its parent's digits.
        assertEquals(110000, form.getLong("provinceId"));
        assertEquals(110100, form.getLong("cityId"));
        assertEquals(110105, form.getLong("districtId"));
        assertEquals(110105001, form.getLong("streetId"));
        RegisterTwoActivity two = Robolectric.buildActivity(RegisterTwoActivity.class, next).setup().get();
        savePicture();
        pickAndUpload(two, R.id.iv_add_shop_pic, R.id.iv_shop_pic);
        pickAndUpload(two, R.id.iv_add_id_front_pic, R.id.iv_id_front_pic);
        pickAndUpload(two, R.id.iv_add_id_back_pic, R.id.iv_id_back_pic);
        click(two.findViewById(R.id.btn_apply_now));
        // The acceptance arrives asynchronously as an `AlertDialog`.
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog accepted = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("我们将于7个工作日之内以短信方式通知您的申请结果, 请耐心等待",
                ((TextView) accepted.findViewById(android.R.id.message)).getText().toString());
        click(accepted.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming the dialog leads back to the login screen.
        started(two, LoginActivity.class);
    }

    @Test
    public void refusesAnEmptyFieldAnAccountsPhoneAndMissingPhotos() throws Exception {
        RegisterOneActivity one = open();
        click(one.findViewById(R.id.btn_next));
        assertEquals("请输入门店名称", ShadowToast.getTextOfLatestToast());
        // `PHONE` belongs to an existing account, so the code request is refused and the button
        // offers a retry.
        type(one, R.id.et_phone, PHONE);
        type(one, R.id.etImgeCode, server.lastCaptcha());
        click(one.findViewById(R.id.tv_get_verify_code));
        waitForToast("该手机号已注册");
        assertEquals("重新获取", text(one, R.id.tv_get_verify_code));

        // An area level that fails to load shows the retry text, and the retry loads that level.
        click(one.findViewById(R.id.et_shop_area));
        View window = shadowOf(app).getLatestPopupWindow().getContentView();
        RecyclerView list = window.findViewById(R.id.recycler_view_ssq);
        waitFor("the provinces", () -> rows(list).contains("广东省"));
        // With the server stopped, loading the cities for the tapped province fails and the popup
        // shows its retry text.
        server.stop();
        click(list.getChildAt(rows(list).indexOf("广东省")));
        TextView retry = window.findViewById(R.id.loading_tv_result);
        waitFor("the retry text", () -> retry.length() > 0);
        assertEquals(View.VISIBLE, window.findViewById(R.id.loading_layout).getVisibility());
        // The server is started again before the retry, so tapping the retry text loads the cities
        // for the same province.
        server = StandInServer.start(8787);
        click(retry);
        waitFor("the cities", () -> rows(list).contains("深圳市"));

        // An empty bundle gives the second form no earlier answers, and applying with no photos is
        // refused at the first one and leaves the screen open.
        Intent empty = new Intent(app, RegisterTwoActivity.class).putExtra("bundle", new Bundle());
        RegisterTwoActivity two = Robolectric.buildActivity(RegisterTwoActivity.class, empty).setup().get();
        click(two.findViewById(R.id.btn_apply_now));
        assertEquals("请上传门店照片", ShadowToast.getTextOfLatestToast());
        assertFalse(two.isFinishing());
    }

    /** Login → 免费入驻成为服务站, once the captcha shows. */
    private RegisterOneActivity open() throws Exception {
        setLoginState(false, false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        click(login.findViewById(R.id.tv_apply_to_be_service_station));
        RegisterOneActivity one = Robolectric.buildActivity(RegisterOneActivity.class, started(login, RegisterOneActivity.class)).setup().get();
        ImageView captcha = one.findViewById(R.id.ivCode);
        // The captcha image must have loaded before a test types `server.lastCaptcha()`.
        waitFor("the captcha", () -> loaded(captcha));
        return one;
    }

    /** Taps 门店所在地区, then the named area on each level until the list ends. */
    private void chooseArea(RegisterOneActivity one, String... names) throws Exception {
        click(one.findViewById(R.id.et_shop_area));
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        RecyclerView list = window.getContentView().findViewById(R.id.recycler_view_ssq);
        List<String> shown = new ArrayList<>();
        for (String name : names) {
            // The previous level's names are copied for the lambda. The wait needs both a changed
            // list and the name, so a stale list of the previous level is never tapped.
            List<String> before = shown;
            waitFor(name, () -> !rows(list).equals(before) && rows(list).contains(name));
            shown = rows(list);
            click(list.getChildAt(shown.indexOf(name)));
        }
        // Tapping the last level closes the popup, which ends the choice.
        waitFor("the choice to end", () -> !window.isShowing());
    }

    private static List<String> rows(RecyclerView list) {
        // Only the laid-out children are read, so only rows that fit in 2000 pixels of height are
        // returned.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_ssq_name)).getText().toString());
        }
        return names;
    }

    static void savePicture() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** 相册: the device's gallery answers the pick, and the photo is uploaded into its slot. */
    private void pickAndUpload(RegisterTwoActivity two, int add, int slot) throws Exception {
        click(two.findViewById(add));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_by_gallery));
        Intent pick = shadowOf(two).getNextStartedActivityForResult().intent;
        // Resolving the pick intent through the package manager checks that the device's gallery
        // answer is the photo picker itself.
        Class<?> gallery = Class.forName(app.getPackageManager().resolveActivity(pick, 0).activityInfo.name);
        assertEquals(BGAPhotoPickerActivity.class, gallery);
        // The picker is built from a copy of the pick intent, while the original stays the request
        // key for `receiveResult`.
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, new Intent(pick)).setup().get();
        shadowOf(two).receiveResult(pick, Activity.RESULT_OK, ShopActivityTest.chooseFirst(picker));
        // The slot becomes visible only once the upload has finished.
        waitFor("the uploaded photo", () -> two.findViewById(slot).getVisibility() == View.VISIBLE);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
