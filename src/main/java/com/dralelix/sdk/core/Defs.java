/*
 * Holds the package's shared constants: hardware interface and device model ids, the SDK version
 * string, server endpoint URLs and login values, the upload switch, and the folder layout on
 * external storage.
 */
package com.dralelix.sdk.core;

import android.os.Environment;

class Defs {
	
	static final int HWID_TEST = 0;
	static final int HWID_BLE = 1;             // The connection interface of the unit is over BTLE 4
	static final int HWID_BT21 = 2;            // The connection interface of the unit is over Regular Bluetooth
	static final int HWID_GPRS = 3;

	
	static final int DMID_DQUIDIO_V1 = 1;
	static final int DMID_DQUIDIO_GPRS = 2;
	static final int DMID_DRALELIX_V2 = 3;

	static final String SDK_VERSION = "1.0.2_client";
	static final String NET_SERVER_ADDR = "http://api-server.example/";
	
	/**
	 * Computed once when the class is first loaded, from the external storage root; the three
	 * folder paths below build on it, so all of them share that root.
	 */
	static final String dralelixFolderPath = Environment.getExternalStorageDirectory().getPath() + "/AppData/" ;
	
	static final String unitsConfigurationFolderPath = dralelixFolderPath + "UnitsConfiguration/" ;
	static final String unitsInfoFolderPath = dralelixFolderPath + "UnitsInfo/" ;
	static final String objectsInfoFolderPath = dralelixFolderPath + "ObjectsInfo/" ;

	static final String defaultJSONextension = ".json" ;
			
	/**
	 * In milliseconds, so 1 * 1000 is 1000.
	 */
	static final long millisToWait = 1 * 1000; // one second
	
	//server get options
	static final String NET_SERVER_CONF_OPT = "/configuration";
	static final String NET_SERVER_PICTURE_OPT = "/picture/";
	static final String NET_SERVER_API_URL = "http://api-server.example/api/v1";
	/**
	 * The trailing slash lets a path segment be appended directly.
	 */
	static final String NET_SERVER_UNITS_URL = NET_SERVER_API_URL + "/units/";
	static final String NET_SERVER_USERNAME = "<username>";
	static final String NET_SERVER_PASSWORD = "<password>";
	static final boolean ENABLE_DATA_UPLOAD = true ;
	static final String DATA_UPLOAD_URL = NET_SERVER_API_URL + "/data" ;
}
