/*
 * Carries one alarm report and converts it to and from a 176-byte layout. The layout is a 32-byte
 * device id, four ints for timestamp, alarm type, raise/clear flag and level, then a 128-byte
 * description. The parse and encode methods visit the fields in that same order.
 * createObjectByByteBuffer builds a new instance parsed from the caller's buffer.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TPS_AlarmInfo extends AbstractDataSerialBase {

	private byte[] szDevId;
	private int nTimestamp;
	private int nType; // 报警类型
	private int nIsRaise; // 1-故障发生[Fault Occurred] 0-故障解决[Fault Handle Finish]
	private int nAlarmLevel; // 报警级别
	private byte[] szDesc; // 报警描述

	public byte[] getSzDevId() {
		return szDevId;
	}
	public void setSzDevId(byte[] szDevId) {
		this.szDevId = szDevId;
	}
	public int getnTimestamp() {
		return nTimestamp;
	}
	public void setnTimestamp(int nTimestamp) {
		this.nTimestamp = nTimestamp;
	}
	public int getnType() {
		return nType;
	}
	public void setnType(int nType) {
		this.nType = nType;
	}
	public int getnIsRaise() {
		return nIsRaise;
	}
	public void setnIsRaise(int nIsRaise) {
		this.nIsRaise = nIsRaise;
	}
	public int getnAlarmLevel() {
		return nAlarmLevel;
	}
	public void setnAlarmLevel(int nAlarmLevel) {
		this.nAlarmLevel = nAlarmLevel;
	}
	public byte[] getSzDesc() {
		return szDesc;
	}
	public void setSzDesc(byte[] szDesc) {
		this.szDesc = szDesc;
	}
	/**
	 * 32 + 4 × 4 + DESC_LEN 128 = 176 bytes.
	 */
	final static public int SIZE = 176;
	private static final int DESC_LEN = 128;

	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer) {
		this.szDevId = new byte[32];
		byteBuffer.get(this.szDevId);
		this.nTimestamp = byteBuffer.getInt();
		this.nType = byteBuffer.getInt();
		this.nIsRaise = byteBuffer.getInt();
		this.nAlarmLevel = byteBuffer.getInt();
		this.szDesc = new byte[DESC_LEN];
		byteBuffer.get(this.szDesc);
		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
		ByteBuffer buffer = ByteBuffer.allocate(SIZE);
		buffer.order(byteOrder);
		buffer.put(getBufByLen(szDevId, 32));
		buffer.putInt(this.nTimestamp);
		buffer.putInt(this.nType);
		buffer.putInt(this.nIsRaise);
		buffer.putInt(this.nAlarmLevel);
		// The description must come out at DESC_LEN bytes, so that the encoded record ends exactly
		// at SIZE.
		buffer.put(getBufByLen(szDesc, DESC_LEN));
		buffer.rewind();
		return buffer;
	}

	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer) {
		TPS_AlarmInfo obj = new TPS_AlarmInfo();
		return obj.byteBufferToObject(byteBuffer);
	}

}
