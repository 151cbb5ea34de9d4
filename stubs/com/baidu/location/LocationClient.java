// Stand-in for the Baidu location service (no such service here): start() delivers one result on the
// main thread, the platform's last known fix (WGS84, not converted) when a location permission is
// granted, otherwise a TypeServerError result at 0,0.
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        mainHandler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = lastKnown();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    /**
     * Only clears the flag, dropping a result that start() posted but has not yet delivered;
     * Baidu's client stops a service that otherwise reports periodically when a scan span is set.
     */
    public void stop() {
        started = false;
    }

    private BDLocation lastKnown() {
        boolean granted = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (granted && manager != null) {
            try {
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    Location fix = manager.getLastKnownLocation(provider);
                    if (fix != null) {
                        return new BDLocation(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(), "wgs84",
                                LocationManager.GPS_PROVIDER.equals(provider) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
                    }
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // the permission was withdrawn or the provider is missing: fall through to the error result
            }
        }
        return new BDLocation(0, 0, 0f, option.getCoorType(), BDLocation.TypeServerError);
    }
}
