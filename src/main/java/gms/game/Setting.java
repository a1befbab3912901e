/*
 * Holds constant identifiers for a test device and for banner and interstitial ad units.
 */
package gms.game;

public class Setting {
	public final static String TEST_DEVICE = "YOUR_TEST_DEVICE_ID";
	
	public final static String ADMOB_BANNER = "YOUR_ADMOB_BANNER_ID";
	public final static String ADMOB_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_ID";
	}
