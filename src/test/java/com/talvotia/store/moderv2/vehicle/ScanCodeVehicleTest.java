/*
 * Covers the three ways of giving a car's code that open its rental details: a decode passed to
 * the camera's callback, a QR picture chosen from the album, and a typed code. It also ends a
 * rental and files a deposit deduction with photos. Two tests check the input rules of the code
 * form and the deduction form. Pictures are written to the public pictures folder before the photo
 * picker is built, so the picker lists them. The scan helper opens the scanner from the "me" tab,
 * lets a lambda act on it, and hands the scanner's result back to the main screen, which then
 * starts the rental details.
 */
package com.talvotia.store.moderv2.vehicle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.moderv2.MainV2Activity;
import com.talvotia.store.moderv2.home.ui.activity.DeductNoneyVehicleActivity;
import com.talvotia.store.moderv2.home.ui.activity.InputCodeVehicleActivity;
import com.talvotia.store.moderv2.home.ui.activity.ScanCodeVehicleDetailsActivity;
import com.talvotia.store.moderv2.home.ui.activity.ScanQrCodeActivity;
import com.talvotia.store.moderv2.vehicle.ui.activity.VehicleManageDetailsActivity;
import com.talvotia.store.moderv2.vehicle.ui.activity.VehicleOrderDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import static com.talvotia.store.moderv2.vehicle.VehicleManageActivityTest.popup;
import static com.talvotia.store.moderv2.vehicle.VehicleManageActivityTest.row;
import static com.talvotia.store.moderv2.vehicle.VehicleManageActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A car's code by camera, album picture or typing opens its rental; ending it; a deduction. */
public class ScanCodeVehicleTest extends StoreTestCase {

    @Test
    public void eachWayOfGivingTheCodeOpensTheRentalWhichEnds() throws Exception {
        // The photo picker reads and the scanner's camera needs these, so they are granted before
        // either screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device's notification sound, which the scanner plays on a decode.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        // Written before the picker exists so the album lists it. Its QR content is the code the
        // album path expects to open below.
        picture("car.png", qrImage("C100000000008"));
        logIn();
        MainV2Activity main = Robolectric.buildActivity(MainV2Activity.class).setup().get();
        click(main.findViewById(R.id.btn_tab2));

        // The decoder's callback is called directly with a ready result, so no camera frame is
        // involved. The null arguments leave out the result's raw bytes and the preview source
        // data.
        scan(main, scanner -> {
            BarcodeView camera = ((DecoratedBarcodeView) scanner.findViewById(R.id.dbv_custom)).getBarcodeView();
            decodeCallback(camera).barcodeResult(new BarcodeResult(new Result("C100000000007", null, null, BarcodeFormat.QR_CODE), null));
        });
        assertEquals("C100000000007", rental(main).getText().toString());

        scan(main, scanner -> {
            // The album button starts the library picker. The picker is then built from that same
            // intent, and its chosen-photos result is handed back to the scanner.
            click(scanner.findViewById(R.id.select_album_btn));
            Intent pick = started(scanner, BGAPhotoPickerActivity.class);
            shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, chooseAll(Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get()));
        });
        assertEquals("C100000000008", rental(main).getText().toString());

        // Manual input only ends the scanner. The input screen is started afterwards by the main
        // screen from the scanner's result, which is why the intent is looked up on main.
        scan(main, scanner -> click(scanner.findViewById(R.id.llHandeInput)));
        InputCodeVehicleActivity input = Robolectric.buildActivity(InputCodeVehicleActivity.class, started(main, InputCodeVehicleActivity.class)).setup().get();
        ((EditText) input.findViewById(R.id.codevehicle_et)).setText("C100000000010");
        click(input.findViewById(R.id.commit_btn));
        ScanCodeVehicleDetailsActivity details = Robolectric.buildActivity(ScanCodeVehicleDetailsActivity.class,
                started(input, ScanCodeVehicleDetailsActivity.class)).setup().get();
        waitFor("the rental", () -> details.findViewById(R.id.ueSn_tv).isShown());
        // Exact label shown for this code's rental on its details screen.
        assertEquals("逾期天数：", text(details, R.id.day_state_tv));

        // Ending the rental needs both the screen's own button and the confirm button of the popup
        // it raises. The details screen then finishes.
        click(details.findViewById(R.id.commit_btn));
        click(popup(details).findViewById(R.id.commit_btn));
        waitFor("the rental to end", details::isFinishing);
        // A new car details screen built straight from the code shows the car's state after the
        // rental ended. Its button reads 上架.
        VehicleManageDetailsActivity car = Robolectric.buildActivity(VehicleManageDetailsActivity.class,
                new Intent(app, VehicleManageDetailsActivity.class).putExtra("ueSn", "C100000000010")).setup().get();
        waitFor("the car", () -> car.findViewById(R.id.root_view).isShown());
        assertEquals("上架", text(car, R.id.commit_btn));
    }

    @Test
    public void aDeductionWithTwoPhotosShowsOnTheOrder() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two distinct pictures, so the picker offers two photos and both get uploaded.
        picture("scratch.png", qrImage("scratch"));
        picture("dent.png", qrImage("dent"));
        logIn();
        // Built straight from its handOverCode extra, without going through a scan.
        ScanCodeVehicleDetailsActivity rental = Robolectric.buildActivity(ScanCodeVehicleDetailsActivity.class,
                new Intent(app, ScanCodeVehicleDetailsActivity.class).putExtra("handOverCode", "C100000000011")).setup().get();
        waitFor("the rental", () -> rental.findViewById(R.id.root_view).isShown());
        click(rental.findViewById(R.id.deduction_money_btn));
        DeductNoneyVehicleActivity deduct = Robolectric.buildActivity(DeductNoneyVehicleActivity.class,
                started(rental, DeductNoneyVehicleActivity.class)).setup().get();
        ViewGroup photos = deduct.findViewById(R.id.BGASortableNinePhotoLayout);
        // With no photo chosen yet, the first child of the nine-photo layout starts the picker.
        click(photos.getChildAt(0));
        Intent pick = started(deduct, BGAPhotoPickerActivity.class);
        shadowOf(deduct).receiveResult(pick, Activity.RESULT_OK, chooseAll(Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The counter reads chosen photos over three slots, so 2/3 means both photos are in.
        // Waiting also for the latest dialog to close covers the upload's progress dialog.
        waitFor("two photos uploaded", () -> "2/3".equals(text(deduct, R.id.img_number)) && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) deduct.findViewById(R.id.deduction_reason_et)).setText("车身划痕");

        ((EditText) deduct.findViewById(R.id.amount_et)).setText("600");
        // Without the pause, the refusal toast could come within 2.5 s of an earlier toast, be
        // dropped, and never match.
        afterToastPause();
        click(deduct.findViewById(R.id.commit_btn));
        // 600 is above the 500.00 deposit, so the form refuses and stays open.
        waitFor("the refusal", () -> "扣款金额不能超过押金500.00元".equals(toast()));
        assertFalse(deduct.isFinishing());

        // A third decimal is trimmed off in the field: what it shows is what is sent.
        ((EditText) deduct.findViewById(R.id.amount_et)).setText("120.506");
        // The field keeps two decimals by cutting, not rounding: 120.506 becomes 120.50, not
        // 120.51.
        assertEquals("120.50", text(deduct, R.id.amount_et));
        click(deduct.findViewById(R.id.commit_btn));
        // A good deduction opens the order from the deduction screen and also finishes the rental
        // screen it came from.
        VehicleOrderDetailsActivity order = Robolectric.buildActivity(VehicleOrderDetailsActivity.class,
                started(deduct, VehicleOrderDetailsActivity.class)).setup().get();
        assertTrue(rental.isFinishing());
        waitFor("the order", () -> order.findViewById(R.id.root_view).isShown());
        assertEquals("已完成", text(order, R.id.status_tv));
        assertEquals("￥120.50", text(order, R.id.depositDeduct));
        assertEquals("车身划痕", text(order, R.id.depositDeductReason));
        RecyclerView shown = order.findViewById(R.id.depositDeductPhoto_rv);
        assertEquals(2, shown.getAdapter().getItemCount());
        // The two rows exist as soon as the order shows, but their images arrive later. Both are
        // waited for.
        waitFor("the uploaded photos", () -> loaded(row(shown, 0).findViewById(R.id.img)) && loaded(row(shown, 1).findViewById(R.id.img)));
    }

    /**
     * Runs without logging in, since every code is refused before anything is sent.
     */
    @Test
    public void aTypedCodeIsThirteenCharactersStartingWithC() throws Exception {
        InputCodeVehicleActivity input = Robolectric.buildActivity(InputCodeVehicleActivity.class).setup().get();
        // Checked in order: empty input; "C10000000007", which has 12 characters; then
        // "D100000000007", which has 13 characters but a wrong first letter.
        String[][] refusals = {{"", "请输入二维码下方的车辆编码"}, {"C10000000007", "请输入13位的的车辆编码"}, {"D100000000007", "请扫描正确的车辆码"}};
        for (String[] refusal : refusals) {
            ((EditText) input.findViewById(R.id.codevehicle_et)).setText(refusal[0]);
            // Each refusal comes within 2.5 s of the last one unless the test pauses, and the app
            // would drop it.
            afterToastPause();
            click(input.findViewById(R.id.commit_btn));
            assertEquals(refusal[1], toast());
        }
        // None of the three inputs led to another screen.
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    @Test
    public void theDeductionFormNeedsAnAmountAReasonAndAPhoto() throws Exception {
        // Opened by order id alone, since every refusal here comes from the form's own checks.
        DeductNoneyVehicleActivity deduct = Robolectric.buildActivity(DeductNoneyVehicleActivity.class,
                new Intent(app, DeductNoneyVehicleActivity.class).putExtra("carRentOrderId", "11")).setup().get();
        // Each row's amount and reason are set and then committed. A reason of one space is
        // refused like an empty one. A valid amount and reason still need a photo.
        String[][] refusals = {{"", "", "请输入扣款金额"}, {"0.", "", "请输入正确的数字"}, {"20", " ", "请描述扣除原因"}, {"20", "车身划痕", "请上传备注图片"}};
        for (String[] refusal : refusals) {
            ((EditText) deduct.findViewById(R.id.amount_et)).setText(refusal[0]);
            ((EditText) deduct.findViewById(R.id.deduction_reason_et)).setText(refusal[1]);
            afterToastPause();
            click(deduct.findViewById(R.id.commit_btn));
            assertEquals(refusal[2], toast());
        }

        // A photo that fails to upload (it is gone before its upload starts) leaves the form.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The picture is deleted after the picker's result arrives but before the main looper runs
        // the upload, so the upload fails.
        picture("gone.png", qrImage("gone"));
        afterToastPause();
        click(((ViewGroup) deduct.findViewById(R.id.BGASortableNinePhotoLayout)).getChildAt(0));
        Intent pick = started(deduct, BGAPhotoPickerActivity.class);
        shadowOf(deduct).receiveResult(pick, Activity.RESULT_OK, chooseAll(Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get()));
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gone.png").delete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        waitFor("the failed upload", () -> "上传失败请重新上传".equals(toast()));
        // A failed upload leaves the counter at 0/3, so the form still has no photo and refuses to
        // commit.
        assertEquals("0/3", text(deduct, R.id.img_number));
        afterToastPause();
        click(deduct.findViewById(R.id.commit_btn));
        assertEquals("请上传备注图片", toast());
        assertFalse(deduct.isFinishing());
    }

    /** Opens the scanner from the "me" tab, lets it act, and hands its answer back. */
    private interface Act {
        /**
         * Runs inside scan after the scanner is set up. It must end the scanner, or the assertion
         * that follows fails.
         */
        void on(ScanQrCodeActivity scanner) throws Exception;
    }

    /**
     * The scanner is built from the intent the main screen started. receiveResult is given that
     * same intent so Robolectric can match the request the main screen made. The result is
     * delivered only after the scanner is seen finishing.
     */
    private static void scan(MainV2Activity main, Act act) throws Exception {
        click(main.findViewById(R.id.scan_code));
        Intent intent = started(main, ScanQrCodeActivity.class);
        ScanQrCodeActivity scanner = Robolectric.buildActivity(ScanQrCodeActivity.class, intent).setup().get();
        act.on(scanner);
        assertTrue(scanner.isFinishing());
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
    }

    /**
     * Builds the rental details from the intent the main screen started after the scan's result,
     * and waits until the code field is shown.
     */
    private static TextView rental(MainV2Activity main) throws Exception {
        ScanCodeVehicleDetailsActivity details = Robolectric.buildActivity(ScanCodeVehicleDetailsActivity.class,
                started(main, ScanCodeVehicleDetailsActivity.class)).setup().get();
        TextView ueSn = details.findViewById(R.id.ueSn_tv);
        waitFor("the rental", ueSn::isShown);
        return ueSn;
    }

    /** What the camera's decoder calls with a code it read. */
    private static BarcodeCallback decodeCallback(BarcodeView camera) {
        // BarcodeView keeps the callback it decodes into in a private field named callback, so
        // reflection reads it. Any reflective failure fails the test.
        try {
            Field callback = BarcodeView.class.getDeclaredField("callback");
            callback.setAccessible(true);
            return (BarcodeCallback) callback.get(camera);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Creates the public Pictures folder if needed and writes the bitmap there as a PNG. The
     * quality of 100 has no effect for PNG, which is lossless. A file with the same name is
     * overwritten.
     */
    private static void picture(String name, Bitmap image) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * In the picker's content root, the second child is the list of photos. Each row is clicked by
     * position to choose every photo, and the root's first child is clicked to finish. The intent
     * the picker set as its result is returned.
     */
    private static Intent chooseAll(BGAPhotoPickerActivity picker) {
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView photos = (ListView) root.getChildAt(1);
        for (int i = 0; i < photos.getCount(); i++) {
            photos.performItemClick(null, i, i);
        }
        root.getChildAt(0).performClick();
        return shadowOf(picker).getResultIntent();
    }

    /** The text of the latest of the app's own toasts. */
    private static String toast() {
        // Null if there is no toast yet or the latest one has no custom view. Otherwise the text
        // comes from tv_toast_msg, the message view of the app's toast layout.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    /** The app drops a toast that comes within 2.5 s of the last. */
    private static void afterToastPause() throws InterruptedException {
        // 2600 ms is 100 ms beyond the 2.5 s window, so the next toast is kept.
        Thread.sleep(2600);
    }
}
