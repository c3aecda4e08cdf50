/*
 * Converts a 54-byte device-info record to fields and back: a 48-byte serial number text field
 * followed by six single-byte values, read and written in the same order. Single bytes have no
 * byte order, so the byteOrder argument only sets the returned buffer's order for any later
 * multi-byte reads.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetSDK_IP_NET_DVR_DEVICEINFO extends AbstractDataSerialBase {

    /**
     * Decoded from the first 48 bytes, with NUL padding and spaces trimmed.
     */
    String sSerialNumber;

    /**
     * Java bytes are signed, so a stored value above 127 comes back negative, e.g. 200 reads as
     * -56; mask with 0xFF to get the unsigned number.
     */
    byte byAlarmInPortNum;
    byte byAlarmOutPortNum;
    byte byDiskNum;
    byte byDVRType;
    byte byChanNum;
    byte byStartChan;


    /**
     * 48-byte serial field plus six one-byte fields: 48 + 6 = 54.
     */
    public static final int SIZE = 54;

    @Override
    public Object byteBufferToObject(ByteBuffer buf) {


        byte[] tmb = new byte[48];
        buf.get(tmb);
        sSerialNumber = new String(tmb).trim();

        // Each get() consumes one byte at the current position, so these six reads must follow the
        // field layout exactly.
        byAlarmInPortNum = buf.get();
        byAlarmOutPortNum = buf.get();
        byDiskNum = buf.get();
        byDVRType = buf.get();
        byChanNum = buf.get();
        byStartChan = buf.get();

        return this;
    }

    @Override
    public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
        ByteBuffer buf = ByteBuffer.allocate(SIZE);
        buf.order(byteOrder);

        // sSerialNumber must be non-null here; the width of 48 matches what the decoder reads.
        buf.put(getBufByLen(sSerialNumber.getBytes(), 48));
        buf.put(byAlarmInPortNum);
        buf.put(byAlarmOutPortNum);
        buf.put(byDiskNum);
        buf.put(byDVRType);
        buf.put(byChanNum);
        buf.put(byStartChan);
        // Rewind so the caller sees all 54 bytes from offset 0.
        buf.rewind();

        return buf;
    }

    @Override
    public int sizeOf() {
        return SIZE;
    }

    public static Object createObjectByByteBuffer(ByteBuffer buf) {

        return (new NetSDK_IP_NET_DVR_DEVICEINFO()).byteBufferToObject(buf);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{NetSDK_IP_NET_DVR_DEVICEINFO:[").
                append("sSerialNumber=").append(sSerialNumber).append(",").
                append("byAlarmInPortNum=").append(byAlarmInPortNum).append(",").
                append("byAlarmOutPortNum=").append(byAlarmOutPortNum).append(",").
                append("byDiskNum=").append(byDiskNum).append(",").
                append("byDVRType=").append(byDVRType).append(",").
                append("byChanNum=").append(byChanNum).append(",").
                append("byStartChan=").append(byStartChan).append(",").
                append(")]}");
        return sb.toString();
    }


    public String getsSerialNumber() {
        return sSerialNumber;
    }


    public void setsSerialNumber(String sSerialNumber) {
        this.sSerialNumber = sSerialNumber;
    }


    public byte getByAlarmInPortNum() {
        return byAlarmInPortNum;
    }


    public void setByAlarmInPortNum(byte byAlarmInPortNum) {
        this.byAlarmInPortNum = byAlarmInPortNum;
    }


    public byte getByAlarmOutPortNum() {
        return byAlarmOutPortNum;
    }


    public void setByAlarmOutPortNum(byte byAlarmOutPortNum) {
        this.byAlarmOutPortNum = byAlarmOutPortNum;
    }


    public byte getByDiskNum() {
        return byDiskNum;
    }


    public void setByDiskNum(byte byDiskNum) {
        this.byDiskNum = byDiskNum;
    }


    public byte getByDVRType() {
        return byDVRType;
    }


    public void setByDVRType(byte byDVRType) {
        this.byDVRType = byDVRType;
    }


    public byte getByChanNum() {
        return byChanNum;
    }


    public void setByChanNum(byte byChanNum) {
        this.byChanNum = byChanNum;
    }


    public byte getByStartChan() {
        return byStartChan;
    }


    public void setByStartChan(byte byStartChan) {
        this.byStartChan = byStartChan;
    }
}
