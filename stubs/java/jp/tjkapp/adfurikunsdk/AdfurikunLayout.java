// Stand-in for the Adfurikun ad SDK's banner view: not the SDK. It fetches no ad; it shows a plain
// solid-colour placeholder banner and logs the calls that it gets.
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class AdfurikunLayout extends FrameLayout {
    private static final String TAG = "AdfurikunLayout";

    public AdfurikunLayout(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x33, 0x66, 0xCC));
    }

    public void setAdfurikunAppKey(String appKey) {
        Log.d(TAG, "setAdfurikunAppKey(" + appKey + ")");
    }

    public void setTransitionType(int type) {
        Log.d(TAG, "setTransitionType(" + type + ")");
    }

    public void startRotateAd() {
        Log.d(TAG, "startRotateAd()");
    }

    public void stopRotateAd() {
        Log.d(TAG, "stopRotateAd()");
    }

    public void onResume() {
        Log.d(TAG, "onResume()");
    }

    public void onPause() {
        Log.d(TAG, "onPause()");
    }

    public void destroy() {
        Log.d(TAG, "destroy()");
    }
}
