// Stand-in for the Adfurikun ad SDK's rewarded-video data: not the SDK.
package jp.tjkapp.adfurikunsdk.moviereward;

public class MovieRewardData {
    public String adnetworkKey;
    public String adnetworkName;
}
