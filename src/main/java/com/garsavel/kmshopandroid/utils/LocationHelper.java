/*
 * Looks up the device's last known position from the location service. The singleton is built with
 * the first Context passed in and tries a lookup at once. getLastLocation picks the network
 * provider over GPS, checks location permission, and stores what it finds in lastLocation.
 * locationListener also overwrites lastLocation with each update it receives.
 */
package com.garsavel.kmshopandroid.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.List;

public class LocationHelper {

    private static volatile LocationHelper instance;
    private Location lastLocation;

    private String provider; //提供者
    private LocationManager locationManager;
    private Context context;


    private LocationHelper(Context context) {
        this.context = context;
        getLastLocation();
    }

    /**
     * Only the context from the first call is kept; later calls return the same instance and
     * ignore their argument.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }


    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            float accuracy = location.getAccuracy();

            lastLocation = location;

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };


    /**
     * 获取上次已知的位置
     */
    public Location getLastLocation() {

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // Network is preferred whenever it is enabled and GPS is used only without it; with
        // neither, the method returns null without touching lastLocation.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        // This check runs on every SDK level, so below M it alone decides; one granted permission,
        // fine or coarse, is enough.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {

            return null;
        }

        // The service may have no fix for this provider, and in that case null is stored and
        // returned.
        lastLocation = locationManager.getLastKnownLocation(provider);
        return lastLocation;

    }


}
