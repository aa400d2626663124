/*
 * Holds app-wide constants (bundle and intent keys, broadcast actions, request codes, header
 * names, status strings and HTTP codes) and a small session store backed by the default
 * SharedPreferences. init must run first, because it sets the context and preferences that every
 * stored-value method and isConnective use. setUser writes the seven session values that
 * currentUserPresent checks and removeUser clears. The User and NewUserRequest objects live only
 * in static fields in memory. The remaining helpers check connectivity, offer the Wi-Fi settings
 * screen and turn an error response body into a display string.
 */
package com.taldavia.themethod.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.taldavia.themethod.R;
import com.taldavia.themethod.model.NewUserRequest;
import com.taldavia.themethod.model.ResponseError;
import com.taldavia.themethod.model.User;

import java.io.IOException;
import java.util.List;
import java.util.TimeZone;

import okhttp3.ResponseBody;

public class Global {
    public static final int REQUEST_PICK_PHOTO = 9;
    public static final int REQUEST_TAKE_PHOTO = 8;
     public static final  int REQUEST_CAMERA_PERMISSIONS = 0;
    public static final  int REQUEST_READ_PERMISSIONS = 1;
    public static final  int REQUEST_WRITE_PERMISSIONS = 2;

    public static final String BROADCAST_COACH_MESSAGE = "coach_message";
    public static final String BROADCAST_NOTIFICATION = "notification";
    public static final String BROADCAST_BOOKMARK_CHANGED = "bookmarked_changed";
    public static final String BROADCAST_IMAGE_CHANGED="image_changed";
    public static final String BROADCAST_UNIT_UPDATE = "unit_update";

    /**
     * These are the argument keys that BasicDialogFragment reads for its title, content and two
     * button texts.
     */
    public static final String BUTTON_TEXT1_DIALOG = "button_text1_dialog";
    public static final String BUTTON_TEXT2_DIALOG = "button_text2_dialog";
    public static final String CONTENT_DIALOG = "content_dialog";
    public static final String TITLE_DIALOG = "title_dialog";
    public static final String WAKE_TIME_HOUR="wake_time_hour";
    public static final String WAKE_TIME_MINUTE="wake_time_minute";
    public static final String BED_TIME_HOUR="bed_time_hour";
    public static final String BED_TIME_MINUTE="bed_time_minute";

    public static final String ISBOOKMARKED = "is_booked_marked";

    /**
     * The picker fragments read FROM as a byte that they pass back unchanged, and DATA_KEY as the
     * string holding the preset value.
     */
    public static final String FROM = "from";
    public static final String POSITION = "position";
    public static final String INTENT_KEY = "intent_key";
    public static final String DATA_KEY = "data_key";
    public static final String COMMENTS_TYPE = "comment_type";
    public static final String CHECK_IN = "checkin";
    public static final String LOGS = "logs";
    private static final String ID = "id";
    private static final String DEVICE_TOKEN = "device_token";
    public static final String DEVICE_TYPE_VALUE = "android";
    public static final String BLOGID="id";
    public static final String URL="url";
    //header fields
    public static final String X_USER_ID_KEY = "X-USER-ID";
    public static final String X_USER_ACCESS_TOKEN_KEY = "X-USER-ACCESS-TOKEN";
    public static final String X_DEVICE_TIME_ZONE_KEY = "X-DEVICE-TIME-ZONE";
    public static final String X_DEVICE_TYPE_KEY = "X-DEVICE-TYPE";
    public static final String X_APP_VERSION_KEY = "X-APP-VERSION";
    public static final String X_DEVICE_VERSION_KEY = "X-DEVICE-VERSION";
    public static final String X_OS_VERSION_KEY = "X-OS-VERSION";

    public static String USER_STATUS_ARCHIVED = "ARCHIVED";
    public static String USER_STATUS_CANCELED = "CANCELED";
    public static String USER_STATUS_EXPIRED = "EXPIRED";
    public static String USER_STEP_CANCEL = "cancel";

    public static String UNIT_METRIC = "metric";
    public static String UNIT_IMPERIAL = "imperial";

    public static String Image_TYPE_NAME_FRONT = "Front";
    public static String Image_TYPE_NAME_SIDE = "Side";
    public static String Image_TYPE_NAME_BACK = "Back";
    public static String Image_TYPE_NAME_OPTION1 = "Option 1";
    public static String Image_TYPE_NAME_OPTION2 = "Option 2";
    public static String Image_TYPE_NAME_OPTION3 = "Option 3";
    public static String Image_TYPE_NAME_OPTION4 = "Option 4";
    public static String Image_TYPE_NAME_OPTION5 = "Option 5";

    /**
     * These are the preference keys for the session values. Only this class reads or writes them,
     * and always as the same group of seven.
     */
    private static final String TOKEN = "token";
    private static final String TIMEZONE = "timezone";
    private static final String DEVICE_TYPE = "device_type";
    private static final String APP_VERSION = "app_version";
    private static final String DEVICE_VERSION = "device_version";
    private static final String OS_VERSION = "os_version";

    /**
     * The user is held only in memory, and nothing in this class restores it from preferences.
     * After a process restart, getUser returns null until setUser runs again, even while
     * currentUserPresent returns true.
     */
    private static User user;
    private static NewUserRequest newUserRequest;

    public static int CODE_NORMAL = 200;
    public static int INVALID_DATE = 400;
    public static int CODE_EXPIRED = 401;
    public static int CODE_ARCHIVED = 410;
    public static int CODE_CANCELLED = 423;
    public static int CODE_ELSE = 422;

    /**
     * Both fields stay null until init runs. Until then, any preference-backed method or
     * isConnective throws NullPointerException.
     */
    private static Context applicationContext;
    private static SharedPreferences defaultSharedPreferences;

    public static Context getApplicationContext() {
        return Global.applicationContext;
    }

    /**
     * Stores the given context and opens the default SharedPreferences from it. Call it once,
     * before any other method that touches preferences.
     */
    public static void init(Context applicationContext) {
        Global.applicationContext = applicationContext;
        Global.defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(Global.applicationContext);
    }


    /**
     * Returns true only when all seven session values are stored. A partial set, for example ID
     * and TOKEN present but OS_VERSION missing, returns false. It reads preferences only, not the
     * in-memory user.
     */
    public static boolean currentUserPresent() {
        return getID() != null &&
                getTOKEN() != null &&
                getTIMEZONE() != null &&
                getDEVICETYPE() != null &&
                getAPPVERSION() != null &&
                getDEVICEVERSION() != null &&
                getOSVERSION() != null;

    }

    public static void setUser(User user) {
        // The name is misleading: this holds the device's time-zone ID, not a time. That ID is
        // what the TIMEZONE key stores.
        String currentTime = TimeZone.getDefault().getID();

        // Each put uses its own editor and apply, so the seven values are written as separate
        // asynchronous commits rather than one batch.
        defaultSharedPreferences.edit().putString(ID, user.getId()).apply();
        defaultSharedPreferences.edit().putString(TOKEN, user.getAccess_token()).apply();
        defaultSharedPreferences.edit().putString(TIMEZONE, currentTime).apply();
        defaultSharedPreferences.edit().putString(DEVICE_TYPE, DEVICE_TYPE_VALUE).apply();
        // The app version is read through the context stored by init, so init must have run before
        // this call.
        defaultSharedPreferences.edit().putString(APP_VERSION, AppUtil.getAppVersion(Global.getApplicationContext())).apply();
        defaultSharedPreferences.edit().putString(DEVICE_VERSION, AppUtil.getDeviceVersion()).apply();
        defaultSharedPreferences.edit().putString(OS_VERSION, AppUtil.getOSVersion()).apply();

        // Stores a new User constructed from the argument, not the argument itself.
        Global.user = new User(user);
    }

    public static User getUser() {
        return Global.user;
    }

    public static void setNewUserRequest(NewUserRequest newUserRequest) {
        // Keeps a newly constructed instance built from the argument, in memory only; nothing
        // writes it to preferences.
        Global.newUserRequest = new NewUserRequest(newUserRequest);
    }

    public static NewUserRequest getNewUserRequest() {
        return Global.newUserRequest;
    }


    public static String getID() {
        return defaultSharedPreferences.getString(ID, null);
    }

    public static String getTOKEN() {
        return defaultSharedPreferences.getString(TOKEN, null);
    }

    public static String getTIMEZONE() {
        return defaultSharedPreferences.getString(TIMEZONE, null);
    }

    public static String getDEVICETYPE() {
        return defaultSharedPreferences.getString(DEVICE_TYPE, null);
    }

    public static String getAPPVERSION() {
        return defaultSharedPreferences.getString(APP_VERSION, null);
    }

    public static String getDEVICEVERSION() {
        return defaultSharedPreferences.getString(DEVICE_VERSION, null);
    }

    public static String getOSVERSION() {
        return defaultSharedPreferences.getString(OS_VERSION, null);
    }


    /**
     * Removes exactly the seven keys that setUser writes, so currentUserPresent returns false
     * afterwards. The device token, the in-memory user and newUserRequest are left as they are.
     */
    public static void removeUser() {
        defaultSharedPreferences.edit().remove(ID).apply();
        defaultSharedPreferences.edit().remove(TOKEN).apply();
        defaultSharedPreferences.edit().remove(TIMEZONE).apply();
        defaultSharedPreferences.edit().remove(DEVICE_TYPE).apply();
        defaultSharedPreferences.edit().remove(APP_VERSION).apply();
        defaultSharedPreferences.edit().remove(DEVICE_VERSION).apply();
        defaultSharedPreferences.edit().remove(OS_VERSION).apply();
    }

    /**
     * The device token sits under its own key, outside the session set, so it survives removeUser
     * and only removeDeviceToken clears it.
     */
    public static void setDeviceToken(String token) {
        defaultSharedPreferences.edit().putString(Global.DEVICE_TOKEN, token).apply();
    }

    public static String getDeviceToken() {
        return defaultSharedPreferences.getString(Global.DEVICE_TOKEN, null);
    }

    public static void removeDeviceToken() {
        defaultSharedPreferences.edit().remove(Global.DEVICE_TOKEN).apply();
    }

    /**
     * Returns false when the connectivity service is unavailable or there is no active network. A
     * network that is still connecting counts as connected.
     */
    public static boolean isConnective() {
        ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Asks AlertDialogManager for a dialog built from the network hint, cancel and settings
     * strings. Only the settings action gets a handler: it dismisses the dialog, then opens the
     * Wi-Fi settings screen from the caller's context.
     */
    public static void askForInternet(Context context) {
        AlertDialogManager.showAlert(context,
                R.string.network_hint,
                R.string.cancel,
                null,
                R.string.settings,
                (dialog, which) -> {
                    dialog.dismiss();
                    context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }, false);
    }

    /**
     * Parses the body as a ResponseError and joins its error list with line breaks, so ["a","b"]
     * becomes "a\nb". An empty body gives "Unexpected response". A null body, a read failure or
     * malformed JSON gives an empty string, and the failure is only passed to LogUtil.
     */
    public static String getErrorMessage(String TAG,ResponseBody errorBody) {
        StringBuilder errors = new StringBuilder();

        if (errorBody != null) {
            try {
                // ResponseBody.string() consumes the body, so the same body cannot be read again
                // by another parser.
                String jsonErrorString = errorBody.string();
                if (!TextUtils.isEmpty(jsonErrorString)) {
                    Gson gson = new Gson();
                    List<String> errorList = gson.fromJson(jsonErrorString, ResponseError.class).getError();
                    for (int i = 0; i < errorList.size(); i++) {
                        errors.append(errorList.get(i)).append("\n");
                    }
                    // drop the trailing line break, if any error was appended
                    if (errors.length() > 0) {
                        errors.deleteCharAt(errors.lastIndexOf("\n"));
                    }
                } else {
                    errors.append("Unexpected response");
                }
            } catch (IOException e) {
                LogUtil.d(TAG, "parseErrorMessage() called with: errorBody = [" + errorBody + "] IOException is: " + e.getMessage());
            } catch (JsonSyntaxException e) {
                LogUtil.d(TAG, "parseErrorMessage() called with: errorBody = [" + errorBody + "] JSONException is " + e.getMessage());
            }
        }

        return errors.toString();
    }

    /**
     * Unlike getErrorMessage, this reads a single message from the APIsError shape. It starts with
     * "Unexpected response" and keeps that for a null or empty body, a read failure or malformed
     * JSON. When parsing succeeds, the parsed message replaces it.
     */
    public static String getNewErrorMessage(String TAG,ResponseBody errorBody) {
        String message= "Unexpected response";
        if (errorBody != null) {
            // Starts as null so that a failed read leaves it empty, and the isEmpty check then
            // skips parsing.
            String jsonErrorString=null;
            try {
                jsonErrorString = errorBody.string();
            } catch (IOException e) {
                LogUtil.d(TAG, "parseErrorMessage() called with: errorBody = [" + errorBody + "] IOException is: " + e.getMessage());
            }
            try {
                if (!TextUtils.isEmpty(jsonErrorString)) {
                    Gson gson = new Gson();
                     message = gson.fromJson(jsonErrorString, APIsError.class).getMessage();


                }
            } catch (JsonSyntaxException e) {
                LogUtil.d(TAG, "parseErrorMessage() called with: errorBody = [" + errorBody + "] JSONException is " + e.getMessage());
            }
        }

        return message;
    }
}
