/*
 * Maps one fixed-size binary record to an object and back: a 32-byte serial field, a 128-byte
 * device type field, then four nested configuration records, each decoded or encoded by its own
 * class in that order. byteBufferToObject reads from the caller's buffer at its current position.
 * objectToByteBuffer builds a fresh buffer in the requested byte order. No field carries a length
 * or tag, so the read and write sequences must stay mirrored.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetSDK_IPC_ENTRY extends AbstractDataSerialBase {
    /**
     * Capacity allocated by objectToByteBuffer and reported by sizeOf; the two text fields plus
     * the four nested records must fit in it, or the puts throw BufferOverflowException.
     */
    public static final int SIZE = 4220;

    private String ipc_sn;		//< IPC序列号
    private String deviceType;	//< IPC设备类型
    private NetSDK_UserConfig userCfg;			//< IPC用户参数
    private NetSDK_StreamAccessConfig streamCfg;//< IPC流接入参数
    private NetSDK_LANConfig lanCfg;										//< IPC网络参数
    private NetSDK_IPCSERIAUMNConfig ipcCfg;									//< IPC配置参数

    @Override
    public Object byteBufferToObject(ByteBuffer buf) {
        byte[] tmpb = new byte[32];
        buf.get(tmpb);
        // trim() drops every leading and trailing char at or below U+0020, which includes NUL
        // padding in the fixed field; bytes are decoded with the platform default charset.
        ipc_sn = new String(tmpb).trim();
        tmpb = new byte[128];
        buf.get(tmpb);
        deviceType = new String(tmpb).trim();

        // Each nested record reads from the same buffer and advances its position, so these four
        // decodes must run in this order.
        userCfg = new NetSDK_UserConfig();
        userCfg.byteBufferToObject(buf);
        streamCfg = new NetSDK_StreamAccessConfig();
        streamCfg.byteBufferToObject(buf);
        lanCfg = new NetSDK_LANConfig();
        lanCfg.byteBufferToObject(buf);
        ipcCfg = new NetSDK_IPCSERIAUMNConfig();
        ipcCfg.byteBufferToObject(buf);

        return this;
    }

    @Override
    public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
        ByteBuffer buf = ByteBuffer.allocate(SIZE);
        buf.order(byteOrder);

        // Every string and nested field must be non-null here; on a new instance they stay null
        // until byteBufferToObject or the setters fill them.
        buf.put(getBufByLen(ipc_sn.getBytes(), 32));
        buf.put(getBufByLen(deviceType.getBytes(), 128));
        buf.put(userCfg.objectToByteBuffer(byteOrder));
        buf.put(streamCfg.objectToByteBuffer(byteOrder));
        buf.put(lanCfg.objectToByteBuffer(byteOrder));
        buf.put(ipcCfg.objectToByteBuffer(byteOrder));

        // Rewinds so the caller reads from offset 0 instead of from after the last field.
        buf.rewind();
        return buf;
    }

    @Override
    public int sizeOf() {
        return SIZE;
    }

    public static Object createObjectByByteBuffer(ByteBuffer buf) {
        return (new NetSDK_IPC_ENTRY()).byteBufferToObject(buf);
    }

    @Override
    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("{NetSDK_IPC_ENTRY:[").
                append("ipc_sn=").append(ipc_sn).append(",").
                append("deviceType=").append(new String(deviceType).trim()).append(",").
                append("userCfg=").append(userCfg).append(",").
                append("streamCfg=").append(streamCfg).append(",").
                append("lanCfg=").append(lanCfg).append(",").
                append("ipcCfg=").append(ipcCfg).
                append("]}");
        return sb.toString();
    }


    public String getIpc_sn() {
        return ipc_sn;
    }


    public void setIpc_sn(String ipc_sn) {
        this.ipc_sn = ipc_sn;
    }


    public String getDeviceType() {
        return deviceType;
    }


    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }


    public NetSDK_UserConfig getUserCfg() {
        return userCfg;
    }


    public void setUserCfg(NetSDK_UserConfig userCfg) {
        this.userCfg = userCfg;
    }


    public NetSDK_StreamAccessConfig getStreamCfg() {
        return streamCfg;
    }


    public void setStreamCfg(NetSDK_StreamAccessConfig streamCfg) {
        this.streamCfg = streamCfg;
    }


    public NetSDK_LANConfig getLanCfg() {
        return lanCfg;
    }


    public void setLanCfg(NetSDK_LANConfig lanCfg) {
        this.lanCfg = lanCfg;
    }


    public NetSDK_IPCSERIAUMNConfig getIpcCfg() {
        return ipcCfg;
    }


    public void setIpcCfg(NetSDK_IPCSERIAUMNConfig ipcCfg) {
        this.ipcCfg = ipcCfg;
    }

}
