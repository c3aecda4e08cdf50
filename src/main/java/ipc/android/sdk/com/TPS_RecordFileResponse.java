/*
 * Parses an XML reply whose root element is RESPONSE_PARAM into a file-count string and a list of
 * record-file entries, using the XStream instance held by the base class. Each call to fromXML
 * configures that shared instance before parsing. It first denies every type, then allows only
 * this class, registers the converter and maps the root tag to this class. The converter builds a
 * new response object instead of filling the one fromXML was called on, so callers must use the
 * returned object.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;
import android.os.Build;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.security.NoTypePermission;

import java.util.ArrayList;
import java.util.List;

public class TPS_RecordFileResponse extends AbstractDataSerialBase {

	public String m_file_count;
	public List<TPS_RecordFile> m_record_files = new ArrayList<TPS_RecordFile>();	
	public class TPS_RecordFile {
		public String m_file_path;
		public String m_file_length;
	}
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public Object fromXML(String xml) 
	{
		Object ret = null;
		if ((mXStream != null) && (xml != null))
		{
			mXStream.addPermission(NoTypePermission.NONE);
			mXStream.allowTypes(new Class[] { TPS_RecordFileResponse.class });
			mXStream.registerConverter(new RecordFileConverter());
	    	mXStream.alias("RESPONSE_PARAM", TPS_RecordFileResponse.class);
	    	ret = mXStream.fromXML(xml);
		}
		return ret;
	}
	
	class RecordFileConverter implements Converter {
		
		@Override
		public void marshal(Object object, HierarchicalStreamWriter writer,MarshallingContext context) {
			TPS_RecordFileResponse response = (TPS_RecordFileResponse) object;
		}
        
		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context) {
			TPS_RecordFileResponse resp = new TPS_RecordFileResponse();
		
			// A root with any other name yields an empty response: a null count and an empty list.
			if (!reader.getNodeName().equals("RESPONSE_PARAM")) 
				return resp;
			
			resp.m_file_count = reader.getAttribute("FileCount");
			// A missing FileCount attribute becomes "0", so the count is never null after this
			// point.
			if (resp.m_file_count == null)
				resp.m_file_count = "0";
			
			while (reader.hasMoreChildren()) {
				
				// moveDown and moveUp are always paired, so children with other names are stepped
				// over without being read. A missing FilePath or FileLength attribute leaves that
				// field null.
				reader.moveDown();
				
				if (reader.getNodeName().equals("RECORD_FILE")) 
				{
					// The inner class instance is bound to the enclosing object whose fromXML
					// created this converter, not to resp.
					TPS_RecordFile v = new TPS_RecordFile();
					v.m_file_path = reader.getAttribute("FilePath");
					v.m_file_length = reader.getAttribute("FileLength");

					resp.m_record_files.add(v);
				}

				reader.moveUp();
			}
				
			return resp;
		}

		@Override
		public boolean canConvert(Class aClass) {
			// Only the exact class matches, not subclasses.
			return aClass.equals(TPS_RecordFileResponse.class);
		}
	}
}
