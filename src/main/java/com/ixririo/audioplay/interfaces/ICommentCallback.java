/*
 * Callback contract delivering a StoryComment together with a CreateCommentResponse in one call.
 */
package com.ixririo.audioplay.interfaces;

import com.pelmedor.mvpPublicComponentInterface.model.CreateCommentResponse;
import com.pelmedor.mvpPublicComponentInterface.model.StoryComment;

public interface ICommentCallback {
    void callBack(StoryComment mNowCommentBean, CreateCommentResponse value);
}
