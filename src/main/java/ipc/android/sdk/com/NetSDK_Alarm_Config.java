/*
 * Holds a device alarm configuration with five sections (external input, motion detection, video
 * loss, video cover and storage full) and converts it to and from XML, either whole under an
 * AlarmConfig root or one section at a time. Every read or write goes through the inherited
 * mXStream. The calling method registers a hand-written Converter and a root alias, and whitelists
 * the config types before reading, then hands off to XStream. The whole-config converter writes
 * and reads the five sections in fixed order by calling the section converters on the same writer
 * or reader, so a section's markup is identical in both forms. Values stay as raw attribute
 * strings, and clone builds a deep copy of every nested object and list.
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

/**
 * 告警配置定义类
 */
public class NetSDK_Alarm_Config extends AbstractDataSerialBase  implements Cloneable{

	/**
	 * Each section starts as a fresh object, so marshal has something to walk on a new config.
	 * After parsing, a section can be null when its element had an unexpected name, because the
	 * section converter returns null then.
	 */
	public   InputAlarm  inputAlarm = new InputAlarm();//外部传感器告警  
	public   MotionDetectAlarm  motionDetectAlarm = new  MotionDetectAlarm();;//移动侦测告警
	public   VideoLostAlarm  videoLostAlarm = new VideoLostAlarm();//视频丢失告警
	public   VideoCoverAlarm  videoCoverAlarm = new VideoCoverAlarm();//视频遮挡
	public   StorageFullAlarm  storageFullAlarm = new StorageFullAlarm();//存储满 
	
	/**
	 * Deep copy. super.clone gives a shallow copy, then each of the five sections is replaced by
	 * its own clone, which copies every nested object and list in turn. Strings are shared, which
	 * is harmless since they are immutable. The checked CloneNotSupportedException thrown by the
	 * section clones is caught here, so callers get null instead of an exception.
	 */
	@Override
	public Object clone() {
		NetSDK_Alarm_Config alarmConfig = null;
		try {
			alarmConfig =  (NetSDK_Alarm_Config)super.clone();
			// The sections are inner classes, and Object.clone copies their hidden
			// enclosing-instance reference as is. The copied sections therefore still have this
			// original object, not alarmConfig, as their enclosing instance.
			alarmConfig.inputAlarm = (InputAlarm) inputAlarm.clone();
			alarmConfig.motionDetectAlarm = (MotionDetectAlarm) motionDetectAlarm.clone();
			alarmConfig.videoLostAlarm = (VideoLostAlarm) videoLostAlarm.clone();
			alarmConfig.videoCoverAlarm = (VideoCoverAlarm) videoCoverAlarm.clone();
			alarmConfig.storageFullAlarm = (StorageFullAlarm) storageFullAlarm.clone();
		} catch (CloneNotSupportedException e) { 
			e.printStackTrace();
			alarmConfig = null;
		}
		return alarmConfig;
	}

	/**
	 * Resets XStream's type permissions to deny everything, then whitelists the config and its
	 * five section classes, so reading rejects any other type named in the input. The order
	 * matters, because adding NONE clears earlier permissions and would wipe a whitelist set
	 * before it. Deeper types such as AlarmChannel need no entry, because the converters create
	 * them with new instead of letting XStream resolve them from the stream.
	 */
	private void allowAlarmTypes() {
		mXStream.addPermission(NoTypePermission.NONE);
		mXStream.allowTypes(new Class[] { NetSDK_Alarm_Config.class, InputAlarm.class,
				MotionDetectAlarm.class, VideoLostAlarm.class, VideoCoverAlarm.class,
				StorageFullAlarm.class });
	}

	/**
	 * 函数说明 ：fromXML  
	 * 功  能 ：这里实现了对象与xml字符串的转换
	 * 参  数 ：@param xmlString xml串
	 * 返回值 ：  告警配置
     */
	@TargetApi(9)
	public Object   fromXML(String xmlString){
		// Parses a full AlarmConfig document into a new NetSDK_Alarm_Config; the receiver supplies
		// only its mXStream and is not filled in. Returns null when there is no mXStream or no
		// input. Converter, alias and permissions are set again on every call because mXStream is
		// shared with the other from and to methods, which set up their own section converter and
		// alias.
		Object  object = null;
		if (mXStream == null || xmlString == null)
		{
			return null;
		}

		// The converter's unmarshal returns a freshly constructed config, not this object.
		mXStream.registerConverter(new AlarmConfigConverter());
		// The alias maps the root element name to this class for both reading and writing, so the
		// AlarmConfig root resolves here and reaches AlarmConfigConverter.
		mXStream.alias("AlarmConfig", NetSDK_Alarm_Config.class);//AlarmConfig 为总定义标签
		allowAlarmTypes();

		// XStream exceptions for malformed XML or a denied type are not caught and reach the
		// caller. Given an AlarmConfig root holding InputAlarm, MotionDetectAlarm, VideoLostAlarm,
		// VideoCoverAlarm and StorageFullAlarm children in that order, the result has all five
		// sections filled.
		object = mXStream.fromXML(xmlString);

		return  object;
	}

	/**
	 * Parses a standalone InputAlarm document. This is the same markup that AlarmConfigConverter
	 * nests under its InputAlarm child. The returned InputAlarm is created inside the converter,
	 * so its enclosing instance is this object. It returns null when mXStream or the input is
	 * null.
	 */
	public Object fromInputAlarmXML(String xmlString){
		Object  object = null;
		if (mXStream == null || xmlString == null)
		{
			return null;
		}

		mXStream.registerConverter(new InputAlarmConverter());
		mXStream.alias("InputAlarm", InputAlarm.class);
		allowAlarmTypes();

		object = mXStream.fromXML(xmlString);

		return  object;
	}

	/**
	 * Parses a standalone MotionDetectAlarm document, whose settings are attributes on the root
	 * element. The rules are otherwise the same as fromInputAlarmXML, including null for a missing
	 * mXStream or input.
	 */
	public Object fromMotionDetectAlarmXML(String xmlString){
		Object  object = null;
		if (mXStream == null || xmlString == null)
		{
			return null;
		}

		mXStream.registerConverter(new MotionDetectAlarmConverter());
		mXStream.alias("MotionDetectAlarm", MotionDetectAlarm.class);
		allowAlarmTypes();

		object = mXStream.fromXML(xmlString);

		return  object;
	}

	/**
	 * Parses a standalone VideoLostAlarm document. Its EnableTimeList children are stepped over by
	 * the converter, so no schedule comes back from this call.
	 */
	public Object fromVideoLostAlarmXML(String xmlString){
		Object  object = null;
		if (mXStream == null || xmlString == null)
		{
			return null;
		}

		mXStream.registerConverter(new VideoLostAlarmConverter());
		mXStream.alias("VideoLostAlarm", VideoLostAlarm.class);
		allowAlarmTypes();

		object = mXStream.fromXML(xmlString);

		return  object;
	}

	/**
	 * Parses a standalone VideoCoverAlarm document with the same layout and skipping rules as the
	 * video loss section.
	 */
	public Object fromVideoCoverAlarmXML(String xmlString){
		Object  object = null;
		if (mXStream == null || xmlString == null)
		{
			return null;
		}

		mXStream.registerConverter(new VideoCoverAlarmConverter());
		mXStream.alias("VideoCoverAlarm", VideoCoverAlarm.class);
		allowAlarmTypes();

		object = mXStream.fromXML(xmlString);

		return  object;
	}

	/**
	 * Parses a standalone StorageFullAlarm document, where AlarmAction must be the first child of
	 * the root.
	 */
	public Object fromStorageFullAlarmXML(String xmlString){
		Object  object = null;
		if (mXStream == null || xmlString == null)
		{
			return null;
		}

		mXStream.registerConverter(new StorageFullAlarmConverter());
		mXStream.alias("StorageFullAlarm", StorageFullAlarm.class);
		allowAlarmTypes();

		object = mXStream.fromXML(xmlString);

		return  object;
	}

	/**
	 * 功  能 ：重写类的序列化
	 */
	@Override
	public String  toXMLString(){
		// Serializes this config under an AlarmConfig root. No type whitelist is set here, because
		// XStream checks type permissions only when reading. The inherited header is prepended
		// only when mIsAddHead is set and haveHead finds none in the output, so the header never
		// appears twice.
		if (mXStream == null)
			return null;

		mXStream.registerConverter(new AlarmConfigConverter());
		mXStream.alias("AlarmConfig", NetSDK_Alarm_Config.class);//AlarmConfig 为总定义标签
		String xml = mXStream.toXML(this);

		if (xml != null && mIsAddHead && !haveHead(xml))//看字符串是否为空，mIsAddHead 是否为
			// ADD，头里面是否包含
			xml = mDefaultHead + xml;

		return xml;
	}

	/**
	 * Writes only the inputAlarm section, with InputAlarm as root. This matches what
	 * fromInputAlarmXML reads, so a saved section can be parsed back on its own.
	 */
	public String getInputAlarmXMLString(){
		if (mXStream == null)
			return null;

		mXStream.registerConverter(new InputAlarmConverter());
		mXStream.alias("InputAlarm", InputAlarm.class);
		String xml = mXStream.toXML(inputAlarm);

		if (xml != null && mIsAddHead && !haveHead(xml))//看字符串是否为空，mIsAddHead 是否为
			// ADD，头里面是否包含
			xml = mDefaultHead + xml;

		return xml;
	}

	/**
	 * Writes only the motionDetectAlarm section under a MotionDetectAlarm root, with the same
	 * header rule as toXMLString.
	 */
	public String getMotionDetectAlarmXMLString(){
		if (mXStream == null)
			return null;

		mXStream.registerConverter(new MotionDetectAlarmConverter());
		mXStream.alias("MotionDetectAlarm", MotionDetectAlarm.class);
		String xml = mXStream.toXML(motionDetectAlarm);

		if (xml != null && mIsAddHead && !haveHead(xml))//看字符串是否为空，mIsAddHead 是否为
			// ADD，头里面是否包含
			xml = mDefaultHead + xml;

		return xml;
	}

	/**
	 * Writes only the videoLostAlarm section; its EnableTimeList is always emitted empty.
	 */
	public String getVideoLostAlarmXMLString(){
		if (mXStream == null)
			return null;

		mXStream.registerConverter(new VideoLostAlarmConverter());
		mXStream.alias("VideoLostAlarm", VideoLostAlarm.class);
		String xml = mXStream.toXML(videoLostAlarm);

		if (xml != null && mIsAddHead && !haveHead(xml))//看字符串是否为空，mIsAddHead 是否为
			// ADD，头里面是否包含
			xml = mDefaultHead + xml;

		return xml;
	}

	/**
	 * Writes only the videoCoverAlarm section under a VideoCoverAlarm root; its EnableTimeList is
	 * likewise emitted empty.
	 */
	public String getVideoCoverAlarmXMLString(){
		if (mXStream == null)
			return null;

		mXStream.registerConverter(new VideoCoverAlarmConverter());
		mXStream.alias("VideoCoverAlarm", VideoCoverAlarm.class);
		String xml = mXStream.toXML(videoCoverAlarm);

		if (xml != null && mIsAddHead && !haveHead(xml))//看字符串是否为空，mIsAddHead 是否为
			// ADD，头里面是否包含
			xml = mDefaultHead + xml;

		return xml;
	}

	/**
	 * Writes only the storageFullAlarm section, which has no EnableTimeList element at all.
	 */
	public String getStorageFullAlarmXMLString(){
		if (mXStream == null)
			return null;

		mXStream.registerConverter(new StorageFullAlarmConverter());
		mXStream.alias("StorageFullAlarm", StorageFullAlarm.class);
		String xml = mXStream.toXML(storageFullAlarm);

		if (xml != null && mIsAddHead && !haveHead(xml))//看字符串是否为空，mIsAddHead 是否为
			// ADD，头里面是否包含
			xml = mDefaultHead + xml;

		return xml;
	}
	
	//告警配置转换器
	class  AlarmConfigConverter  implements  Converter{
		/**
		 * Writes the five sections as child elements in a fixed order. Each element is opened
		 * here, and the section converter fills in its attributes and children. unmarshal below
		 * relies on exactly this order.
		 */
		@Override
		public void marshal(Object o, HierarchicalStreamWriter writer, MarshallingContext context) {
			NetSDK_Alarm_Config configs = (NetSDK_Alarm_Config) o;

			writer.startNode("InputAlarm");//InputAlarm始
			new InputAlarmConverter().marshal(configs.inputAlarm, writer,context);
			writer.endNode();//InputAlarm末

			writer.startNode("MotionDetectAlarm");//MotionDetectAlarm始
			new MotionDetectAlarmConverter().marshal(configs.motionDetectAlarm, writer,context);
			writer.endNode();//MotionDetectAlarm末	

			writer.startNode("VideoLostAlarm");//VideoLostAlarm始
			new VideoLostAlarmConverter().marshal(configs.videoLostAlarm, writer,context);
			writer.endNode();//VideoLostAlarm末	
			
			writer.startNode("VideoCoverAlarm");//VideoCoverAlarm始
			new VideoCoverAlarmConverter().marshal(configs.videoCoverAlarm, writer,context);
			writer.endNode();//VideoCoverAlarm末	
			
			writer.startNode("StorageFullAlarm");//StorageFullAlarm始
			new StorageFullAlarmConverter().marshal(configs.storageFullAlarm, writer,context);
			writer.endNode();//StorageFullAlarm末	
		}

		/**
		 * Reads the five children by position, not by name. Each moveDown steps to the next child,
		 * and the section converter checks the name. A section whose element has a different name
		 * becomes null, but that converter returns without moving, so the paired moveUp stays
		 * balanced. The input must have these five children in this order.
		 */
		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context) {
			// A new object is built instead of filling the receiver, so the result does not share
			// state with the object whose fromXML was called.
			NetSDK_Alarm_Config configs = new NetSDK_Alarm_Config();
			reader.moveDown();//InputAlarm 始
			configs.inputAlarm = (InputAlarm)(new InputAlarmConverter().unmarshal(reader,context));
			reader.moveUp();//InputAlarm 末
			reader.moveDown();//MotionDetectAlarm 始
			configs.motionDetectAlarm = (MotionDetectAlarm)(new MotionDetectAlarmConverter().unmarshal(reader,context));
			reader.moveUp();//MotionDetectAlarm 末

			reader.moveDown();//VideoLostAlarm 始
			configs.videoLostAlarm = (VideoLostAlarm)(new VideoLostAlarmConverter().unmarshal(reader,context));
			reader.moveUp();//VideoLostAlarm 末	

			reader.moveDown();//VideoCoverAlarm 始
			configs.videoCoverAlarm = (VideoCoverAlarm)(new VideoCoverAlarmConverter().unmarshal(reader,context));
			reader.moveUp();//VideoCoverAlarm 末	
			
			reader.moveDown();//StorageFullAlarm 始
			configs.storageFullAlarm = (StorageFullAlarm)(new StorageFullAlarmConverter().unmarshal(reader,context));
			reader.moveUp();//StorageFullAlarm 末	
			
			return configs;
		}

		@Override
		public boolean canConvert(@SuppressWarnings("rawtypes") Class aClass) {
			// Exact class match, so a subclass of NetSDK_Alarm_Config is not picked up by this
			// converter.
			return aClass.equals(NetSDK_Alarm_Config.class);
		}

	}
	
	//InputAlarm节点定义转换器
	class InputAlarmConverter implements Converter{
		/**
		 * Writes one AlarmChannel child holding the port and trigger attributes, then its schedule
		 * in EnableTimeList and its actions in AlarmAction. The InputAlarm element itself is
		 * opened by the caller, either XStream's root or AlarmConfigConverter. Example: one
		 * workday with two spans becomes an EnableTimeList holding one Workday element, which
		 * holds two TimeSpan elements.
		 */
		@Override
		public void marshal(Object o, HierarchicalStreamWriter writer,
				MarshallingContext context) {

			InputAlarm configs = (InputAlarm) o;

			writer.startNode("AlarmChannel");
			writer.addAttribute("PortIndex", configs.alarmChannel.PortIndex);
			writer.addAttribute("ChannelType", configs.alarmChannel.ChannelType);
			writer.addAttribute("TriggerType", configs.alarmChannel.TriggerType);
			writer.addAttribute("Enable", configs.alarmChannel.Enable);            

			writer.startNode("EnableTimeList");				
			// An empty workdays list still produces an empty EnableTimeList element, which
			// unmarshal expects as the first child of AlarmChannel.
			for (InputAlarm.AlarmChannel.EnableTimeList.Workday workdayItem : configs.alarmChannel.enableTimeList.workdays) {
				writer.startNode("Workday");
				writer.addAttribute("Day", workdayItem.Day);
				for (InputAlarm.AlarmChannel.EnableTimeList.Workday.TimeSpan timeItem : workdayItem.timeSpans) {
					writer.startNode("TimeSpan");
					writer.addAttribute("StartTime", timeItem.StartTime);
					writer.addAttribute("EndTime", timeItem.EndTime);
					writer.endNode();
				}				            	 
				writer.endNode();
			}				
			writer.endNode();//EnableTimeList

			// AlarmOutputAction must come before PTZAction, because unmarshal reads the two
			// children of AlarmAction by position.
			writer.startNode("AlarmAction");
			writer.startNode("AlarmOutputAction");
			writer.addAttribute("Enable", configs.alarmChannel.alarmAction.alarmOutputAction.Enable);
			writer.addAttribute("PortIndex", configs.alarmChannel.alarmAction.alarmOutputAction.PortIndex);
			writer.addAttribute("ChannelType", configs.alarmChannel.alarmAction.alarmOutputAction.ChannelType);
			writer.addAttribute("TriggerType", configs.alarmChannel.alarmAction.alarmOutputAction.TriggerType);
			writer.addAttribute("Duration", configs.alarmChannel.alarmAction.alarmOutputAction.Duration);
			writer.endNode();
			writer.startNode("PTZAction");
			writer.addAttribute("Enable", configs.alarmChannel.alarmAction.ptzAction.Enable);
			writer.addAttribute("ActionType",configs.alarmChannel.alarmAction.ptzAction.ActionType);			           
			// PositionLoop is the only child of PTZAction. Each preset becomes an empty
			// PTZPosition element carrying only its index, in list order.
			writer.startNode("PositionLoop");
			writer.addAttribute("Interval", configs.alarmChannel.alarmAction.ptzAction.positionLoop.Interval);
			writer.addAttribute("Duration", configs.alarmChannel.alarmAction.ptzAction.positionLoop.Duration);
			for (InputAlarm.AlarmChannel.AlarmAction.PTZAction.PositionLoop.PTZPosition itemPosItem : configs.alarmChannel.alarmAction.ptzAction.positionLoop.ptzPositions) {
				writer.startNode("PTZPosition");
				writer.addAttribute("PositionIndex", itemPosItem.PositionIndex);
				writer.endNode();
			}          	 		            						
			writer.endNode();//PositionLoop

			writer.endNode();//PTZAction
			writer.endNode();//AlarmAction
			writer.endNode();//AlarmChannel
		}

		/**
		 * Expects the reader on an InputAlarm element and returns null without moving for any
		 * other name. Each moveDown below is paired with a moveUp outside its name check, so an
		 * element with an unexpected name is stepped over and the reader stays at the right depth.
		 * Attributes absent from the XML leave their fields null, since getAttribute returns null
		 * for them.
		 */
		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context) {
			InputAlarm configs = new InputAlarm();
			String nodeName = reader.getNodeName();
			if (!nodeName.equals("InputAlarm"))
			{
				configs = null;
				return configs;
			}

			// Only the first child of InputAlarm is read as the channel; any later siblings are
			// not visited.
			reader.moveDown();//AlarmChannel 始
			nodeName = reader.getNodeName();
			if (nodeName.equals("AlarmChannel"))
			{
				configs.alarmChannel.PortIndex = reader.getAttribute("PortIndex");
				configs.alarmChannel.ChannelType = reader.getAttribute("ChannelType");
				configs.alarmChannel.TriggerType = reader.getAttribute("TriggerType");
				configs.alarmChannel.Enable = reader.getAttribute("Enable");
				//开始对EnableTimeList解释
				reader.moveDown();//EnableTimeList 始
				nodeName = reader.getNodeName();
				if (nodeName.equals("EnableTimeList"))
				{ 
					// Every child of EnableTimeList is visited, but only Workday elements become
					// entries. For example, a Workday element with two TimeSpan children adds one
					// Workday holding two TimeSpans, in document order.
					while (reader.hasMoreChildren()) {
						reader.moveDown();//Workday 始
						nodeName = reader.getNodeName();
						if (nodeName.equals("Workday"))
						{
							// Workday and TimeSpan are inner classes, so they are created through
							// their owning object with the qualified new form.
							InputAlarm.AlarmChannel.EnableTimeList.Workday workdayItem = configs.alarmChannel.enableTimeList.new Workday();
							workdayItem.Day = reader.getAttribute("Day");

							while (reader.hasMoreChildren()) {
								reader.moveDown();//TimeSpan 始
								nodeName = reader.getNodeName();
								if (nodeName.equals("TimeSpan"))
								{
									InputAlarm.AlarmChannel.EnableTimeList.Workday.TimeSpan timeItem = workdayItem.new TimeSpan();
									timeItem.StartTime = reader.getAttribute("StartTime");
									timeItem.EndTime = reader.getAttribute("EndTime");
									workdayItem.timeSpans.add(timeItem);
								}
								reader.moveUp();						    	
							}   				
							// The workday is added after its spans are read, and it is added even
							// when it had no TimeSpan children. Repeated Day values are kept as
							// separate entries.
							configs.alarmChannel.enableTimeList.workdays.add(workdayItem);
						}
						reader.moveUp();//Workday 末						    	
					}						
				}
				reader.moveUp();//EnableTimeList 末
				//开始对AlarmAction解释
				reader.moveDown();//AlarmAction 始
				nodeName = reader.getNodeName();
				if (nodeName.equals("AlarmAction"))
				{ 
					//开始对AlarmOutputAction解释
					reader.moveDown();//AlarmOutputAction 始
					nodeName = reader.getNodeName();
					if (nodeName.equals("AlarmOutputAction"))
					{ 
						configs.alarmChannel.alarmAction.alarmOutputAction.Enable = reader.getAttribute("Enable");
						configs.alarmChannel.alarmAction.alarmOutputAction.PortIndex = reader.getAttribute("PortIndex");
						configs.alarmChannel.alarmAction.alarmOutputAction.ChannelType = reader.getAttribute("ChannelType");
						configs.alarmChannel.alarmAction.alarmOutputAction.TriggerType = reader.getAttribute("TriggerType");
						configs.alarmChannel.alarmAction.alarmOutputAction.Duration = reader.getAttribute("Duration");
					}
					reader.moveUp();//AlarmOutputAction 末
					//开始对PTZAction解释
					reader.moveDown();//PTZAction 始
					nodeName = reader.getNodeName();
					if (nodeName.equals("PTZAction"))
					{ 
						configs.alarmChannel.alarmAction.ptzAction.Enable = reader.getAttribute("Enable");
						configs.alarmChannel.alarmAction.ptzAction.ActionType = reader.getAttribute("ActionType");   
						reader.moveDown();//PositionLoop 始
						nodeName = reader.getNodeName();
						if (nodeName.equals("PositionLoop"))
						{ 
							configs.alarmChannel.alarmAction.ptzAction.positionLoop.Interval = reader.getAttribute("Interval");
							configs.alarmChannel.alarmAction.ptzAction.positionLoop.Duration = reader.getAttribute("Duration");
							// Children of PositionLoop are read as PTZPosition without a name
							// check, so any child element adds an entry and the list keeps
							// document order.
							while (reader.hasMoreChildren()) {
								reader.moveDown();//PTZPosition 始
								InputAlarm.AlarmChannel.AlarmAction.PTZAction.PositionLoop.PTZPosition positionItem = configs.alarmChannel.alarmAction.ptzAction.positionLoop.new PTZPosition();
								positionItem.PositionIndex = reader.getAttribute("PositionIndex");
								configs.alarmChannel.alarmAction.ptzAction.positionLoop.ptzPositions.add(positionItem);    					
								reader.moveUp();//PTZPosition 末
							}
						}
						reader.moveUp();//PositionLoop 末
					}
					reader.moveUp();//PTZAction 末	
				}
				reader.moveUp();//AlarmAction 末	
			}
			reader.moveUp();//AlarmChannel 末

			return configs;
		}

		@SuppressWarnings("rawtypes")
		@Override
		public boolean canConvert(Class aClass) {
			return aClass.equals(InputAlarm.class);
		}		
	}
	
	/**
	 * Converts the motion detection section, whose settings sit as attributes on the
	 * MotionDetectAlarm element itself rather than in a channel child. Its schedule has the same
	 * shape as the input alarm's, but its PTZ action holds a PositionWalk with a WalkCount in
	 * place of a PositionLoop with a Duration.
	 */
	class MotionDetectAlarmConverter  implements  Converter{
		@Override
		public void marshal(Object o, HierarchicalStreamWriter writer, MarshallingContext context) {
			MotionDetectAlarm configs = (MotionDetectAlarm) o;
			// These attributes belong to the element the caller already opened, so they must be
			// written before any child node is started below.
			writer.addAttribute("Enable", configs.Enable);
			writer.addAttribute("BlockCount", configs.BlockCount);
			writer.addAttribute("BlockConfig", configs.BlockConfig);
			writer.addAttribute("Sensitivity", configs.Sensitivity);
			writer.addAttribute("AlarmThreshold", configs.AlarmThreshold);
			writer.addAttribute("DayNightSwitch", configs.DayNightSwitch);
			writer.addAttribute("NightSensitivity", configs.NightSensitivity);
			writer.addAttribute("NightAlarmThreshold", configs.NightAlarmThreshold);
			writer.addAttribute("NightStartTime", configs.NightStartTime);
			writer.addAttribute("NightEndTime", configs.NightEndTime);

			writer.startNode("EnableTimeList");				
			for (MotionDetectAlarm.EnableTimeList.Workday workdayItem : configs.enableTimeList.workdays) {
				writer.startNode("Workday");
				writer.addAttribute("Day", workdayItem.Day);
				for (MotionDetectAlarm.EnableTimeList.Workday.TimeSpan timeItem : workdayItem.timeSpans) {
					writer.startNode("TimeSpan");
					writer.addAttribute("StartTime", timeItem.StartTime);
					writer.addAttribute("EndTime", timeItem.EndTime);
					writer.endNode();
				}				            	 
				writer.endNode();
			}				
			writer.endNode();

			writer.startNode("AlarmAction");
			writer.startNode("AlarmOutputAction");
			writer.addAttribute("Enable", configs.alarmAction.alarmOutputAction.Enable);
			writer.addAttribute("PortIndex", configs.alarmAction.alarmOutputAction.PortIndex);
			writer.addAttribute("ChannelType", configs.alarmAction.alarmOutputAction.ChannelType);
			writer.addAttribute("TriggerType", configs.alarmAction.alarmOutputAction.TriggerType);
			writer.addAttribute("Duration", configs.alarmAction.alarmOutputAction.Duration);
			writer.endNode();
			writer.startNode("PTZAction");
			writer.addAttribute("Enable", configs.alarmAction.ptzAction.Enable);
			writer.addAttribute("ActionType",configs.alarmAction.ptzAction.ActionType);			           
			writer.startNode("PositionWalk");
			writer.addAttribute("Interval", configs.alarmAction.ptzAction.positionWalk.Interval);
			writer.addAttribute("WalkCount", configs.alarmAction.ptzAction.positionWalk.WalkCount);
			for (MotionDetectAlarm.AlarmAction.PTZAction.PositionWalk.PTZPosition itemPosItem : configs.alarmAction.ptzAction.positionWalk.ptzPositions) {
				writer.startNode("PTZPosition");
				writer.addAttribute("PositionIndex", itemPosItem.PositionIndex);
				writer.endNode();
			}          	 		            						
			writer.endNode();

			writer.endNode();
			writer.endNode();
		}

		/**
		 * Follows the same walk as the input alarm reader, minus the AlarmChannel level.
		 * Attributes are read from the MotionDetectAlarm element. EnableTimeList and AlarmAction
		 * are then taken as its first and second children, and AlarmOutputAction and PTZAction as
		 * the first and second children of AlarmAction.
		 */
		@Override
		public Object unmarshal(HierarchicalStreamReader reader,UnmarshallingContext context) {
			String nodeName;
			MotionDetectAlarm configs = new MotionDetectAlarm();
			nodeName = reader.getNodeName();
			// A wrong element name returns null before any attribute is read or the reader moves,
			// which keeps the caller's moveUp balanced.
			if (!nodeName.equals("MotionDetectAlarm"))
			{
				configs = null;
				return configs;
			}

			configs.Enable = reader.getAttribute("Enable");
			configs.BlockCount = reader.getAttribute("BlockCount");
			configs.BlockConfig = reader.getAttribute("BlockConfig");
			configs.Sensitivity = reader.getAttribute("Sensitivity");
			configs.AlarmThreshold = reader.getAttribute("AlarmThreshold");
			configs.DayNightSwitch = reader.getAttribute("DayNightSwitch");
			configs.NightSensitivity = reader.getAttribute("NightSensitivity");
			configs.NightAlarmThreshold = reader.getAttribute("NightAlarmThreshold");
			configs.NightStartTime = reader.getAttribute("NightStartTime");
			configs.NightEndTime = reader.getAttribute("NightEndTime");

			//开始对EnableTimeList解释
			reader.moveDown();//EnableTimeList 始
			nodeName = reader.getNodeName();
			if (nodeName.equals("EnableTimeList"))
			{ 
				// Unknown children of EnableTimeList and of Workday are stepped over, because each
				// moveUp sits outside its name check.
				while (reader.hasMoreChildren()) {
					reader.moveDown();//Workday 始
					nodeName = reader.getNodeName();
					if (nodeName.equals("Workday"))
					{
						MotionDetectAlarm.EnableTimeList.Workday workdayItem = configs.enableTimeList.new Workday();
						workdayItem.Day = reader.getAttribute("Day");
						while (reader.hasMoreChildren()) {
							reader.moveDown();//TimeSpan 始
							nodeName = reader.getNodeName();
							if (nodeName.equals("TimeSpan"))
							{
								MotionDetectAlarm.EnableTimeList.Workday.TimeSpan timeItem = workdayItem.new TimeSpan();
								timeItem.StartTime = reader.getAttribute("StartTime");
								timeItem.EndTime = reader.getAttribute("EndTime");
								workdayItem.timeSpans.add(timeItem);
							}
							reader.moveUp();						    	
						}   				
						configs.enableTimeList.workdays.add(workdayItem);
					}
					reader.moveUp();//Workday 末						    	
				}						
			}
			reader.moveUp();//EnableTimeList 末
			//开始对AlarmAction解释
			reader.moveDown();//AlarmAction 始
			nodeName = reader.getNodeName();
			if (nodeName.equals("AlarmAction"))
			{ 
				//开始对AlarmOutputAction解释
				reader.moveDown();//AlarmOutputAction 始
				nodeName = reader.getNodeName();
				if (nodeName.equals("AlarmOutputAction"))
				{ 
					configs.alarmAction.alarmOutputAction.Enable = reader.getAttribute("Enable");
					configs.alarmAction.alarmOutputAction.PortIndex = reader.getAttribute("PortIndex");
					configs.alarmAction.alarmOutputAction.ChannelType = reader.getAttribute("ChannelType");
					configs.alarmAction.alarmOutputAction.TriggerType = reader.getAttribute("TriggerType");
					configs.alarmAction.alarmOutputAction.Duration = reader.getAttribute("Duration");
				}
				reader.moveUp();//AlarmOutputAction 末
				//开始对PTZAction解释
				reader.moveDown();//PTZAction 始
				nodeName = reader.getNodeName();
				if (nodeName.equals("PTZAction"))
				{ 
					configs.alarmAction.ptzAction.Enable = reader.getAttribute("Enable");
					configs.alarmAction.ptzAction.ActionType = reader.getAttribute("ActionType");   
					reader.moveDown();//PositionWalk 始
					nodeName = reader.getNodeName();
					if (nodeName.equals("PositionWalk"))
					{ 
						configs.alarmAction.ptzAction.positionWalk.Interval = reader.getAttribute("Interval");
						configs.alarmAction.ptzAction.positionWalk.WalkCount = reader.getAttribute("WalkCount");
						// Every PositionWalk child is read as a PTZPosition whatever its name,
						// appended in document order.
						while (reader.hasMoreChildren()) {
							reader.moveDown();//PTZPosition 始
							MotionDetectAlarm.AlarmAction.PTZAction.PositionWalk.PTZPosition positionItem = configs.alarmAction.ptzAction.positionWalk.new PTZPosition();
							positionItem.PositionIndex = reader.getAttribute("PositionIndex");
							configs.alarmAction.ptzAction.positionWalk.ptzPositions.add(positionItem);    					
							reader.moveUp();//PTZPosition 末
						}
					}
					reader.moveUp();//PositionWalk 末
				}
				reader.moveUp();//PTZAction 末	
			}
			reader.moveUp();//AlarmAction 末	

			return configs;
		}

		@Override
		public boolean canConvert(@SuppressWarnings("rawtypes") Class aClass) {
			return aClass.equals(MotionDetectAlarm.class);
		}
	}
	
	/**
	 * Converts the video loss section. It holds an Enable attribute, an EnableTimeList that is
	 * written empty and skipped on reading, and an AlarmAction with only an AlarmOutputAction and
	 * no PTZ part.
	 */
	class VideoLostAlarmConverter implements Converter{
		@Override
		public void marshal(Object o, HierarchicalStreamWriter writer,
				MarshallingContext context) {
			VideoLostAlarm configs = (VideoLostAlarm) o;
			writer.addAttribute("Enable", configs.Enable);			

			//EnableTimeList 无内容，只写空节点
			writer.startNode("EnableTimeList");				
			writer.endNode();

			writer.startNode("AlarmAction");
			writer.startNode("AlarmOutputAction");
			writer.addAttribute("Enable", configs.alarmAction.alarmOutputAction.Enable);
			writer.addAttribute("PortIndex", configs.alarmAction.alarmOutputAction.PortIndex);
			writer.addAttribute("ChannelType", configs.alarmAction.alarmOutputAction.ChannelType);
			writer.addAttribute("TriggerType", configs.alarmAction.alarmOutputAction.TriggerType);
			writer.addAttribute("Duration", configs.alarmAction.alarmOutputAction.Duration);
			writer.endNode();			
			writer.endNode();
		}

		/**
		 * Reads Enable, then enters the first child, expected to be EnableTimeList, and steps over
		 * everything under it. It then fills the output action from the first child of the second
		 * element, AlarmAction. Any schedule in the input is dropped, so reading and then writing
		 * yields an empty EnableTimeList.
		 */
		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context) {
			String nodeName;
			VideoLostAlarm configs = new VideoLostAlarm();
			nodeName = reader.getNodeName();
			if (!nodeName.equals("VideoLostAlarm"))
			{
				configs = null;
				return configs;
			}

			configs.Enable = reader.getAttribute("Enable");
			
			reader.moveDown();//EnableTimeList 始
			nodeName = reader.getNodeName();
			if (nodeName.equals("EnableTimeList"))
			{ 
				//子节点不解析，直接跳过
				while (reader.hasMoreChildren()) {
					reader.moveDown();
					reader.moveUp();
				}						
			}
			reader.moveUp();//EnableTimeList 末
			
			// AlarmAction must be the second child of VideoLostAlarm, right after EnableTimeList.
			reader.moveDown();//AlarmAction 始
			nodeName = reader.getNodeName();
			if (nodeName.equals("AlarmAction"))
			{ 
				reader.moveDown();//AlarmOutputAction 始
				nodeName = reader.getNodeName();
				if (nodeName.equals("AlarmOutputAction"))
				{ 
					configs.alarmAction.alarmOutputAction.Enable = reader.getAttribute("Enable");
					configs.alarmAction.alarmOutputAction.PortIndex = reader.getAttribute("PortIndex");
					configs.alarmAction.alarmOutputAction.ChannelType = reader.getAttribute("ChannelType");
					configs.alarmAction.alarmOutputAction.TriggerType = reader.getAttribute("TriggerType");
					configs.alarmAction.alarmOutputAction.Duration = reader.getAttribute("Duration");
				}

				reader.moveUp();//AlarmOutputAction 末
			}
			reader.moveUp();//AlarmAction 末	

			return configs;
		}

		@Override
		public boolean canConvert(Class aClass) {
			return aClass.equals(VideoLostAlarm.class);
		}		
	}
	
	/**
	 * Uses the same XML layout and reading rules as the video loss converter, applied to the
	 * VideoCoverAlarm element and its own types.
	 */
	class VideoCoverAlarmConverter implements Converter{
		@Override
		public void marshal(Object o, HierarchicalStreamWriter writer,
				MarshallingContext context) {
			VideoCoverAlarm configs = (VideoCoverAlarm) o;
			writer.addAttribute("Enable", configs.Enable);			

			//EnableTimeList 无内容，只写空节点
			writer.startNode("EnableTimeList");				
			writer.endNode();

			writer.startNode("AlarmAction");
			writer.startNode("AlarmOutputAction");
			writer.addAttribute("Enable", configs.alarmAction.alarmOutputAction.Enable);
			writer.addAttribute("PortIndex", configs.alarmAction.alarmOutputAction.PortIndex);
			writer.addAttribute("ChannelType", configs.alarmAction.alarmOutputAction.ChannelType);
			writer.addAttribute("TriggerType", configs.alarmAction.alarmOutputAction.TriggerType);
			writer.addAttribute("Duration", configs.alarmAction.alarmOutputAction.Duration);
			writer.endNode();			
			writer.endNode();
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context) {
			String nodeName;
			VideoCoverAlarm configs = new VideoCoverAlarm();
			nodeName = reader.getNodeName();
			if (!nodeName.equals("VideoCoverAlarm"))
			{
				configs = null;
				return configs;
			}

			// Enable is the only attribute read from the VideoCoverAlarm element; any other
			// attributes are ignored.
			configs.Enable = reader.getAttribute("Enable");
			
			reader.moveDown();//EnableTimeList 始
			nodeName = reader.getNodeName();
			if (nodeName.equals("EnableTimeList"))
			{ 
				//子节点不解析，直接跳过
				while (reader.hasMoreChildren()) {
					reader.moveDown();
					reader.moveUp();
				}						
			}
			reader.moveUp();//EnableTimeList 末
			
			// AlarmAction is expected as the second child, after the skipped EnableTimeList.
			reader.moveDown();//AlarmAction 始
			nodeName = reader.getNodeName();
			if (nodeName.equals("AlarmAction"))
			{ 
				reader.moveDown();//AlarmOutputAction 始
				nodeName = reader.getNodeName();
				if (nodeName.equals("AlarmOutputAction"))
				{ 
					configs.alarmAction.alarmOutputAction.Enable = reader.getAttribute("Enable");
					configs.alarmAction.alarmOutputAction.PortIndex = reader.getAttribute("PortIndex");
					configs.alarmAction.alarmOutputAction.ChannelType = reader.getAttribute("ChannelType");
					configs.alarmAction.alarmOutputAction.TriggerType = reader.getAttribute("TriggerType");
					configs.alarmAction.alarmOutputAction.Duration = reader.getAttribute("Duration");
				}

				reader.moveUp();//AlarmOutputAction 末
			}
			reader.moveUp();//AlarmAction 末	

			return configs;
		}

		@Override
		public boolean canConvert(Class aClass) {
			return aClass.equals(VideoCoverAlarm.class);
		}		
	}

	/**
	 * Converts the storage-full section, made of Enable and Threshold attributes and an
	 * AlarmAction with only an AlarmOutputAction. Unlike the video converters it writes no
	 * EnableTimeList, so AlarmAction is the first child.
	 */
	class StorageFullAlarmConverter implements Converter{
		@Override
		public void marshal(Object o, HierarchicalStreamWriter writer,MarshallingContext context) {
			StorageFullAlarm configs = (StorageFullAlarm) o;
			writer.addAttribute("Enable", configs.Enable);			
			writer.addAttribute("Threshold", configs.Threshold);

			writer.startNode("AlarmAction");
			writer.startNode("AlarmOutputAction");
			writer.addAttribute("Enable", configs.alarmAction.alarmOutputAction.Enable);
			writer.addAttribute("PortIndex", configs.alarmAction.alarmOutputAction.PortIndex);
			writer.addAttribute("ChannelType", configs.alarmAction.alarmOutputAction.ChannelType);
			writer.addAttribute("TriggerType", configs.alarmAction.alarmOutputAction.TriggerType);
			writer.addAttribute("Duration", configs.alarmAction.alarmOutputAction.Duration);
			writer.endNode();			
			writer.endNode();
		}

		/**
		 * AlarmAction is read as the first child here. An EnableTimeList placed before it would
		 * fail the name check and leave the output action fields null.
		 */
		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context) {
			String nodeName;
			StorageFullAlarm configs = new StorageFullAlarm();
			nodeName = reader.getNodeName();
			if (!nodeName.equals("StorageFullAlarm"))
			{
				configs = null;
				return configs;
			}

			configs.Enable = reader.getAttribute("Enable");
			configs.Threshold = reader.getAttribute("Threshold");
			
			reader.moveDown();//AlarmAction 始
			nodeName = reader.getNodeName();
			if (nodeName.equals("AlarmAction"))
			{ 
				reader.moveDown();//AlarmOutputAction 始
				nodeName = reader.getNodeName();
				if (nodeName.equals("AlarmOutputAction"))
				{ 
					configs.alarmAction.alarmOutputAction.Enable = reader.getAttribute("Enable");
					configs.alarmAction.alarmOutputAction.PortIndex = reader.getAttribute("PortIndex");
					configs.alarmAction.alarmOutputAction.ChannelType = reader.getAttribute("ChannelType");
					configs.alarmAction.alarmOutputAction.TriggerType = reader.getAttribute("TriggerType");
					configs.alarmAction.alarmOutputAction.Duration = reader.getAttribute("Duration");
				}

				reader.moveUp();//AlarmOutputAction 末
			}
			reader.moveUp();//AlarmAction 末	

			return configs;
		}

		@Override
		public boolean canConvert(Class aClass) {
			return aClass.equals(StorageFullAlarm.class);
		}		
	}
	
	/**
	 * Data for the input alarm section: one AlarmChannel holding port and trigger strings, a
	 * weekly schedule and the actions. Every nested type is an inner class, so each instance
	 * carries a reference to the object that created it. The converters create them through that
	 * owner.
	 */
	public class InputAlarm  implements   Cloneable
	{	
		public  AlarmChannel alarmChannel = new AlarmChannel();
		
		/**
		 * Deep copy down to each TimeSpan and PTZPosition. The checked exception is left to the
		 * caller, and NetSDK_Alarm_Config.clone turns it into null.
		 */
		@Override
		protected Object clone() throws CloneNotSupportedException {
			InputAlarm inputAlarm = (InputAlarm)super.clone();
			inputAlarm.alarmChannel = (AlarmChannel) alarmChannel.clone();
			return inputAlarm;
		}
		
		/**
		 * The four scalar fields are strings copied verbatim from attributes; the converters never
		 * parse or range-check them.
		 */
		public  class   AlarmChannel  implements   Cloneable
		{						
			public  String  PortIndex ;
			public  String  ChannelType;			
			public  String  TriggerType;
			public  String  Enable;					
			public  EnableTimeList  enableTimeList = new EnableTimeList();
			public  AlarmAction  alarmAction =new AlarmAction();
			
			@Override
			protected Object clone() throws CloneNotSupportedException {
				AlarmChannel alarmChannel =  (AlarmChannel)super.clone();
				alarmChannel.enableTimeList = (EnableTimeList) enableTimeList.clone();
				alarmChannel.alarmAction = (AlarmAction) alarmAction.clone();
				return alarmChannel;
			}
			
			/**
			 * An ordered schedule. Workdays keep document order, and nothing merges or rejects
			 * entries with the same Day.
			 */
			public  class   EnableTimeList implements   Cloneable
			{			
				public  List<Workday> workdays =new ArrayList<Workday>();
				
				/**
				 * Replaces the list shared by super.clone with a new list of cloned workdays;
				 * otherwise the copy and the original would share one list. Example: 2 workdays
				 * with 3 spans each give 2 new Workday and 6 new TimeSpan objects in the copy.
				 */
				@Override
				protected Object clone() throws CloneNotSupportedException {
					EnableTimeList enableTimeList = (EnableTimeList) super.clone();
					enableTimeList.workdays = new ArrayList<Workday>();
					for(Workday p:workdays){
						enableTimeList.workdays.add((Workday) p.clone());
					}
					return enableTimeList;
				}
				
				public  class  Workday implements   Cloneable{
					public  String  Day;					
					public  List<TimeSpan> timeSpans = new ArrayList<Workday.TimeSpan>();
					
					/**
					 * Builds a fresh timeSpans list, so adding or removing spans on the copy
					 * leaves the original untouched.
					 */
					@Override
					protected Object clone() throws CloneNotSupportedException {
						Workday workday = (Workday) super.clone();
						workday.timeSpans = new ArrayList<Workday.TimeSpan>();
						for(TimeSpan p:timeSpans){
							workday.timeSpans.add((TimeSpan) p.clone());
						}
						return workday;
					}
					
					/**
					 * Holds only strings, so the shallow super.clone is already a complete copy.
					 */
					public  class   TimeSpan implements Cloneable{
						public  String  StartTime;
						public  String  EndTime;
						
						@Override
						protected Object clone() throws CloneNotSupportedException {
							return super.clone();
						}
					}		
				}
			}
			
			/**
			 * Both actions always exist, and the converter writes both on every save, whatever
			 * their Enable values.
			 */
			public  class   AlarmAction implements Cloneable
			{			
				public  AlarmOutputAction  alarmOutputAction = new AlarmOutputAction();
				public  PTZAction    ptzAction = new PTZAction();
				
				@Override
				protected Object clone() throws CloneNotSupportedException {
					AlarmAction alarmAction = (AlarmAction) super.clone();
					alarmAction.alarmOutputAction = (AlarmOutputAction) alarmOutputAction.clone();
					alarmAction.ptzAction = (PTZAction) ptzAction.clone();
					return alarmAction;
				}
							
				public  class  AlarmOutputAction implements  Cloneable{
					public  String  Enable;
					public  String  PortIndex;
					public  String  ChannelType;
					public  String  TriggerType;
					public  String  Duration;
					
					@Override
					protected Object clone() throws CloneNotSupportedException {
						return super.clone();
					}
				}		
				
				public  class  PTZAction implements Cloneable{
					public  String  Enable;
					public  String  ActionType;
					public  PositionLoop   positionLoop = new  PositionLoop();
					
					/**
					 * Clones positionLoop so the copy gets its own preset list; the Enable and
					 * ActionType strings are shared.
					 */
					@Override
					protected Object clone() throws CloneNotSupportedException {
						PTZAction ptzAction = (PTZAction) super.clone();
						ptzAction.positionLoop = (PositionLoop) positionLoop.clone();
						return ptzAction;
					}
					
					public  class   PositionLoop implements Cloneable{
						public  String  Interval;
						public  String  Duration;
						public  List<PTZPosition>  ptzPositions = new ArrayList<PTZPosition>();
						
						/**
						 * Builds a new list of cloned PTZPosition entries, so editing the copy's
						 * presets leaves the original list unchanged.
						 */
						@Override
						protected Object clone() throws CloneNotSupportedException {
							PositionLoop positionLoop = (PositionLoop) super.clone();
							positionLoop.ptzPositions = new ArrayList<PTZPosition>();
							for(PTZPosition p:ptzPositions){
								positionLoop.ptzPositions.add((PTZPosition) p.clone());
							}
							return positionLoop;
						}
						
						public  class  PTZPosition implements Cloneable{
							public  String  PositionIndex;
							
							@Override
							protected Object clone() throws CloneNotSupportedException {
								return super.clone();
							}
						}	
					}
					
				}
			}
		}
	}
	
	/**
	 * Motion detection settings kept as raw attribute strings, including separate day and night
	 * sensitivity and threshold values. The converter writes and reads them as opaque text,
	 * without checking how day and night values relate.
	 */
	public  class  MotionDetectAlarm implements   Cloneable{
		public  String  Enable;
		public  String  BlockCount	;			
		public  String  BlockConfig	;			
		public  String  Sensitivity	;				
		public  String  AlarmThreshold	;
		public  String  DayNightSwitch ;
		public  String  NightSensitivity;
		public  String  NightAlarmThreshold;
		public  String  NightStartTime	;		//晚上开始时间
		public  String  NightEndTime	;			//晚上结束时间
		public EnableTimeList enableTimeList = new EnableTimeList();
		public AlarmAction alarmAction = new AlarmAction();
		
		/**
		 * Deep copy of the schedule and the actions; the scalar settings are strings and stay
		 * shared.
		 */
		@Override
		protected Object clone() throws CloneNotSupportedException {
			MotionDetectAlarm motionDetectAlarm =  (MotionDetectAlarm)super.clone();
			motionDetectAlarm.enableTimeList = (EnableTimeList) enableTimeList.clone();
			motionDetectAlarm.alarmAction = (AlarmAction) alarmAction.clone();
			return motionDetectAlarm;
		}
		
		/**
		 * Same shape and clone rules as the input alarm's EnableTimeList, but a distinct type, so
		 * entries of the two cannot be mixed in one list.
		 */
		public  class   EnableTimeList implements Cloneable{			
			public  List<Workday> workdays =new ArrayList<Workday>();
			
			@Override
			protected Object clone() throws CloneNotSupportedException {
				EnableTimeList enableTimeList = (EnableTimeList) super.clone();
				enableTimeList.workdays = new ArrayList<Workday>();
				for(Workday p:workdays){
					enableTimeList.workdays.add((Workday) p.clone());
				}
				return enableTimeList;
			}
			
			public  class  Workday implements  Cloneable{
				public  String  Day;					
				public  List<TimeSpan> timeSpans = new ArrayList<Workday.TimeSpan>();
				
				@Override
				protected Object clone() throws CloneNotSupportedException {
					Workday workday = (Workday) super.clone();
					workday.timeSpans = new ArrayList<Workday.TimeSpan>();
					for(TimeSpan p:timeSpans){
						workday.timeSpans.add((TimeSpan) p.clone());
					}
					return workday;
				}

				public  class   TimeSpan implements  Cloneable{
					public  String  StartTime;
					public  String  EndTime;
					
					@Override
					protected Object clone() throws CloneNotSupportedException {
						return super.clone();
					}
				}		
			}		
		}
		
		/**
		 * Holds the output action and a PTZ action whose preset sequence is a PositionWalk.
		 */
		public  class  AlarmAction implements  Cloneable{		 
			public  AlarmOutputAction  alarmOutputAction = new AlarmOutputAction();
			public  PTZAction    ptzAction = new PTZAction();  
			
			@Override
			protected Object clone() throws CloneNotSupportedException {
				AlarmAction alarmAction = (AlarmAction) super.clone();
				alarmAction.alarmOutputAction = (AlarmOutputAction) alarmOutputAction.clone();
				alarmAction.ptzAction = (PTZAction) ptzAction.clone();
				return alarmAction;
			}
			
			public  class   AlarmOutputAction implements Cloneable{
				public  String  Enable;
				public  String  PortIndex;
				public  String  ChannelType;			
				public  String  TriggerType;    
				public  String  Duration;

				@Override
				protected Object clone() throws CloneNotSupportedException {
					return super.clone();
				}
			}		
			
			/**
			 * Cloning this copies positionWalk along with its preset list.
			 */
			public  class  PTZAction implements Cloneable{
				public  String  Enable;
				public  String  ActionType;
				public  PositionWalk   positionWalk = new  PositionWalk();   

				@Override
				protected Object clone() throws CloneNotSupportedException {
					PTZAction ptzAction = (PTZAction) super.clone();
					ptzAction.positionWalk = (PositionWalk) positionWalk.clone();
					return ptzAction;
				}
				
				/**
				 * Differs from PositionLoop only in that WalkCount takes the place of Duration;
				 * ptzPositions keeps XML order.
				 */
				public  class   PositionWalk implements Cloneable{
					public  String  Interval;
					public  String  WalkCount;
					public  List<PTZPosition>  ptzPositions = new ArrayList<PTZPosition>();
					
					@Override
					protected Object clone() throws CloneNotSupportedException {
						// Builds a new list of cloned entries so the copy's preset list is
						// independent of the original.
						PositionWalk positionWalk = (PositionWalk) super.clone();
						positionWalk.ptzPositions = new ArrayList<PTZPosition>();
						for(PTZPosition p:ptzPositions){
							positionWalk.ptzPositions.add((PTZPosition) p.clone());
						}
						return positionWalk;
					}
					
					public  class  PTZPosition implements Cloneable{
						public  String  PositionIndex;
						
						@Override
						protected Object clone() throws CloneNotSupportedException {
							return super.clone();
						}
					}	
				}				
			}
		}
	}
	
	/**
	 * Video loss section. Its EnableTimeList has no fields, which matches the converter never
	 * storing schedule content.
	 */
	public  class  VideoLostAlarm implements Cloneable{
		public  String  Enable;
		public EnableTimeList enableTimeList = new EnableTimeList();
		public AlarmAction alarmAction = new AlarmAction();
		
		@Override
		protected Object clone() throws CloneNotSupportedException {
			VideoLostAlarm videoLostAlarm =  (VideoLostAlarm)super.clone();
			videoLostAlarm.enableTimeList = (EnableTimeList) enableTimeList.clone();
			videoLostAlarm.alarmAction = (AlarmAction) alarmAction.clone();
			return videoLostAlarm;
		}
		
		/**
		 * A placeholder with no fields; the shallow super.clone is all it needs.
		 */
		public  class   EnableTimeList implements Cloneable{

			@Override
			protected Object clone() throws CloneNotSupportedException {
				return super.clone();
			}
			
		}
		
		/**
		 * Holds only the output action; this section has no PTZ action.
		 */
		public  class  AlarmAction implements Cloneable{		 
			public  AlarmOutputAction  alarmOutputAction = new AlarmOutputAction();
			
			@Override
			protected Object clone() throws CloneNotSupportedException {
				AlarmAction alarmAction = (AlarmAction) super.clone();
				alarmAction.alarmOutputAction = (AlarmOutputAction) alarmOutputAction.clone();
				return alarmAction;
			}
			
			public  class   AlarmOutputAction implements Cloneable{
				public  String  Enable;
				public  String  PortIndex;
				public  String  ChannelType;			
				public  String  TriggerType;    
				public  String  Duration;

				@Override
				protected Object clone() throws CloneNotSupportedException {
					return super.clone();
				}
			}		
		}
	}
	
	/**
	 * Same shape as VideoLostAlarm but with separate types, so parts of one cannot be assigned to
	 * the other.
	 */
	public  class  VideoCoverAlarm  implements Cloneable{
		public  String  Enable;
		public EnableTimeList enableTimeList = new EnableTimeList();
		public AlarmAction alarmAction = new AlarmAction();

		@Override
		protected Object clone() throws CloneNotSupportedException {
			VideoCoverAlarm videoCoverAlarm =  (VideoCoverAlarm)super.clone();
			videoCoverAlarm.enableTimeList = (EnableTimeList) enableTimeList.clone();
			videoCoverAlarm.alarmAction = (AlarmAction) alarmAction.clone();
			return videoCoverAlarm;
		}

		public  class   EnableTimeList implements Cloneable{
			
			@Override
			protected Object clone() throws CloneNotSupportedException {
				return super.clone();
			}
		}
		
		/**
		 * Like the video loss AlarmAction, it holds only an output action, and cloning copies that
		 * one object.
		 */
		public  class  AlarmAction implements Cloneable{		 
			public  AlarmOutputAction  alarmOutputAction = new AlarmOutputAction();

			@Override
			protected Object clone() throws CloneNotSupportedException {
				AlarmAction alarmAction = (AlarmAction) super.clone();
				alarmAction.alarmOutputAction = (AlarmOutputAction) alarmOutputAction.clone();
				return alarmAction;
			}

			public  class   AlarmOutputAction implements Cloneable{
				public  String  Enable;
				public  String  PortIndex;
				public  String  ChannelType;			
				public  String  TriggerType;    
				public  String  Duration;

				@Override
				protected Object clone() throws CloneNotSupportedException {
					return super.clone();
				}
			}		
		}
	}
	
	/**
	 * Storage-full section with a Threshold string and no schedule. Beyond the shallow copy, clone
	 * only needs to copy alarmAction, since the other fields are strings.
	 */
	public  class  StorageFullAlarm  implements Cloneable{
		public  String  Enable;
		public  String  Threshold;
		public AlarmAction alarmAction = new AlarmAction();

		@Override
		protected Object clone() throws CloneNotSupportedException {
			StorageFullAlarm storageFullAlarm =  (StorageFullAlarm)super.clone();
			storageFullAlarm.alarmAction = (AlarmAction) alarmAction.clone();
			return storageFullAlarm;
		}
		
		/**
		 * Holds only the output action; the converter writes it as the sole child of AlarmAction.
		 */
		public  class  AlarmAction implements Cloneable{		 
			public  AlarmOutputAction  alarmOutputAction = new AlarmOutputAction();

			@Override
			protected Object clone() throws CloneNotSupportedException {
				AlarmAction alarmAction = (AlarmAction) super.clone();
				alarmAction.alarmOutputAction = (AlarmOutputAction) alarmOutputAction.clone();
				return alarmAction;
			}

			public  class   AlarmOutputAction implements Cloneable{
				public  String  Enable;
				public  String  PortIndex;
				public  String  ChannelType;			
				public  String  TriggerType;    
				public  String  Duration;

				@Override
				protected Object clone() throws CloneNotSupportedException {
					return super.clone();
				}
			}		
		}
	}
	
}
