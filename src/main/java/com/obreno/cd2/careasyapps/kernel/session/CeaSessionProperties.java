/*
 * Holds the state of one session: its key, channel, destination, version, source, local auth,
 * params, endpoint and a set of subscriptions keyed by signal. createStoredSessionData packs most
 * of this into a CeaStoredSessionData, and restoreSession reads it back into an existing instance.
 * restoreSession does not set the endpoint, source or local auth. removeSession resets only the
 * key and the subscriptions, so the channel, destination, params and endpoint survive it.
 */
package com.obreno.cd2.careasyapps.kernel.session;

import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint;
import com.obreno.cd2.careasyapps.kernel.storage.CeaStoredSessionData;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CeaSessionProperties
{
	/**
	 * removeSession writes this same literal back, so a reset instance has the same key as a
	 * freshly built one.
	 */
	private String				sessionKey				= "00000000-0000-0000-0000-000000000000";
	private String				channel					= "0";
	private String				destination;
	private String				version					= "1.0";
	private String				source;

	private CeaSessionParams	params;
	private CeaEndpoint			endpoint;
	
	/**
	 * A subscription whose signal matches an existing entry replaces that entry rather than adding
	 * a second one.
	 */
	private HashMap<String, CeaSubscriptionData>	subscriptions;

	private String				localAuth;

	public CeaSessionProperties(CeaSessionParams params, String localAuth)
	{
		this.params = params;
		this.localAuth = localAuth;
		subscriptions = new HashMap<String, CeaSubscriptionData>();
	}

	public String getSessionKey()
	{
		return sessionKey;
	}

	public void setSessionKey(String sessionKey)
	{
		this.sessionKey = sessionKey;
	}

	public String getChannel()
	{
		return channel;
	}

	public void setChannel(String channel)
	{
		this.channel = channel;
	}

	public String getDestination()
	{
		return destination;
	}

	public void setDestination(String destination)
	{
		this.destination = destination;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getSource()
	{
		return source;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public CeaSessionParams getParams()
	{
		return params;
	}

	public void setParams(CeaSessionParams params)
	{
		this.params = params;
	}

	public CeaEndpoint getEndpoint()
	{
		return endpoint;
	}

	public void setEndpoint(CeaEndpoint endpoint)
	{
		this.endpoint = endpoint;
	}

	public String getLocalAuth()
	{
		return localAuth;
	}

	public void setLocalAuth(String localAuth)
	{
		this.localAuth = localAuth;
	}

	public void addSubscription(CeaSubscriptionData subscription)
	{
		// getSignal returns null when the payload will not parse, and "" when it has no usable
		// query; HashMap accepts both as keys, so each such case collapses into one entry.
		subscriptions.put(subscription.getSignal(), subscription);
	}

	public void removeSubscription(String signal)
	{
		subscriptions.remove(signal);
	}

	private void setSubscriptions(JSONArray subscos)
	{
		// An element that is not a JSON object is logged and skipped; the remaining elements are
		// still added, merged with any subscriptions already held.
		for (int i = 0; i < subscos.length(); i++)
		{
			JSONObject jObject;
			try
			{
				jObject = subscos.getJSONObject(i);
				addSubscription(new CeaSubscriptionData(jObject));
			}
			catch (JSONException e)
			{
				PIMSLogger.INSTANCE.v("setSubscriptions: Exception parsing Json");
			}
		}
	}


	public JSONArray getSubscriptions()
	{
		JSONArray subscos = new JSONArray();
		// The output order follows HashMap iteration, not the order the subscriptions were added.
		for (Map.Entry<String, CeaSubscriptionData> entry : subscriptions.entrySet())
		{
			subscos.put(entry.getValue().toJsonObject());
		}
		return subscos;
	}

	public void restoreSession(CeaStoredSessionData data)
	{
		setVersion(data.getVersion());
		setSessionKey(data.getSessionKey());
		setChannel(data.getChannelID());
		setDestination(data.getFinalRemoteUri());

		// params is dereferenced without a null check, so restoreSession requires params to be
		// set, unlike createStoredSessionData.
		params.setHeartbeat(data.getHeartbeatTimer());
		params.setTimeout(data.getRtxTimeout());
		setSubscriptions(data.getSubscriptions());
	}

	public CeaStoredSessionData createStoredSessionData()
	{
		CeaStoredSessionData sessionData = null;
		// Returns null unless the endpoint, its URI and params are all set, so callers must check
		// for null before storing.
		if (endpoint != null && endpoint.getEndpointURI() != null && params != null)
		{
			sessionData = new CeaStoredSessionData(endpoint.getEndpointURI().toString(), destination, sessionKey, channel, version, params.getHeartbeat(), params.getTimeout());
			sessionData.setSubscriptions(getSubscriptions());
		}
		return sessionData;
	}

	public void removeSession()
	{
		sessionKey = "00000000-0000-0000-0000-000000000000";
		// The channel, destination, version, params, endpoint and local auth are left as they
		// were.
		subscriptions = new HashMap<String, CeaSubscriptionData>();
	}
}
