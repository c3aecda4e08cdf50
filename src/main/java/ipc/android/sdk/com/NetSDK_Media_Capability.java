/*
 * Parses a device's media-capability response into lists of video and audio capability entries,
 * and serializes the object through XStream. fromXML registers MediaVideoConfigConverter on the
 * inherited XStream instance, maps the RESPONSE_PARAM root to this class and limits
 * deserialization to this class before parsing. When reading, the converter walks each child of
 * the root and splits the CapList attribute of VideoCap and AudioCap children into entries that
 * fill a fresh instance's lists. Both toXMLString variants use the same converter, collapse
 * doubled underscores and may prefix the inherited default header.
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

public class NetSDK_Media_Capability extends AbstractDataSerialBase {
    //视频流码率控制
    public static final int VIDEO_CAP_VBR_VBR = 0;
    public static final int VIDEO_CAP_VBR_CBR = 1;
    public static final int VIDEO_CAP_VBR_CVBR = 2;

    //视频流类型
    public static final int VIDEO_MAIN_STREAM = 0; //主码流
    public static final int VIDEO_SUB_STREAM = 1; //次码流

    /**
     * Filled by the converter in the order entries appear in CapList; a new instance starts with
     * both lists empty, so an absent VideoCap or AudioCap element leaves its list empty.
     */
    public List<VideoCap> videoCaps = new ArrayList<VideoCap>();
    public List<AudioCap> audioCaps = new ArrayList<AudioCap>();


    @TargetApi(9)
    public Object fromXML(String xml) {
        // Returns null without parsing when the inherited XStream instance or the input is
        // missing.
        if (mXStream == null || xml == null)
            return null;
        mXStream.registerConverter(new MediaVideoConfigConverter());
        mXStream.alias("RESPONSE_PARAM", NetSDK_Media_Capability.class);
        // NoTypePermission.NONE clears the permissions granted so far, and allowTypes then admits
        // only this class, so the XML cannot name other types to instantiate.
        mXStream.addPermission(NoTypePermission.NONE);
        mXStream.allowTypes(new Class[]{NetSDK_Media_Capability.class});
        // The result is the new instance built by the converter, not this object, or null when the
        // root element is not RESPONSE_PARAM.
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
        mXStream.registerConverter(new MediaVideoConfigConverter());
        mXStream.alias("UserConfig", List.class);
        mXStream.alias("Account", NetSDK_Media_Capability.class);
        String xml = mXStream.toXML(this);
        if (xml != null) {
            // XStream writes an underscore in an element or attribute name as two underscores;
            // this turns them back, and it also shortens any doubled underscore inside values.
            xml = xml.replaceAll("__", "_");
            System.out.println(xml);
            // The header is prepended only when the inherited flag asks for it and haveHead does
            // not find one already.
            if (mIsAddHead && !haveHead(xml)) {
                xml = mDefaultHead + xml;
            }
        }
        return xml;
    }

    /**
     * 将实例化的多个对象组成list并转化为xml字符串
     *
     * @param objList 一个对象组成的list
     * @return xml字符串
     */
    public String toXMLString(List<AbstractDataSerialBase> objList, String rootNode) {
        if (mXStream == null)
            return null;
        mXStream.registerConverter(new MediaVideoConfigConverter());
        mXStream.alias(rootNode, List.class);
        mXStream.alias("Account", NetSDK_Media_Capability.class);
        String xml = mXStream.toXML(objList);
        if (xml != null) {
            xml = xml.replaceAll("__", "_");
            System.out.println(xml);
            if (mIsAddHead && !haveHead(xml)) {
                xml = mDefaultHead + xml;
            }
        }
        return xml;
    }

    class MediaVideoConfigConverter implements Converter {

        public void marshal(Object object, HierarchicalStreamWriter writer, MarshallingContext context) {
            NetSDK_Media_Capability user = (NetSDK_Media_Capability) object;
        }

        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            NetSDK_Media_Capability obj = new NetSDK_Media_Capability();
            // The converter only accepts a RESPONSE_PARAM root; any other root yields null instead
            // of an instance.
            if (!reader.getNodeName().equals("RESPONSE_PARAM")) {
                return null;
            }
            // Children other than VideoCap and AudioCap are stepped into and out of without being
            // read, so unknown elements are skipped.
            while (reader.hasMoreChildren()) {
                reader.moveDown();
                if (reader.getNodeName().equals("VideoCap")) {
                    String itemcap = reader.getAttribute("CapList");
                    // CapList holds entries separated by semicolons, each entry being
                    // comma-separated fields, so "a;b" gives two entries; the attribute must be
                    // present, since split on a null value throws.
                    String[] itemcaps = itemcap.split(";");
                    for (int i=0; i<itemcaps.length; i++){
                        // Fields are taken by position, so every entry needs at least eleven
                        // fields; a shorter one throws ArrayIndexOutOfBoundsException, and extra
                        // fields are ignored.
                        String[] items = itemcaps[i].split(",");
                        VideoCap cap = new VideoCap();
                        cap.resolution = items[0];
                        cap.codec = items[1];
                        cap.stream_type = items[2];
                        cap.bit_rate = items[3];
                        cap.min_bit_rate = items[4];
                        cap.max_bit_rate = items[5];
                        cap.frame_rate = items[6];
                        cap.min_frame_rate = items[7];
                        cap.max_frame_rate = items[8];
                        cap.bit_rate_control = items[9];
                        cap.is_default = items[10];
                        obj.videoCaps.add(cap);
                    }
                } else if (reader.getNodeName().equals("AudioCap")) {
                    String itemcap = reader.getAttribute("CapList");
                    String[] itemcaps = itemcap.split(";");
                    for (int i=0; i<itemcaps.length; i++){
                        // Audio entries are read the same way but need at least six positional
                        // fields.
                        String[] items = itemcaps[i].split(",");
                        AudioCap cap = new AudioCap();
                        cap.codec = items[0];
                        cap.channel = items[1];
                        cap.bit = items[2];
                        cap.sample_rate = items[3];
                        cap.code_rate = items[4];
                        cap.num = items[5];
                        obj.audioCaps.add(cap);
                    }
                }
                // Returning to the parent after each child keeps the reader positioned for the
                // next hasMoreChildren check.
                reader.moveUp();
            }
            return obj;
        }

        public boolean canConvert(Class clazz) {
            return clazz.equals(NetSDK_Media_Capability.class);
        }
    }

    /**
     * Inner (non-static) class, so each entry is tied to an enclosing instance; every field keeps
     * the raw text of one CapList position, with no numeric parsing.
     */
    public class VideoCap{
        public String resolution;
        public String codec;
        public String stream_type;
        public String bit_rate;
        public String min_bit_rate;
        public String max_bit_rate;
        public String frame_rate;
        public String min_frame_rate;
        public String max_frame_rate;
        public String bit_rate_control;
        public String is_default;
    }

    public class AudioCap{
        public String codec;
        public String channel;
        public String bit;
        public String sample_rate;
        public String code_rate;
        public String num;
    }

}
