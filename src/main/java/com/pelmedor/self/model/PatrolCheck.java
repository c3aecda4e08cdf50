/*
 * Holds one patrol checklist item (its text, two flags, image counts, status and image path) and
 * lets it travel between Android components by Parcel or by Java serialization. The Parcel
 * constructor and writeToParcel handle the same nine fields in the same order, and CREATOR
 * rebuilds items through that constructor. Equality and hashing use Id alone, so lists and sets
 * match items by Id. paseListToJson turns a list into a JSON array string and fills imgNum from
 * getCheckImageNum rather than from the field.
 */
package com.pelmedor.self.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.jh.patrolupload.view.PatrolPicView;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatrolCheck implements Serializable,Parcelable{

	/**
	 * A fixed serialVersionUID keeps Java-serialized items readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 8321219671452488158L;
	public String Id;
	public String Text;
	public boolean IsNotForAll;
	public boolean IsNeedPic;
	public String defaultImg;
	public int imgNum=0;//选中的照片的数量
	public int imgNumDes=0;//选中的照片文字描述的数量
	public String Status;
	public String imagePath;

	/**
	 * 构造
	 * 
	 * @param in
	 *            序列化对象
	 */
	public PatrolCheck(Parcel in) {
		// 把对象deflate成stream的时候，是在构造方法中基于所有的对象属性的顺序deflate出stream的。
		// 所以在inflate的时候依然要遵照这个顺序。
		Id = in.readString();
		Text = in.readString();
		// Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
		// back as true.
		IsNotForAll = in.readByte() != 0;
		IsNeedPic = in.readByte() != 0;
		defaultImg = in.readString();
		imgNum = in.readInt();
		imgNumDes = in.readInt();
		Status = in.readString();
		imagePath = in.readString();
		
	}

	/**
	 * Sets seven of the nine fields; imgNumDes stays 0 and imagePath stays null until their
	 * setters run.
	 */
	public PatrolCheck(String id, String text, boolean isNotForAll,
			boolean isNeedPic, String defaultImg,int imgNum,String status) {
		Id = id;
		Text = text;
		IsNotForAll = isNotForAll;
		IsNeedPic = isNeedPic;
		this.defaultImg = defaultImg;
		this.imgNum = imgNum;
		Status = status;
	}

	/**
	 * Leaves the strings null, both flags false and both counts 0.
	 */
	public PatrolCheck() {
	}

	/*
	 * 把此对象的数据deflate进外部的stream时，需要实现这个写入方法。主动调用这个方法把数据deflate进去。
	 */
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		// 很关键的地方，外部容器对这个对象进行deflate的时候会调用这个方法把此对象的数据写入。
		// 在这里进行写入的顺序将会决定了在后面inflate数据的时侯的读取顺序。
		dest.writeString(Id);
		dest.writeString(Text);
		dest.writeByte((byte) (IsNotForAll ? 1 : 0));
		dest.writeByte((byte) (IsNeedPic ? 1 : 0));
		dest.writeString(defaultImg);
		dest.writeInt(imgNum);
		dest.writeInt(imgNumDes);
		dest.writeString(Status);
		dest.writeString(imagePath);
	}

	
	
	public int getImgNumDes() {
		return imgNumDes;
	}

	public void setImgNumDes(int imgNumDes) {
		this.imgNumDes = imgNumDes;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getStatus() {
		return Status;
	}



	public void setStatus(String status) {
		Status = status;
	}



	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getText() {
		return Text;
	}

	public void setText(String text) {
		Text = text;
	}

	public boolean isIsNotForAll() {
		return IsNotForAll;
	}

	public void setIsNotForAll(boolean isNotForAll) {
		IsNotForAll = isNotForAll;
	}

	public boolean isIsNeedPic() {
		return IsNeedPic;
	}

	public void setIsNeedPic(boolean isNeedPic) {
		IsNeedPic = isNeedPic;
	}

	public String getDefaultImg() {
		return defaultImg;
	}

	public void setDefaultImg(String defaultImg) {
		this.defaultImg = defaultImg;
	}

	public int getImgNum() {
		return imgNum;
	}

	public void setImgNum(int imgNum) {
		this.imgNum = imgNum;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * deflate后的stream对象，在inflate的时候恢复数据的顺序要和deflate写入的顺序是一致的
	 */
	public static final Parcelable.Creator<PatrolCheck> CREATOR = new Creator<PatrolCheck>() {

		/**
		 * 当异体对象内部的数据被deflate进inflate后的stream时，实现这个对象的方法会被触发
		 * 
		 * @param source
		 *            被inflate的数据流
		 * @return 把外部被inflate的数据流继续deflate，写进外部这个对象
		 */
		@Override
		public PatrolCheck createFromParcel(Parcel source) {
			return new PatrolCheck(source);
		}

		@Override
		public PatrolCheck[] newArray(int size) {
			return new PatrolCheck[size];
		}
	};
	
	
	/**
	 * Two checks are equal when their Id strings are equal. Returns false for a non-PatrolCheck
	 * argument or when this Id is null, unless both are the same object. hashCode follows Id.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof PatrolCheck)) return false;
		return this.getId() != null && this.getId().equals(((PatrolCheck) o).getId());
	}

	@Override
	public int hashCode() {
		// A null Id hashes to 0.
		return Id == null ? 0 : Id.hashCode();
	}
	
	/**
	 * Writes one JSON object per item, in list order, with seven keys. imgNumDes and imagePath are
	 * left out, and imgNum is recounted from imageList. Only JSONException is caught: it ends the
	 * loop, and the array built so far is returned, while a null checkList throws. An empty
	 * checkList gives "[]". On Android, putting a null value such as a null Text drops that key
	 * from the object.
	 */
	public static String paseListToJson(List<PatrolCheck> checkList,List<PatrolCompressImageBean> imageList){
	    JSONArray jsonArray = new JSONArray();
	    JSONObject jsonObject = null;
	    try{
	        for (PatrolCheck check : checkList) {
                jsonObject = new JSONObject();
                jsonObject.put("Id", check.getId());
                jsonObject.put("Text", check.getText());
                jsonObject.put("IsNotForAll", check.isIsNotForAll());
                jsonObject.put("IsNeedPic", check.isIsNeedPic());
                jsonObject.put("defaultImg", check.getDefaultImg());
                jsonObject.put("imgNum",getCheckImageNum(check.getId(),imageList));
                jsonObject.put("Status", check.getStatus());
                jsonArray.put(jsonObject);
            }
	    }catch(JSONException e){
	        e.printStackTrace();
	    }
	    return jsonArray.toString();
	}
	
	
	/**
	 * Counts images in imageList that are uploaded and whose type id equals imageTypeId. For
	 * example, three images of type "A" with statuses uploaded, not uploaded and uploaded give 2
	 * for "A". Any exception is caught and the count reached so far is returned, so a null
	 * imageList gives 0.
	 */
	public static int getCheckImageNum(String imageTypeId,List<PatrolCompressImageBean> imageList){
	  int imageNum = 0;
      try{
          for (PatrolCompressImageBean check : imageList) {
              // Status is tested first, so imageTypeId.equals runs only for uploaded images; a
              // null imageTypeId therefore throws at the first uploaded image and the method
              // returns 0.
              if (check.getUploadStatus() == PatrolPicView.UploadStatus.uploaded
                      && imageTypeId.equals(check.getImgTypeId())) {
                  imageNum += 1;
              }
          }
      }catch(Exception e){
          e.printStackTrace();
      }
      return imageNum;	    
	}
	
	

}
