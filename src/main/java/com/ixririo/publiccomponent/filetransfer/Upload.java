/*
 * A plain mutable record for one story upload, with public fields that other code reads and writes
 * directly: its id, file and progress counters, status and retry data, request headers, target
 * URLs, the script and cover bytes, and the story DTO.
 */
package com.ixririo.publiccomponent.filetransfer;

import com.ixririo.publiccomponent.entity.MyUploadStoryDTO;

public class Upload {

    //上传故事的IToldiD
    public String mId;
    public long mLastMod;
    public String mFileName;
    public long mTotalBytes;
    public long mCurrentBytes;
    public int mStatus;
    public int mRetryAfter;
    public int mNumFailed;
    public int mControl;
    public String mCookies;
    public String mUrl;
    public String mScriptUrl;
    public String mCoverUrl;
    public String mStoryID;
    public String mUserID;
    /**
     * Raw script and cover bytes, kept beside their URLs.
     */
    public byte[] mScript;
    public byte[] mCover;
    public String mUserAgent;
    public String mReferer;
    public int mMediaType;
    //上传的文件是否让编译
    public int mEdit;

    public String mLocalCoverUrl;

    public MyUploadStoryDTO mStory;
}
