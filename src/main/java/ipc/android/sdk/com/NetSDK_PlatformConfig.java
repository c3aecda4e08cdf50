/*
 * Converts a platform configuration between a PlatformConfig XML document and a single
 * TopseeConfig holder whose five settings travel as attributes of one child element. Both
 * directions register InnerConverter on the inherited XStream instance and alias the root to this
 * class, so output from toXMLString has the root that fromXML expects. Parsing admits only this
 * class and returns a new instance built by the converter.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.security.NoTypePermission;

public class NetSDK_PlatformConfig extends AbstractDataSerialBase {
    /**
     * Null until parsed or set; marshal fills it with an empty TopseeConfig when missing, so
     * serializing leaves it non-null.
     */
    public TopseeConfig config;

    public Object fromXML(String xml) {
        if (mXStream == null || xml == null)
            return null;
        mXStream.registerConverter(new InnerConverter());
        mXStream.alias("PlatformConfig", NetSDK_PlatformConfig.class);
        // Clears earlier XStream permissions and then allows only this class to be instantiated
        // from the XML.
        mXStream.addPermission(NoTypePermission.NONE);
        mXStream.allowTypes(new Class[]{NetSDK_PlatformConfig.class});
        return mXStream.fromXML(xml);
    }

    @Override
    public String toXMLString() {
        if (mXStream == null)
            return null;
        mXStream.registerConverter(new InnerConverter());
        mXStream.alias("PlatformConfig", NetSDK_PlatformConfig.class);
        String xml = mXStream.toXML(this);
        if (xml != null) {
            if (mIsAddHead && !haveHead(xml)) {
                xml = mDefaultHead + xml;
            }
        }
        return xml;
    }

    class InnerConverter implements Converter {
        /**
         * Writes one TopseeConfig child carrying up to five attributes; fields left null on a
         * freshly created config are not written.
         */
        public void marshal(Object object, HierarchicalStreamWriter writer, MarshallingContext context) {
            NetSDK_PlatformConfig config = (NetSDK_PlatformConfig) object;
            if (null == config.config) {
                config.config = new TopseeConfig();
            }
            writer = skipNullAttributes(writer);
            writer.startNode("TopseeConfig");
            writer.addAttribute("Enable", config.config.Enable);
            writer.addAttribute("Server", config.config.Server);
            writer.addAttribute("Port", config.config.Port);
            writer.addAttribute("Username", config.config.Username);
            writer.addAttribute("Password", config.config.Password);
            writer.endNode();

        }

        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            NetSDK_PlatformConfig obj = new NetSDK_PlatformConfig();
            // Steps into the first child of the root without checking its name, so the attributes
            // are read from whichever element comes first; a missing attribute leaves its field
            // null.
            reader.moveDown();
            obj.config = new TopseeConfig();
            obj.config.Enable = reader.getAttribute("Enable");
            obj.config.Server = reader.getAttribute("Server");
            obj.config.Port = reader.getAttribute("Port");
            obj.config.Username = reader.getAttribute("Username");
            obj.config.Password = reader.getAttribute("Password");
            return obj;
        }

        public boolean canConvert(Class clazz) {
            return clazz.equals(NetSDK_PlatformConfig.class);
        }

    }

    /**
     * Inner class holding each setting as raw attribute text, with no parsing of Enable or Port.
     */
    public class TopseeConfig {
        public String Enable;
        public String Server;
        public String Port;
        public String Username;
        public String Password;
    }
}
