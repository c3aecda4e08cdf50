/*
 * Holds a device's LAN settings and converts them both to a 1540-byte binary record and to an XML
 * element named LANConfig. The binary path reads and writes six 256-byte text fields and one
 * 4-byte int in a fixed order. The XML path uses the inherited mXStream, to which fromXML and
 * toXMLString register InnerConverter and the alias before each use. InnerConverter stores every
 * field as an attribute of that one element.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.security.NoTypePermission;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetSDK_LANConfig extends AbstractDataSerialBase {
    /**
     * MAC field, the DHCP int, then five more 256-byte text fields: 256 + 4 + 1280 = 1540.
     */
    public static final int SIZE = 256 + 4 + 256 * 5;

    private String MACAddress;
    private int dhcpEnable;
    private String IPAddress;
    private String netMask;
    private String gateWay;
    private String DNS1;
    private String DNS2;

    /**
     * Works only with attributes on the current element, with no nested nodes; attribute names
     * differ from field names, e.g. field MACAddress is attribute MacAddress, and must stay the
     * same in marshal and unmarshal.
     */
    class InnerConverter implements Converter {
        @Override
        public void marshal(Object o, HierarchicalStreamWriter writer,
                            MarshallingContext context) {
            NetSDK_LANConfig v = (NetSDK_LANConfig) o;

            writer.addAttribute("MacAddress", v.MACAddress);
            writer.addAttribute("DHCP", String.valueOf(v.dhcpEnable));
            writer.addAttribute("IPAddress", v.IPAddress);
            writer.addAttribute("Netmask", v.netMask);
            writer.addAttribute("Gateway", v.gateWay);
            writer.addAttribute("DNS1", v.DNS1);
            writer.addAttribute("DNS2", v.DNS2);
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader,
                                UnmarshallingContext context) {
            NetSDK_LANConfig v = new NetSDK_LANConfig();

            v.MACAddress = reader.getAttribute("MacAddress");
            // parseInt throws NumberFormatException when the DHCP attribute is absent or not a
            // number; other missing attributes just leave their field null.
            v.dhcpEnable = Integer.parseInt(reader.getAttribute("DHCP"));
            v.IPAddress = reader.getAttribute("IPAddress");
            v.netMask = reader.getAttribute("Netmask");
            v.gateWay = reader.getAttribute("Gateway");
            v.DNS1 = reader.getAttribute("DNS1");
            v.DNS2 = reader.getAttribute("DNS2");
            return v;
        }

        @Override
        public boolean canConvert(Class aClass) {
            // Exact class match, so subclasses are not handled by this converter.
            return aClass.equals(NetSDK_LANConfig.class);
        }

    }

    @Override
    public Object byteBufferToObject(ByteBuffer buf) {
        byte[] temp = new byte[256];
        buf.get(temp);
        MACAddress = new String(temp).trim();
        // The int is read in the caller's buffer byte order and must sit between the MAC and IP
        // fields, exactly as objectToByteBuffer writes it.
        dhcpEnable = buf.getInt();
        temp = new byte[256];
        buf.get(temp);
        IPAddress = new String(temp).trim();
        temp = new byte[256];
        buf.get(temp);
        netMask = new String(temp).trim();
        temp = new byte[256];
        buf.get(temp);
        gateWay = new String(temp).trim();
        temp = new byte[256];
        buf.get(temp);
        DNS1 = new String(temp).trim();
        temp = new byte[256];
        buf.get(temp);
        DNS2 = new String(temp).trim();

        return this;
    }

    @Override
    public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
        ByteBuffer buf = ByteBuffer.allocate(SIZE);
        buf.order(byteOrder);

        // Every string field must be non-null before encoding, since getBytes is called on each.
        buf.put(getBufByLen(MACAddress.getBytes(), 256));
        buf.putInt(dhcpEnable);
        buf.put(getBufByLen(IPAddress.getBytes(), 256));
        buf.put(getBufByLen(netMask.getBytes(), 256));
        buf.put(getBufByLen(gateWay.getBytes(), 256));
        buf.put(getBufByLen(DNS1.getBytes(), 256));
        buf.put(getBufByLen(DNS2.getBytes(), 256));
        buf.rewind();
        return buf;
    }

    @Override
    public int sizeOf() {
        return SIZE;
    }

    public static Object createObjectByByteBuffer(ByteBuffer buf) {

        return (new NetSDK_LANConfig()).byteBufferToObject(buf);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{NetSDK_LANConfig:[").append("MACAddress=")
                .append(MACAddress).append(",").append("dhcpEnable=")
                .append(dhcpEnable).append(",").append("IPAddress=")
                .append(IPAddress).append(",").append("netMask=")
                .append(netMask).append(",").append("gateWay=").append(gateWay)
                .append(",").append("DNS1=").append(DNS1).append(",")
                .append("DNS2=").append(DNS2).append("]}");
        return sb.toString();
    }

    public NetSDK_LANConfig() {

    }

    /**
     * Returns a new object built by the converter instead of filling this one, so callers must use
     * the return value; returns null when the shared XStream or the input is null.
     */
    public Object fromXML(String xml) {

        if (null == mXStream || null == xml)
            return null;

        Object rtObj = null;
        mXStream.registerConverter(new InnerConverter());
        mXStream.alias("LANConfig", NetSDK_LANConfig.class);
        // NONE first denies every type, then allowTypes lets only this class be created from the
        // XML.
        mXStream.addPermission(NoTypePermission.NONE);
        mXStream.allowTypes(new Class[]{NetSDK_LANConfig.class});
        rtObj = mXStream.fromXML(xml);

        return rtObj;
    }

    @Override
    public String toXMLString() {
        if (null == mXStream) {
            return null;
        }
        String str;

        mXStream.registerConverter(new InnerConverter());
        mXStream.alias("LANConfig", NetSDK_LANConfig.class);
        str = mXStream.toXML(this);

        if (null != str) {
            // The default header is prefixed only when the header flag is on and the output does
            // not already contain one.
            if (mIsAddHead && !haveHead(str)) {
                str = mDefaultHead + str;
            }
        }
        return str;
    }

    public String getMACAddress() {
        return MACAddress;
    }

    public void setMACAddress(String mACAddress) {
        MACAddress = mACAddress;
    }

    public int getDhcpEnable() {
        return dhcpEnable;
    }

    public void setDhcpEnable(int dhcpEnable) {
        this.dhcpEnable = dhcpEnable;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String iPAddress) {
        IPAddress = iPAddress;
    }

    public String getNetMask() {
        return netMask;
    }

    public void setNetMask(String netMask) {
        this.netMask = netMask;
    }

    public String getGateWay() {
        return gateWay;
    }

    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    public String getDNS1() {
        return DNS1;
    }

    public void setDNS1(String dNS1) {
        DNS1 = dNS1;
    }

    public String getDNS2() {
        return DNS2;
    }

    public void setDNS2(String dNS2) {
        DNS2 = dNS2;
    }

}
