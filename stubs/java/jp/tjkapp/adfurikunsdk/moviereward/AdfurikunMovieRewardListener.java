// Stand-in for the Adfurikun ad SDK's rewarded-video listener: not the SDK.
package jp.tjkapp.adfurikunsdk.moviereward;

public interface AdfurikunMovieRewardListener {
    void onPrepareSuccess();
    void onStartPlaying(MovieRewardData data);
    void onFinishedPlaying(MovieRewardData data);
    void onFailedPlaying(MovieRewardData data);
    void onAdClose(MovieRewardData data);
}
