// Stand-in for the car unit's message framing (a device protocol its maker does not publish): a
// consistent framing written here so the module's code runs; not the unit's real format (README).
package com.dralelix.sdk.core;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * Framing of the messages exchanged with a unit over a byte stream.
 *
 * <p>A frame is a marker byte, the body length (2 bytes, big endian) and the body, ciphered with
 * the session's crypter. A clear body is: type, flags, id count, the ids (2 bytes each, big
 * endian) and, for writes and data, the value bytes. Requests are READ, WRITE, SUBSCRIBE and
 * UNSUBSCRIBE (flag bit 0: acknowledgement requested); the unit answers with DATA, WRITE_ACK,
 * CMD_ACK (flags: the acknowledged request type) or ERROR (flags: the failed request type, value:
 * the error code).
 */
final class DraleLixIOProtocolParser {

    static final byte FRAME_MARKER = (byte) 0xDA;
    static final int HEADER_LENGTH = 3;

    static final byte TYPE_READ = 0x00;
    static final byte TYPE_WRITE = 0x01;
    static final byte TYPE_SUBSCRIBE = 0x02;
    static final byte TYPE_UNSUBSCRIBE = 0x03;
    static final byte TYPE_DATA = 0x10;
    static final byte TYPE_WRITE_ACK = 0x11;
    static final byte TYPE_CMD_ACK = 0x12;
    static final byte TYPE_ERROR = 0x1F;

    static final byte FLAG_ACK = 0x01;

    private DraleLixIOProtocolParser() {
    }

    /** A clear body, read. */
    static final class Packet {
        final byte type;
        final byte flags;
        final short[] ids;
        final byte[] value;

        Packet(byte type, byte flags, short[] ids, byte[] value) {
            this.type = type;
            this.flags = flags;
            this.ids = ids;
            this.value = value;
        }
    }

    static byte[] body(byte type, byte flags, short[] ids, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type);
        out.write(flags);
        out.write(ids.length);
        for (short id : ids) {
            out.write((id >> 8) & 0xFF);
            out.write(id & 0xFF);
        }
        if (value != null) out.write(value, 0, value.length);
        return out.toByteArray();
    }

    static byte[] frame(byte[] clearBody, DQCrypter crypter) {
        byte[] ciphered = crypter == null ? clearBody : crypter.encrypt(clearBody);
        byte[] result = new byte[HEADER_LENGTH + ciphered.length];
        result[0] = FRAME_MARKER;
        result[1] = (byte) ((ciphered.length >> 8) & 0xFF);
        result[2] = (byte) (ciphered.length & 0xFF);
        System.arraycopy(ciphered, 0, result, HEADER_LENGTH, ciphered.length);
        return result;
    }

    private static Vector<Byte> toVector(byte[] bytes) {
        Vector<Byte> result = new Vector<>(bytes.length);
        for (byte b : bytes) result.add(b);
        return result;
    }

    /**
     * A request of type {@code command} (READ, SUBSCRIBE or UNSUBSCRIBE) on the given property
     * ids, framed and ciphered, as bytes.
     */
    static Vector<Byte> staticGetCommandMessageForMultipleIDs(short[] ids, byte command, DQCrypter crypter, boolean requiresAck) {
        return toVector(frame(body(command, requiresAck ? FLAG_ACK : 0, ids, null), crypter));
    }

    /** A write of {@code value} to the property id, framed and ciphered. */
    static byte[] staticGetWriteMessage(short id, byte[] value, DQCrypter crypter, boolean requiresAck) {
        return frame(body(TYPE_WRITE, requiresAck ? FLAG_ACK : 0, new short[]{id}, value), crypter);
    }

    /** The clear body of a whole frame; null when the bytes are not one whole frame. */
    static byte[] staticGetByteFromPacket(byte[] data, DQCrypter crypter) {
        if (data == null || data.length < HEADER_LENGTH || data[0] != FRAME_MARKER) return null;
        int length = ((data[1] & 0xFF) << 8) | (data[2] & 0xFF);
        if (data.length < HEADER_LENGTH + length) return null;
        byte[] ciphered = new byte[length];
        System.arraycopy(data, HEADER_LENGTH, ciphered, 0, length);
        return crypter == null ? ciphered : crypter.decrypt(ciphered);
    }

    /** Reads a clear body; null when it is too short for what it announces. */
    static Packet parseBody(byte[] body) {
        if (body == null || body.length < 3) return null;
        int count = body[2] & 0xFF;
        int valueStart = 3 + count * 2;
        if (body.length < valueStart) return null;
        short[] ids = new short[count];
        for (int i = 0; i < count; i++) {
            ids[i] = (short) (((body[3 + i * 2] & 0xFF) << 8) | (body[4 + i * 2] & 0xFF));
        }
        byte[] value = new byte[body.length - valueStart];
        System.arraycopy(body, valueStart, value, 0, value.length);
        return new Packet(body[0], body[1], ids, value);
    }

    /**
     * Takes the next whole frame out of the received bytes; null while it is incomplete. Bytes
     * before a frame marker are dropped.
     */
    static byte[] nextFrame(GNOCCA received) {
        while (!received.isEmpty() && received.getByte(0) != FRAME_MARKER) {
            received.take();
        }
        if (received.bytesCount() < HEADER_LENGTH) return null;
        int length = ((received.getByte(1) & 0xFF) << 8) | (received.getByte(2) & 0xFF);
        if (received.bytesCount() < HEADER_LENGTH + length) return null;
        return received.take(HEADER_LENGTH + length);
    }
}
