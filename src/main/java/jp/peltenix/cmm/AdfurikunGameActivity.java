/*
 * Runs a Cocos2d-x game inside an Android activity and connects its native code to banner,
 * interstitial and video ads, Google Play Games leaderboards, Google Analytics, sharing, review
 * prompts and dialogs. The static methods, grouped under the "Native Method" markers, reach the
 * running instance through the static _myActivity set in onCreate, and most of them move their
 * work to the UI thread with runOnUiThread. Results go back to the game through the declared
 * native callbacks, such as onResultDialog, onResultVideoAds and onCloseAdsInterstitial. Before an
 * interstitial or video ad, tempHideAds records which banners are showing and hides them, and the
 * close paths call tempRestoreAds to bring back exactly those. Leaderboards need initLeaderboards
 * first; asking to show them while signed out starts sign-in, and onSignInSucceeded reopens them.
 */
package jp.peltenix.cmm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import java.io.File;
import java.io.FileOutputStream;

import jp.peltenix.cmm.ads.AdfurikunBannerActivity;
import jp.peltenix.cmm.ads.AdfurikunVideoActivity;
import jp.peltenix.cmm.ads.MyBannerAdsView;
import jp.peltenix.cmm.entities.AppDataEntity;
import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;
import jp.tjkapp.adfurikunsdk.OnAdfurikunIntersAdFinishListener;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AdfurikunGameActivity extends AdfurikunVideoActivity
	implements
		GameHelper.GameHelperListener,
		OnAdfurikunIntersAdFinishListener
{
	static {
	    // Loads the native library when the class is first loaded, before any instance exists, so
	    // the native methods below can resolve.
	    System.loadLibrary("cocos2dcpp");
	}

	protected final static String TAG = "GameActivity";
	
	/**
	 * Request code used by startActivityForResult on both share paths in postSns.
	 */
	static final int REQ_POST_SNS = 1;		// SNSへの投稿を行う
	
    /**
     * Assigned in onCreate; every static method dereferences it, so calling one before onCreate
     * throws NullPointerException.
     */
    protected static AdfurikunGameActivity	_myActivity;
    
	private MyBannerAdsView _myBannerAdsView;
	
	/**
	 * Implemented in the loaded native library; Java calls these to hand results and events back
	 * to the game.
	 */
	public native void onResultDialog(int tag, boolean result);
	public native void onResultVideoAds(boolean success);
	public native void onShowVideoAds();
	public native void onCloseVideoAds();
	public native void submitRankData();
	public native void addRewardPoints(boolean isPlay, int addpoints);
	public native void onPostSnsClose();
	public native void onCloseAdsInterstitial();
	
	protected String _analyticsId;
	protected String _adsInterstitialAdfurikunAppId;

    public enum AdsExitType {
    	NONE,
        ADFURIKUN,
    }
    
	public enum AdsInterstitialType {
    	NONE,
        ADFURIKUN,
    }
    
    public enum LeaderboardsType {
    	NONE,
        GOOGLE,
    }
    
	boolean _isRequested = false;
	protected int _lastRewardPoints = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

        _myActivity = this;
		
		// 音量ボタンでメディアボリュームを変更できるようにする
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
	
	@Override
    public Cocos2dxGLSurfaceView onCreateView() {
	    Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

	    // use custom EGLConfigChooser
	    glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

	    return glSurfaceView;
	}

	//Game Service
	protected boolean _isShowRankView = false;
	protected GameHelper _helper = null;
	
	@Override
	protected void onStart() {
		Log.d(TAG, "onStart()");
		
		super.onStart();

		// A helper that is not signed in is stopped and dropped here, so the next
		// showGameServiceLeaderboards builds a fresh one through initGameService.
		if (_helper != null) {
			if (_helper.isSignedIn()) {
				_helper.onStart(this);
				
			} else {
				_helper.onStop();
				_helper = null;
			}
		}
	}

	@Override
	protected void onStop() {
		Log.d(TAG, "onStop()");
		super.onStop();
        // Stops the helper only when signed in, which matches the rule onStart uses.
        if (_helper != null && _helper.isSignedIn()) {
        	_helper.onStop();
        }
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
        if (_helper != null) {
        	// Forwarding the result lets the sign-in flow started by beginUserInitiatedSignIn
        	// finish inside the helper.
        	_helper.onActivityResult(request, response, data);
        }
	}

	@Override
	protected void onDestroy(){
		Log.d(TAG, "onDestroy()");
		if (_helper != null) {
			_helper = null;
		}
		
		// Finalizes every interstitial registration before the activity is torn down by
		// super.onDestroy.
		stopAdsInterstitialAdfurikun();
		
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "onResume()");
        super.onResume();
        // Runs on every resume, including the first one after launch, not only on return from a
        // share screen.
        _myActivity.onPostSnsClose();
	}

	@Override
	protected void onPause() {
		Log.d(TAG, "onPause()");
        super.onPause();
	}
	
	/**
	 * Copies each visibility flag into its temp flag before hiding that banner. Example: main
	 * banner shown and house banner hidden gives temp flags true and false, so tempRestoreAds
	 * later shows only the main banner.
	 */
	protected void tempHideAds() {
		_adsTempBannerVisible = false;
		_adsTempHouseBannerVisible = false;
		_adsTempResultHouseBannerVisible = false;
		
		_adsTempBannerVisible = _adsBannerVisible;
		if (_adsTempBannerVisible) {
			hideBanner();
		}
		_adsTempHouseBannerVisible = _adsHouseBannerVisible;
		if (_adsTempHouseBannerVisible) {
			hideMyBanner();
		}
		_adsTempResultHouseBannerVisible = _adsResultHouseBannerVisible;
		if (_adsTempResultHouseBannerVisible) {
			hideAdsResultBanner();
		}
	}

	/**
	 * The temp flags are not cleared, so a second call shows the same banners again.
	 */
	protected void tempRestoreAds() {
		if (_adsTempBannerVisible) {
			showBanner();
		}
		if (_adsTempHouseBannerVisible) {
			showMyBanner();
		}
		if (_adsTempResultHouseBannerVisible) {
			showAdsResultBanner();
		}
	}
	
	//AdfurikunBannerActivity
	boolean _adsBannerVisible = false;
	boolean _adsHouseBannerVisible = false;
	boolean _adsResultHouseBannerVisible = false;
	/**
	 * The temp flags hold the snapshot taken by tempHideAds; the three flags above are written by
	 * the show and hide methods on the UI thread.
	 */
	boolean _adsTempBannerVisible = false;
	boolean _adsTempHouseBannerVisible = false;
	boolean _adsTempResultHouseBannerVisible = false;

	public void startAds() {
		startAdfurikun();
	}
	
	/**
	 * NONE is ignored, so the stored type stays as it was and nothing is registered.
	 */
	public void startAdsInterstitial(AdsInterstitialType value) {
		if (value != AdsInterstitialType.NONE) {
			_adsInterstitialType = value;
			startAdsInterstitialAdfurikun();
		}
	}
	
	public void showAdsInterstitialInner() {
		showAdsInterstitialAdfurikun();
	}
	
	//インタースティシャル広告
	protected AdsInterstitialType _adsInterstitialType = AdsInterstitialType.NONE;
	
	public void setAdsInterstitialAdfurikunId(String value) {
		_adsInterstitialAdfurikunAppId = value;
	}
	
	public void startAdsInterstitialAdfurikun() {
		String rateTitle = "おすすめアプリ";
		String rateButton = "チェックする";
		int maxShowings = 0;

    	// Registers the interstitial under the id from setAdsInterstitialAdfurikunId with fixed
    	// Japanese title and button labels; if the setter was never called, the id passed is null.
    	AdfurikunIntersAd.addIntersAdSetting(_myActivity, _adsInterstitialAdfurikunAppId,
    			rateTitle, maxShowings, 0, rateButton, "");
    }
	
	public void stopAdsInterstitialAdfurikun() {
		AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
    }
	
	public void showAdsInterstitialAdfurikun() {
		_myActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Passes this activity as the finish listener, so the onAdfurikunIntersAd
				// callbacks below are delivered here; index 0 is the first registration.
				AdfurikunIntersAd.showIntersAd(_myActivity, 0, _myActivity);
			}
		});
    }
    
    @Override
    public void onAdfurikunIntersAdClose(int appIndex) {
    	// Close, skip, max-end and error all go through onShowAdsInterstitialClose, which notifies
    	// the game and restores the banners hidden before the ad.
    	_myActivity.onShowAdsInterstitialClose();
    }
    
    @Override
    public void onAdfurikunIntersAdCustomClose(int appIndex) {
    	// Custom close ends the app: it finishes the activity and then kills its process, the same
    	// as runExit.
    	_myActivity.finish();

    	android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onAdfurikunIntersAdError(int appIndex, int error_code) {
    	// Only error code 1002 on app index 1 also finishes the activity; every error still
    	// reports the ad as closed below.
    	switch (error_code) {
		case 1002:
			if ( appIndex == 1 ) {
				finish(); 
			}
			break;
		default:
			break;
    	}

    	_myActivity.onShowAdsInterstitialClose();
    }

    @Override
    public void onAdfurikunIntersAdMaxEnd(int appIndex) {
    	_myActivity.onShowAdsInterstitialClose();
    }

    @Override
    public void onAdfurikunIntersAdSkip(int appIndex) {
    	_myActivity.onShowAdsInterstitialClose();
    }
	
	//AdfurikunVideoActivity
    @Override
	protected void onInnerShowVideoAds() {
		super.onInnerShowVideoAds();
    	// Tells the game the video started; banners were already hidden by tempHideAds in
    	// showVideoAds.
    	_myActivity.onShowVideoAds();
	}

	@Override
	protected void onInnerCloseVideoAds() {
		super.onInnerCloseVideoAds();
    	// Notifies the game first, then restores the banners that showVideoAds hid.
    	_myActivity.onCloseVideoAds();
		_myActivity.tempRestoreAds();
	}

	@Override
	protected void onInnerResultVideoAds(boolean success) {
		super.onInnerResultVideoAds(success);
		_myActivity.onResultVideoAds(success);
	}
	
	protected LeaderboardsType _leaderboardsType = LeaderboardsType.NONE;
	
	/**
	 * Both switch cases are empty, so any value other than NONE only stores the type and creates
	 * or sets up the game helper.
	 */
	protected void initLeaderboards(LeaderboardsType value) {
		if (value != LeaderboardsType.NONE) {
			_leaderboardsType = value;
			switch (_leaderboardsType) {
			case NONE:
				break;
			case GOOGLE:
				break;
			}
			initGameService();
		}
	}
	
	/**
	 * Always opens Google Play Games leaderboards, whatever the stored type is, including NONE.
	 */
	protected void showLeaderboardsInner() {
		switch (_leaderboardsType) {
		case NONE:
			break;
		case GOOGLE:
			break;
		}
		_myActivity.showGameServiceLeaderboards();
	}
	
	protected void submitLeaderboardsInner(String identifier, String score) {
		switch (_leaderboardsType) {
		case NONE:
			break;
		case GOOGLE:
			break;
		}
		_myActivity.postGameServiceScore(identifier, score);
	}
	
	/**
	 * Hook for subclasses to map a game identifier to a leaderboard id; by default it returns the
	 * identifier unchanged.
	 */
	protected String updateLeaderboardsIdentifier(String identifier) {
		return identifier;
	}
	
	/**
	 * Reuses an existing helper but calls setup on every call, with this activity as the listener.
	 */
	protected void initGameService() {
		if (_helper == null) { 
			_helper = new GameHelper(this, GameHelper.CLIENT_GAMES);
		}
		_helper.setup(this);
	}
	
	/**
	 * Signed in: the game submits its scores first, then the all-leaderboards screen opens. Signed
	 * out: the flag is set and sign-in starts, and onSignInSucceeded comes back here. No helper
	 * yet: it is created and sign-in started on the UI thread.
	 */
	protected void showGameServiceLeaderboards() {
		if (_helper != null) {
			if (_helper.isSignedIn()) {
				_myActivity.submitRankData();
		        _myActivity.runOnUiThread(new Runnable() {
					public void run() {
					    Intent intent = Games.Leaderboards.getAllLeaderboardsIntent(_helper.getApiClient());
					    _myActivity.startActivityForResult(intent, 5001);
					}
				});
				
			} else {
				_isShowRankView = true;
				_helper.beginUserInitiatedSignIn();
			}
		} else {
			_isShowRankView = true;
			_myActivity.runOnUiThread(new Runnable() {
				public void run() {
					_myActivity.initGameService();
					_myActivity._helper.beginUserInitiatedSignIn();
				}
			});
		}
	}

	protected void postGameServiceScore(String identifier, String score) {
		if (_helper != null && _helper.isSignedIn()) {
			String key = updateLeaderboardsIdentifier(identifier);
			// Dots are removed before parsing, so "12.34" becomes 1234, and "1.50" and "15.0" both
			// become 150. Text that is not a number throws NumberFormatException. When not signed
			// in, the score is dropped without parsing.
			long value = Long.parseLong(score.replace(".", ""));
			Games.Leaderboards.submitScore(_helper.getApiClient(), key, value);
		}
	}
	
	@Override
	public void onSignInFailed() {
		Log.d(TAG, "onSignInFailed()");
		// Clearing the flag stops a later, unrelated sign-in from opening the leaderboards.
		_isShowRankView = false;
	}

	@Override
	public void onSignInSucceeded() {
		Log.d(TAG, "onSignInSucceeded()");
		// The flag is consumed in both cases, so one request opens the leaderboards at most once.
		if (_isShowRankView) { 
			showGameServiceLeaderboards();
		}
		_isShowRankView = false;
	}

	//自社広告
	protected AppDataEntity _dataEt = new AppDataEntity(); 
	public final static String APP_DATA_URL = "http://manage.appmaker.example/app/internal/data_a.php";
	
	protected AdfurikunBannerActivity.AdsBannerLayout _adsHouseBannerLayout = AdfurikunBannerActivity.AdsBannerLayout.BOTTOM;
	
	public void setAdsHouseBannerLayout(AdfurikunBannerActivity.AdsBannerLayout value) {
		_adsHouseBannerLayout = value;
	}

	/**
	 * BOTTOM gives bottom-center; any other layout value keeps the default of top-center.
	 */
	protected int getAdsHouseBannerLayoutGravity() {
		int layout = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		switch (_adsHouseBannerLayout) {
		case BOTTOM:
			layout = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			break;
		}
		return layout;
	}
	
	public void startAdsHouseBanner() {
        // Builds the house banner only once; later calls do nothing. It sits in a full-screen
        // LinearLayout laid over the content, and the layout's gravity places the banner at the
        // top or the bottom.
        if (_myBannerAdsView == null) {
    		_myBannerAdsView = new MyBannerAdsView(this);
    		
			LinearLayout myBnAdsLayout = new LinearLayout(this);
			myBnAdsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			myBnAdsLayout.setGravity(getAdsHouseBannerLayoutGravity());
			myBnAdsLayout.addView(_myBannerAdsView);
			
			addContentView(myBnAdsLayout,
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
	}
    
	//Native Method
    public static void postSns(int type, final String msg, final String filePath) {
    	// Type 3 opens a messaging app through its URI scheme if its package is installed, with
    	// msg appended to the URI as given; otherwise a toast is shown. Every other type builds a
    	// share intent on the UI thread.
    	switch(type) {
		case 3: 
    		if (Utils.checkAppInstalled(_myActivity, "jp.naver.line.android")) {
				String lineStr = "line://msg/text/" + msg;
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(lineStr));
				_myActivity.startActivityForResult(intent, REQ_POST_SNS);
    		} else {
       			showAlert("LINEがインストールされていません");
			}
			break;		
		default:
			_myActivity.runOnUiThread(new Runnable() {
				public void run() {
					Uri saveImageUri = null;
				    // An empty filePath skips the image and shares text only as text/plain.
				    if (filePath.length() > 0) {
				    	byte[] data;
				        try {
				        	data = Utils.readFileToByte(filePath); 
				        } catch (Exception e) {
				        	Log.e("Debug", e.getMessage());
				        	// A read failure ends the share completely; it does not fall back to
				        	// sharing text only.
				        	return;
				        }
				    	
				    	File saveFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
						// The image is always written to the same name in the public Pictures
						// folder, so each share replaces the previous image.
						File saveFile = new File(saveFolder, "screenshot.jpeg");
						if (! saveFolder.exists()) saveFolder.mkdir();

						// Save Share Image
					    try (FileOutputStream fos = new FileOutputStream(saveFile)) {
					        fos.write(data);
					    } catch(Exception e) {
				        	Log.e("Debug", e.getMessage());
					        return;
					    }

					    saveImageUri = Uri.fromFile(saveFile);
				    }

					Intent it = new Intent(Intent.ACTION_SEND);
					it.putExtra(Intent.EXTRA_SUBJECT, "");
			        it.putExtra(Intent.EXTRA_TEXT, msg);
			        
			        if (saveImageUri != null ) {
			            it.putExtra(Intent.EXTRA_STREAM, saveImageUri);
						it.setType("image/jpeg");
			        } else {
						it.setType("text/plain");
			        }
					_myActivity.startActivityForResult(it, REQ_POST_SNS);
				}
			});
			break;		
		}
    }
    
    boolean _isAnalyticsEnable = false;
    
    /**
     * Analytics stay off until an id is set; before that, both send methods return without doing
     * anything.
     */
    public void setAnalyticsId(String value) {
    	_analyticsId = value;
    	_isAnalyticsEnable = true;
    }
    
    public static void sendAnalyticsScene(String label) {
    	if (_myActivity._isAnalyticsEnable) {
	    	// Builds a new tracker from the stored id on every call, sends one screen view, then
	    	// clears the screen name so later hits do not carry it.
	    	Tracker tracker = GoogleAnalytics.getInstance(_myActivity).newTracker(_myActivity._analyticsId);
	    	tracker.setScreenName(label);
	    	tracker.send(new HitBuilders.ScreenViewBuilder().build());
	    	tracker.setScreenName(null);
    	}
    }
    
    public static void sendAnalyticsEvent(String category, String action, String label, int value) {
    	if (_myActivity._isAnalyticsEnable) {
	    	Tracker tracker = GoogleAnalytics.getInstance(_myActivity).newTracker(_myActivity._analyticsId);
	    	// Clears any screen name so the event is sent without one.
	    	tracker.setScreenName(null);
	    	tracker.send(new HitBuilders.EventBuilder()
	    	    .setCategory(category)
	    	    .setAction(action)
	    	    .setLabel(label)
	    	    .setValue(value).build());
    	}
    }
    
    /**
     * Returns 0 for no connection, 1 for any mobile type, and 2 for ethernet, Wi-Fi or Bluetooth;
     * any other connected type also falls through to 0.
     */
    public static int getNetworkState() {
    	int value = 0;
    	
    	ConnectivityManager cManager = (ConnectivityManager) _myActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo info = cManager.getActiveNetworkInfo();
    	if ( (info == null) || (! info.isConnected()) ) {
    		value = 0;	//接続なし
    	} else {
	    	switch (info.getType()) {
	    	case ConnectivityManager.TYPE_MOBILE:		//モバイル
	    	case ConnectivityManager.TYPE_MOBILE_DUN:
	    	case ConnectivityManager.TYPE_MOBILE_HIPRI:
	    	case ConnectivityManager.TYPE_MOBILE_MMS:
	    	case ConnectivityManager.TYPE_MOBILE_SUPL:
	    		value = 1;
	    		break;
	   		case ConnectivityManager.TYPE_ETHERNET:		//イーサネット
	   		case ConnectivityManager.TYPE_WIFI:			//WIFI
	   		case ConnectivityManager.TYPE_BLUETOOTH:	//Bluetooth
	   			value = 2;
	    		break;
	    	}
    	}
    	Log.d(TAG, "getNetworkState(" + value + ")");
    	return value;
    }
    
    //Native Method
    public static void startGame() {
		// Only logs; the runnable posted to the UI thread is empty, and the same holds for
		// endGame.
		Log.d(TAG, "android:startGame()");
    	_myActivity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

    public static void endGame() {
		Log.d(TAG, "android:endGame()");
    	_myActivity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

    public static void showRankView() {
    	Log.d(TAG, "showRankView()");
		_myActivity.showGameServiceLeaderboards();
    }
	
    /**
     * Forwards to the leaderboard path, which drops the score unless the player is signed in.
     */
    public static void submitRankData(String identifier, String score) {
    	_myActivity.submitLeaderboardsInner(identifier, score);
    }
    
    public static void showStoreView() {
    	
    }
    
    /**
     * Shows a review request in Japanese or English depending on Utils.isJapan. "Yes" opens the
     * store page for this package, "no" and cancel only close the dialog.
     */
    public static void showReviewView() {
    	_myActivity.runOnUiThread(new Runnable() {
			public void run() {
		    	boolean isJapan = Utils.isJapan();
		    	String titleStr = "";
		    	String msgStr = "";
		    	String yesStr = "";
		    	String negStr = "";
	    		if (isJapan) {
	    			titleStr = "レビューのお願い";
	    			msgStr = "ご利用頂きありがとうございます。宜しければ、このアプリのレビューを書いて頂けますでしょうか。";
	    			yesStr = "する";
	    			negStr = "しない";
	    		} else {
	    			titleStr = "";
	    			msgStr = "Please leave a rating!";
	    			yesStr = "YES";
	    			negStr = "NO";
	    		}

		    	AlertDialog.Builder alertBuilder = new AlertDialog.Builder(_myActivity);
		    	alertBuilder.setTitle(titleStr);		// アラートダイアログのタイトル
		    	alertBuilder.setMessage(msgStr);	// アラートダイアログのメッセージ
		   		alertBuilder.setPositiveButton(yesStr,		// アラートダイアログの完了ボタンがタップされた時に呼び出されるコールバックリスナーを登録します
		    			new DialogInterface.OnClickListener() {
		    				public void onClick(DialogInterface dialog, int which) {
		    			        // Builds the store link from this app's own package name, so the
		    			        // same code works in any app that extends this class.
		    			        Uri uri = Uri.parse("market://details?id=" + _myActivity.getPackageName());
		    			        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		    			        _myActivity.startActivity(goToMarket);
		    				}
		    			});
		   		alertBuilder.setNegativeButton(negStr,
		    			new DialogInterface.OnClickListener() {
		    				public void onClick(DialogInterface dialog, int which) {
		    				}
		    			});
		    	
		   		alertBuilder.setCancelable(true);	// アラートダイアログをキャンセルできるようにします
		    	AlertDialog alertDialog = alertBuilder.create();// アラートダイアログのインスタンス(alertDialog)生成
		    	alertDialog.show();	    // アラートダイアログを表示します
			}
		});
    }
    
    public static void showAdsWall() {
    }
    
    /**
     * Overridden to do nothing; dialogs are shown through the five-argument static showDialog
     * below.
     */
    @Override
    public void showDialog(String pTitle, String pMessage) {
    	
    	
    }
    
    public static void showBanner() {
    	_myActivity.runOnUiThread(new Runnable() {
			public void run() {
		    	// Records the new state after applying it, so tempHideAds snapshots what is on
		    	// screen.
		    	_myActivity.setAdsBannerVisible(true);
		    	_myActivity._adsBannerVisible = true;
			}
		});
    }
    
    public static void hideBanner() {
    	_myActivity.runOnUiThread(new Runnable() {
			public void run() {
		    	_myActivity.setAdsBannerVisible(false);
		    	_myActivity._adsBannerVisible = false;
			}
		});
    }

    public static void showMyBanner() {
    	_myActivity.runOnUiThread(new Runnable() {
			public void run() {
		        // Does nothing until startAdsHouseBanner has created the view, and the flag is
		        // left unchanged; hideMyBanner follows the same rule.
		        if (_myActivity._myBannerAdsView != null) {
		        	_myActivity._myBannerAdsView.setAdsVisible(true);
		        	_myActivity._adsHouseBannerVisible = true;
		        }
			}
		});
    }
    
    public static void hideMyBanner() {
    	_myActivity.runOnUiThread(new Runnable() {
			public void run() {
		        if (_myActivity._myBannerAdsView != null) {
		        	_myActivity._myBannerAdsView.setAdsVisible(false);
		        	_myActivity._adsHouseBannerVisible = false;
		        }
			}
		});
    }
    
    public static void showAdsResultBanner() {
    }
    
    public static void hideAdsResultBanner() {
    }
    
    /**
     * Hides the banners first; they come back when an interstitial callback reaches
     * onShowAdsInterstitialClose.
     */
    public static void showAdsInterstitial() {
    	_myActivity.tempHideAds();
    	_myActivity.showAdsInterstitialInner();
    }
    
    public void onShowAdsInterstitialClose() {
    	_myActivity.runOnUiThread(new Runnable() {
			public void run() {
		    	_myActivity.onCloseAdsInterstitial();
		    	_myActivity.tempRestoreAds();
			}
		});
    }
    
    public static void showRewardView() {
    }
    
    public static void onAddRewardPoints(boolean playVideo, int addpoints) {
    	_myActivity.runOnUiThread(new Runnable() {
			public void run() {
		    	// The parameters are captured by the runnable and passed to the game on the UI
		    	// thread.
		    	_myActivity.addRewardPoints(playVideo, addpoints);
			}
		});
    }
    
    public static void precacheVideoAds() {
    	// video広告のプレキャッシュ
    	Log.d(TAG, "precacheVideoAds()");
    	_myActivity.innerPrecacheAdsVideo();
    }
    
    public static void showVideoAds() {
    	// video広告再生
    	Log.d(TAG, "showVideoAds()");
    	_myActivity.runOnUiThread(new Runnable() {
			public void run() {
				// The Handler is created inside the UI-thread runnable, so it posts to the main
				// looper; after 700 ms the banners are hidden and the video starts.
				Handler handler = new Handler();
		    	handler.postDelayed(new Runnable() {
	    	        public void run() {
	    		    	_myActivity.tempHideAds();
		    			_myActivity.showAdsVideo();
	    	        }
	    	    },
	    	    700);
			}
		});
    }
    
    public static void showAlert(final String value) {
    	Log.d(TAG, "showAlert(" + value + ")");
    	_myActivity.runOnUiThread(new Runnable() {
			public void run() {
				// A short toast, so it does not block the game or need any button.
				Toast.makeText( _myActivity, value, Toast.LENGTH_SHORT).show();
			}
		});
    }

	protected String _dialogTitleStr = "";
	protected String _dialogMessageStr = "";
    protected String _dialogOkBtnStr = "";
    protected String _dialogCancelBtnStr = "";
    protected int _dialogTag = 0;

    /**
     * Every id builds the same dialog from the fields set by the static showDialog. The title is
     * left out when empty, the positive button only appears when okBtn is not empty, and the
     * negative button is always added. The tag is captured when the dialog is built, so both
     * buttons report it.
     */
    @Override
	protected Dialog onCreateDialog(int id) {
		Log.d(TAG, "onCreateDialog()");
		String title = _dialogTitleStr;
		String message = _dialogMessageStr;
		String okBtn = _dialogOkBtnStr;
		String cancelBtn = _dialogCancelBtnStr;
		final int tag = _dialogTag;
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		if (title.length() > 0) {
			alert.setTitle(title);
		}
		alert.setMessage(message);

		if (okBtn.length() > 0) {
			alert.setPositiveButton(okBtn, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					_myActivity.onResultDialog(tag, true);
				}
			});
		}
		
		alert.setNegativeButton(cancelBtn, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				_myActivity.onResultDialog(tag, false);
			}
		});

		return alert.create();
	}

	/**
	 * Stores the texts and the tag, then after 700 ms on the UI thread removes the cached dialog 0
	 * so onCreateDialog builds it again with the new texts; otherwise showDialog(0) would reuse
	 * the first dialog. Example: tag 3 with OK tapped calls onResultDialog(3, true).
	 */
	public static void showDialog(String title, String message, String okBtn, String cancelBtn, int tag) {
		Log.d(TAG, "showDialog(" + message + ", " + okBtn + ", " + cancelBtn + ")");
		_myActivity._dialogTitleStr = title;
		_myActivity._dialogMessageStr = message;
		_myActivity._dialogOkBtnStr = okBtn;
		_myActivity._dialogCancelBtnStr = cancelBtn;
		_myActivity._dialogTag = tag;
    	_myActivity.runOnUiThread(new Runnable() {
			public void run() {
				Handler handler = new Handler();
		    	handler.postDelayed(new Runnable() {
	    	        public void run() {
	    	    		_myActivity.removeDialog(0);
	    	    		_myActivity.showDialog(0);
	    	        }
	    	    },
	    	    700);
			}
		});
	}

	/**
	 * Finishes the activity and then kills the process, which ends the native game along with it.
	 */
	public static void runExit(){
		Log.d(TAG, "runExit()");
		_myActivity.finish();

    	android.os.Process.killProcess(android.os.Process.myPid());
	}
}
