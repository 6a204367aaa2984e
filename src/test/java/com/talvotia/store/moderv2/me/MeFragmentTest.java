/*
 * Opens the "me" tab and taps customer service. It checks the dialog's title and number, confirms,
 * and expects a dial intent for the same number while the dialog's Confirm view disappears.
 */
package com.talvotia.store.moderv2.me;

import android.content.Intent;
import android.widget.TextView;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.moderv2.MainV2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Call customer service from the "me" tab. */
public class MeFragmentTest extends StoreTestCase {

    @Test
    public void customerServiceShowsTheNumberAndDialsIt() throws Exception {
        logIn();
        MainV2Activity main = Robolectric.buildActivity(MainV2Activity.class).setup().get();
        click(main.findViewById(R.id.btn_tab2));
        click(main.findViewById(R.id.tv_kefu));
        // The dialog's views are found through the activity itself, so they sit in the activity's
        // window rather than in a separate dialog window.
        assertEquals("联系客服", ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertEquals("客服电话：4001234567", ((TextView) main.findViewById(R.id.text)).getText().toString());

        click(main.findViewById(R.id.Confirm));
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and no call is placed.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        // Null here shows that confirming removed the dialog's views from the window.
        assertNull(main.findViewById(R.id.Confirm));
    }
}
