/*
 * Maps wireless network settings to and from a WIFIConfig XML element through an XStream converter
 * on the inherited mXStream. The root carries thirteen string attributes, then a WirelessEncrypt
 * child holding WEPEncrypt and WPAEncrypt children, then a PingWatchConfig child. Each child's
 * values are kept in the inner holder classes. fromXML and both toXMLString methods register the
 * converter and aliases before every call, so the same element shape is used in both directions.
 * All values stay strings exactly as they appear in the XML.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;
import android.os.Build;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.List;

/**
 * 无线参数
 */
public class NetSDK_Wifi_Config extends AbstractDataSerialBase {
    public String Version ;
    public String Enable ;
    public String DHCP ;
    public String IPAddress ;
    public String Netmask ;
    public String Gateway ;
    public String OperationMode ;
    public String MacAddress ;
    public String ChannelNumber ;
    public String Region ;
    public String ESSID ;
    public String BitRate ;
    public String MacMode ;

    /**
     * Must be non-null, with wep and wpa set, before marshalling, because marshal dereferences all
     * three.
     */
    public WirelessEncrypt encrypt;

    /**
     * Must be non-null before marshalling; unmarshal always creates it.
     */
    public PingWatchConfig pingWatchConfig;

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public Object fromXML(String xml) {
        // Returns null when there is no XStream instance or xml is null. Otherwise the WIFIConfig
        // alias routes the root element to InnerConverter.
        if(null != mXStream && xml != null) {
            mXStream.registerConverter(new InnerConverter());
            mXStream.alias("WIFIConfig", NetSDK_Wifi_Config.class);
            return mXStream.fromXML(xml);
        }
        return null;
    }

    @Override
    public String toXMLString() {
        if(null == mXStream){
            return null;
        }
        mXStream.registerConverter(new InnerConverter());
        mXStream.alias("WIFIConfig", NetSDK_Wifi_Config.class);
        String params =  mXStream.toXML(this);
        // The default header is prefixed only when mIsAddHead is set and haveHead finds no header
        // already present, so a header is not doubled.
        if (params!=null && mIsAddHead && !haveHead(params)){
            params = mDefaultHead + params;
        }
        return params;
    }

    @Override
    public String toXMLString(List<AbstractDataSerialBase> lstAry, String rootName) {
        if(null == mXStream){
            return null;
        }
        mXStream.registerConverter(new InnerConverter());
        // The list is written under rootName, and each element is written as a WIFIConfig element
        // through the same converter.
        mXStream.alias(rootName, List.class);
        mXStream.alias("WIFIConfig", NetSDK_Wifi_Config.class);
        String params =  mXStream.toXML(lstAry);
        if (params!=null && mIsAddHead && !haveHead(params)){
            params = mDefaultHead + params;
        }
        return params;
    }

    class InnerConverter implements Converter {
        @Override
        public boolean canConvert(Class aClass) {
            return aClass.equals(NetSDK_Wifi_Config.class);
        }

        @Override
        public void marshal(Object o, HierarchicalStreamWriter hierarchicalStreamWriter, MarshallingContext marshallingContext) {
            // Root attributes come first because attributes on a node have to be added before its
            // first child is started. That is why all thirteen addAttribute calls precede
            // startNode.
            NetSDK_Wifi_Config v = (NetSDK_Wifi_Config)o;
            hierarchicalStreamWriter.addAttribute("Version" ,v.Version);
            hierarchicalStreamWriter.addAttribute("Enable" ,v.Enable);
            hierarchicalStreamWriter.addAttribute("DHCP" ,v.DHCP);
            hierarchicalStreamWriter.addAttribute("IPAddress" ,v.IPAddress);
            hierarchicalStreamWriter.addAttribute("Netmask" ,v.Netmask);
            hierarchicalStreamWriter.addAttribute("Gateway" ,v.Gateway);
            hierarchicalStreamWriter.addAttribute("OperationMode" ,v.OperationMode);
            hierarchicalStreamWriter.addAttribute("MacAddress" ,v.MacAddress);
            hierarchicalStreamWriter.addAttribute("ChannelNumber" ,v.ChannelNumber);
            hierarchicalStreamWriter.addAttribute("Region" ,v.Region);
            hierarchicalStreamWriter.addAttribute("ESSID" ,v.ESSID);
            hierarchicalStreamWriter.addAttribute("BitRate" ,v.BitRate);
            hierarchicalStreamWriter.addAttribute("MacMode" ,v.MacMode);

            hierarchicalStreamWriter.startNode("WirelessEncrypt");
            hierarchicalStreamWriter.addAttribute("Enable", v.encrypt.Enable);
            hierarchicalStreamWriter.addAttribute("EncryptType",v.encrypt.EncryptType);
            // WEPEncrypt is closed before WPAEncrypt opens. Both sit inside WirelessEncrypt, which
            // the third endNode closes.
            hierarchicalStreamWriter.startNode("WEPEncrypt");
            hierarchicalStreamWriter.addAttribute("AuthMode",v.encrypt.wep.AuthMode);
            hierarchicalStreamWriter.addAttribute("KeyIndex",v.encrypt.wep.KeyIndex);
            hierarchicalStreamWriter.addAttribute("EncryptType",v.encrypt.wep.EncryptType);
            hierarchicalStreamWriter.addAttribute("KeyMode",v.encrypt.wep.KeyMode);
            hierarchicalStreamWriter.addAttribute("KeyValue",v.encrypt.wep.KeyValue);
            hierarchicalStreamWriter.endNode();
            hierarchicalStreamWriter.startNode("WPAEncrypt");
            hierarchicalStreamWriter.addAttribute("EncryptType",v.encrypt.wpa.EncryptType);
            hierarchicalStreamWriter.addAttribute("AuthMode",v.encrypt.wpa.AuthMode);
            hierarchicalStreamWriter.addAttribute("KeyValue",v.encrypt.wpa.KeyValue);
            hierarchicalStreamWriter.endNode();
            hierarchicalStreamWriter.endNode();

            // PingWatchConfig is a sibling of WirelessEncrypt and is written after it at the root
            // level.
            hierarchicalStreamWriter.startNode("PingWatchConfig");
            hierarchicalStreamWriter.addAttribute("Enable",v.pingWatchConfig.Enable);
            hierarchicalStreamWriter.addAttribute("PingAddress",v.pingWatchConfig.PingAddress);
            hierarchicalStreamWriter.addAttribute("Interval",v.pingWatchConfig.Interval);
            hierarchicalStreamWriter.addAttribute("MaxFail",v.pingWatchConfig.MaxFail);
            hierarchicalStreamWriter.endNode();
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext unmarshallingContext) {
            // Root attributes are read while the reader is still positioned on WIFIConfig; a
            // missing attribute leaves its field null.
            NetSDK_Wifi_Config v = new NetSDK_Wifi_Config();
            v.Version = reader.getAttribute("Version");
            v.Enable = reader.getAttribute("Enable");
            v.DHCP = reader.getAttribute("DHCP");
            v.IPAddress = reader.getAttribute("IPAddress");
            v.Netmask = reader.getAttribute("Netmask");
            v.Gateway = reader.getAttribute("Gateway");
            v.OperationMode = reader.getAttribute("OperationMode");
            v.MacAddress = reader.getAttribute("MacAddress");
            v.ChannelNumber = reader.getAttribute("ChannelNumber");
            v.Region = reader.getAttribute("Region");
            v.ESSID = reader.getAttribute("ESSID");
            v.BitRate = reader.getAttribute("BitRate");
            v.MacMode = reader.getAttribute("MacMode");

            // WirelessEncrypt
            reader.moveDown();
                // moveDown steps into the next child by position, not by name, so the root's first
                // child is taken as WirelessEncrypt whatever it is called. The XML must therefore
                // keep the child order that marshal writes. The holder classes are inner classes,
                // so these objects are bound to the config whose fromXML started the parse, not to
                // v.
                v.encrypt = new WirelessEncrypt();
                v.encrypt.Enable = reader.getAttribute("Enable");
                v.encrypt.EncryptType = reader.getAttribute("EncryptType");

                // WEPEncrypt
                reader.moveDown();
                    v.encrypt.wep = new WEPEncrypt();
                    v.encrypt.wep.AuthMode = reader.getAttribute("AuthMode");
                    v.encrypt.wep.KeyIndex = reader.getAttribute("KeyIndex");
                    v.encrypt.wep.EncryptType = reader.getAttribute("EncryptType");
                    v.encrypt.wep.KeyMode = reader.getAttribute("KeyMode");
                    v.encrypt.wep.KeyValue = reader.getAttribute("KeyValue");
                // Each moveUp returns to the parent so that the next moveDown reaches the
                // following sibling. Here that makes WPAEncrypt the second child of
                // WirelessEncrypt.
                reader.moveUp();

                // WPAEncrypt
                reader.moveDown();
                    v.encrypt.wpa = new WPAEncrypt();
                    v.encrypt.wpa.EncryptType = reader.getAttribute("EncryptType");
                    v.encrypt.wpa.AuthMode = reader.getAttribute("AuthMode");
                    v.encrypt.wpa.KeyValue = reader.getAttribute("KeyValue");
                reader.moveUp();
            // Leaves WirelessEncrypt, so the next moveDown reads the root's second child as
            // PingWatchConfig.
            reader.moveUp();

            // PingWatchConfig
			reader.moveDown();
                v.pingWatchConfig = new PingWatchConfig();
                v.pingWatchConfig.Enable = reader.getAttribute("Enable");
                v.pingWatchConfig.PingAddress = reader.getAttribute("PingAddress");
                v.pingWatchConfig.Interval = reader.getAttribute("Interval");
                v.pingWatchConfig.MaxFail = reader.getAttribute("MaxFail");
                reader.moveUp();

            return v;
        }
    }

    /**
     * Holders for the nested elements; each field carries the attribute of the same name
     * unchanged.
     */
    public class WPAEncrypt {
        public String EncryptType;
        public String AuthMode;
        public String KeyValue;
    }
    public class WEPEncrypt {
        public String AuthMode;
        public String KeyIndex;
        public String EncryptType;
        public String KeyMode;
        public String KeyValue;
    }
    public class WirelessEncrypt {
        public String Enable;
        public String EncryptType;
        public WEPEncrypt wep;
        public WPAEncrypt wpa;
    }

    public class PingWatchConfig {
        public String Enable;
        public String PingAddress;
        public String Interval;
        public String MaxFail;
    }
}
