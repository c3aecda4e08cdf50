/*
 * Carries a streaming-platform setting, an enable flag plus four text values, and maps it to XML
 * with a PlatformConfig root and one child element whose attributes hold the values. fromXML and
 * toXMLString both register ConfigConverter and the PlatformConfig alias on the inherited mXStream
 * before use. clone gives a field-by-field copy.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;
import android.util.Log;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.security.NoTypePermission;

public class NetSDK_Live_Config extends AbstractDataSerialBase implements Cloneable{

    public int enable;
    public String serverAddress;
    public String serverPort;
    public String sessionName;
    public String applicationName;

    @Override
    public Object clone() {
        NetSDK_Live_Config live = null;
        try {
            live = (NetSDK_Live_Config) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return live;
    }

    class ConfigConverter implements Converter {

        public void marshal(Object source, HierarchicalStreamWriter writer,
                            MarshallingContext context) {
            NetSDK_Live_Config v = (NetSDK_Live_Config) source;

            // The child element is named TopseeConfig; sessionName and applicationName go out as
            // the Username and Password attributes.
            writer.startNode("TopseeConfig");
            writer.addAttribute("Enable", String.valueOf(v.enable));
            writer.addAttribute("Server", v.serverAddress);
            writer.addAttribute("Port", v.serverPort);
            writer.addAttribute("Username", v.sessionName);
            writer.addAttribute("Password", v.applicationName);

            writer.endNode();
        }

        public Object unmarshal(HierarchicalStreamReader reader,
                                UnmarshallingContext context) {
            NetSDK_Live_Config v = new NetSDK_Live_Config();
            Log.i("reader", "reader " + reader.getNodeName());
            // Any root other than PlatformConfig yields null instead of an object.
            if (!reader.getNodeName().equals("PlatformConfig")) {
                v = null;
            } else {

                // the attributes sit on the single child node
                reader.moveDown();
                // Reads from whichever child comes first, without checking its name; parseInt
                // throws NumberFormatException if Enable is missing.
                v.enable = Integer.parseInt(reader.getAttribute("Enable"));
                v.serverAddress = reader.getAttribute("Server");
                v.serverPort = reader.getAttribute("Port");
                v.sessionName = reader.getAttribute("Username");
                v.applicationName = reader.getAttribute("Password");
            }

            return v;

        }

        public boolean canConvert(Class aClass) {

            return aClass.equals(NetSDK_Live_Config.class);
        }

    }

    @TargetApi(9)
    public Object fromXML(String xml) {

        if (null == mXStream || null == xml)
            return null;

        Object rtObj = null;
        mXStream.registerConverter(new ConfigConverter());
        mXStream.alias("PlatformConfig", NetSDK_Live_Config.class);
        // Deny every type, then permit only this class, before parsing.
        mXStream.addPermission(NoTypePermission.NONE);
        mXStream.allowTypes(new Class[]{NetSDK_Live_Config.class});
        rtObj = mXStream.fromXML(xml);

        return rtObj;

    }

    @Override
    public String toXMLString() {

        if (null == mXStream) {
            return null;
        }
        String str;

        mXStream.registerConverter(new ConfigConverter());
        mXStream.alias("PlatformConfig", NetSDK_Live_Config.class);
        str = mXStream.toXML(this);
        // Logs the produced XML; unlike the LAN config, no default header is prefixed.
        Log.i("reader","reader " + str);
        return str;
    }

}
