/*
 * Checks the first-run guide. Its three pages end in a button that opens login and closes the
 * guide, and it stores a flag in preferences. A second launch reads that flag and goes straight to
 * login.
 */
package com.talvotia.store.activity;

import androidx.viewpager.widget.ViewPager;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The first-run guide. */
public class GuideActivityTest extends StoreTestCase {

    @Test
    public void lastPageOpensLoginAndIsRemembered() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());

        // The button is tapped only after moving to the last of the three pages.
        pager.setCurrentItem(2);
        click(pager.findViewById(R.id.iv_three));

        started(guide, LoginActivity.class);
        assertTrue(guide.isFinishing());
        assertTrue(SpUtils.getBooleanValue(app, "sp_app_info", "key_had_show_guide_page", false));

        // The next start skips the guide.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The stored flag, and not the tap, is what sends this second instance to login.
        started(again, LoginActivity.class);
        assertTrue(again.isFinishing());
    }
}
