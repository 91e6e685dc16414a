/*
 * Gives callers a location through one shared helper that keeps only the application context, so
 * the singleton holds no Activity. requestLocation checks permission first, then tries cached
 * fixes before asking a provider for a fresh one, and reports through LocationCallback.
 */
package club.gallator.zhubao.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.List;

public class LocationHelper {
    private static LocationHelper instance;
    private final Context context;

    public interface LocationCallback {
        void onLocationChanged(Location location);

        void onPermissionDenied();
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context.getApplicationContext());
        }
        return instance;
    }

    private LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * Reports the last known location of any enabled provider, or else the next fix of the first
     * one. Without a location permission only onPermissionDenied is called.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation(LocationCallback callback) {
        // Either fine or coarse permission is enough; the call stops here only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionDenied();
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are listed, and when none is enabled the callback is never
        // invoked at all.
        List<String> providers = manager.getProviders(true);
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                callback.onLocationChanged(location);
                return;
            }
        }
        if (!providers.isEmpty()) {
            // The single update is delivered on the main looper, so onLocationChanged runs on the
            // UI thread whichever thread made the request.
            manager.requestSingleUpdate(providers.get(0), callback::onLocationChanged, Looper.getMainLooper());
        }
    }
}
