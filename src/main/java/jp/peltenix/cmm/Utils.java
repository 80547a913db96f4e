/*
 * Standalone static helpers that share no state: integer validation and parsing with a default, an
 * installed-package lookup, a whole-file byte read, a default-locale check and a tablet guess from
 * the physical screen diagonal.
 */
package jp.peltenix.cmm;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.Locale;

public class Utils {
    protected static final String TAG = "Utils";

    /**
     * 数値チェック.
     * @param value
     * @return
     */
    public static boolean checkInt(String value) {
        boolean isRtn = false;
        // Non-numeric, null or out-of-range input makes parseInt throw, and the catch turns that
        // into false.
        try {
            // 数値文字列かをチェック.
            Integer num = Integer.parseInt(value);

            // Comparing the Shift_JIS byte count with the char count rejects any double-byte
            // character. Full-width "１２" parses to 12 but gives 4 bytes for 2 chars, so it fails,
            // as does any negative number.
            byte bytes[] = value.getBytes("SJIS");
            if((0 <= num) && (value.length() == bytes.length)) {
                // 状態を設定.
                isRtn = true;
            }
        } catch (Exception e) {
            isRtn = false;
        }
        return isRtn;
    }

    public static int parseInt(String value, int def) {
        // Returns def unless checkInt accepts value, so parseInt("-3", 0) gives 0.
        return (Utils.checkInt(value) ? Integer.parseInt(value) : def);
    }

    public static boolean checkAppInstalled(final Context context, final String uri) {
        final PackageManager packageManager = context.getPackageManager();
        try {
            // Only NameNotFoundException is caught, so only an unknown package gives false; uri is
            // used as a package name.
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
        } catch (final PackageManager.NameNotFoundException nameNotFoundException) {
            return false;
        }
        return true;
    }

    /**
     * ファイルデータをbyte配列形式で取得
     * @param filePath
     * @return
     * @throws Exception
     */
    public static byte[] readFileToByte(String filePath) throws Exception {
        byte tmpByte[] = new byte[1];
        FileInputStream in = new FileInputStream(filePath);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies one byte per read until read returns -1 at end of file; an empty file yields an
        // empty array.
        while(true) {
            if(in.read(tmpByte) <= 0){
                break;
            }
            out.write(tmpByte);
        }
        out.close();
        in.close();
        return out.toByteArray();
    }

    /**
     * 日本語圏かをチェック.
     * @return
     */
    public static boolean isJapan() {
        Locale locale = Locale.getDefault();
        // Locale.JAPAN needs both language and country to match, so a Japanese locale with no
        // country gives false.
        return locale.equals(Locale.JAPAN);
    }

    @SuppressWarnings("deprecation")
    public static boolean isTablet(Activity activity) {
        boolean isRtn = false;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int widthPx = metrics.widthPixels;
            int heightPx = metrics.heightPixels;
            float xdpi = metrics.xdpi;
            float ydpi = metrics.ydpi;
            float widthIn = widthPx / xdpi;
            float heightIn = heightPx / ydpi;
            // Diagonal in inches from the physical size of each axis. 1600x2560 px at 320 dpi
            // gives 5 and 8 in, about 9.4 in, so true; 1080x1920 at 440 dpi gives about 5.0 in, so
            // false.
            double in = Math.sqrt(widthIn * widthIn + heightIn * heightIn);
            if(6.0 < in) {
                isRtn = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRtn;
    }
}
