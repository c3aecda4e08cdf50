/*
 * Holds a device recording configuration as a tree of string-valued sections and converts it to
 * and from XML through XStream. fromXML and toXMLString register VideoRecorderConfigConverter and
 * the RecordConfig alias on the inherited mXStream, then let that converter walk the whole tree.
 * Two further methods each write a single section with its own converter. Every section object is
 * created eagerly, so parsing fills existing objects in place and clone replaces each one with a
 * copy. The inherited mIsAddHead, mDefaultHead and haveHead decide whether an XML header is
 * prepended to written output.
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
 * Root of the configuration. Its fields are public and are changed directly by the converters
 * below and by callers.
 */
public class NetSDk_VideoRecord_Config extends AbstractDataSerialBase implements Cloneable {
	/**
	 * Each section is built together with the config, so it is non-null after construction.
	 * unmarshal writes into these instances rather than replacing them, and clone swaps in copies.
	 */
	public Common common = new Common();
	public ScheduleRecord scheduleRecord = new ScheduleRecord();
	public MotionDetectRecord motionDetectRecord = new MotionDetectRecord();
	public MotionDetectCapture motionDetectCapture = new MotionDetectCapture();
	public InputAlarmRecord inputAlarmRecord = new InputAlarmRecord();
	public InputAlarmCapture inputAlarmCapture = new InputAlarmCapture();
	public LinkdownRecord linkdownRecord = new LinkdownRecord();
	public LinkdownCapture linkdownCapture = new LinkdownCapture();

	/**
	 * Makes a deep copy. Object.clone only copies the section references, so each following line
	 * replaces one with that section's own clone; without them the copy and the original would
	 * share every section. String fields can stay shared because strings are immutable. A
	 * CloneNotSupportedException from any step is printed and turned into a null return rather
	 * than thrown.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		NetSDk_VideoRecord_Config config = null;
		try {
			config = (NetSDk_VideoRecord_Config) super.clone();
			// Copies made by Object.clone of inner-class objects keep the enclosing instance of
			// the object they were copied from, so their hidden outer reference still points at
			// this object, not at config.
			config.common = (Common) this.common.clone();
			config.scheduleRecord = (ScheduleRecord) this.scheduleRecord.clone();
			config.motionDetectRecord = (MotionDetectRecord) this.motionDetectRecord.clone();
			config.motionDetectCapture = (MotionDetectCapture) this.motionDetectCapture.clone();
			config.inputAlarmRecord = (InputAlarmRecord) this.inputAlarmRecord.clone();
			config.inputAlarmCapture = (InputAlarmCapture) this.inputAlarmCapture.clone();
			config.linkdownRecord = (LinkdownRecord) this.linkdownRecord.clone();
			config.linkdownCapture = (LinkdownCapture) this.linkdownCapture.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			config = null;
		}
		return config;
	}

	/**
	 * Parses xmlString into a new config, or returns null when mXStream or xmlString is null. The
	 * result is whatever the converter's unmarshal returns, which is null if the root element is
	 * not RecordConfig. TargetApi(9) only tells Android lint which API level to assume for this
	 * method.
	 */
	@TargetApi(9)
	public Object fromXML(String xmlString) {
		Object object = null;
		if (mXStream == null || xmlString == null) {
			object = null;
		} else {
			// A new converter is registered on each call. It claims only
			// NetSDk_VideoRecord_Config, so it decides how the root element is read.
			mXStream.registerConverter(new VideoRecorderConfigConverter());
			// Maps the RecordConfig element name to this class, which is how XStream picks the
			// class, and so the converter, for the root element.
			mXStream.alias("RecordConfig", NetSDk_VideoRecord_Config.class);
			// Adding NoTypePermission.NONE clears the type permissions XStream held so far. The
			// next line then allows only this class to be created from the XML.
			mXStream.addPermission(NoTypePermission.NONE);
			mXStream.allowTypes(new Class[] { NetSDk_VideoRecord_Config.class });
			// Malformed XML or a type XStream refuses raises an XStream runtime exception here,
			// and nothing in this method catches it.
			object = mXStream.fromXML(xmlString);
		}
		return object;
	}

	/**
	 * Writes the whole config. XStream opens the RecordConfig root element from the alias, and the
	 * converter's marshal writes the section elements inside it. Returns null when mXStream is
	 * null.
	 */
	@Override
	public String toXMLString() {
		String xmlString = null;
		if (mXStream == null) {
			xmlString = null;
		} else {
			mXStream.registerConverter(new VideoRecorderConfigConverter());
			mXStream.alias("RecordConfig", NetSDk_VideoRecord_Config.class);
			xmlString = mXStream.toXML(this);
			// The header is prepended only when mIsAddHead is true and haveHead returns false for
			// the text, so a string it already recognises as headed is left as is.
			if (xmlString != null && mIsAddHead != false && !haveHead(xmlString)) {
				xmlString = mDefaultHead + xmlString;
			}
		}
		return xmlString;
	}

	/**
	 * Serializes only motionDetectRecord. XStream writes the root element named by the
	 * MotionDetectRecord alias, and the converter then opens its own MotionDetectRecord element,
	 * so the attributes sit on an element nested inside a root of the same name. Returns null when
	 * mXStream is null; the header rule matches toXMLString.
	 */
	public String getMotionDetectRecordXMLString() {
		String xmlString = null;
		if (mXStream == null) {
			xmlString = null;
		} else {
			mXStream.registerConverter(new MotionDetectRecordConverter());
			mXStream.alias("MotionDetectRecord", MotionDetectRecord.class);
			xmlString = mXStream.toXML(this.motionDetectRecord);
			if (xmlString != null && mIsAddHead != false && !haveHead(xmlString)) {
				xmlString = mDefaultHead + xmlString;
			}
		}
		return xmlString;
	}

	/**
	 * Serializes only the schedule section, including its time list, under a ScheduleRecord root
	 * alias. Null handling, nesting and the header rule are as in getMotionDetectRecordXMLString.
	 */
	public String getScheduleRecordXMLString() {
		String xmlString = null;
		if (mXStream == null) {
			xmlString = null;
		} else {
			mXStream.registerConverter(new ScheduleRecordConverter());
			mXStream.alias("ScheduleRecord", ScheduleRecord.class);
			xmlString = mXStream.toXML(this.scheduleRecord);
			if (xmlString != null && mIsAddHead != false && !haveHead(xmlString)) {
				xmlString = mDefaultHead + xmlString;
			}
		}
		return xmlString;
	}

	class CommonConverter implements Converter {

		@Override
		public boolean canConvert(Class aClass) {
			return aClass.equals(MotionDetectRecord.class);
		}

		@Override
		public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {

		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
			return null;
		}

	}

	/**
	 * Writes one MotionDetectRecord element whose nine attributes are the fields of the object
	 * passed in.
	 */
	class MotionDetectRecordConverter implements Converter {

		@Override
		public boolean canConvert(Class aClass) {
			return aClass.equals(MotionDetectRecord.class);
		}

		@Override
		public void marshal(Object o, HierarchicalStreamWriter writer, MarshallingContext context) {
			final MotionDetectRecord v = (MotionDetectRecord) o;
			// Every attribute goes through the writer returned by skipNullAttributes, so how a
			// null field is written depends on that wrapper.
			writer = skipNullAttributes(writer);
			writer.startNode("MotionDetectRecord");
			writer.addAttribute("Stream", v.Stream);
			writer.addAttribute("FileFormat", v.FileFormat);
			writer.addAttribute("MediaType", v.MediaType);
			writer.addAttribute("PreRecordTime", v.PreRecordTime);
			writer.addAttribute("RecordTime", v.RecordTime);
			writer.addAttribute("LocalStore", v.LocalStore);
			writer.addAttribute("RemoteStore", v.RemoteStore);
			writer.addAttribute("FtpUpload", v.FtpUpload);
			writer.addAttribute("EmailUpload", v.EmailUpload);
			writer.endNode();
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
			return null;
		}

	}

	/**
	 * Writes one ScheduleRecord element with eight attributes, followed by an EnableTimeList child
	 * that holds the day and span entries.
	 */
	class ScheduleRecordConverter implements Converter {

		@Override
		public boolean canConvert(Class aClass) {
			return aClass.equals(ScheduleRecord.class);
		}

		@Override
		public void marshal(Object o, HierarchicalStreamWriter writer, MarshallingContext context) {
			final ScheduleRecord v = (ScheduleRecord) o;
			writer = skipNullAttributes(writer);
			writer.startNode("ScheduleRecord");
			writer.addAttribute("Stream", v.Stream);
			writer.addAttribute("FileFormat", v.FileFormat);
			writer.addAttribute("MediaType", v.MediaType);
			writer.addAttribute("LocalStore", v.LocalStore);
			writer.addAttribute("RemoteStore", v.RemoteStore);
			writer.addAttribute("JpegInterval", v.JpegInterval);
			writer.addAttribute("FtpUpload", v.FtpUpload);
			writer.addAttribute("EmailUpload", v.EmailUpload);
			// The nesting is EnableTimeList, then one Workday per list entry with a Day attribute,
			// then one TimeSpan per span with StartTime and EndTime. Each startNode is closed by
			// the endNode at the same depth, and the last two endNode calls close EnableTimeList
			// and then ScheduleRecord.
			writer.startNode("EnableTimeList");
			for (Workday e : scheduleRecord.enableTimeList.worddayList) {
				writer.startNode("Workday");
				writer.addAttribute("Day", e.Day);
				for (TimeSpan d : e.timeSpanList) {
					writer.startNode("TimeSpan");
					writer.addAttribute("StartTime", d.StartTime);
					writer.addAttribute("EndTime", d.EndTime);
					writer.endNode();
				}
				writer.endNode();
			}
			writer.endNode();
			writer.endNode();
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
			return null;
		}

	}

	/**
	 * Reads and writes the full RecordConfig tree. marshal and unmarshal use the same element and
	 * attribute names for every section.
	 */
	class VideoRecorderConfigConverter implements Converter {

		@Override
		public boolean canConvert(Class aClass) {
			return aClass.equals(NetSDk_VideoRecord_Config.class);
		}

		@Override
		public void marshal(Object o, HierarchicalStreamWriter writer, MarshallingContext context) {
			// Sections are written in a fixed order: Common, ScheduleRecord, MotionDetectRecord,
			// MotionDetectCapture, InputAlarmRecord, InputAlarmCapture, LinkdownRecord,
			// LinkdownCapture. Each is a child of the root element XStream has already opened.
			// unmarshal matches sections by name, so reading does not depend on this order.
			final NetSDk_VideoRecord_Config v = (NetSDk_VideoRecord_Config) o;
			writer = skipNullAttributes(writer);
			writer.startNode("Common");
			writer.addAttribute("LocalEnable", v.common.LocalEnable);
			writer.addAttribute("StorageSequence", v.common.StorageSequence);
			writer.addAttribute("RemoteEnable", v.common.RemoteEnable);
			writer.addAttribute("MountParam", v.common.MountParam);
			writer.addAttribute("StoragePolicy", v.common.StoragePolicy);
			writer.addAttribute("RecordFileSize", v.common.RecordFileSize);
			writer.endNode();
			writer.startNode("ScheduleRecord");
			writer.addAttribute("Stream", v.scheduleRecord.Stream);
			writer.addAttribute("FileFormat", v.scheduleRecord.FileFormat);
			writer.addAttribute("MediaType", v.scheduleRecord.MediaType);
			writer.addAttribute("LocalStore", v.scheduleRecord.LocalStore);
			writer.addAttribute("RemoteStore", v.scheduleRecord.RemoteStore);
			writer.addAttribute("JpegInterval", v.scheduleRecord.JpegInterval);
			writer.addAttribute("FtpUpload", v.scheduleRecord.FtpUpload);
			writer.addAttribute("EmailUpload", v.scheduleRecord.EmailUpload);
			// EnableTimeList must be opened before ScheduleRecord is closed, because the days and
			// spans are its children. The endNode after the loop closes EnableTimeList, and the
			// next one closes ScheduleRecord.
			writer.startNode("EnableTimeList");
			for (Workday e : scheduleRecord.enableTimeList.worddayList) {
				writer.startNode("Workday");
				writer.addAttribute("Day", e.Day);
				for (TimeSpan d : e.timeSpanList) {
					writer.startNode("TimeSpan");
					writer.addAttribute("StartTime", d.StartTime);
					writer.addAttribute("EndTime", d.EndTime);
					writer.endNode();
				}
				writer.endNode();
			}
			writer.endNode();
			writer.endNode();
			writer.startNode("MotionDetectRecord");
			writer.addAttribute("Stream", v.motionDetectRecord.Stream);
			writer.addAttribute("FileFormat", v.motionDetectRecord.FileFormat);
			writer.addAttribute("MediaType", v.motionDetectRecord.MediaType);
			writer.addAttribute("PreRecordTime", v.motionDetectRecord.PreRecordTime);
			writer.addAttribute("RecordTime", v.motionDetectRecord.RecordTime);
			writer.addAttribute("LocalStore", v.motionDetectRecord.LocalStore);
			writer.addAttribute("RemoteStore", v.motionDetectRecord.RemoteStore);
			writer.addAttribute("FtpUpload", v.motionDetectRecord.FtpUpload);
			writer.addAttribute("EmailUpload", v.motionDetectRecord.EmailUpload);
			writer.endNode();
			// Capture sections carry PreTakeTime and TotalTakeTime in place of the stream, format
			// and record-time attributes of the record sections.
			writer.startNode("MotionDetectCapture");
			writer.addAttribute("PreTakeTime", v.motionDetectCapture.PreTakeTime);
			writer.addAttribute("TotalTakeTime", v.motionDetectCapture.TotalTakeTime);
			writer.addAttribute("LocalStore", v.motionDetectCapture.LocalStore);
			writer.addAttribute("RemoteStore", v.motionDetectCapture.RemoteStore);
			writer.addAttribute("FtpUpload", v.motionDetectCapture.FtpUpload);
			writer.addAttribute("EmailUpload", v.motionDetectCapture.EmailUpload);
			writer.endNode();
			writer.startNode("InputAlarmRecord");
			writer.addAttribute("Stream", v.inputAlarmRecord.Stream);
			writer.addAttribute("FileFormat", v.inputAlarmRecord.FileFormat);
			writer.addAttribute("MediaType", v.inputAlarmRecord.MediaType);
			writer.addAttribute("PreRecordTime", v.inputAlarmRecord.PreRecordTime);
			writer.addAttribute("RecordTime", v.inputAlarmRecord.RecordTime);
			writer.addAttribute("LocalStore", v.inputAlarmRecord.LocalStore);
			writer.addAttribute("RemoteStore", v.inputAlarmRecord.RemoteStore);
			writer.addAttribute("FtpUpload", v.inputAlarmRecord.FtpUpload);
			writer.addAttribute("EmailUpload", v.inputAlarmRecord.EmailUpload);
			writer.endNode();
			writer.startNode("InputAlarmCapture");
			writer.addAttribute("PreTakeTime", v.inputAlarmCapture.PreTakeTime);
			writer.addAttribute("TotalTakeTime", v.inputAlarmCapture.TotalTakeTime);
			writer.addAttribute("LocalStore", v.inputAlarmCapture.LocalStore);
			writer.addAttribute("RemoteStore", v.inputAlarmCapture.RemoteStore);
			writer.addAttribute("FtpUpload", v.inputAlarmCapture.FtpUpload);
			writer.addAttribute("EmailUpload", v.inputAlarmCapture.EmailUpload);
			writer.endNode();
			writer.startNode("LinkdownRecord");
			writer.addAttribute("Stream", v.linkdownRecord.Stream);
			writer.addAttribute("FileFormat", v.linkdownRecord.FileFormat);
			writer.addAttribute("MediaType", v.linkdownRecord.MediaType);
			writer.addAttribute("PreRecordTime", v.linkdownRecord.PreRecordTime);
			writer.addAttribute("RecordTime", v.linkdownRecord.RecordTime);
			writer.addAttribute("LocalStore", v.linkdownRecord.LocalStore);
			writer.addAttribute("RemoteStore", v.linkdownRecord.RemoteStore);
			writer.addAttribute("FtpUpload", v.linkdownRecord.FtpUpload);
			writer.addAttribute("EmailUpload", v.linkdownRecord.EmailUpload);
			writer.endNode();
			writer.startNode("LinkdownCapture");
			writer.addAttribute("PreTakeTime", v.linkdownCapture.PreTakeTime);
			writer.addAttribute("TotalTakeTime", v.linkdownCapture.TotalTakeTime);
			writer.addAttribute("LocalStore", v.linkdownCapture.LocalStore);
			writer.addAttribute("RemoteStore", v.linkdownCapture.RemoteStore);
			writer.addAttribute("FtpUpload", v.linkdownCapture.FtpUpload);
			writer.addAttribute("EmailUpload", v.linkdownCapture.EmailUpload);
			writer.endNode();
		}

		/**
		 * Builds a new config from the current element and returns null unless that element is
		 * named RecordConfig. Child elements are matched by name in any order. A missing attribute
		 * leaves its field null, because getAttribute returns null for it. A repeated
		 * single-valued section overwrites the earlier one, and unknown elements are stepped into
		 * and out of without effect.
		 */
		@Override
		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
			// v starts with all sections present but empty, so a section absent from the XML keeps
			// null fields rather than being null itself.
			NetSDk_VideoRecord_Config v = new NetSDk_VideoRecord_Config();
			if (!reader.getNodeName().equals("RecordConfig")) {
				v = null;
			} else {
				// Each moveDown is paired with the moveUp at the end of this loop, including for
				// names not recognised, so the reader is back on the root before hasMoreChildren
				// is asked again. Dropping a moveUp would shift the nesting for every later
				// sibling.
				while (reader.hasMoreChildren()) {
					reader.moveDown();
					if (reader.getNodeName().equals("Common")) {
						v.common.LocalEnable = reader.getAttribute("LocalEnable");
						v.common.StorageSequence = reader.getAttribute("StorageSequence");
						v.common.RemoteEnable = reader.getAttribute("RemoteEnable");
						v.common.MountParam = reader.getAttribute("MountParam");
						v.common.StoragePolicy = reader.getAttribute("StoragePolicy");
						v.common.RecordFileSize = reader.getAttribute("RecordFileSize");
					} else if (reader.getNodeName().equals("ScheduleRecord")) {
						v.scheduleRecord.Stream = reader.getAttribute("Stream");
						v.scheduleRecord.FileFormat = reader.getAttribute("FileFormat");
						v.scheduleRecord.MediaType = reader.getAttribute("MediaType");
						v.scheduleRecord.LocalStore = reader.getAttribute("LocalStore");
						v.scheduleRecord.RemoteStore = reader.getAttribute("RemoteStore");
						v.scheduleRecord.JpegInterval = reader.getAttribute("JpegInterval");
						v.scheduleRecord.FtpUpload = reader.getAttribute("FtpUpload");
						v.scheduleRecord.EmailUpload = reader.getAttribute("EmailUpload");
						// Walks the children of ScheduleRecord, descends only into EnableTimeList,
						// and appends each Workday found there. Example: one EnableTimeList
						// holding two Workday elements, the first with three TimeSpan children and
						// the second with none, adds two entries to worddayList with timeSpanList
						// sizes 3 and 0.
						while (reader.hasMoreChildren()) {
							reader.moveDown();
							if ("EnableTimeList".equals(reader.getNodeName())) {
								while (reader.hasMoreChildren()) {
									reader.moveDown();
									if ("Workday".equals(reader.getNodeName())) {
										Workday workday = new Workday();
										workday.Day = reader.getAttribute("Day");
										while (reader.hasMoreChildren()) {
											reader.moveDown();
											if ("TimeSpan".equals(reader.getNodeName())) {
												TimeSpan sTimeSpan = new TimeSpan();
												sTimeSpan.StartTime = reader.getAttribute("StartTime");
												sTimeSpan.EndTime = reader.getAttribute("EndTime");
												workday.timeSpanList.add(sTimeSpan);
											}
											reader.moveUp();
										}
										// The workday is appended even when it has no TimeSpan
										// children. A second ScheduleRecord element in the same
										// document appends its days after the first one's, since
										// the list is never cleared here.
										v.scheduleRecord.enableTimeList.worddayList.add(workday);
									}
									// Closes each child of EnableTimeList, whether or not it was a
									// Workday, so other element names are skipped whole.
									reader.moveUp();
								}
							}
							// Closes each child of ScheduleRecord, so elements other than
							// EnableTimeList are skipped whole.
							reader.moveUp();
						}
					} else if (reader.getNodeName().equals("MotionDetectRecord")) {
						v.motionDetectRecord.Stream = reader.getAttribute("Stream");
						v.motionDetectRecord.FileFormat = reader.getAttribute("FileFormat");
						v.motionDetectRecord.MediaType = reader.getAttribute("MediaType");
						v.motionDetectRecord.PreRecordTime = reader.getAttribute("PreRecordTime");
						v.motionDetectRecord.RecordTime = reader.getAttribute("RecordTime");
						v.motionDetectRecord.LocalStore = reader.getAttribute("LocalStore");
						v.motionDetectRecord.RemoteStore = reader.getAttribute("RemoteStore");
						v.motionDetectRecord.FtpUpload = reader.getAttribute("FtpUpload");
						v.motionDetectRecord.EmailUpload = reader.getAttribute("EmailUpload");
					} else if (reader.getNodeName().equals("MotionDetectCapture")) {
						v.motionDetectCapture.PreTakeTime = reader.getAttribute("PreTakeTime");
						v.motionDetectCapture.TotalTakeTime = reader.getAttribute("TotalTakeTime");
						v.motionDetectCapture.LocalStore = reader.getAttribute("LocalStore");
						v.motionDetectCapture.RemoteStore = reader.getAttribute("RemoteStore");
						v.motionDetectCapture.FtpUpload = reader.getAttribute("FtpUpload");
						v.motionDetectCapture.EmailUpload = reader.getAttribute("EmailUpload");
					} else if (reader.getNodeName().equals("InputAlarmRecord")) {
						v.inputAlarmRecord.Stream = reader.getAttribute("Stream");
						v.inputAlarmRecord.FileFormat = reader.getAttribute("FileFormat");
						v.inputAlarmRecord.MediaType = reader.getAttribute("MediaType");
						v.inputAlarmRecord.PreRecordTime = reader.getAttribute("PreRecordTime");
						v.inputAlarmRecord.RecordTime = reader.getAttribute("RecordTime");
						v.inputAlarmRecord.LocalStore = reader.getAttribute("LocalStore");
						v.inputAlarmRecord.RemoteStore = reader.getAttribute("RemoteStore");
						v.inputAlarmRecord.FtpUpload = reader.getAttribute("FtpUpload");
						v.inputAlarmRecord.EmailUpload = reader.getAttribute("EmailUpload");
					} else if (reader.getNodeName().equals("InputAlarmCapture")) {
						v.inputAlarmCapture.PreTakeTime = reader.getAttribute("PreTakeTime");
						v.inputAlarmCapture.TotalTakeTime = reader.getAttribute("TotalTakeTime");
						v.inputAlarmCapture.LocalStore = reader.getAttribute("LocalStore");
						v.inputAlarmCapture.RemoteStore = reader.getAttribute("RemoteStore");
						v.inputAlarmCapture.FtpUpload = reader.getAttribute("FtpUpload");
						v.inputAlarmCapture.EmailUpload = reader.getAttribute("EmailUpload");
					} else if (reader.getNodeName().equals("LinkdownRecord")) {
						v.linkdownRecord.Stream = reader.getAttribute("Stream");
						v.linkdownRecord.FileFormat = reader.getAttribute("FileFormat");
						v.linkdownRecord.MediaType = reader.getAttribute("MediaType");
						v.linkdownRecord.PreRecordTime = reader.getAttribute("PreRecordTime");
						v.linkdownRecord.RecordTime = reader.getAttribute("RecordTime");
						v.linkdownRecord.LocalStore = reader.getAttribute("LocalStore");
						v.linkdownRecord.RemoteStore = reader.getAttribute("RemoteStore");
						v.linkdownRecord.FtpUpload = reader.getAttribute("FtpUpload");
						v.linkdownRecord.EmailUpload = reader.getAttribute("EmailUpload");
					} else if (reader.getNodeName().equals("LinkdownCapture")) {
						v.linkdownCapture.PreTakeTime = reader.getAttribute("PreTakeTime");
						v.linkdownCapture.TotalTakeTime = reader.getAttribute("TotalTakeTime");
						v.linkdownCapture.LocalStore = reader.getAttribute("LocalStore");
						v.linkdownCapture.RemoteStore = reader.getAttribute("RemoteStore");
						v.linkdownCapture.FtpUpload = reader.getAttribute("FtpUpload");
						v.linkdownCapture.EmailUpload = reader.getAttribute("EmailUpload");
					}
					reader.moveUp();
				}
			}

			return v;
		}
	}

	/**
	 * Ordered list of day entries for the schedule, kept in document order when parsed.
	 */
	public class EnableTimeList implements Cloneable {
		public List<Workday> worddayList = new ArrayList<Workday>();

		@Override
		protected Object clone() throws CloneNotSupportedException {
			EnableTimeList o = (EnableTimeList) super.clone();
			// A new list is needed because super.clone copies only the list reference. Filling it
			// with a clone of each Workday lets edits to the copy's days leave the original
			// untouched.
			o.worddayList = new ArrayList<Workday>();
			for (Workday v : worddayList) {
				o.worddayList.add((Workday) v.clone());
			}
			return o;
		}

	}

	/**
	 * One schedule day. Day is the attribute text as read, and timeSpanList keeps the spans in
	 * document order.
	 */
	public class Workday implements Cloneable {
		public String Day;
		public List<TimeSpan> timeSpanList = new ArrayList<TimeSpan>();

		@Override
		public Object clone() throws CloneNotSupportedException {
			// Like EnableTimeList.clone, this replaces the copied list reference with a new list
			// of cloned spans, so the copy and the original do not share spans.
			Workday o = (Workday) super.clone();
			o.timeSpanList = new ArrayList<TimeSpan>();
			for (TimeSpan d : timeSpanList) {
				o.timeSpanList.add((TimeSpan) d.clone());
			}
			return o;
		}

	}

	/**
	 * Start and end of one span, both kept as the raw attribute strings with no parsing and no
	 * check that start precedes end.
	 */
	public class TimeSpan implements Cloneable {
		public String StartTime;
		public String EndTime;

		@Override
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

	}

	/**
	 * Storage-wide settings written as the Common element. Each field holds the attribute string
	 * exactly as read, or null if it was never set.
	 */
	public class Common implements Cloneable {
		public String LocalEnable;
		public String StorageSequence;
		public String RemoteEnable;
		public String MountParam;
		public String StoragePolicy;
		public String RecordFileSize;

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Settings for the ScheduleRecord element. enableTimeList is created eagerly and copied deeply
	 * by clone, while the String fields are shared with the copy.
	 */
	public class ScheduleRecord implements Cloneable {
		public String Stream;
		public String FileFormat;
		public String MediaType;
		public String LocalStore;
		public String RemoteStore;
		public String JpegInterval;
		public String FtpUpload;
		public String EmailUpload;
		public EnableTimeList enableTimeList = new EnableTimeList();

		@Override
		protected Object clone() throws CloneNotSupportedException {
			ScheduleRecord o = (ScheduleRecord) super.clone();
			o.enableTimeList = (EnableTimeList) this.enableTimeList.clone();
			return o;
		}
	}

	/**
	 * Record-type section, with the same attribute set as InputAlarmRecord and LinkdownRecord. A
	 * shallow clone is a full copy here because every field is an immutable String.
	 */
	public class MotionDetectRecord implements Cloneable {
		public String Stream;
		public String FileFormat;
		public String MediaType;
		public String PreRecordTime;
		public String RecordTime;
		public String LocalStore;
		public String RemoteStore;
		public String FtpUpload;
		public String EmailUpload;

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

	}

	/**
	 * Capture-type section, with the same attribute set as InputAlarmCapture and LinkdownCapture.
	 * All values stay strings, so the shallow clone shares nothing mutable.
	 */
	public class MotionDetectCapture implements Cloneable {
		public String PreTakeTime;
		public String TotalTakeTime;
		public String LocalStore;
		public String RemoteStore;
		public String FtpUpload;
		public String EmailUpload;

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

	}

	/**
	 * Same shape and cloning as MotionDetectRecord, read and written under the InputAlarmRecord
	 * element name.
	 */
	public class InputAlarmRecord implements Cloneable {
		public String Stream;
		public String FileFormat;
		public String MediaType;
		public String PreRecordTime;
		public String RecordTime;
		public String LocalStore;
		public String RemoteStore;
		public String FtpUpload;
		public String EmailUpload;

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

	}

	/**
	 * Same shape and cloning as MotionDetectCapture, read and written under the InputAlarmCapture
	 * element name.
	 */
	public class InputAlarmCapture implements Cloneable {
		public String PreTakeTime;
		public String TotalTakeTime;
		public String LocalStore;
		public String RemoteStore;
		public String FtpUpload;
		public String EmailUpload;

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

	}

	/**
	 * Same shape and cloning as MotionDetectRecord, read and written under the LinkdownRecord
	 * element name.
	 */
	public class LinkdownRecord implements Cloneable {
		public String Stream;
		public String FileFormat;
		public String MediaType;
		public String PreRecordTime;
		public String RecordTime;
		public String LocalStore;
		public String RemoteStore;
		public String FtpUpload;
		public String EmailUpload;

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

	}

	/**
	 * Same shape and cloning as MotionDetectCapture, read and written under the LinkdownCapture
	 * element name.
	 */
	public class LinkdownCapture implements Cloneable {
		public String PreTakeTime;
		public String TotalTakeTime;
		public String LocalStore;
		public String RemoteStore;
		public String FtpUpload;
		public String EmailUpload;

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

	}

}
