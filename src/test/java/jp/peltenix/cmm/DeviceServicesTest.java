/*
 * Robolectric tests that call AdfurikunGameActivity's static entry points on a launched
 * StarrySwings and check what the device sees: started intents, toasts, alert dialogs, the network
 * code and process exit. The file also tests the Utils helpers for numbers, files, locale and
 * screen size. Replies toward the game are read back as messages under the cocos2dcpp log tag, and
 * delayed work is reached by advancing the main looper with idle.
 */
package jp.peltenix.cmm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import jp.peltenix.starrySwings.LaunchedGame;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class DeviceServicesTest extends LaunchedGame {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new instance for each test, so this holds the default locale from before that
     * test; restoreLocale sets it back so a test that switches to Japanese leaves the next test
     * unchanged.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Writes the bytes to a new file in the temporary folder; try-with-resources closes the stream
     * before the path is returned, so a reader sees every byte.
     */
    private File fileWith(byte[] data) throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    @Test
    public void lineShareNeedsLineInstalled() {
        // SNS type 3 is the LINE share: with no package named jp.naver.line.android installed,
        // only a toast is shown and no activity starts.
        AdfurikunGameActivity.postSns(3, "hello", "");
        assertEquals("LINEがインストールされていません", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        shadowOf(activity.getPackageManager()).installPackage(line);
        AdfurikunGameActivity.postSns(3, "hello", "");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AdfurikunGameActivity.REQ_POST_SNS, started.requestCode);
        assertEquals(Uri.parse("line://msg/text/hello"), started.intent.getData());

        // Pausing and resuming after the share is expected to report onPostSnsClose to the game.
        controller.pause().resume();
        assertTrue(log("cocos2dcpp").contains("onPostSnsClose()"));
    }

    @Test
    public void shareSendsTextOrImage() throws Exception {
        // An empty image path gives a plain ACTION_SEND with the text only.
        AdfurikunGameActivity.postSns(1, "msg", "");
        Intent text = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("text/plain", text.getType());
        assertEquals("msg", text.getStringExtra(Intent.EXTRA_TEXT));

        // The bytes include 0 and 0xFF, so the array check below proves that
        // Pictures/screenshot.jpeg is a byte-for-byte copy, sent as an image/jpeg stream.
        byte[] image = { 1, 0, 2, (byte) 0xFF };
        AdfurikunGameActivity.postSns(1, "msg", fileWith(image).getPath());
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "screenshot.jpeg");
        assertEquals("image/jpeg", sent.getType());
        assertEquals(Uri.fromFile(copy), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(image, Utils.readFileToByte(copy.getPath()));

        // A path to a file that does not exist starts no share at all.
        AdfurikunGameActivity.postSns(1, "msg", new File(folder.getRoot(), "missing.png").getPath());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void dialogShowsAfterDelayAndReportsButtons() {
        AdfurikunGameActivity.showDialog("T", "M", "OK", "Cancel", 7);
        // The dialog is posted with a 700 ms delay: after 699 ms none exists, and one more
        // millisecond shows it.
        idle(699);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        idle(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("T", shadowOf(dialog).getTitle().toString());
        assertEquals("M", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An empty title stays empty, and an empty positive label leaves the positive button
        // hidden.
        AdfurikunGameActivity.showDialog("", "M2", "", "No", 8);
        idle(700);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("", shadowOf(dialog).getTitle().toString());
        assertEquals("M2", shadowOf(dialog).getMessage().toString());
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isShown());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // idle(0) runs the results still queued on the main looper before the log is read.
        idle(0);

        // Each dialog reports its own id: dialog 7, closed with its positive button, gives true;
        // dialog 8, closed with its negative button, gives false.
        assertEquals("onResultDialog(7, true)\nonResultDialog(8, false)\n", log("cocos2dcpp"));
    }

    @Test
    public void reviewAsksByLocaleAndOpensMarket() {
        // In the locale the test starts with, the English message is expected; Locale.JAPAN
        // switches the dialog to Japanese text.
        AdfurikunGameActivity.showReviewView();
        assertEquals("Please leave a rating!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        Locale.setDefault(Locale.JAPAN);
        AdfurikunGameActivity.showReviewView();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("レビューのお願い", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=jp.peltenix.starrySwings"), market.getData());
    }

    @Test
    public void alertShowsToast() {
        AdfurikunGameActivity.showAlert("text");
        assertEquals("text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkStateByType() {
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // Network codes: mobile gives 1, Wi-Fi gives 2, and no active network gives 0.
        assertEquals(1, AdfurikunGameActivity.getNetworkState());
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(2, AdfurikunGameActivity.getNetworkState());
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(0, AdfurikunGameActivity.getNetworkState());
    }

    @Test
    public void exitFinishesAndEndsProcess() {
        // Exit is expected to finish the activity and kill the app's own process, which
        // Robolectric records rather than ending the test.
        AdfurikunGameActivity.runExit();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void utilsChecksNumbersFilesAndLocale() throws Exception {
        // checkInt takes only ASCII digits: full-width digits, a minus sign and null all fail.
        // parseInt gives its default for such text, so "-3" with default 5 gives 5.
        assertTrue(Utils.checkInt("12"));
        assertFalse(Utils.checkInt("１２"));
        assertFalse(Utils.checkInt("-3"));
        assertFalse(Utils.checkInt(null));
        assertEquals(42, Utils.parseInt("42", 0));
        assertEquals(5, Utils.parseInt("-3", 5));

        byte[] data = { 9, 0, 8 };
        assertArrayEquals(data, Utils.readFileToByte(fileWith(data).getPath()));

        // isJapan needs the country JP: Locale.JAPAN (ja_JP) passes, while Locale.JAPANESE, which
        // has a language and no country, does not.
        Locale.setDefault(Locale.JAPAN);
        assertTrue(Utils.isJapan());
        Locale.setDefault(Locale.JAPANESE);
        assertFalse(Utils.isJapan());
    }

    @Test
    public void tabletAndCoordinatesFollowScreen() {
        assertFalse(Utils.isTablet(activity));

        // At xxhdpi a 360×640 dp screen is 1080×1920 px; the expected point (540, 960) is its
        // centre, and an x of 1 maps to 3.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
        assertEquals(new Point(540, 960), activity.getConvertPosition(160, 240));
        assertEquals(3, activity.getConvertPositionX(1));

        // A 1280×800 dp screen at mdpi counts as a tablet, unlike the default test screen.
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-mdpi");
        assertTrue(Utils.isTablet(activity));
    }
}
