/*
 * Describes one image-load request: an id and/or a URI, a provider of placeholder images, whether
 * the network may be used, a shape type and whether the target is an image view. Static factories
 * pick one of two private constructors. equals, hashCode and getKey let requests be compared and
 * used as cache keys, with the URI taking precedence over the id when it is present.
 */
package com.ixririo.publiccomponent.photoload;

import android.view.View;

import com.ixririo.publiccomponent.photoload.PhotoManager.DefaultImageProvider;
import com.ixririo.publiccomponent.photoload.PhotoManager.PhotoShapeType;
import com.ixririo.publiccomponent.util.LogUtils;

public class PhotoRequest {
  private final String      mId;
  private final String      mUri;
  
  private final DefaultImageProvider mDefaultProvider;
  private final boolean        mAccessNetwork;
  private PhotoShapeType mShapeType;
  /**
   * Defaults to true. The four-argument constructor also sets it to true and leaves mShapeType
   * null.
   */
  private boolean isImageView = true;

  private PhotoRequest(String id, String sURI, DefaultImageProvider defaultProvider,
        boolean accessNetwork) {
    this.mId = id;
    this.mUri = sURI;
    this.mDefaultProvider = defaultProvider;
    this.mAccessNetwork = accessNetwork;
    this.isImageView = true;
  }

  private PhotoRequest(String id, String sURI, DefaultImageProvider defaultProvider,
          boolean accessNetwork, 
          PhotoShapeType photoShapeType, boolean isImageView) {
      this.mId = id;
      this.mUri = sURI;
      this.mDefaultProvider = defaultProvider;
      this.mAccessNetwork = accessNetwork;
      this.mShapeType = photoShapeType;
      this.isImageView = isImageView;
    }
  
public PhotoShapeType getmShapeType() {
    return mShapeType;
}

public void setmShapeType(PhotoShapeType mShapeType) {
    this.mShapeType = mShapeType;
}

public boolean isImageView() {
    return isImageView;
}

public void setImageView(boolean isImageView) {
    this.isImageView = isImageView;
}

/**
 * Builds a request with no shape type, so getKey would fail until setmShapeType has been called.
 */
public static PhotoRequest createFromId(String id, String sURi, DefaultImageProvider defaultProvider,
          boolean accessNetwork) {
      return new PhotoRequest(id, sURi, defaultProvider, accessNetwork);
    }
  
  public static PhotoRequest createFromId(String id, String sURi, DefaultImageProvider defaultProvider,
          boolean accessNetwork, 
          PhotoShapeType photoShapeType) {
      return new PhotoRequest(id, sURi, defaultProvider, accessNetwork, photoShapeType, true);
    }
  
  /**
   * Every URI-based request gets the same fixed id, so two such requests are equal exactly when
   * their URIs are equal.
   */
  public static PhotoRequest createFromUri(String uri, DefaultImageProvider defaultProvider,
      boolean accessNetwork) {
    return new PhotoRequest("00000000-0000-0000-0000-000000000000", uri, defaultProvider, accessNetwork);
  }
  
  public static PhotoRequest createFromUri(String uri, DefaultImageProvider defaultProvider,
      boolean accessNetwork, PhotoShapeType shapeType, boolean isImageView) {
    return new PhotoRequest("00000000-0000-0000-0000-000000000000", uri, defaultProvider, accessNetwork, shapeType, isImageView);
  }

  /**
   * Hashes the URI when there is one, otherwise the id. This matches equals, because equal
   * requests always have equal URIs and equal ids.
   */
  public int hashCode() {
      if(null != mUri){
          return mUri.hashCode();
      }
    return mId.hashCode();
  }

  public boolean equals(Object o) {
    if (!(o instanceof PhotoRequest)) {
      return false;
    }
    PhotoRequest pr = (PhotoRequest) o;
    LogUtils.getInst().logD("BBStory", "equals mid" + mId + " URI " + mUri);
    // Both the id and the URI must match, and areEqual treats two nulls as equal.
    return areEqual(mId, pr.mId) && areEqual(mUri, pr.mUri);
  }

  private boolean areEqual(String a, String b) {
    if (a == null && b == null) {
      return true;
    } else if (a == null || b == null) {
      return false;
    } else {
      // compareTo returns 0 only for strings with identical content.
      return a.compareTo(b) == 0;
    }
  }

  
  /**
   * The key is the shape's value, an underscore, then the URI, or the id when the URI is null. The
   * same image requested in two shapes therefore gets two separate keys.
   */
  public Object getKey(){
      if(null == mUri){
      return mShapeType.value()+"_"+mId;
      }
      return mShapeType.value()+"_"+mUri;
  }
  /**
   * Delegates to the provider given at creation, using the shape and view flag passed here rather
   * than this request's own fields.
   */
  public void applyDefaultImage(View view, PhotoShapeType shapeType, boolean isImageView){
      mDefaultProvider.applyDefaultImage(view, shapeType, isImageView);
  }

public String getmId() {
    return mId;
}

public boolean ismAccessNetwork() {
    return mAccessNetwork;
}

public String getmUri() {
    return mUri;
}

public DefaultImageProvider getmDefaultProvider() {
    return mDefaultProvider;
}
}
