// Stand-in for the Adfurikun ad SDK's rewarded video: not the SDK. It fetches and plays no video;
// it is prepared once the main thread has run, and play() reports a whole viewing at once.
package jp.tjkapp.adfurikunsdk.moviereward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdfurikunMovieReward {
    private static final String TAG = "AdfurikunMovieReward";
    private final String appId;
    private AdfurikunMovieRewardListener listener;
    private boolean prepared = false;

    public AdfurikunMovieReward(String appId, Activity activity) {
        this.appId = appId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                prepared = true;
                if (listener != null) {
                    listener.onPrepareSuccess();
                }
            }
        });
    }

    public void setAdfurikunMovieRewardListener(AdfurikunMovieRewardListener listener) {
        this.listener = listener;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void play() {
        Log.d(TAG, "play(" + appId + ")");
        MovieRewardData data = new MovieRewardData();
        data.adnetworkKey = appId;
        data.adnetworkName = "stand-in";
        listener.onStartPlaying(data);
        listener.onFinishedPlaying(data);
        listener.onAdClose(data);
    }

    public void onStart() {
        Log.d(TAG, "onStart()");
    }

    public void onResume() {
        Log.d(TAG, "onResume()");
    }

    public void onPause() {
        Log.d(TAG, "onPause()");
    }

    public void onStop() {
        Log.d(TAG, "onStop()");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
    }
}
