/*
 * A clickable row that shows a recommended story's cover image and name. Each constructor inflates
 * the layout through initView, and setData then binds a CategoryStoryResponseDTO. A click notifies
 * the more-content callback and, when one is present, passes the story as a MediaDTO to the
 * refresh callback.
 */
package com.ixririo.videoplay.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.util.GsonUtil;
import com.jh.utils.DakaDefaultImageUtils;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.videoplay.interfaces.INewsVideoRefreshCallBack;
import com.ixririo.videoplay.interfaces.IVideoContentMoreCallback;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

public class ItemVideoRecommend extends LinearLayout {

    private SimpleDraweeView iv_video_recommend_icon;
    private TextView tv_video_recommend_content;
    private CategoryStoryResponseDTO dto;
    private IVideoContentMoreCallback mIVideoContentMoreCallback;
    private INewsVideoRefreshCallBack mINewsVideoRefreshCallBack;

    public ItemVideoRecommend(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    public ItemVideoRecommend(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public ItemVideoRecommend(Context context) {
        super(context);

        initView(context);

    }

    /**
     * Only this constructor sets the refresh callback and there is no setter for it, so rows built
     * with the other constructors never send refresh events from a click.
     */
    public ItemVideoRecommend(Context context, INewsVideoRefreshCallBack mINewsVideoRefreshCallBack) {
        super(context);
        this.mINewsVideoRefreshCallBack = mINewsVideoRefreshCallBack;
        initView(context);

    }

    public void setIVideoContentMoreCallback(IVideoContentMoreCallback mIVideoContentMoreCallback) {
        this.mIVideoContentMoreCallback = mIVideoContentMoreCallback;
    }

    public void setData(CategoryStoryResponseDTO dtoval) {
        this.dto = dtoval;
        Uri uri = null;
        // A null or empty cover URL leaves uri null, and null is then passed to setImageURI.
        if (!TextUtils.isEmpty(dto.getCoverUrlWithHttp())) {
            uri = Uri.parse(dto.getCoverUrlWithHttp());
        }
        iv_video_recommend_icon.setImageURI(uri);
        tv_video_recommend_content.setText(dto.getName());
    }

    /**
     * @param context 描述：初始化布局
     * @Title: initView
     * @return: void
     */
    private void initView(Context context) {

        // Inflating with this as the root attaches the layout's views to this LinearLayout, so the
        // findViewById calls below search them.
        View.inflate(context, R.layout.item_video_recommend, this);

        iv_video_recommend_icon = (SimpleDraweeView) findViewById(R.id.iv_video_recommend_icon);
        // The default image is set once here, before any setData call supplies a cover.
        DakaDefaultImageUtils.setDefaultImage(iv_video_recommend_icon, R.drawable.default_commend_photo);


        tv_video_recommend_content = (TextView) findViewById(R.id.tv_video_recommend_content);

        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // When both callbacks are set, animDown runs before the refresh callback.
                if (ItemVideoRecommend.this.mIVideoContentMoreCallback != null) {
                    ItemVideoRecommend.this.mIVideoContentMoreCallback.animDown();
                }
                // The click reads dto, so setData must be called before a click on a row that has
                // a refresh callback.
                if (mINewsVideoRefreshCallBack != null) {
                    // The story is formatted with GsonUtil and the text is parsed back as
                    // MediaDTO, so only fields whose serialized names match between the two types
                    // carry over.
                    String content = GsonUtil.format(dto);
                    MediaDTO mediaDTO = GsonUtil.parseMessage(content, MediaDTO.class);
                    mINewsVideoRefreshCallBack.newsVideoRefreshCallBack(mediaDTO);
                }
            }
        });

    }

}
