// Stand-in for the Adfurikun ad SDK's interstitial: not the SDK. It fetches no ad; each registered
// setting is shown as a plain dialog with its title and button text.
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdfurikunIntersAd {
    private static final String TAG = "AdfurikunIntersAd";
    /** Reported for an index with no setting. */
    private static final int ERROR_NO_SETTING = 1001;

    private static final List<String[]> settings = new ArrayList<String[]>();

    /** Registers a setting at the next index, 0 first. */
    public static void addIntersAdSetting(Activity activity, String appId, String title,
            int showings, int option, String button, String extra) {
        settings.add(new String[] { appId, title, button });
        Log.d(TAG, "addIntersAdSetting(" + (settings.size() - 1) + ", " + appId + ")");
    }

    public static void showIntersAd(Activity activity, final int index,
            final OnAdfurikunIntersAdFinishListener listener) {
        if (index < 0 || index >= settings.size()) {
            Log.d(TAG, "showIntersAd(" + index + "): no setting");
            listener.onAdfurikunIntersAdError(index, ERROR_NO_SETTING);
            return;
        }
        String[] setting = settings.get(index);
        Log.d(TAG, "showIntersAd(" + index + ", " + setting[0] + ")");
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(setting[1])
                .setPositiveButton(setting[2], null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                listener.onAdfurikunIntersAdClose(index);
            }
        });
        dialog.show();
    }

    public static void adfurikunIntersAdFinalizeAll() {
        settings.clear();
        Log.d(TAG, "adfurikunIntersAdFinalizeAll()");
    }
}
