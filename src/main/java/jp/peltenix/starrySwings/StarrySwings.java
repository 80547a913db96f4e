/*
 * Activity that, when created, sets up and starts banner, interstitial, house banner and video
 * ads, then leaderboards and an analytics id. It also turns in-game leaderboard keys into platform
 * leaderboard ids.
 */
package jp.peltenix.starrySwings;

import android.os.Bundle;

import jp.peltenix.cmm.AdfurikunGameActivity;
import jp.peltenix.cmm.ads.AdfurikunBannerActivity;

import org.cocos2dx.lib.Cocos2dxHelper;

public class StarrySwings extends AdfurikunGameActivity implements
		Cocos2dxHelper.Cocos2dxHelperListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The Android superclass onCreate has to run before any other setup on the activity.
		super.onCreate(savedInstanceState);
		
		setAdsBannerLayout(AdfurikunBannerActivity.AdsBannerLayout.BOTTOM);
		// Each id and layout is set before its matching start call.
		setAdsBannerAdfurikunId("YOUR_ADFURIKUN_BANNER_ID");
		startAds();
		setAdsInterstitialAdfurikunId("YOUR_ADFURIKUN_INTERSTITIAL_ID");
		startAdsInterstitial(AdfurikunGameActivity.AdsInterstitialType.ADFURIKUN);
		setAdsHouseBannerLayout(AdfurikunBannerActivity.AdsBannerLayout.TOP);
		startAdsHouseBanner();
		setAdsVideoAdfurikunId("YOUR_ADFURIKUN_VIDEO_ID");
		startAdsVideo();
		
		initLeaderboards(AdfurikunGameActivity.LeaderboardsType.GOOGLE);
		
		setAnalyticsId("YOUR_ANALYTICS_ID");
		
	}

	// Maps in-game leaderboard keys to the platform leaderboard ids
	@Override
	protected String updateLeaderboardsIdentifier(String identifier) {
		// A null identifier throws NullPointerException here. For example,
		// "jp.peltenix.starrySwings.time1" becomes the TIME1 id.
		if (identifier.equals("jp.peltenix.starrySwings.normal")) {
			identifier = "YOUR_LEADERBOARD_ID_NORMAL";
		} else if (identifier.equals("jp.peltenix.starrySwings.time1")) {
			identifier = "YOUR_LEADERBOARD_ID_TIME1";
		} else if (identifier.equals("jp.peltenix.starrySwings.time2")) {
			identifier = "YOUR_LEADERBOARD_ID_TIME2";
		} else if (identifier.equals("jp.peltenix.starrySwings.normalDistance")) {
			identifier = "YOUR_LEADERBOARD_ID_NORMAL_DISTANCE";
		}
		// Keys with no match are returned unchanged.
		return identifier;
	}

}
