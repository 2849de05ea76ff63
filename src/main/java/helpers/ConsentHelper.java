package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file: device id, the stored app version (sent
 * as userId/token with every server request), the premium state, the review counter, the
 * developer switch and the premium filter. The screens reach the same stored values under
 * several names.
 */
public class ConsentHelper {
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_PREMIUM = "isPremium";
    private static final String KEY_MONTHLY = "isMonthlyPremium";
    private static final String KEY_LIFETIME = "isRemoveLifetimeSub";
    private static final String KEY_COUNT = "count";
    private static final String KEY_DEV_MODE = "isDevMode";
    private static final String KEY_FILTER = "premiumFilter";

    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;
    private boolean showConsent;

    private ConsentHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    // Every value lives in the preferences, so each caller may hold its own instance.
    public static ConsentHelper getInstance(Context context) {
        return new ConsentHelper(context);
    }

    public static ConsentHelper getsInstance(Context context) {
        return getInstance(context);
    }

    public static ConsentHelper get(Context context) {
        return getInstance(context);
    }

    public static ConsentHelper create(Context context) {
        return getInstance(context);
    }

    public static ConsentHelper invoke(Context context) {
        return getInstance(context);
    }

    /** The factory as Java callers reach it. */
    public static final class Companion {
        public static ConsentHelper getInstance(Context context) {
            return ConsentHelper.getInstance(context);
        }
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    // The device id: the screens' user id and the id the server keeps favourites and purchases under.
    public String getDeviceId() {
        return prefs.getString(KEY_DEVICE_ID, "");
    }

    public void setDeviceId(String deviceId) {
        editor.putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public String deviceId() {
        return getDeviceId();
    }

    public String getPurchaseId() {
        return getDeviceId();
    }

    // The stored app version, sent as userId and token in the request bodies.
    public int getUserId() {
        return prefs.getInt("VersionCode", 0);
    }

    public String getToken() {
        return prefs.getString("VersionName", "");
    }

    public String getAccessToken() {
        return getToken();
    }

    public boolean getShowConsent() {
        return showConsent;
    }

    public void setShowConsent(boolean showConsent) {
        this.showConsent = showConsent;
    }

    // Premium: one flag per product (the store answers for each on its own), read together by every gate.
    public boolean isPremium() {
        return prefs.getBoolean(KEY_PREMIUM, false) || prefs.getBoolean(KEY_MONTHLY, false)
                || prefs.getBoolean(KEY_LIFETIME, false);
    }

    public void setPremium(boolean premium, Context context) {
        editor.putBoolean(KEY_PREMIUM, premium).apply();
    }

    public void setMonthlyPremium(boolean premium, Context context) {
        editor.putBoolean(KEY_MONTHLY, premium).apply();
    }

    public void setMonthlySubscribed(boolean subscribed, Context context) {
        setMonthlyPremium(subscribed, context);
    }

    public void setLifetimePremium(boolean premium, Context context) {
        editor.putBoolean(KEY_LIFETIME, premium).apply();
    }

    public void setYearlySubscribed(boolean subscribed, Context context) {
        setPremium(subscribed, context);
    }

    public void setSubscribed(boolean subscribed) {
        setPremium(subscribed, null);
    }

    public boolean isSubscribed() {
        return isPremium();
    }

    public boolean isPurchased() {
        return isPremium();
    }

    public boolean isPremiumUser() {
        return isPremium();
    }

    public boolean isAdFree() {
        return isPremium();
    }

    public boolean isPersonalized() {
        return isPremium();
    }

    public boolean isConsentGiven() {
        return isPremium();
    }

    public boolean isRewarded() {
        return isPremium();
    }

    public boolean isTrialActive() {
        return prefs.getBoolean("isTrialActive", false);
    }

    public boolean getStatus() {
        return isPremium();
    }

    public boolean getConsent() {
        return isPremium();
    }

    public void setAdsConsent(boolean consent) {
        editor.putBoolean("adsConsent", consent).apply();
    }

    public boolean isLocalDataAvailable() {
        return prefs.getBoolean("isLocalDataAvailable", false);
    }

    public boolean useLocalFavourites() {
        return prefs.getBoolean("useLocalFavourites", false);
    }

    // The review prompt counter, counted on the home and crop result screens.
    public int getCount() {
        return prefs.getInt(KEY_COUNT, 0);
    }

    public void setCount(int count) {
        editor.putInt(KEY_COUNT, count).apply();
    }

    public int getCropStep() {
        return getCount();
    }

    public void setCropStep(int count) {
        setCount(count);
    }

    public int getNavStep() {
        return getCount();
    }

    public void setNavStep(int count) {
        setCount(count);
    }

    // The developer switch of the settings screen; the API client then talks to the test host.
    public boolean isEnabled() {
        return prefs.getBoolean(KEY_DEV_MODE, false);
    }

    public void setStatusEnabled(boolean enabled) {
        editor.putBoolean(KEY_DEV_MODE, enabled).apply();
    }

    public boolean isDevMode() {
        return isEnabled();
    }

    // The premium filter of the settings screen: "All", "Active" or "NonActive".
    public String getFilter() {
        return prefs.getString(KEY_FILTER, null);
    }

    public void setStatusFilter(String filter) {
        editor.putString(KEY_FILTER, filter).apply();
    }

    public String getPremiumFilter() {
        return getFilter();
    }
}
