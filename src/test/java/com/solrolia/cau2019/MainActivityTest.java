/*
 * Robolectric tests that build MainActivity through its full lifecycle, then check the URL its
 * WebView last loaded, whether the task moved to the back, the declared permissions and back-key
 * handling. The helpers start the activity, read the last loaded URL from the content view's
 * shadow, and send a back key stamped with a chosen event time.
 */
package com.solrolia.cau2019;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String PAGE = "file:///android_asset/www/index.html";

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String url(MainActivity activity) {
        // Casts the content view to WebView, so it throws if the activity's content view is
        // anything else.
        return shadowOf((WebView) shadowOf(activity).getContentView()).getLastLoadedUrl();
    }

    private static boolean back(MainActivity activity, long time) {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(time, time, 0, KeyEvent.KEYCODE_BACK, 0));
    }

    @Test
    public void launchLoadsPageAndDeclaresPermissions() throws Exception {
        MainActivity activity = start(null);
        assertEquals(PAGE, url(activity));
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        // getPermissionInfo throws NameNotFoundException for an undeclared permission, which fails
        // the test without an assert.
        activity.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        activity.getPackageManager().getPermissionInfo(Manifest.permission.RECEIVE_ADM_MESSAGE, 0);
    }

    @Test
    public void startsInBackground() {
        MainActivity activity = start(new Intent().putExtra("cdvStartInBackground", true));
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertEquals(PAGE, url(activity));
    }

    @Test
    public void backKeySendsScriptOnceWithin400ms() {
        MainActivity activity = start(null);
        assertTrue(back(activity, 1000));
        assertTrue(url(activity).startsWith("javascript:"));
        // Reloading PAGE resets the last loaded URL, so a second script load would show up.
        activity.loadUrl(PAGE);
        // Event time 1300 is 300 ms after the first press at 1000, inside the 400 ms window, so
        // the key is still consumed but no script is loaded and the URL stays PAGE.
        assertTrue(back(activity, 1300));
        assertEquals(PAGE, url(activity));
    }
}
