package jp.peltenix.cmm.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import jp.peltenix.starrySwings.R;

/**
 * 自社広告バナー.
 * It starts hidden, matching AdfurikunGameActivity's house-banner flag until showMyBanner().
 */
public class MyBannerAdsView extends ImageView {

    public MyBannerAdsView(Context context) {
        super(context);
        setImageResource(R.drawable.my_banner);
        setVisibility(View.GONE);
    }

    /**
     * バナーの表示・非表示を設定.
     * @param isVisible
     */
    public void setAdsVisible(boolean isVisible) {
        setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
