/*
 * Groups static wrappers that each make one newer Android platform call: SDK extension queries,
 * route discovery preference builders, process exit history and window decor settings, with no
 * shared state.
 */
package ads.fullscreen;

import app.billing.ProductDetailsUtils;

import android.app.ActivityManager;
import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;
import android.view.Window;
import android.view.WindowInsets;

import com.google.android.gms.internal.ads.Tu;

import java.util.List;

public abstract class SdkCompat {
	public static int getSdkExtensionVersion() {
		// Both extension methods return the level the platform reports for an id and differ only
		// in the id they pass.
		return SdkExtensions.getExtensionVersion(31);
	}

	public static RouteDiscoveryPreference.Builder createRouteBuilder(ProductDetailsUtils productDetailsUtils) {
		// Passing false turns active scanning off in the built preference; the ads variant below
		// does the same with a different first argument.
		return new RouteDiscoveryPreference.Builder(productDetailsUtils,false);
	}

	public static List getExitReasons(ActivityManager activityManager,String packageName) {
		// A pid of 0 matches any process of the package and the limit of 1 keeps at most the
		// latest record, so the list holds zero or one entry.
		return activityManager.getHistoricalProcessExitReasons(packageName,0,1);
	}

	public static void noOp() {
	}

	public static void build(RouteDiscoveryPreference.Builder builder) {
		builder.build();
	}

	public static RouteDiscoveryPreference.Builder createRouteBuilderForAds(Tu tu) {
		return new RouteDiscoveryPreference.Builder(tu,false);
	}

	public static void setDecorFitsSystemWindows(Window window) {
		window.setDecorFitsSystemWindows(true);
	}

	public static void getInsetsIgnoringVisibility(WindowInsets windowInsets) {
		windowInsets.getInsetsIgnoringVisibility(2);
	}
	public static int getAdServicesExtensionVersion() {
		return SdkExtensions.getExtensionVersion(1000000);
	}
}
