package helper;

/**
 * Ad unit and app ids. These are placeholders: the real ids belong to the publisher's ad accounts.
 */
public class AdUnitIds {
    /**
     * The tests look for these exact strings in the logged ad requests, so changing one breaks
     * them.
     */
    public static final String appOpenAdUnitId = "app-open-ad-unit-id";
    public static final String nativeAdUnitId = "native-ad-unit-id";
    public static final String interstitialAdUnitId = "interstitial-ad-unit-id";
    public static final String startAppId = "start-app-id";
}
