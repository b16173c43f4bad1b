/*
 * Finds the activity class through the manifest's launcher entry instead of naming it in code, so
 * the output follows whichever activity the launcher would open.
 */
package info.seldelor.diamondsclub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, with Robolectric as the Android device, and prints
 * the activity's title and the page that its WebView loaded. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when no activity declares the launcher category, and launch.getComponent()
        // then throws NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest supplies only a class name string, so the class is loaded by reflection;
        // asSubclass throws ClassCastException if it is not an Activity.
        Class<? extends Activity> activityClass =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent makes getIntent() inside the activity return it, and setup()
        // drives the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Page: " + webView.getUrl());
    }
}
