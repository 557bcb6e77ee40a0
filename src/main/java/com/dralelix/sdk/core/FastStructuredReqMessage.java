/*
 * Builds the payload of a fast structured request (mid 40) from the properties that carry a
 * channel property, and records the reply layout it expects back. The payload is a zero byte, the
 * rate as a big-endian 16-bit value, then one 7-byte entry per channel. For each channel the
 * expected reply size in whole bytes is stored with its property id. The total reply length is
 * then recomputed from the finished payload. With isRequest false it becomes a fast structured
 * reply (mid 41) with an empty payload and no layout.
 */
package com.dralelix.sdk.core;

import android.util.Log;
import android.util.SparseArray;

import com.dralelix.sdk.utils.DQLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.json.JSONException;

class FastStructuredReqMessage extends DQV2Message {
	private static final String TAG = "FastStructuredReqMessage";

	final static private int MIN_FAST_STRUCTURED_REQ_MSG_LEN = 10;
	final static private int SIGNAL_CONFIG_LEN = 7;
	final static private int FIRST_BIT_LEN_POSITION = 9;
	final static private int ENDIANNESS_SHIFT = 29;
	
	// private data members
	private int mRate;
	/**
	 * One entry per channel, in the same order as the payload entries; null for a reply or when
	 * building the payload failed.
	 */
	private ArrayList<FastReplyStructure> mStructuredConfiguration;
	private byte[] mPayload;
	/**
	 * One status byte plus each channel's byte count; -1 if the payload holds no channel entry,
	 * and left at 0 if payload building returned null.
	 */
	private int mReplyPacketLength;
	DQUnit unit;

	class FastReplyStructure{
		Integer identifier;
		Integer length;
		FastReplyStructure(Integer id, Integer len){
			this.identifier = id;
			this.length = len;
		}
	}

	private class FastReplyParseDataStructure {
		byte[] payload;
		ArrayList<FastReplyStructure> structure;
		FastReplyParseDataStructure(byte[] p, ArrayList<FastReplyStructure> s) {
			payload = p;
			structure = s;
		}
	}
	
	// Constructors to be used
	FastStructuredReqMessage() {
		super();
	}
	
	FastStructuredReqMessage(byte[] rcv) {
		super(rcv);
	}
	
	FastStructuredReqMessage(SparseArray<DraleLixProperty> propertiesList, int rate, boolean isRequest, DQUnit _unit) {
		super();
		if (isRequest) {
			// If payload building returns null, mPayload and mStructuredConfiguration stay null
			// and mReplyPacketLength stays 0.
			mid = 40; // fast structured request
			unit = _unit;
			mRate  = rate;
			
			FastReplyParseDataStructure fastReplyParseData = parseDataToRequest(propertiesList); 
			if (fastReplyParseData != null) {
				mPayload = fastReplyParseData.payload;
				mStructuredConfiguration = fastReplyParseData.structure;
				mReplyPacketLength = calculateReplyPacketLen(mPayload);
			}
		} else {
			mid = 41; // fast structured reply
			mStructuredConfiguration = null;
			mReplyPacketLength = 0;
			mPayload  = new byte[0];
		}
		
	}
	
	int getReplyPacketLength() {
		return mReplyPacketLength;
	}
	
	ArrayList<FastReplyStructure> getStructuredConfiguration (){
		return mStructuredConfiguration;
	}
	
	@Override
	byte[] getRawPayload() {
		return mPayload;
	}

	/**
	 * Returns null on null input, when no property has a channel property, or on any JSON or write
	 * failure, so a partial payload is never kept.
	 */
	private FastReplyParseDataStructure parseDataToRequest(SparseArray<DraleLixProperty> propertiesList) {
		// this function should NOT be called with null anyhow...
		if (propertiesList == null) 
			return null;
		SparseArray<DQV2PropertyChannel> channelList = getChannelPropertyFromProperties(propertiesList);
		// checking if there really are channel properties among the received properties
		if (channelList == null) 
			return null;
		
		// creating byte array
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		// each property is translated to a 7 bytes entry
		ArrayList<FastReplyStructure> expectedReply = new ArrayList<FastReplyStructure>();
		// leading zero byte
		payload.write(0);
		// adding rate
		int castedRate = mRate & 0x0000ffff;
		// ByteBuffer is big-endian by default, so a rate of 1000 gives the bytes 0x03 0xE8; only
		// the low 16 bits of mRate are kept.
		try {
			payload.write(ByteBuffer.allocate(2).putShort((short)castedRate).array());
		} catch (IOException e) {
			DQLog.e(Log.VERBOSE, TAG, e.getMessage());
			return null;
		}
		
		// adding channels configurations
		int index = 0;
		for (index = 0; index < channelList.size(); index++) {
			int channelId = channelList.keyAt(index);
			DQV2PropertyChannel channel = channelList.get(channelId);
			// Only the low 8 bits of the channel id fit in the entry.
			payload.write(channel.channel.channelId & (int)0x000000ff);
			int messageId;
			int endian;
			int startBit;
			int len;
			try {
				messageId = channel.configuration.getInt("messageId");
				endian = channel.configuration.getInt("endian") & (int)0x000000ff;
				startBit = channel.configuration.getInt("startBit") & (int)0x000000ff;
				len = channel.configuration.getInt("len") & (int)0x000000ff;
			} catch (JSONException e) {
				DQLog.e(Log.VERBOSE, TAG, e.getMessage());
				return null;
			}
			// The endian flag goes into bit 29 and up of the 32-bit message id; for example
			// messageId 0x123 with endian 1 gives 0x20000123.
			messageId = messageId | (endian << ENDIANNESS_SHIFT);
			try {
				payload.write(ByteBuffer.allocate(4).putInt(messageId).array());
			} catch (IOException e) {
				DQLog.e(Log.VERBOSE, TAG, e.getMessage());
				return null;
			}
			payload.write(startBit);
			payload.write(len);
			// Rounds the bit length up to whole bytes: len 12 gives 1 + 1 = 2, len 16 gives 2.
			int channelReplyLen = (len / 8) + ( (len % 8 == 0) ? 0 : 1 );
			// The key is the property id, not the wire channel id written above.
			expectedReply.add(index, new FastReplyStructure(channelId, channelReplyLen));
		}		
		return new FastReplyParseDataStructure(payload.toByteArray(), expectedReply);
	}
	
	/**
	 * Keyed by property id; returns null instead of an empty array so the caller can stop early.
	 */
	private SparseArray<DQV2PropertyChannel> getChannelPropertyFromProperties (SparseArray<DraleLixProperty> propertiesList) {
		SparseArray<DQV2PropertyChannel> channelList = new SparseArray<DQV2PropertyChannel>();
		
		for (int i = 0; i < propertiesList.size(); i++) {
			Integer propertyId = propertiesList.keyAt(i);
			DraleLixProperty prop = propertiesList.get(propertyId);
			DQV2PropertyChannel propertyChannel = prop.getChannelProperty();
			if (propertyChannel != null) {
				channelList.put(propertyId, propertyChannel);
			}
		}
		if (channelList.size() > 0) {
			return channelList;
		} else {
			return null;
		}
	}
	
	private int calculateReplyPacketLen(byte[] structure) {
		// A payload with one channel is exactly 3 + 7 = 10 bytes, so anything shorter has no
		// channel entry.
		if (structure == null || structure.length < MIN_FAST_STRUCTURED_REQ_MSG_LEN) {
			return -1;
		} else {
			// this is a dynamic size calculation - each channel length;
			int len = 1; // adding one byte for channel status entry
			// the length byte of the first channel is at FIRST_BIT_LEN_POSITION,
			// each channel takes SIGNAL_CONFIG_LEN bytes from the 4th byte
			for (int i = FIRST_BIT_LEN_POSITION; i < structure.length; i += SIGNAL_CONFIG_LEN) {
				// if there is a modulo of the division by 8, our length is one byte more
				len = len + ((structure[i] & (int)0x000000ff) / 8) + (((structure[i] & (int)0x000000ff) % 8 == 0) ? 0 : 1);
			}
			
			// Each entry is id (1), message id (4), start bit (1), length (1), so length bytes sit
			// at 9, 16, 23 and so on; lengths 12 and 8 give 1 + 2 + 1 = 4.
			return len;
		}
	}
}
