/*
 * Holds a device's time settings (time mode, time zone, NTP server values and a daylight-saving
 * rule) as strings and maps them to a TimeConfig XML element through XStream. The converter writes
 * the two top-level values as root attributes and the NTP and DST groups as child elements.
 * Reading creates a fresh instance and fills it from those attributes. toXMLString also collapses
 * double underscores and can prepend the inherited default header. fromXML parses the whole string
 * it is given without cutting it first.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;
import android.os.Build;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class NetSDK_TimeZone_DST_Config extends AbstractDataSerialBase implements Cloneable {

    public String TimeMode="";
    public String TimeZone="";
    /**
     * Each instance owns its own NTPConfig and DST objects; clone replaces them with copies so a
     * clone can be edited on its own.
     */
    public NTPConfig ntp=new NTPConfig();
    public DST dst=new DST();

    /**
     * Every field defaults to the empty string, but unmarshal can leave null in any field whose
     * attribute is missing.
     */
    public class NTPConfig implements Cloneable {
        public Object clone() throws CloneNotSupportedException {
            return super.clone();

        }

        public  String ServerIP="";
        public  String ServerPort="";
        public String RefreshInterval="";
    }

    public class DST implements Cloneable {
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public String Enable="";
        public String StartTime="";
        public String EndTime="";
        public String Delta="";

    }
    @Override
    public Object clone() {
        NetSDK_TimeZone_DST_Config o = null;

        try {
            o = (NetSDK_TimeZone_DST_Config) super.clone();
            // super.clone copies only references, so the nested objects are cloned explicitly.
            // Without these two lines, the copy and the original would share, and jointly change,
            // the same NTP and DST settings.
            o.ntp = (NTPConfig)this.ntp.clone();
            o.dst = (DST)this.dst.clone();
        }
        catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return o;
    }



    /**
     * 从xml字符串格式内容转化为对应属性
     * @param strXML
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public Object fromXML(String strXML) {
        if((null == mXStream) || (null == strXML)) {
            return null;
        }

        mXStream.registerConverter(new TimeConfigConverter());
        mXStream.alias("TimeConfig", NetSDK_TimeZone_DST_Config.class);
        return mXStream.fromXML(strXML);
    }

    /**
     * 将对应属性转化为xml字符串格式内容
     */
    @Override
    public String toXMLString() {
        if(null == mXStream) {
            return null;
        }

        mXStream.registerConverter(new TimeConfigConverter());
        mXStream.alias("TimeConfig", NetSDK_TimeZone_DST_Config.class);
        String xmlStr=mXStream.toXML(this);
        if(null != xmlStr) {
            // Replaces every double underscore in the whole output with a single one, attribute
            // values included.
            xmlStr = xmlStr.replaceAll("__", "_");
            System.out.println(xmlStr);
            // The inherited default header is prepended only when header adding is switched on and
            // haveHead reports that the text has none yet.
            if(true == mIsAddHead) {
                if(false == haveHead(xmlStr)) {
                    xmlStr =  mDefaultHead + xmlStr;
                }
            }
        }
        return xmlStr;
    }

    class TimeConfigConverter implements Converter {
        public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
            NetSDK_TimeZone_DST_Config timeConfig = (NetSDK_TimeZone_DST_Config)source;

            writer.addAttribute("TimeMode", timeConfig.TimeMode);
            writer.addAttribute("TimeZone", timeConfig.TimeZone);

            writer.startNode("NTPConfig");
            writer.addAttribute("ServerIP", timeConfig.ntp.ServerIP);
            writer.addAttribute("ServerPort", timeConfig.ntp.ServerPort);
            writer.addAttribute("RefreshInterval", timeConfig.ntp.RefreshInterval);
            writer.endNode();

            writer.startNode("DST");
            writer.addAttribute("Enable",timeConfig.dst.Enable);
            writer.addAttribute("StartTime",timeConfig.dst.StartTime);
            writer.addAttribute("EndTime",timeConfig.dst.EndTime);
            writer.addAttribute("Delta",timeConfig.dst.Delta);
            writer.endNode();
        }

        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            NetSDK_TimeZone_DST_Config timeConfig = new NetSDK_TimeZone_DST_Config();

            // Any root element other than TimeConfig makes the converter return null instead of an
            // instance.
            if(!reader.getNodeName().equals("TimeConfig")) {
                return null;
            }

            timeConfig.TimeMode=reader.getAttribute("TimeMode");
            timeConfig.TimeZone=reader.getAttribute("TimeZone");

            // Children are matched by name in any order and unknown children are skipped. A
            // missing NTPConfig or DST child leaves that group at its empty-string defaults. If a
            // child appears twice, the later one wins.
            while(reader.hasMoreChildren()) {
                reader.moveDown();
                if(reader.getNodeName().equals("NTPConfig")) {
                    timeConfig.ntp.ServerIP=reader.getAttribute("ServerIP");
                    timeConfig.ntp.ServerPort=reader.getAttribute("ServerPort");
                    timeConfig.ntp.RefreshInterval=reader.getAttribute("RefreshInterval");
                } else if(reader.getNodeName().equals("DST")) {
                    timeConfig.dst.Enable=reader.getAttribute("Enable");
                    timeConfig.dst.StartTime=reader.getAttribute("StartTime");
                    timeConfig.dst.EndTime=reader.getAttribute("EndTime");
                    timeConfig.dst.Delta=reader.getAttribute("Delta");
                }

                // Each moveDown needs a matching moveUp so the reader is back at the root before
                // hasMoreChildren is checked again.
                reader.moveUp();
            }

            return timeConfig;
        }

        public boolean canConvert(Class type) {
            return type.equals(NetSDK_TimeZone_DST_Config.class);
        }
    }
}
