/*
 * Reads the Wi-Fi MAC address through the application context's WifiManager.
 */
package com.talrobex.framework.utils.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.log.Logger;

/**
 * wifi相关操作
 */
public final class WifiUtils {
	
	/**
	 * 得到MAC地址
	 */
	public static String getMacAddress(){
		// Stays the empty string when the service or connection info is missing or anything is
		// thrown; the error is logged as a warning.
		String macAddress = "";
		try{
			WifiManager wifi=(WifiManager) AppContext.getContext()
					.getSystemService(Context.WIFI_SERVICE);
			if (null != wifi) {
				WifiInfo info = wifi.getConnectionInfo();
				if (null != info) {
					macAddress = info.getMacAddress();
				}
			}
		}catch (Throwable e) {
			Logger.warn("WiFi",e);
		}
		return macAddress;
	}
	

	
}
