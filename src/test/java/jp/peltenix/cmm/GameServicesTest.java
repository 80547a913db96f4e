/*
 * Tests the leaderboard and analytics paths of AdfurikunGameActivity. showRankView signs in
 * through the activity's GameHelper, reports submitRankData to the game and opens the leaderboards
 * for a result. Scores and analytics hits are read back from the Games and Tracker log tags.
 */
package jp.peltenix.cmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import jp.peltenix.starrySwings.LaunchedGame;
import jp.peltenix.starrySwings.StarrySwings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

public class GameServicesTest extends LaunchedGame {

    /**
     * Takes the next activity started for a result and checks that it used request code 5001;
     * returns null when none was started.
     */
    private ShadowActivity.IntentForResult leaderboardsOpened() {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started != null) {
            assertEquals(5001, started.requestCode);
        }
        return started;
    }

    @Test
    public void rankViewSignsInThenOpensLeaderboards() {
        // The helper is not made at launch; the first showRankView creates it.
        assertNull(activity._helper);

        AdfurikunGameActivity.showRankView();
        assertTrue(activity._helper.isSignedIn());
        assertEquals("submitRankData()\n", log("cocos2dcpp"));
        assertTrue(leaderboardsOpened() != null);

        // When already signed in, a second call still reports submitRankData and opens the
        // leaderboards again.
        AdfurikunGameActivity.showRankView();
        assertEquals("submitRankData()\nsubmitRankData()\n", log("cocos2dcpp"));
        assertTrue(leaderboardsOpened() != null);
    }

    @Test
    public void failedSignInClearsPendingRequest() throws Exception {
        // The request comes from a thread other than main and fails before the looper runs; the
        // helper ends signed in, yet nothing reaches the game and no leaderboards open.
        Thread game = new Thread(AdfurikunGameActivity::showRankView);
        game.start();
        game.join();
        activity.onSignInFailed();
        idle(0);

        assertTrue(activity._helper.isSignedIn());
        assertEquals("", log("cocos2dcpp"));
        assertNull(leaderboardsOpened());
    }

    @Test
    public void scoreIsSubmittedOnlyWhileSignedIn() {
        // Before any sign-in, a score logs nothing.
        AdfurikunGameActivity.submitRankData("jp.peltenix.starrySwings.normal", "12.34");
        assertEquals("", log("Games"));

        AdfurikunGameActivity.showRankView();
        AdfurikunGameActivity.submitRankData("jp.peltenix.starrySwings.normal", "12.34");
        assertEquals("submitScore(YOUR_LEADERBOARD_ID_NORMAL, 1234)\n", log("Games"));
    }

    @Test
    public void leaderboardKeysMapToIds() {
        AdfurikunGameActivity.showRankView();
        ShadowLog.clear();
        AdfurikunGameActivity.submitRankData("jp.peltenix.starrySwings.time1", "5");
        AdfurikunGameActivity.submitRankData("jp.peltenix.starrySwings.time2", "6");
        AdfurikunGameActivity.submitRankData("jp.peltenix.starrySwings.normalDistance", "7.0");
        AdfurikunGameActivity.submitRankData("other", "8");
        // Expected conversions: "12.34" gives 1234, "7.0" gives 70 and "5" stays 5. Known keys map
        // to leaderboard ids, and an unknown key such as other is used as the id itself.
        assertEquals("submitScore(YOUR_LEADERBOARD_ID_TIME1, 5)\n"
                + "submitScore(YOUR_LEADERBOARD_ID_TIME2, 6)\n"
                + "submitScore(YOUR_LEADERBOARD_ID_NORMAL_DISTANCE, 70)\n"
                + "submitScore(other, 8)\n", log("Games"));
    }

    @Test
    public void analyticsSendsScreenAndEventHits() {
        AdfurikunGameActivity.sendAnalyticsScene("title");
        AdfurikunGameActivity.sendAnalyticsEvent("game", "clear", "stage1", 3);
        // The event line shows screen=null, so the scene name is not set on the tracker when the
        // event is sent.
        assertEquals("send(YOUR_ANALYTICS_ID, screen=title, {type=screenview})\n"
                + "send(YOUR_ANALYTICS_ID, screen=null, {type=event, category=game, action=clear, label=stage1, value=3})\n",
                log("Tracker"));
    }

    /** The game never sets a tracking id. */
    public static class NoAnalyticsId extends StarrySwings {
        /**
         * Ignores the value, so the activity keeps no tracking id.
         */
        @Override
        public void setAnalyticsId(String value) {
        }
    }

    @Test
    public void analyticsSendsNothingWithoutId() {
        // After this activity is set up, neither static call sends a hit.
        Robolectric.buildActivity(NoAnalyticsId.class).setup();
        AdfurikunGameActivity.sendAnalyticsScene("title");
        AdfurikunGameActivity.sendAnalyticsEvent("game", "clear", "stage1", 3);
        assertEquals("", log("Tracker"));
    }

    @Test
    public void helperFollowsStartStopAndActivityResults() {
        AdfurikunGameActivity.showRankView();
        ShadowActivity.IntentForResult opened = leaderboardsOpened();
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null);
        controller.pause().stop().restart();

        // The leaderboard result and the stop and restart must reach the helper in this order. The
        // GameHelper(1) line logged at construction, where 1 is CLIENT_GAMES, is cut out first; -1
        // is RESULT_OK.
        assertEquals("beginUserInitiatedSignIn()\nonActivityResult(5001, -1)\nonStop()\nonStart()\n",
                log("GameHelper").replace("GameHelper(1)\n", ""));
    }
}
