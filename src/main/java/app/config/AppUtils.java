/*
 * Static helpers for an Android app: converting between pixels and density-independent units,
 * reading device and network facts, building an identifier string from hardware and settings
 * values, listing installed packages, showing toasts, copying to the clipboard, and AES/CBC
 * encryption of strings to Base64 and back. The methods keep no state, and several simply forward
 * to AppConfig2.INSTANCE. Toasts use Utils.getApp() rather than a caller's Context, so they can be
 * shown without an Activity. encryptAes and decryptAes are a pair and only round-trip when given
 * the same key and the same IV bytes.
 */
package app.config;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Window;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.tf.likepicturesai.entity.common.AppInfo;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppUtils {
    public static int pxToDp(Context c, float px) {
        final float scale = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest whole unit: at
        // density 2.0, 45 px gives 22.5 + 0.5 = 23 dp.
        return (int) (px / scale + 0.5f);
    }

    public static int dpToPx(Context c, float dp) {
        final float scale = c.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static int getDimensionPixelSize(Context c, int id) {
        return c.getResources().getDimensionPixelSize(id);
    }

    public static int getScreenWidth(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isProxyEnabled() {
        String host;
        int port;
        // From API 14 the proxy is read from the JVM system properties; older releases ask
        // android.net.Proxy with the application context.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            host = System.getProperty("http.proxyHost");
            String sport = System.getProperty("http.proxyPort");
            // A missing port property becomes -1, which the check below treats as no proxy; a
            // non-numeric value throws NumberFormatException out of this method.
            port = Integer.parseInt(sport != null ? sport : "-1");
        } else {
            host = Proxy.getHost(Utils.getApp());
            port = Proxy.getPort(Utils.getApp());
        }
        // A proxy counts as enabled only when both a non-empty host and a port other than -1 were
        // found.
        if (TextUtils.isEmpty(host) || port == -1) {
            return false;
        }
        return true;
    }

    /**
     * 获取设备imei号
     */
    public static String getImei(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm.getDeviceId();
        } catch (SecurityException e) {
            // Android 10 and later refuse the IMEI to ordinary apps.
            return "";
        }
    }

    public static String getUniqueId(Context context) {
        StringBuilder id = new StringBuilder();
        // The result is "pal", then "wifi" plus the MAC when one is reported, then getDeviceInfo's
        // string; with no MAC it is just "pal" followed by the device info.
        id.append("pal");

        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String wifiMac = wm.getConnectionInfo().getMacAddress();
            // A null MAC throws NullPointerException here; the catch below absorbs it and the wifi
            // part is skipped.
            if (!wifiMac.isEmpty()) {
                id.append("wifi");
                id.append(wifiMac);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        //info
        id.append(getDeviceInfo(context));
        return id.toString();
    }

    public static String getDeviceInfo(Context context) {
        // ANDROID_ID is concatenated as is, so a null value appears as the text "null" at the
        // start of the result.
        String android_id = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);

        // Plain concatenation with no separators; Build.TIME is a long and is appended in decimal.
        return android_id
                + Build.SERIAL + Build.BOARD + Build.BOOTLOADER + Build.CPU_ABI + Build.DISPLAY
                + Build.FINGERPRINT + Build.HOST + Build.MODEL + Build.MANUFACTURER + Build.TIME;
    }

    public static List<AppInfo> getInstalledApps(Context context) {
        PackageManager packageManager = context.getPackageManager();

        // One AppInfo is produced per returned package, in PackageManager's order, holding only
        // its display label and package name.
        List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        List<AppInfo> appInfoList = new ArrayList<>();


        for (PackageInfo packageInfo : packages) {
            String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            String packageName = packageInfo.packageName;
            packageInfo.applicationInfo.loadIcon(packageManager);

            AppInfo appInfo = new AppInfo();
            appInfo.setAppName(appName);
            appInfo.setPackageName(packageName);

            appInfoList.add(appInfo);
        }
        return appInfoList;
    }

    public static ClipboardManager copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The clip has a null label; the returned manager lets callers read or replace the clip
        // later.
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);

        //存储到剪黏板
        return clipboard;
    }

    public static Toast makeToast(String msg) {
        // Returned unshown, so callers must call show(); showToast below both creates and shows
        // it.
        return Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_LONG);
    }

    public static void showToast(String content) {
        Toast.makeText(Utils.getApp(), content, Toast.LENGTH_LONG).show();
    }

    public static void showTip(String content) {
        showToast(content);
    }

    public static String getDeviceId(Context context) {
        // Same string as getUniqueId, so both names yield identical identifiers on one device.
        return getUniqueId(context);
    }

    public static String getVersionName() {
        return AppConfig2.INSTANCE.versionName();
    }

    public static int getStatusBarHeight(Context context) {
        return AppConfig2.INSTANCE.getStatusBarHeight(context);
    }

    public static void setStorageGranted(boolean granted) {
        AppConfig2.INSTANCE.setStorageGranted(granted);
    }

    public static void setLightStatusBar(Window win) {
        int sdk = Build.VERSION.SDK_INT;
        // Only API levels strictly between 11 and 19 get the first flag value; 19 and above get
        // the second; 11 and below are left unchanged.
        if (sdk > Build.VERSION_CODES.HONEYCOMB && sdk < Build.VERSION_CODES.KITKAT) {
            win.getDecorView().setSystemUiVisibility(8);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //隐藏导航栏并启用粘性沉浸模式
            win.getDecorView().setSystemUiVisibility(4098);
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String encryptAes(String content, String key) {
        try {
            // The key bytes become the AES key directly, so the key must be 16, 24 or 32 bytes
            // long; other lengths make init throw and the method returns "".
            byte[] raw = key.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//"算法/模式/补码方式"
            IvParameterSpec iv = new IvParameterSpec("0102030405060708".getBytes("utf-8"));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));

            // NO_WRAP keeps the Base64 output on one line with no newline characters.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decryptAes(String content, String key) {
        try {
            byte[] raw = key.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("0102030405060708".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // The input must be Base64 of bytes produced by encryptAes with the same key.
            byte[] encrypted1 = Base64.decode(content, Base64.DEFAULT);
            // A wrong key, bad padding or invalid Base64 throws here or above and falls through to
            // the empty string returned at the end.
            byte[] original = cipher.doFinal(encrypted1);
            return new String(original, "utf-8");
        } catch (Exception e) {
        }

        return "";
    }
}
