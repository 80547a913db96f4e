/*
 * Tests how AdfurikunGameActivity drives the ad views of a launched StarrySwings: the Adfurikun
 * banner, the house banner, the interstitial and the rewarded video. Visibility is checked on the
 * views. Calls on the ad objects and toward the game are read from their log tags, and posted or
 * delayed work runs only when idle advances the main looper.
 */
package jp.peltenix.cmm.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;


import jp.peltenix.cmm.AdfurikunGameActivity;
import jp.peltenix.starrySwings.LaunchedGame;
import jp.peltenix.starrySwings.StarrySwings;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;
import jp.tjkapp.adfurikunsdk.moviereward.MovieRewardData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

public class AdsTest extends LaunchedGame {
    private View houseBanner;

    @Before
    public void findHouseBanner() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The house banner is the first child of the third view under android.R.id.content, after
        // the engine view and the Adfurikun banner container.
        houseBanner = ((ViewGroup) content.getChildAt(2)).getChildAt(0);
    }

    @Test
    public void bannerHidesAndShows() {
        // Hiding also stops ad rotation, and showing starts it again.
        AdfurikunGameActivity.hideBanner();
        assertEquals(View.GONE, activity._adfurikunView.getVisibility());
        assertTrue(log("AdfurikunLayout").contains("stopRotateAd()"));

        AdfurikunGameActivity.showBanner();
        assertEquals(View.VISIBLE, activity._adfurikunView.getVisibility());
        assertTrue(log("AdfurikunLayout").contains("startRotateAd()"));
    }

    /** The id is emptied, as if the game had set none. */
    public static class NoBannerId extends StarrySwings {
        /**
         * Every id is replaced by an empty one, so launch runs as if no banner id were set.
         */
        @Override
        public void setAdsBannerAdfurikunId(String adId) {
            super.setAdsBannerAdfurikunId("");
        }
    }

    @Test
    public void emptyBannerIdOnlyLogs() {
        // With an empty id the activity only logs a message; no content container holds an
        // AdfurikunLayout and the field stays null.
        NoBannerId game = Robolectric.buildActivity(NoBannerId.class).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);

        assertTrue(log("AdsBannerActivity").contains("AdfurikunのappIdが設定されていません。"));
        assertEquals(null, game._adfurikunView);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            assertFalse(child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof AdfurikunLayout);
        }
    }

    @Test
    public void houseBannerShowsAndHides() {
        AdfurikunGameActivity.showMyBanner();
        assertEquals(View.VISIBLE, houseBanner.getVisibility());
        AdfurikunGameActivity.hideMyBanner();
        assertEquals(View.GONE, houseBanner.getVisibility());
    }

    @Test
    public void interstitialHidesBannersAndRestoresThemOnClose() {
        AdfurikunGameActivity.showBanner();
        AdfurikunGameActivity.showMyBanner();
        // Opening the interstitial hides both banners; the dialog shows the title and button text
        // registered for it.
        AdfurikunGameActivity.showAdsInterstitial();

        assertEquals(View.GONE, activity._adfurikunView.getVisibility());
        assertEquals(View.GONE, houseBanner.getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("おすすめアプリ", shadowOf(dialog).getTitle().toString());
        assertEquals("チェックする", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        // Dismissing the dialog reports a close. After idle, the game gets onCloseAdsInterstitial
        // and both banners show again.
        dialog.dismiss();
        idle(0);
        assertTrue(log("cocos2dcpp").contains("onCloseAdsInterstitial()"));
        assertEquals(View.VISIBLE, activity._adfurikunView.getVisibility());
        assertEquals(View.VISIBLE, houseBanner.getVisibility());
    }

    @Test
    public void interstitialErrorAndCustomCloseBranches() {
        // An error on index 0 closes as usual. The same error on index 1 finishes the activity,
        // and a custom close on index 0 kills the process.
        activity.onAdfurikunIntersAdError(0, 1002);
        idle(0);
        assertFalse(activity.isFinishing());
        assertTrue(log("cocos2dcpp").contains("onCloseAdsInterstitial()"));

        activity.onAdfurikunIntersAdError(1, 1002);
        assertTrue(activity.isFinishing());

        activity.onAdfurikunIntersAdCustomClose(0);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void rewardedVideoPlaysAfterDelayAndReportsSuccess() {
        AdfurikunGameActivity.showBanner();
        AdfurikunGameActivity.showVideoAds();
        // The video starts 700 ms later: at 699 ms nothing is logged, and at 700 ms start, close
        // and a true result arrive together.
        idle(699);
        assertEquals("", log("cocos2dcpp"));

        idle(1);
        assertEquals("onShowVideoAds()\nonCloseVideoAds()\nonResultVideoAds(true)\n", log("cocos2dcpp"));
        // The banner is visible again after the video, and stopRotateAd was logged along the way.
        assertEquals(View.VISIBLE, activity._adfurikunView.getVisibility());
        assertTrue(log("AdfurikunLayout").contains("stopRotateAd()"));

        AdfurikunGameActivity.precacheVideoAds();
        assertTrue(log("GameActivity").contains("precacheVideoAds()"));
    }

    @Test
    public void unpreparedOrFailedVideoReportsCloseThenFailure() {
        // Showing right after starting, before the main looper has run, finds the video
        // unprepared; the game gets a close and then a false result. A failed playback reports the
        // same pair.
        activity.startAdsVideo();
        activity.showAdsVideo();
        assertEquals("onCloseVideoAds()\nonResultVideoAds(false)\n", log("cocos2dcpp"));

        ShadowLog.clear();
        ((AdfurikunVideoActivity) activity)._adfurikunListener.onFailedPlaying(new MovieRewardData());
        assertEquals("onCloseVideoAds()\nonResultVideoAds(false)\n", log("cocos2dcpp"));
    }

    @Test
    public void rewardPointsReachNativeOnUiThread() throws Exception {
        // Reward points sent from another thread are posted, so the game sees them only once the
        // main looper runs.
        Thread game = new Thread(() -> AdfurikunGameActivity.onAddRewardPoints(true, 30));
        game.start();
        game.join();
        assertEquals("", log("cocos2dcpp"));

        idle(0);
        assertEquals("addRewardPoints(true, 30)\n", log("cocos2dcpp"));
    }

    @Test
    public void adViewsFollowLifecycle() {
        // The log was cleared after launch, so the first resume is absent. The banner gets only
        // pause, resume and destroy calls, while the rewarded video gets every step, and destroy
        // finalizes all interstitials.
        controller.pause().stop().restart().resume().pause().stop().destroy();

        assertEquals("onPause()\nonResume()\nonPause()\ndestroy()\n", log("AdfurikunLayout"));
        assertEquals("onPause()\nonStop()\nonStart()\nonResume()\nonPause()\nonStop()\nonDestroy()\n",
                log("AdfurikunMovieReward"));
        assertTrue(log("AdfurikunIntersAd").contains("adfurikunIntersAdFinalizeAll()"));
    }
}
