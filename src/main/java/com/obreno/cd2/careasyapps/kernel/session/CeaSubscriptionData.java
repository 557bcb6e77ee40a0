/*
 * Represents one subscription as a message id plus a raw payload string, converted to and from a
 * JSON object under the msgId and payload keys. The signal it is filed under is not stored but
 * derived on each call, by parsing the payload as a CeaPayload and picking a key from the first
 * query object.
 */
package com.obreno.cd2.careasyapps.kernel.session;

import com.obreno.cd2.careasyapps.kernel.session.messages.CeaPayload;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsgException;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CeaSubscriptionData
{
	public final static String MESSAGE_ID_KEY	= "msgId";
	public final static String PAYLOAD_KEY		= "payload";

	private final static String PERIOD_KEY		= "period";
	private final static String TOLERANCE_KEY	= "tolerance";

	private String		msgId;
	private String		payload;


	public CeaSubscriptionData(String msgId, String payload)
	{
		this.msgId = msgId;
		this.payload = payload;
	}

	/**
	 * A missing key leaves its field null. A JSONException is logged and swallowed, which can
	 * leave msgId set while payload stays null.
	 */
	public CeaSubscriptionData(JSONObject data)
	{
		try
		{
			if (data.has(MESSAGE_ID_KEY))
			{
				msgId = data.getString(MESSAGE_ID_KEY);
			}
			if (data.has(PAYLOAD_KEY))
			{
				payload = data.getString(PAYLOAD_KEY);
			}
		}
		catch (JSONException e)
		{
			PIMSLogger.INSTANCE.v("CeaSubscriptionData: Exception parsing subscriptionData json");
		}
	}

	public String getMsgId()
	{
		return msgId;
	}

	public void setMsgId(String msgId)
	{
		this.msgId = msgId;
	}

	public String getPayload()
	{
		return payload;
	}

	public void setPayload(String payload)
	{
		this.payload = payload;
	}

	/**
	 * Example: [{"speed":1,"period":500}] yields "speed". If several keys other than period and
	 * tolerance are present, the last one iterated wins, and JSONObject key order is not fixed. An
	 * empty or null query, or a first element that is not an object, throws inside the try and
	 * returns "".
	 */
	public static String getSignal(JSONArray query)
	{
		String signal = "";
		try
		{
			Iterator<String> iterator = ((JSONObject) query.get(0)).keys();
			while (iterator.hasNext())
			{
				String key = iterator.next();
				if (!key.equals(PERIOD_KEY) && !(key.equals(TOLERANCE_KEY)))
				{
					signal = key;
				}
			}
		}
		catch (Exception e)
		{
			PIMSLogger.INSTANCE.v("getSignal: Exception parsing query");
		}
		return signal;
	}

	/**
	 * Returns null if the payload string fails CeaPayload parsing, and "" if it parses but has no
	 * usable query.
	 */
	public String getSignal()
	{
		String signal = null;
		try
		{
			signal = getSignal(new CeaPayload(payload).getQuery());
		}
		catch (CeaSessionMsgException e)
		{
			PIMSLogger.INSTANCE.v("getSignal: Exception parsing string payload");
		}
		return signal;
	}

	/**
	 * org.json drops a key whose value is put as null, so a null msgId or payload is simply absent
	 * from the result.
	 */
	public JSONObject toJsonObject()
	{
		JSONObject jObject = null;
		try
		{
			jObject = new JSONObject();
			jObject.put(MESSAGE_ID_KEY, msgId);
			jObject.put(PAYLOAD_KEY, payload);
		}
		catch (JSONException e)
		{
			PIMSLogger.INSTANCE.v("toJsonObject: Exception creating json");
			jObject = null;
		}
		return jObject;
	}
}
