/*
 * Robolectric tests that build the main activity and check that its WebView loads the bundled
 * start page, and that generated resource and build-config values agree with the merged manifest
 * and the config XML.
 */
package info.seldelor.diamondsclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.XmlResourceParser;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensTheStartPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The WebView must be the first child of the content frame; if the activity sets a
        // different root view, this cast throws ClassCastException.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/www/index.html", webView.getUrl());
    }

    @Test
    public void generatedClassesNameShippedResources() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("diamondsclub", context.getString(R.string.app_name));
        assertNotNull(context.getDrawable(R.drawable.icon));

        XmlResourceParser config = context.getResources().getXml(R.xml.config);
        // Skips the start-document event and any events before the first element, so the parser
        // ends up positioned on the root tag.
        while (config.next() != XmlPullParser.START_TAG) {
        }
        assertEquals("widget", config.getName());
        // The root element's id attribute must equal the application id baked into BuildConfig.
        assertEquals(BuildConfig.APPLICATION_ID, config.getAttributeValue(null, "id"));

        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = packageManager.getPackageInfo(BuildConfig.APPLICATION_ID, PackageManager.GET_PERMISSIONS);
        assertEquals(BuildConfig.VERSION_NAME, info.versionName);
        // The int VERSION_CODE is widened to long, so assertEquals(long, long) compares it exactly
        // with the combined long version code.
        assertEquals(BuildConfig.VERSION_CODE, info.getLongVersionCode());
        assertEquals(R.drawable.icon, info.applicationInfo.icon);
        // If the manifest requests no permissions, requestedPermissions is null and this line
        // throws NullPointerException instead of failing the assertion.
        assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.C2D_MESSAGE));
        // The app must also declare this permission with signature protection, so only apps signed
        // with the same certificate can be granted it.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE,
                packageManager.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).getProtection());
    }
}
