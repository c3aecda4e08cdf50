/*
 * Carries a device time setting (time zone, a UTC time string and separate date and time parts) as
 * strings exchanged in a RESPONSE_PARAM XML element whose attributes hold every value. fromXML and
 * toXMLString register TimeConfigConverter on the inherited XStream instance and alias
 * RESPONSE_PARAM to this class, so toXMLString output can be read back by fromXML. Parsing admits
 * only this class and yields a new instance from the converter.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.security.NoTypePermission;

public class NetSDK_TimeConfig extends AbstractDataSerialBase implements Cloneable {
    public String TimeZone;
    public String UTCTime;//世界协调时间
    public String Year;
    public String Month;
    public String Day;
    public String Hour;
    public String Minute;
    public String Second;

    /**
     * Starting every field as an empty string means a fresh instance serializes each attribute
     * with an empty value rather than a null.
     */
    public NetSDK_TimeConfig() {
        TimeZone = "";
        UTCTime = "";//世界协调时间
        Year = "";
        Month = "";
        Day = "";
        Hour = "";
        Minute = "";
        Second = "";
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @TargetApi(9)
    public Object fromXML(String xml) {
        if (mXStream == null || xml == null)
            return null;
        mXStream.registerConverter(new TimeConfigConverter());
        mXStream.alias("RESPONSE_PARAM", NetSDK_TimeConfig.class);
        // Clears earlier XStream permissions and then allows only this class to be created.
        mXStream.addPermission(NoTypePermission.NONE);
        mXStream.allowTypes(new Class[]{NetSDK_TimeConfig.class});
        return mXStream.fromXML(xml);
    }

    /**
     * 将实例化xml字符串
     *
     * @return xml字符串
     */
    public String toXMLString() {
        if (mXStream == null)
            return null;
        mXStream.registerConverter(new TimeConfigConverter());
        mXStream.alias("RESPONSE_PARAM", NetSDK_TimeConfig.class);
        String xml = mXStream.toXML(this);
        if (xml != null) {
            // Undoes XStream's doubling of underscores in names; it also shortens any doubled
            // underscore inside an attribute value, so "a__b" becomes "a_b".
            xml = xml.replaceAll("__", "_");
            System.out.println(xml);
            if (mIsAddHead && !haveHead(xml)) {
                xml = mDefaultHead + xml;
            }
        }
        return xml;
    }

    class TimeConfigConverter implements Converter {

        public void marshal(Object object, HierarchicalStreamWriter writer, MarshallingContext context) {
            NetSDK_TimeConfig user = (NetSDK_TimeConfig) object;
            // Values are written as attributes of the root element itself, with no child nodes.
            writer.addAttribute("TimeZone", user.TimeZone);
            writer.addAttribute("UTCTime", user.UTCTime);
            writer.addAttribute("Year", user.Year);
            writer.addAttribute("Month", user.Month);
            writer.addAttribute("Day", user.Day);
            writer.addAttribute("Hour", user.Hour);
            writer.addAttribute("Minute", user.Minute);
            writer.addAttribute("Second", user.Second);
        }

        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            NetSDK_TimeConfig user = new NetSDK_TimeConfig();
            if (!reader.getNodeName().equals("RESPONSE_PARAM")) {
                user = null;
            } else {
                user.TimeZone = reader.getAttribute("TimeZone");
                user.UTCTime = reader.getAttribute("UTCTime");
                // Only UTCTime falls back to an empty string when absent; the other attributes
                // stay null if missing, unlike in a freshly constructed instance.
                if (null == user.UTCTime) {
                    user.UTCTime = "";
                }
                user.Year = reader.getAttribute("Year");
                user.Month = reader.getAttribute("Month");
                user.Day = reader.getAttribute("Day");
                user.Hour = reader.getAttribute("Hour");
                user.Minute = reader.getAttribute("Minute");
                user.Second = reader.getAttribute("Second");
            }
            return user;
        }

        public boolean canConvert(Class clazz) {
            return clazz.equals(NetSDK_TimeConfig.class);
        }
    }
}
