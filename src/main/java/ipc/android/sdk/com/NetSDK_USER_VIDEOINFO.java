/*
 * Fixed 12-byte binary record of three ints (video port, transport flag and video channel), read
 * from and written to a ByteBuffer in that order, with a getter and setter for each value.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetSDK_USER_VIDEOINFO extends AbstractDataSerialBase {
    public static final int SIZE = 12;
    int nVideoPort;//实时视频端口
    int bIsTcp;//0:udp 1:tcp
    int nVideoChannle;//实时视频通道

    @Override
    public Object byteBufferToObject(ByteBuffer byteBuf) {


        // Reads in the buffer's current byte order and advances its position by SIZE bytes; fewer
        // than 12 remaining bytes raise BufferUnderflowException.
        this.nVideoPort = byteBuf.getInt();
        this.bIsTcp = byteBuf.getInt();
        this.nVideoChannle = byteBuf.getInt();
        return this;
    }

    @Override
    public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);
        byteBuffer.order(byteOrder);



        byteBuffer.putInt(nVideoPort);
        byteBuffer.putInt(bIsTcp);
        byteBuffer.putInt(nVideoChannle);

        // Sets the position back to 0 so the caller can read all 12 bytes; without it, the buffer
        // would report no remaining data.
        byteBuffer.rewind();
        return byteBuffer;
    }

    @Override
    public int sizeOf() {
        return SIZE;
    }

    public static Object createObjectByByteBuffer(ByteBuffer byteBuf) {
        return new NetSDK_USER_VIDEOINFO().byteBufferToObject(byteBuf);
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append("{NetSDK_USER_VIDEOINFO:[");
        buf.append("nVideoPort=").append(nVideoPort).append(",");
        buf.append("bIsTcp=").append(bIsTcp).append(",");
        buf.append("nVideoChannle=").append(nVideoChannle).append(",");
        buf.append(")]}");
        return buf.toString();
    }

    public int getnVideoPort() {
        return nVideoPort;
    }

    public void setnVideoPort(int nVideoPort) {
        this.nVideoPort = nVideoPort;
    }

    public int getbIsTcp() {
        return bIsTcp;
    }

    public void setbIsTcp(int bIsTcp) {
        this.bIsTcp = bIsTcp;
    }

    public int getnVideoChannle() {
        return nVideoChannle;
    }

    public void setnVideoChannle(int nVideoChannle) {
        this.nVideoChannle = nVideoChannle;
    }
}
