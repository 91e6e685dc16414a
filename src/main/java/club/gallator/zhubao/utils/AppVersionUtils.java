/*
 * Reads this app's own version code and version name from the package manager, logging any failure
 * and returning -1 or an empty string instead.
 */
package club.gallator.zhubao.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppVersionUtils {
    public static int getVersionCode(Context context)
    {
        int versionCode = -1;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        }catch (Exception e){
            LogUtils.logException(e);
        }
        return versionCode;


    }
    public static String getVersionName(Context context)
    {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty version name both come back as "", so callers need only check for an
            // empty string.
            return versionName == null || versionName.length() <= 0 ? "" : versionName;
        }catch (Exception e){
            LogUtils.logException(e);
        }
        return versionName;
    }
}
