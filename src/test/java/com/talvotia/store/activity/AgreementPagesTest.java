/*
 * Builds the two agreement screens, registration and privacy, directly under Robolectric and
 * checks the address each one's WebView loaded first. The check reads the shadow WebView's last
 * loaded URL, so it passes without any page content being fetched.
 */
package com.talvotia.store.activity;

import android.webkit.WebView;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.entity.RegisterServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The registration agreement and privacy pages, which the host starts. */
public class AgreementPagesTest extends StoreTestCase {

    @Test
    public void eachPageLoadsItsAddress() {
        RegisterServiceActivity agreement = Robolectric.buildActivity(RegisterServiceActivity.class).setup().get();
        WebView page = agreement.findViewById(R.id.web_view);
        // Only the URL handed to loadUrl is compared. Robolectric's WebView renders nothing, so
        // the page body plays no part.
        assertEquals("http://agreement-host.example:8081/Merchantagreement.html", shadowOf(page).getLastLoadedUrl());
        PrivateServiceActivity privacy = Robolectric.buildActivity(PrivateServiceActivity.class).setup().get();
        page = privacy.findViewById(R.id.web_view);
        assertEquals("http://privacy.store.example/networkSide.html", shadowOf(page).getLastLoadedUrl());
    }
}
