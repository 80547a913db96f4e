/*
 * Adds rewarded video ads on top of the banner activity. setAdsVideoAdfurikunId supplies the key,
 * startAdsVideo creates the video object and attaches the listener, and showAdsVideo plays it on
 * the UI thread if it is prepared. Outcomes reach the empty onInner hooks through the static
 * _this, as a close call followed by a result flag that is true only when playback finished before
 * the ad closed. Each lifecycle event is forwarded to the video object once it exists.
 */
package jp.peltenix.cmm.ads;

import android.os.Bundle;
import android.util.Log;

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieReward;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieRewardListener;
import jp.tjkapp.adfurikunsdk.moviereward.MovieRewardData;

/**
 * アドふり動画広告用Activityクラス.
 */
public class AdfurikunVideoActivity extends AdfurikunBannerActivity {
    protected static final String TAG = "AdsVideoActivity";
    /**
     * Set in onCreate to the most recently created instance; the listener and the UI-thread
     * runnable call the hooks through it.
     */
    private static AdfurikunVideoActivity _this;

    /**
     * アドふり動画広告のアプリID.
     */
    protected String _adsVideoAdfurikunId = "";

    /**
     * アドふり広告の成功結果.
     */
    private boolean _isAdfurikunSuccess = false;

    /**
     * 生成時のイベント.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _this = this;
    }

    /**
     * 再生成時のイベント.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // 動画広告の再生成
        if(_adfurikunInstance != null) {
            // Forwarded only once startVideoAdsAdfurikun has created the video object; before that
            // it stays null.
            _adfurikunInstance.onStart();
        }
    }

    /**
     * 開始時のイベント.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 動画広告の開始.
        if(_adfurikunInstance != null) {
            _adfurikunInstance.onResume();
        }
    }
    /**
     * 一時停止時のイベント.
     */
    @Override
    protected void onPause() {
        // 動画広告の一時停止.
        if(_adfurikunInstance != null) {
            _adfurikunInstance.onPause();
        }

        super.onPause();
    }
    /**
     * 停止時のイベント.
     */
    @Override
    protected void onStop() {
        // 動画広告の停止処理.
        if(_adfurikunInstance != null) {
            _adfurikunInstance.onStop();
        }

        super.onStop();
    }
    /**
     * 破棄時のイベント.
     */
    @Override
    protected void onDestroy() {
        // 動画広告の破棄.
        if(_adfurikunInstance != null) {
            _adfurikunInstance.onDestroy();
        }

        super.onDestroy();
    }
    /**
     * アドふり動画広告を開始
     */
    public void startAdsVideo() {
        // 動画広告の開始
        this.startVideoAdsAdfurikun();
    }

    /**
     * アドふりを事前キャッシュします.
     */
    public void innerPrecacheAdsVideo() {
        this.precacheAdsVideoAdfurikun();
    }

    /**
     * 動画広告を表示します.
     */
    public void showAdsVideo() {
        showAdsVideoAdfurikun();
    }

    /**
     * アドふり動画広告のアプリIDを設定.
     * @param adsVideoAdfurikunId
     */
    public void setAdsVideoAdfurikunId(String adsVideoAdfurikunId) {
        this._adsVideoAdfurikunId = adsVideoAdfurikunId;
    }

    /**
     * アドふり広告の開始.
     */
    protected void startVideoAdsAdfurikun() {
        try {
            // An empty key skips setup and leaves any earlier video object in place.
            if(this._adsVideoAdfurikunId.length() > 0) {
                Log.d(TAG, "■ads(video, adfurikun): start");
                // Cleared so that a finish from an earlier video cannot count as success for this
                // one.
                this._isAdfurikunSuccess = false;

                // Each call replaces the video object with a new one for the current key.
                _adfurikunInstance = new AdfurikunMovieReward(this._adsVideoAdfurikunId, this);
                _adfurikunInstance.setAdfurikunMovieRewardListener(_adfurikunListener);
            }
        } catch (RuntimeException e) {
            // valueOf guards against a null message; the exception is logged and not rethrown.
            Log.d(TAG, String.valueOf(e.getLocalizedMessage()));
        }
    }
    /**
     * 動画広告の表示.
     */
    protected void showAdsVideoAdfurikun() {
        // Runs on the UI thread. If no video object exists, the null dereference is caught below
        // and only logged, so no hook fires.
        _this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (_adfurikunInstance.isPrepared()) {
                        Log.d(TAG, "動画広告の準備が完了しました。");
                        _adfurikunInstance.play();
                    } else {
                        Log.d(TAG, "動画広告の準備中です。");
                        // A video that is not ready is reported like a failed play: close first,
                        // then a false result.
                        _this.onInnerCloseVideoAds();
                        _this.onInnerResultVideoAds(false);
                    }
                } catch (RuntimeException e) {
                    Log.e(TAG, "■ads(video, adfurikun): Exception: ", e);
                }
            }
        });
    }

    /**
     * Empty hooks for subclasses. The listener and showAdsVideoAdfurikun call the first three, and
     * innerPrecacheAdsVideo runs precacheAdsVideoAdfurikun.
     */
    protected void onInnerShowVideoAds() {}
    protected void onInnerCloseVideoAds() {}
    protected void onInnerResultVideoAds(boolean isSuccess) {}
    protected void precacheAdsVideoAdfurikun() {}

    /**
     * Null until startVideoAdsAdfurikun runs with a non-empty key; every lifecycle override checks
     * it first.
     */
    AdfurikunMovieReward _adfurikunInstance = null;
    AdfurikunMovieRewardListener _adfurikunListener = new AdfurikunMovieRewardListener() {
        public void onPrepareSuccess() {
            Log.d(TAG, "動画広告の準備が完了しました。");
        }
        public void onStartPlaying(MovieRewardData data) {
            Log.d(TAG, "動画広告の再生を開始しました。("+data.adnetworkKey + ":" + data.adnetworkName+")");

            // 動画再生開始イベント呼び出し.
            _this.onInnerShowVideoAds();
        }
        // Only records success; the result is reported from onAdClose, so the hooks run after the
        // ad is dismissed.
        public void onFinishedPlaying(MovieRewardData data) {
            Log.d(TAG, "動画広告の再生が完了しました。("+data.adnetworkKey + ":" + data.adnetworkName+")");

            // 動画再生成功は最後に呼び出す処理にまわす.
            _isAdfurikunSuccess = true;
        }
        public void onFailedPlaying(MovieRewardData data) {
            Log.d(TAG, "動画広告の再生が中断しました。("+ data.adnetworkKey + ":" + data.adnetworkName + ")");

            // 動画再生終了イベント呼び出し.
            _this.onInnerCloseVideoAds();

            // 動画再生失敗.
            _this.onInnerResultVideoAds(false);
        }
        // Reports the flag set in onFinishedPlaying: closing after a full play gives true, and
        // closing early gives false.
        public void onAdClose(MovieRewardData data) {
            Log.d(TAG, "動画広告を閉じました。("+ data.adnetworkKey + ":" + data.adnetworkName+")");

            // 動画再生終了イベント呼び出し.
            _this.onInnerCloseVideoAds();

            // 動画再生結果.
            _this.onInnerResultVideoAds(_isAdfurikunSuccess);
        }
    };
}
