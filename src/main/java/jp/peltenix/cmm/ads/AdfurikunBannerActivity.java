/*
 * Activity base for a Cocos2d-x game that lays a rotating banner ad over the game view and scales
 * coordinates from a 320x480 design space to real display pixels. Callers set the app key and,
 * optionally, top or bottom placement, then call startAdfurikun or rotateAdsBanner. Placement is
 * read only when the banner is built, so it must be set first. _adsBannerType records whether the
 * banner exists and gates the visibility switch, while the lifecycle overrides pause, resume and
 * destroy the view once it has been created.
 */
package jp.peltenix.cmm.ads;

import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import java.lang.reflect.Method;

import jp.peltenix.starrySwings.R;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * アドふりバナー広告用Activityクラス.
 */
public class AdfurikunBannerActivity extends Cocos2dxActivity {
    protected static final String TAG = "AdsBannerActivity";
    /**
     * Design-space size that getConvertPositionX and getConvertPositionY scale from.
     */
    protected final int DISPLAY_WIDTH = 320;
    protected final int DISPLAY_HEIGHT = 480;
    protected String _adAdfurikunId;
    protected AdfurikunLayout _adfurikunView;
    protected AdsBannerType _adsBannerType = AdsBannerType.NONE;
    protected AdsBannerLayout _adsBannerLayout = AdsBannerLayout.TOP;

    /**
     * 破棄時のイベント.
     */
    @Override
    protected void onDestroy() {
        // アドふり広告の破棄.
        if(_adfurikunView != null) {
            _adfurikunView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 開始時のイベント.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // アドふり広告の開始.
        if(_adfurikunView != null) {
            // The view stays null until startAdfurikun builds it, so these lifecycle calls are
            // skipped before then.
            _adfurikunView.onResume();
        }
    }
    /**
     * 一時停止時のイベント.
     */
    @Override
    protected void onPause() {
        // アドふり広告の一時停止.
        if(_adfurikunView != null) {
            _adfurikunView.onPause();
        }

        super.onPause();
    }

    /**
     * バナーのレイアウト方向を設定.
     */
    public void setAdsBannerLayout(AdsBannerLayout layout) {
        _adsBannerLayout = layout;
    }

    /**
     * バナーのレイアウトの方向設定を取得.
     * @return
     */
    protected int getAdsBannerLayoutGravity() {
        // Only BOTTOM puts the banner at the bottom; TOP and the default both give top, centred
        // horizontally.
        int rtn = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        switch(_adsBannerLayout) {
            case BOTTOM :
                rtn = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                break;
            default :
                rtn = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                break;
        }
        return rtn;
    }

    /**
     * バナーをローテーション.
     * @param adId
     */
    protected void rotateAdsBanner(int adId) {
        // Starts the banner only while none exists, so calls after a successful start do nothing.
        if(_adsBannerType == AdsBannerType.NONE) {
            startAdfurikun();
        }
    }

    /**
     * アドふりのアプリ設定.
     * @param adId
     */
    public void setAdsBannerAdfurikunId(String adId) {
        this._adAdfurikunId = adId;
    }

    /**
     * アドふり広告の開始.
     */
    public void startAdfurikun() {
        // The null check stops repeat calls from building a second view. The app key must be set
        // beforehand, because the field starts null and length() would then throw.
        if(_adfurikunView == null) {
            if(_adAdfurikunId.length() <= 0) {
                // アドふりIDが未設定
                Log.d(TAG, "AdfurikunのappIdが設定されていません。");
            } else {
                // LinearLayoutを定義
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // Full-screen wrapper whose gravity pins the banner child to the top or bottom
                // centre chosen by setAdsBannerLayout.
                LinearLayout layout = new LinearLayout(this);
                layout.setLayoutParams(layoutParams);
                layout.setGravity(getAdsBannerLayoutGravity());

                // adfurikunView設定
                int ad_height = getResources().getDimensionPixelSize(R.dimen.ad_height);
                // The banner spans the full width, with its height taken from the ad_height
                // dimension resource.
                layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ad_height);
                this._adfurikunView = new AdfurikunLayout(this);
                layout.addView(_adfurikunView, layoutParams);

                // トランジションタイプの設定
                _adfurikunView.setTransitionType(4);

                // レイアウトを画面に追加
                layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // addContentView lays the wrapper over the existing content instead of replacing
                // the game view.
                this.addContentView(layout, layoutParams);

                // AdfurikunLayoutを開始
                _adfurikunView.setAdfurikunAppKey(_adAdfurikunId); // アドふりIDを設定
                _adfurikunView.startRotateAd();
                // Called directly here because the activity's onResume forwards only to a view
                // that already exists.
                _adfurikunView.onResume();

                // Marks the banner as live, which stops rotateAdsBanner from rebuilding it and
                // enables setAdsBannerVisible.
                _adsBannerType = AdsBannerType.ADFURIKUN;
                Log.d(TAG, "startAdfurikun()");
            }
        }
    }

    /**
     * バナーの表示・非表示を設定.
     * @param isVisible
     */
    public void setAdsBannerVisible(boolean isVisible) {
        // Does nothing before the banner is started; hiding also stops rotation, and GONE frees
        // the banner's layout space.
        if(_adsBannerType == AdsBannerType.ADFURIKUN) {
            if(isVisible) {
                _adfurikunView.startRotateAd();
                _adfurikunView.setVisibility(View.VISIBLE);
            } else {
                _adfurikunView.stopRotateAd();
                _adfurikunView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 画面サイズを取得.
     * @return
     */
    @SuppressWarnings("deprecation")
    protected Point getDisplaySize() {
        Display display = this.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        try {
            // Display.getSize(Point) is looked up by reflection; if the lookup or the invocation
            // fails, the deprecated getWidth and getHeight fill the point instead.
            @SuppressWarnings("rawtypes")
            Class pointClass = Class.forName("android.graphics.Point");
            @SuppressWarnings({ "rawtypes", "unchecked" })
            Method newGetSize = Display.class.getMethod("getSize", pointClass);
            newGetSize.invoke(display, point);
        } catch(Exception e) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    /**
     * 画面サイズに変換した座標取得.
     * @param x
     * @param y
     * @return
     */
    public Point getConvertPosition(int x, int y) {
        return new Point(getConvertPositionX(x), getConvertPositionY(y));
    }

    /**
     * 画面サイズに変換したX座標を取得.
     * @param value
     * @return
     */
    public int getConvertPositionX(int value) {
        Point dispSize = getDisplaySize();
        // Scales by the fraction of the 320-wide design space: 160 on a 1080-pixel-wide display
        // gives 0.5 * 1080 = 540, and the floor drops any fraction. Each call queries the display
        // afresh.
        float rate = (float)value / DISPLAY_WIDTH;
        int rtn = (int)Math.floor(dispSize.x * rate);
        return rtn;
    }

    /**
     * 画面サイズに変換したY座標を取得.
     * @param value
     * @return
     */
    public int getConvertPositionY(int value) {
        Point dispSize = getDisplaySize();
        // Same scaling against a height of 480: 240 on a 1920-pixel-high display gives 960.
        float rate = (float)value / DISPLAY_HEIGHT;
        int rtn = (int)Math.floor(dispSize.y * rate);
        return rtn;
    }

    /**
     * 広告タイプ定義.
     */
    public enum AdsBannerType {
        /**
         * なし.
         */
        NONE,
        /**
         * アドふり広告.
         */
        ADFURIKUN,
    }

    /**
     * 広告レイアウト設定.
     */
    public enum AdsBannerLayout {
        /**
         * 上.
         */
        TOP,
        /**
         * 下.
         */
        BOTTOM
    }
}
