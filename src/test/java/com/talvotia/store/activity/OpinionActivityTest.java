/*
 * Drives the feedback screen under Robolectric, reaching it the way a user would. The `open`
 * helper logs in, builds the main screen, taps the second tab and then its feedback entry, and
 * builds `OpinionActivity` from the intent that tap started. The first test fills in the text and
 * a contact number, fills two photo slots, and submits. For each slot it runs the photo picker and
 * hands the picker's result back to the feedback screen. The second test checks the local refusal
 * of empty text, then a server refusal after the stored token is overwritten. `click`, `waitFor`,
 * `waitForToast` and `started` are inherited from `StoreTestCase`.
 */
package com.talvotia.store.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.moderv2.MainV2Activity;
import com.talvotia.store.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with photos and a contact number, from the "me" tab. */
public class OpinionActivityTest extends StoreTestCase {

    @Test
    public void feedbackWithTwoPhotosIsSent() throws Exception {
        // The picture that `savePicture` writes goes to external storage, so read access is
        // granted before the picker has to list it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Writes a 40×40 PNG into the public Pictures folder, so the picker has exactly this image
        // to offer as its first choice.
        RegisterOneActivityTest.savePicture();
        OpinionActivity opinion = open();
        ((EditText) opinion.findViewById(R.id.etOpinion)).setText("扫码后页面偶尔空白");
        // The counter shows the characters typed against a limit of 200; the text just set has 9
        // characters, so it reads "9/200".
        assertEquals("9/200", ((TextView) opinion.findViewById(R.id.tvOpinionCount)).getText().toString());
        ((EditText) opinion.findViewById(R.id.etNum)).setText("13700137000");
        for (int slot : new int[]{R.id.iv1, R.id.iv2}) {
            ImageView photo = opinion.findViewById(slot);
            // The drawable is kept before the pick so the wait below can detect the uploaded photo
            // by a change of object reference, not by its content.
            Drawable placeholder = photo.getDrawable();
            click(photo);
            // This one intent is used both to build the picker and as the request that
            // `receiveResult` answers, so the feedback screen matches the result to its own
            // request.
            Intent pick = started(opinion, BGAPhotoPickerActivity.class);
            BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get();
            // `chooseFirst` takes the picker's first image and returns the result data it would
            // send back.
            shadowOf(opinion).receiveResult(pick, Activity.RESULT_OK, ShopActivityTest.chooseFirst(picker));
            // The upload is asynchronous, and only after it finishes does the slot's drawable
            // change.
            waitFor("the uploaded photo", () -> photo.getDrawable() != placeholder);
        }

        click(opinion.findViewById(R.id.tvSubmit));
        waitForToast("提交成功");
        // A successful submit shows the toast and also closes the screen.
        assertTrue(opinion.isFinishing());
    }

    @Test
    public void refusesAnEmptyTextAndShowsTheServersRefusal() throws Exception {
        OpinionActivity opinion = open();
        click(opinion.findViewById(R.id.tvSubmit));
        // Empty text is refused before any request is made, so the toast is already there and no
        // wait is needed.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) opinion.findViewById(R.id.etOpinion)).setText("建议");
        // Overwriting the stored token makes the server reject the next submit, and on that
        // refusal the screen stays open.
        SpUtils.putStringValue(app, "sp_user_info", "key_token", "expired");
        click(opinion.findViewById(R.id.tvSubmit));
        waitForToast("登录已失效，请重新登录");
        assertFalse(opinion.isFinishing());
    }

    /** Me → 意见反馈. */
    private OpinionActivity open() throws Exception {
        logIn();
        MainV2Activity main = Robolectric.buildActivity(MainV2Activity.class).setup().get();
        click(main.findViewById(R.id.btn_tab2));
        click(main.findViewById(R.id.tv_report_form));
        return Robolectric.buildActivity(OpinionActivity.class, started(main, OpinionActivity.class)).setup().get();
    }
}
