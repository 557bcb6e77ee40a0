package com.obreno.cd2.careasyapps.kernel.storage;

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is intended to contain functions which will be used to read and write encrypted session data into the application home.
 */
public class CeaStoredSessionDataUtils {
	// Name strings used in JSON
	private static final String CURRENT_VERSION = "1";
	/**
	 * These names form the on-disk JSON format. Renaming one makes files saved earlier fail to
	 * load, or lose that field.
	 */
	private static final String DATA_VERSION_KEY = "dataVersion";
	private static final String FINAL_REMOTE_URI_KEY = "finalRemoteUri";
	private static final String SESSION_KEY = "sessionKey";
	private static final String CHANNEL_ID_KEY = "channelID";
	private static final String HEARTBEAT_TIMER_KEY = "heartbeat";
	private static final String RETRANSMISSION_TIMEOUT_KEY = "rtxTimeout";
	private static final String SUBSCRIPTIONS_KEY = "subscriptions";
	private static final String VERSION_KEY = "version";

	// Multiplex protocol version default value
	private static final String DEFAULT_PROTOCOL_VERSION = "1.0";

	// Path to use to save data
	private final String baseDir;

	/**
	 * Constructor
	 * @param baseDirectory String representing the base directory
	 */
	public CeaStoredSessionDataUtils (final String baseDirectory)
	{
		baseDir = baseDirectory;
	}

	/**
	 * Removes the stored session data for a given URI
	 * @param uriString String that contains the URI of the currently used server
	 */
	public void clearStoredSessionData(final String uriString)
	{
		CeaStoredSessionDiskUtils.removeFile(getFileNameForSessionStoredData(uriString));
	}


	/**
	 * True only if the file for this URI exists and is non-empty. The contents are neither
	 * decrypted nor checked.
	 */
	public boolean isThereDataForAUri(final String uriString)
	{
		String filename = getFileNameForSessionStoredData(uriString);
		File file = new File(filename);
		return (file.exists() && (file.length() > 0));
	}

	/**
	 * Performs the decryption of session stored data
	 * 1 - Read data from disk and extract information.
	 * 2 - Null data indicates error or no stored data.
	 *
	 * @param uriString String that contains the URI of the currently used server
	 * @return CeaStoredSessionData Object containing all data stored on disk
	 */
	public CeaStoredSessionData readAndDecryptCeaSessionData (final String uriString)
	{
		// Null is checked here because the file name is derived from the URI bytes.
		if (uriString == null)
		{
			// If we have no uri we can't return any data, we can neither have any stored data
			return null;
		}

		byte[] pwd = CeaStoredSessionCryptoUtils.getPasswordFromUri(uriString);
		// Passwords shorter than 16 bytes are refused before the disk is touched. 16 bytes is the
		// smallest AES key length.
		if (pwd.length < 16)
		{
			return null;
		}

		// 1 - Read data from disk
		byte[] data;
		try {
			data = CeaStoredSessionDiskUtils.readFile(getFileNameForSessionStoredData(uriString));
		}
		catch (IOException e1)
		{
			PIMSLogger.INSTANCE.v(e1, "readAndDecryptCeaSessionData: Error while reading data from disk");
			return null;
		}
		// readFile returns an empty array when the file does not exist, so empty means nothing is
		// stored.
		if (data.length == 0)
		{
			return null;
		}

		String readData;
		try {
			readData = CeaStoredSessionCryptoUtils.decryptMsg(data, new SecretKeySpec(pwd,"AES"));
		}
		catch (Exception e2)
		{
			PIMSLogger.INSTANCE.v(e2, "readAndDecryptCeaSessionData: Error while decrypting reading data ");
			return null;
		}

		// 2 - Extract information
		String sKey;
		String chID;
		String finalUri;
		int heartTimer;
		int rTxTimeout;
		String remoteApiVersion;
		JSONArray savedSubscriptions = new JSONArray(); //No subscription as default
		try
		{
			JSONObject jSessionData = new JSONObject(readData);

			// Check version of the JSON data
			boolean isCorrectVersion = false;
			if (jSessionData.has(DATA_VERSION_KEY))
			{
				// The version is written as the string "1". A numeric 1 in the JSON is an Integer,
				// does not equal the String, and is rejected.
				if (jSessionData.get(DATA_VERSION_KEY).equals(CURRENT_VERSION)) // Version is a String !!
				{
					isCorrectVersion = true;
				}
			}

			if (!isCorrectVersion)
			{
				// If incorrect version return null
				PIMSLogger.INSTANCE.v("readAndDecryptCeaSessionData: Error in Json Version");
				return null;
			}
			// A missing or wrongly typed key, channel, URI or timer throws. The catch below then
			// turns that into a null result.
			sKey = jSessionData.getString(SESSION_KEY);
			chID = jSessionData.getString(CHANNEL_ID_KEY);
			finalUri = jSessionData.getString(FINAL_REMOTE_URI_KEY);
			heartTimer = jSessionData.getInt(HEARTBEAT_TIMER_KEY);
			rTxTimeout = jSessionData.getInt(RETRANSMISSION_TIMEOUT_KEY);
			// Version and subscriptions are optional. They default to "1.0" and an empty array, so
			// data saved without them still loads.
			remoteApiVersion = DEFAULT_PROTOCOL_VERSION; // Init with default value when the field is absent.
			if (jSessionData.has(VERSION_KEY))
			{
				remoteApiVersion = jSessionData.getString(VERSION_KEY); // Raw value
			}
			if (jSessionData.has(SUBSCRIPTIONS_KEY)) {
				savedSubscriptions = jSessionData.getJSONArray(SUBSCRIPTIONS_KEY);
			}
        }
        catch (Exception e)
        {
        	// Error while creating Json : return null
        	PIMSLogger.INSTANCE.v(e, "readAndDecryptCeaSessionData: Error while creating Json Object ");
        	return null;
        }

		// 3 - Create data
		CeaStoredSessionData sessionData = new CeaStoredSessionData (uriString, finalUri, sKey, chID,
                                                                    remoteApiVersion, heartTimer,
                                                                    rTxTimeout);
		// Subscriptions are set separately because the constructor does not take them.
		sessionData.setSubscriptions(savedSubscriptions);

		return sessionData;
	}

	/**
	 * Performs the encryption of session data and saving on disk.
	 * This version save the data using :
	 * - A password
	 * - An UUID obtained using the URI passed
	 *
	 * @param data CeaStoredSessionData Object containing all data to be stored.
	 * @return boolean  true if save succeeds, false otherwise
	 */
	public boolean encryptAndSaveCeaSessionData (final CeaStoredSessionData data)
	{
		// Retrieve URI
		String uriString = data.getUri();
		// Without a URI there is neither a key nor a file name, so nothing can be saved.
		if (uriString == null)
		{
			return false;
		}
		byte[] pwd = CeaStoredSessionCryptoUtils.getPasswordFromUri(uriString);
		if (pwd.length < 16)
		{
			return false;
		}

		// 1 - Create string data to store
		String msg = createDataToStoreFromSessionData(data);
		if (msg == null)
		{
			return false;
		}

		// 2 - Get password as a secret key
		SecretKeySpec secret = new SecretKeySpec(pwd,"AES");

		// 3 - Encrypt
		byte[] cipher = null;
		try
		{
			cipher = CeaStoredSessionCryptoUtils.encryptMsg(msg,secret);
		}
		catch (Exception e)
		{
			// Encryption failure leaves cipher null. Nothing is written, any existing file is left
			// as is, and false is returned.
			PIMSLogger.INSTANCE.v(e, "encryptAndSaveCeaSessionData: Error while creating encripted data : ");
		}

		// 4 - Store data into disk if encryption has succeeded
		boolean result = false;
		if (cipher != null)
		{
			result = CeaStoredSessionDiskUtils.writeDataToDisk(cipher, getFileNameForSessionStoredData(uriString));
		}

		return result;
	}

	/**
	 * Get Path for Session Stored data file
	 * @return String that contains the path
	 */
	private String getPathForSessionStoredData ()
	{
		// Build the path where to save session data.
		return (baseDir + "/SSdata/");
	}

	/**
	 * Get the filename to use while storing data.
	 * @param uriString String containing the URL of the Back-end.
	 * @return String containing the full filename.
	 */
	private String getFileNameForSessionStoredData (final String uriString)
	{
		// 1 - Generate an Unique User ID
		UUID something = UUID.nameUUIDFromBytes(uriString.getBytes());
		// nameUUIDFromBytes gives a name-based (MD5) UUID, so the same URI always maps to the same
		// file. With baseDir "/data/app" the path is "/data/app/SSdata/" followed by that UUID.
		// getBytes uses the platform default charset.
		String id = something.toString();

		// 2 - Create filename using UID
		return (getPathForSessionStoredData() + id);
	}

	/**
	 * Create the Json data to store into disk.
	 * @param dataToStore CeaStoredSessionData
	 * @return String representing the Json value to store.
	 */
	private String createDataToStoreFromSessionData (final CeaStoredSessionData dataToStore)
	{
        String msg = null;

        JSONObject jSessionData = new JSONObject();
        try
        {
        	// Written as a String so that the equals check in readAndDecryptCeaSessionData matches
        	// it.
        	jSessionData.put(DATA_VERSION_KEY, CURRENT_VERSION);
        	jSessionData.put(SESSION_KEY, dataToStore.getSessionKey());
        	jSessionData.put(CHANNEL_ID_KEY, dataToStore.getChannelID());
        	jSessionData.put(FINAL_REMOTE_URI_KEY, dataToStore.getFinalRemoteUri());
        	jSessionData.put(VERSION_KEY,dataToStore.getVersion());
        	jSessionData.put(HEARTBEAT_TIMER_KEY, dataToStore.getHeartbeatTimer());
        	jSessionData.put(RETRANSMISSION_TIMEOUT_KEY, dataToStore.getRtxTimeout());
        	jSessionData.put(SUBSCRIPTIONS_KEY, dataToStore.getSubscriptions());
            // Any JSONException leaves msg null, which the caller treats as a failed save.
            msg = jSessionData.toString();
        }
        catch (JSONException e)
        {
        	PIMSLogger.INSTANCE.v(e, "createDataToStoreFromSessionData: error while creating JSON ");
        }

		return msg;
	}
}
