/*
 * Models a session message payload with a type, a query, a numeric status and a result. A payload
 * is either built from a type and a raw query string, or parsed from a JSON string or object,
 * where validateJson fills each field from its key. toJson writes the fields back, omitting any
 * that are null and a status of 0.
 */
package com.obreno.cd2.careasyapps.kernel.session.messages;

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CeaPayload
{
	private CeaSessionMsgType	type;
	private JSONArray			query;
	private int					status	= 0;
	private JSONArray			result;
	/**
	 * Set only by the type-and-query constructor or its setter; the parsing constructors leave it
	 * null, and toJson never writes it.
	 */
	private String				rawQuery;


	public CeaPayload()
	{
	}

	public CeaPayload(CeaSessionMsgType type, String query) throws CeaSessionMsgException
	{
		PIMSLogger.INSTANCE.v("CeaPayload: type and query string");

		this.type = type;
		try
		{
			// Parsing comes first, so if the query string is not a JSON array, neither query nor
			// rawQuery is set and the caller gets a CeaSessionMsgException.
			this.query = new JSONArray(query);
			this.rawQuery = query;
		}
		catch (Exception e)
		{
			PIMSLogger.INSTANCE.v("CeaPayload: Exception parsing query string");
			throw new CeaSessionMsgException("Exception parsing query string");
		}
	}

	public CeaPayload(String payload) throws CeaSessionMsgException
	{
		try
		{
			JSONObject jObject = new JSONObject(payload);
			// Only the parser's JSONException is converted here; validateJson already throws
			// CeaSessionMsgException itself.
			validateJson(jObject);
		}
		catch (JSONException e)
		{
			PIMSLogger.INSTANCE.v("CeaPayload: Exception parsing string payload");
			throw new CeaSessionMsgException("Exception parsing string payload");
		}
	}

	public CeaPayload(JSONObject payloadJSON) throws CeaSessionMsgException
	{
		validateJson(payloadJSON);
	}

	public CeaSessionMsgType getType()
	{
		return type;
	}

	public void setType(CeaSessionMsgType type)
	{
		this.type = type;
	}

	public JSONArray getQuery()
	{
		return query;
	}

	public void setQuery(JSONArray query)
	{
		this.query = query;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public JSONArray getResult()
	{
		return result;
	}

	public void setResult(JSONArray result)
	{
		this.result = result;
	}

	public String getRawQuery()
	{
		return rawQuery;
	}

	public void setRawQuery(String rawQuery)
	{
		this.rawQuery = rawQuery;
	}

	private void validateJson(JSONObject payloadJSON) throws CeaSessionMsgException
	{
		// Each step reads one key independently, and a missing key leaves that field at its
		// default. The first key with a bad value throws and stops the rest, so status, result and
		// query are never read after a bad type.
		validateType(payloadJSON);
		validateStatus(payloadJSON);
		validateResult(payloadJSON);
		validateQuery(payloadJSON);
	}

	/**
	 * Reads the type of the payload and, if it is a known message type, stores it in this.type
	 */
	private void validateType(JSONObject payloadTypeJSON) throws CeaSessionMsgException
	{
		if (payloadTypeJSON.has("type"))
		{
			try
			{
				// Checking contains first keeps an unknown name away from valueOf, which would
				// throw; an unknown type therefore leaves type null instead of failing the parse.
				if (CeaSessionMsgType.contains(payloadTypeJSON.getString("type")))
				{
					type = CeaSessionMsgType.valueOf(payloadTypeJSON.getString("type"));
				}
			}
			catch (Exception e)
			{
				PIMSLogger.INSTANCE.v("validateType: exception");
				throw new CeaSessionMsgException("Exception validating type");
			}
		}
	}

	/**
	 * Reads the status of the payload, if present, and stores it in this.status
	 */
	private void validateStatus(JSONObject payloadStatusJSON) throws CeaSessionMsgException
	{
		if (payloadStatusJSON.has("status"))
		{
			try
			{
				// org.json's getInt also accepts numeric strings, so {"status":"200"} yields 200,
				// matching the string form that toJson writes.
				status = payloadStatusJSON.getInt("status");
			}
			catch (Exception e)
			{
				PIMSLogger.INSTANCE.v("validateStatus: exception");
				throw new CeaSessionMsgException("Exception validating status");
			}
		}
	}

	/**
	 * Reads the result of the payload, if present, and stores it in this.result
	 */
	private void validateResult(JSONObject payloadResultJSON) throws CeaSessionMsgException
	{
		if (payloadResultJSON.has("result"))
		{
			try
			{
				result = payloadResultJSON.getJSONArray("result");
			}
			catch (Exception e)
			{
				PIMSLogger.INSTANCE.v("validateResult: exception");
				throw new CeaSessionMsgException("Exception validating result");
			}
		}
	}

	/**
	 * Reads the query of the payload, if present, and stores it in this.query
	 */
	private void validateQuery(JSONObject payloadQueryJSON) throws CeaSessionMsgException
	{
		if (payloadQueryJSON.has("query"))
		{
			try
			{
				query = payloadQueryJSON.getJSONArray("query");
			}
			catch (Exception e)
			{
				PIMSLogger.INSTANCE.v("validateResult: exception");
				throw new CeaSessionMsgException("Exception validating result");
			}
		}
	}

	@Override
	public String toString()
	{
		// Because toJson falls back to an empty object, this never fails; at worst it returns
		// "{}".
		return toJson().toString();
	}

	public JSONObject toJson()
	{
		JSONObject jObject = new JSONObject();
		try
		{
			if (type != null)
			{
				jObject.put("type", type.toString());
			}
			if (query != null)
			{
				jObject.put("query", query);
			}
			// A status of 0 is not written, so a payload with status 0 and one with no status
			// serialize the same and both parse back as 0.
			if (status != 0)
			{
				// Written as a string, for example 404 becomes "404".
				jObject.put("status", Integer.toString(status));
			}
			if (result != null)
			{
				jObject.put("result", result);
			}
		}
		catch (Exception e)
		{
			PIMSLogger.INSTANCE.v("toJson: Exception parsing CeaPayload to json");
			// On any failure the partly built object is discarded and an empty one is returned
			// instead.
			jObject = new JSONObject();
		}
		return jObject;
	}
}
