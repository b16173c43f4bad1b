/*
 * Starts the app as a Cordova activity that opens its configured start page.
 */
package info.seldelor.diamondsclub;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
  	@Override
  	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    // launchUrl is read from config during super.onCreate, so that call must come first.
	    loadUrl(launchUrl);
  }
}
