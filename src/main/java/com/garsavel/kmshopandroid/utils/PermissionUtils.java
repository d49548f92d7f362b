/*
 * Asks for storage, camera and phone-state runtime permissions with request code 100, and asks
 * again from onPermissionResult until all are granted or a denial is permanent. Two separate
 * helpers send the user to the system screen for drawing over other apps.
 */
package com.garsavel.kmshopandroid.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

public class PermissionUtils {
	private static String[] permissions = new String[] {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA,
			Manifest.permission.READ_PHONE_STATE};
	/**
	 * 检查并申请权限
	 */
	public static void checkAndRequestPermissions(Activity activity){
		try {
			// Below API 23 these permissions come with installation, so nothing is requested.
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
			{
				boolean flag=false;
				for (int i = 0; i < permissions.length; i++) {
					// One denied permission is enough to request the whole array again, granted
					// ones included.
					if (ActivityCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_DENIED) {
						flag=true;
					}
				}
				if (flag){//如果有权限没有通过，需要申请
					ActivityCompat.requestPermissions(activity,permissions,100);

				}else{
					//说明权限都通过了，可以做其他事情了

				}
			}else
			{
				//说明小于23不需要动态权限申请
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Must be called from the activity's permission-result callback; the permissions parameter
	 * hides the static array and gives the names in grantResults order.
	 */
	public static void onPermissionResult(Activity activity,int requestCode,String[] permissions,int[] grantResults) {
		if (requestCode == 100) {
			boolean flag=false;
			boolean neverAskAgain=false;
			// flag is set if any permission was denied; a permanent denial stops the re-request.
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
					flag=true;
					// After a denial, false here is taken as "don't ask again", which ends the
					// re-request loop.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
						neverAskAgain=true;
					}
				}
			}
			if (flag && !neverAskAgain){
				checkAndRequestPermissions(activity);
			}else{
				//什么都不做
			}

		}
	}


	/**
	 * 悬浮窗权限申请
	 */
	public static void requestOverlayPermission(Activity activity){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivityForResult(intent, 1);
		}
	}

	public static void requestOverlayPermissionWithPackage(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            Toast.makeText(activity, "can not DrawOverlays", Toast.LENGTH_SHORT).show();
            // The package URI opens this app's own entry; request code 123 differs from the 1 used
            // above, so the caller can tell the two results apart.
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:"+activity.getPackageName())), 123);
        }
	}
}
