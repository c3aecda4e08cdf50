/*
 * Parses the device version response into this type using the inherited mXStream. The response is
 * a RESPONSE_PARAM element with KernelVersion and FileSystemVersion attributes. The class also
 * supports shallow copies through clone.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

/**
 * 版本信息
 */
public class NetSDK_Version_config extends AbstractDataSerialBase implements Cloneable{
    /**
     * 内核版本
     */
    public String kernelVersion;

    /**
     * 文件系统版本
     */
    public String fileSystemVersion;

    public int enable;

    @Override
    public Object clone() {
        // Object.clone makes a shallow copy, so the String fields are shared with the original.
        // The method returns null only if cloning throws.
        NetSDK_Version_config config = null;
        try {
            config = (NetSDK_Version_config) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return config;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public Object fromXML(String xml) {
        // Returns null when there is no XStream instance or xml is null. Otherwise it registers
        // the converter and alias on the shared mXStream before each parse, so the root element
        // maps to this class.
        if(null != mXStream && xml != null) {
            mXStream.registerConverter(new ConfigConverter());
            mXStream.alias("RESPONSE_PARAM", NetSDK_Version_config.class);
            return mXStream.fromXML(xml);
        }
        return null;
    }

	class ConfigConverter implements Converter {

        @Override
        public boolean canConvert(Class aClass) {
            return aClass.equals(NetSDK_Version_config.class);
        }

        @Override
        public void marshal(Object o, HierarchicalStreamWriter hierarchicalStreamWriter, MarshallingContext marshallingContext) {

        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext unmarshallingContext) {
            // Only a root named RESPONSE_PARAM yields an object, and any other node name gives
            // null. enable is not read, so it stays 0.
            NetSDK_Version_config item = new NetSDK_Version_config();
            Log.i("reader","reader " + reader.getNodeName());
            if(!reader.getNodeName().equals("RESPONSE_PARAM")) {
                item = null;
            } else {
                item.kernelVersion = reader.getAttribute("KernelVersion");
                item.fileSystemVersion = reader.getAttribute("FileSystemVersion");
            }

            return item;
        }
    }
}
