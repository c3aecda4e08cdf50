/*
 * Represents a list of storage devices reported in a RESPONSE_PARAM XML document, one DeviceInfo
 * element per device with its figures as attributes. fromXML and toXMLString both register
 * InnerConverter on the inherited XStream instance and alias RESPONSE_PARAM to this class, so
 * serialized output can be parsed back. The converter writes one DeviceInfo node per list entry
 * and, when reading, collects each DeviceInfo child into a new instance. clone copies the list and
 * each entry, so the copy's devices can be changed independently.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.security.NoTypePermission;

import java.util.ArrayList;
import java.util.List;

public class NetSDK_Storage_Info extends AbstractDataSerialBase implements Cloneable {

    public List<DeviceInfo> m_dev_list = new ArrayList<DeviceInfo>();


    @Override
    public Object clone() {
        NetSDK_Storage_Info stuclone = null;
        try {
            // super.clone copies fields shallowly, so the list is replaced with a new one holding
            // clones of each entry; the entries' String fields are immutable, so copying them
            // shallowly is enough. Returns null if cloning is refused.
            stuclone = (NetSDK_Storage_Info) super.clone();
            if (stuclone != null){
                stuclone.m_dev_list = new ArrayList<DeviceInfo>();
                for (DeviceInfo info : this.m_dev_list) {
                    stuclone.m_dev_list.add((DeviceInfo)info.clone());
                }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            stuclone = null;
        }
        return stuclone;
    }

    @TargetApi(9)
    public Object fromXML(String xml) {
        if (mXStream == null || xml == null)
            return null;
        mXStream.registerConverter(new InnerConverter());
        mXStream.alias("RESPONSE_PARAM", NetSDK_Storage_Info.class);
        // Clears earlier XStream permissions and allows only this class to be built from the XML.
        mXStream.addPermission(NoTypePermission.NONE);
        mXStream.allowTypes(new Class[]{NetSDK_Storage_Info.class});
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
        mXStream.registerConverter(new InnerConverter());
        mXStream.alias("RESPONSE_PARAM", NetSDK_Storage_Info.class);
        String xml = mXStream.toXML(this);
        if (xml != null) {
            if (mIsAddHead && !haveHead(xml)) {
                xml = mDefaultHead + xml;
            }
        }
        return xml;
    }

    class InnerConverter implements Converter {

        public void marshal(Object object, HierarchicalStreamWriter writer, MarshallingContext context) {
            NetSDK_Storage_Info obj = (NetSDK_Storage_Info) object;
            for (DeviceInfo info : obj.m_dev_list) {
                writer.startNode("DeviceInfo");
                writer.addAttribute("DevName", info.DevName);
                writer.addAttribute("Mounted", info.Mounted);
                writer.addAttribute("Total",info.Total);
                writer.addAttribute("Used", info.Used);
                writer.addAttribute("Free", info.Free);
                writer.addAttribute("Percent", info.Percent);
                writer.endNode();
            }
        }

        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            NetSDK_Storage_Info obj = new NetSDK_Storage_Info();
            // A root other than RESPONSE_PARAM makes the whole result null.
            if (!reader.getNodeName().equals("RESPONSE_PARAM")) {
                obj = null;
            }
            else {

                while (reader.hasMoreChildren()) {
                    reader.moveDown();
                    // Children with other names are entered and left without being read;
                    // attributes absent from a DeviceInfo element stay null.
                    if (reader.getNodeName().equals("DeviceInfo")) {
                        DeviceInfo info = new DeviceInfo();
                        info.DevName = reader.getAttribute("DevName");
                        info.Mounted = reader.getAttribute("Mounted");
                        info.Total = reader.getAttribute("Total");
                        info.Used = reader.getAttribute("Used");
                        info.Free = reader.getAttribute("Free");
                        info.Percent = reader.getAttribute("Percent");
                        obj.m_dev_list.add(info);
                    }
                    // Leaving each child returns the reader to the root so hasMoreChildren sees
                    // the next sibling.
                    reader.moveUp();
                }
            }
            return obj;
        }

        public boolean canConvert(Class clazz) {
            return clazz.equals(NetSDK_Storage_Info.class);
        }

    }

    /**
     * Inner (non-static) class; every value is kept as attribute text, so Total, Used, Free and
     * Percent are not parsed as numbers.
     */
    public class DeviceInfo implements Cloneable {
        public String DevName;
        public String Mounted; //0-固定的硬盘，1-可移动硬盘，2-FLASH，3-其他
        public String Total;
        public String Used; //单位M，下同
        public String Free;
        public String Percent; //单位%

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return  super.clone();
        }
    }



}
