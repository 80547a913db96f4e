// Stand-in for the Adfurikun ad SDK's interstitial listener: not the SDK.
package jp.tjkapp.adfurikunsdk;

public interface OnAdfurikunIntersAdFinishListener {
    void onAdfurikunIntersAdClose(int appIndex);
    void onAdfurikunIntersAdCustomClose(int appIndex);
    void onAdfurikunIntersAdError(int appIndex, int errorCode);
    void onAdfurikunIntersAdMaxEnd(int appIndex);
    void onAdfurikunIntersAdSkip(int appIndex);
}
