/*
 * Launches StarrySwings directly rather than through LaunchedGame, so the messages logged during
 * launch can still be read. It checks the content views in order: the engine view, then a bottom
 * container with the Adfurikun banner set to its app key, then a top container with the house
 * banner, hidden at first.
 */
package jp.peltenix.starrySwings;

import static jp.peltenix.starrySwings.LaunchedGame.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import jp.peltenix.cmm.ads.MyBannerAdsView;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarrySwingsTest {

    @Test
    public void launchSetsUpEngineViewBannersAndResumes() {
        StarrySwings activity = Robolectric.buildActivity(StarrySwings.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        LinearLayout banner = (LinearLayout) content.getChildAt(1);
        // Only the vertical bits of gravity are compared, as the container may also carry a
        // horizontal gravity.
        assertEquals(Gravity.BOTTOM, banner.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertTrue(banner.getChildAt(0) instanceof AdfurikunLayout);
        assertTrue(log("AdfurikunLayout").contains("setAdfurikunAppKey(YOUR_ADFURIKUN_BANNER_ID)"));
        LinearLayout house = (LinearLayout) content.getChildAt(2);
        assertEquals(Gravity.TOP, house.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        MyBannerAdsView houseBanner = (MyBannerAdsView) house.getChildAt(0);
        assertEquals(View.GONE, houseBanner.getVisibility());
        // onPostSnsClose is already logged during launch.
        assertTrue(log("cocos2dcpp").contains("onPostSnsClose()"));
    }
}
