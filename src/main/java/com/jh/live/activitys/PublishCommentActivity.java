/*
 * Lets a user score a store, write a comment and attach up to nine pictures, then returns
 * RESULT_OK or RESULT_CANCELED to the activity that started it. onCreate binds the views and
 * listeners, then initData hands the shop and store ids to PublishCommentPresenter and asks it for
 * the star model. On success one CommentScoreView is built per star, and each star's initial and
 * changed values are turned into submit DTOs held by the presenter. Pictures added from the album
 * component or deleted in the grid update the presenter's list. Submit disables the button until a
 * failure re-enables it or success closes the screen.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.adapters.CommentPicAdapter;
import com.jh.live.fragments.callbacks.IPublishCommentViewCallback;
import com.jh.live.personals.PublishCommentPresenter;
import com.jh.live.tasks.dtos.requests.ReqSubmitCommentStarDto;
import com.jh.live.tasks.dtos.results.ResStoreCommentDto;
import com.jh.live.tasks.dtos.results.ResStoreCommentModelDto;
import com.jh.live.tasks.dtos.results.ResStoreCommentStarDto;
import com.jh.live.tasks.dtos.results.ResStoreCommentStarTagDto;
import com.jh.live.tasks.dtos.results.ResStoreSubmitCommentDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.views.CommentScoreView;
import com.jh.live.views.GridViewShowAll;
import com.pelmedor.commonlib.R;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishCommentActivity extends JHFragmentActivity implements IPublishCommentViewCallback, View.OnClickListener,CommentScoreView.IOnScoreChangeLisenter,CommentPicAdapter.IOnImageDeleteListener{

	/**
	 * 头部标题
	 */
	private TextView tv_title;
	/**
	 * 发布评论
	 */
	private TextView tv_submit;
	/**
	 * 商家图片
	 */
	private SimpleDraweeView riv_store_img;
	/**
	 * 商家名字
	 */
	private TextView tv_store_name;
	/**
	 * 评分的总的父布局
	 */
	private LinearLayout ll_score_parent;
	/**
	 * 评论的内容
	 */
	private EditText et_comment;
	/**
	 * 展示晒出来的图片
	 */
	private GridViewShowAll gvsa_pic;
	
	/**
	 * 展示图片的adapter
	 */
	private CommentPicAdapter mPicAdapter;
	
	/**
	 * Album picker resolved at runtime in initView; when it is null, chooseImage does nothing.
	 */
	private IStartAlbumsInterface mAlbums;
	
	/**
	 * Created at field initialisation with this activity as both context and view callback; it
	 * collects the ids, star DTOs, pictures and text this screen supplies.
	 */
	private PublishCommentPresenter mPresenter = new PublishCommentPresenter(this,this);
	
	/**
	 * The context is cast to Activity, so passing any other Context throws ClassCastException; the
	 * extra keys must match those read back in initData.
	 */
	public static void startPublishCommentActivity(Context mContext,String shopAppId, String storeId,
			String storeName, String storeLogo,int reqCode) {
		Intent intent = new Intent(mContext, PublishCommentActivity.class);
		intent.putExtra("shop_app_id", shopAppId);
		intent.putExtra("store_id", storeId);
		intent.putExtra("store_pic", storeLogo);
		intent.putExtra("store_name", storeName);
		((Activity)mContext).startActivityForResult(intent, reqCode);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_publish_comment);
		// Order matters: initData writes into views that initView looks up.
		initView();
		initListener();
		initData();
	}
	
	private void initView(){
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.lbl_comment_title));
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		riv_store_img = (SimpleDraweeView) findViewById(R.id.riv_store_img);
		tv_store_name = (TextView) findViewById(R.id.tv_store_name);
		ll_score_parent = (LinearLayout) findViewById(R.id.ll_score_parent);
		et_comment = (EditText) findViewById(R.id.et_comment);
		gvsa_pic = (GridViewShowAll) findViewById(R.id.gvsa_pic);
		mPicAdapter = new CommentPicAdapter(this,this);
		// The 4 and 60 match the four columns and 60dp offset used by setColumnWidth.
		mPicAdapter.initWidthHeight(4,60);
		setColumnWidth(gvsa_pic);
		gvsa_pic.setAdapter(mPicAdapter);
		mAlbums = (IStartAlbumsInterface) ImplerControl.getInstance()
				.getImpl("jhalbums",
						"IStartAlbumsInterface", null);
	}
	
	private void initListener(){
		findViewById(R.id.iv_return).setOnClickListener(this);
		tv_submit.setOnClickListener(this);
		gvsa_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CommentPicAdapter tempAdapter = (CommentPicAdapter) parent
						.getAdapter();
				// The cell whose item is "add_pic" opens the picker; any other cell opens the
				// image viewer at that position.
				if (tempAdapter.getItem(position).equals(
						"add_pic")) {
					// Nine pictures is the limit; at nine, a toast is shown instead.
					if(tempAdapter.getImagesCount() < 9){
						chooseImage();
					}else{
						BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(getString(R.string.err_comment_pic_num));
					}	
				} else {
					ImageShowActivity.startViewPic(PublishCommentActivity.this,tempAdapter.getAllImage(), position);
				}
			}
		});
	}
	
	private void initData(){
		// getExtras() is assumed non-null, which holds when launched through
		// startPublishCommentActivity.
		mPresenter.setmShopAppId(getIntent().getExtras().getString("shop_app_id"));
		mPresenter.setmStoreId(getIntent().getExtras().getString("store_id"));
		tv_store_name.setText(getIntent().getExtras().getString("store_name"));
		String imageUri = getIntent().getExtras().getString("store_pic");
		// Requests a 40dp square thumbnail; a null result leaves avatar null rather than calling
		// Uri.parse on it.
		imageUri = DisplayUtils.getImageThumbnail(imageUri,
				DisplayUtils.dip2px(this, 40.0F),DisplayUtils.dip2px(this, 40.0F));
		Uri avatar = null;
		if (imageUri != null) {
			avatar = Uri.parse(imageUri);
		}
		riv_store_img.setImageURI(avatar);
		// The loading view stays up until initCommentSuccessed or initCommentFailed hides it.
		showLoading(R.string.progress_loading_comment_star);
		mPresenter.requestCommentData();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back still reaches the default handling below; only the result code is set here.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			setResult(RESULT_CANCELED);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.iv_return) {
			setResult(RESULT_CANCELED);
			finish();
		} else if (id == R.id.tv_submit) {
			// Blocks repeated submissions while one is pending; only submitCommentFailed makes it
			// clickable again.
			tv_submit.setClickable(false);
			submitComment();
		}
	}
	
	private void chooseImage(){
        if (mAlbums != null) {
            AlbumsAttrs attrs = new AlbumsAttrs();
            attrs.isSingleChoose = true;
            // Only the remaining slots may be chosen, e.g. 3 pictures already shown allows 9 - 3 =
            // 6.
            attrs.max_choose_count = 9 - mPicAdapter.getImagesCount();
            attrs.isAutoUpload = true;
            mAlbums.showAlbumsDialog(this, attrs, new IOnChoosePhotoFinishedListener(){
                @Override
                public void choosePhotoFinished(AlbumsAttrs attrs) {
                    List<PhotoModel> photos = attrs.selectedPhoto;
                    if(photos != null && photos.size() > 0){
                        List<String> tempPics = new ArrayList<String>();
                        for(PhotoModel photoModel : photos){
                            tempPics.add(photoModel.getWebPath());
                        }
                        // The new web paths are appended, then the presenter is given the
                        // adapter's whole list, not just the new ones.
                        mPicAdapter.addImages(tempPics);
                        mPresenter.addPic(mPicAdapter.getAllImage());
                    }
                }
                @Override
                public void choosePhotoCanceled() {
                }
                @Override
                public void cantTakePhoto(String msg){
                    BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
                }
            });
        }
	}
	
	private void submitComment(){
		UmengUtils.onEvent(this, UmengConstant.hdygcy_task, UmengConstant.hdygcy_user_comment_page_comment);
		// Text is trimmed, so whitespace-only input reaches the presenter as an empty string.
		mPresenter.setContentTxt(et_comment.getText().toString().trim());
		showLoading(R.string.progress_submit_comment);
		mPresenter.submitComment();
	}
	
	/**
	 * Converts one star's state into a request DTO: a value above 2 takes the selected good tags,
	 * otherwise the selected general tags. For example 3 uses getGoodTags and 2 uses
	 * getGeneralTags; unselected tags are skipped.
	 */
	private void updateScoreData(ResStoreCommentStarDto data){
        ReqSubmitCommentStarDto dto = new ReqSubmitCommentStarDto();
        dto.setStarName(data.getStarName());
        dto.setStarType(data.getStarType());
        dto.setStarValue(data.getStarValue());
        List<String> tags = new ArrayList<String>();
        if (data.getStarValueForFloat() > 2) {
            List<ResStoreCommentStarTagDto> lists = data.getGoodTags();
            for (ResStoreCommentStarTagDto resStoreCommentStarTagDto : lists) {
                if(resStoreCommentStarTagDto.isSelected()){
                    tags.add(resStoreCommentStarTagDto.getTagType());
                }
            }
        } else {
            List<ResStoreCommentStarTagDto> lists = data.getGeneralTags();
            for (ResStoreCommentStarTagDto resStoreCommentStarTagDto : lists) {
                if(resStoreCommentStarTagDto.isSelected()){
                    tags.add(resStoreCommentStarTagDto.getTagType());
                }
            }
        }
        dto.setSelectdTagsId(tags);
        mPresenter.addStarDto(dto);
	}

	@Override
	public void onScoreChange(ResStoreCommentStarDto data) {
		updateScoreData(data);
	}

	@Override
	public void onImageDelete(List<String> imgs) {
		// The adapter passes the pictures left after deletion, keeping the presenter in step with
		// the grid.
		mPresenter.addPic(imgs);
	}

	@Override
	public void initCommentSuccessed(final ResStoreCommentDto data) {
		// Callbacks may arrive after the screen has finished or been destroyed; they are ignored
		// then.
		if(!checkThisIsDestory()){
			hideLoading();
			if (data != null && data.getCommentModel() != null) {
				// View changes are posted to the UI thread whatever thread delivers this callback.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ResStoreCommentModelDto commentModel = data.getCommentModel();
						et_comment.setHint(commentModel.getPlaceHolderTxt());
						// Clears any earlier score views so a repeated callback does not duplicate
						// rows.
						ll_score_parent.removeAllViews();
						for (int i = 0; i < commentModel.getStarModels().size(); i++) {
							ResStoreCommentStarDto comment = commentModel.getStarModels().get(i);
							CommentScoreView score_view = new CommentScoreView(PublishCommentActivity.this);
							score_view.setOnScoreChangeLisenter(PublishCommentActivity.this);
							// The last star uses the two-argument setData with false; all others
							// use the one-argument form.
							if (i == commentModel.getStarModels().size() - 1) {// 最后一个
								score_view.setData(comment, false);
							} else {
								score_view.setData(comment);
							}
							ll_score_parent.addView(score_view);
							// Seeds the presenter with each star's starting value, so stars the
							// user never touches are still submitted.
							updateScoreData(comment);
						}
					}
				});
			}
		}
		
	}

	@Override
	public void initCommentFailed(String errCode,boolean isNetError) {
		if(!checkThisIsDestory()){
			hideLoading();
			// The error text is shown, and since the form cannot be built the screen closes as
			// cancelled.
			BaseToastV.getInstance(this).showToastShort(errCode);
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void submitCommentSuccessed(ResStoreSubmitCommentDto data) {
		if(!checkThisIsDestory()){
			hideLoading();
			// The server message is shown before returning RESULT_OK; data is assumed non-null.
			BaseToastV.getInstance(this).showToastShort(data.getMessage());
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void submitCommentFailed(String errCode,boolean isNetError) {
		if(!checkThisIsDestory()){
			// Re-enables submit so the user can retry after the error toast.
			tv_submit.setClickable(true);
			hideLoading();
			BaseToastV.getInstance(this).showToastShort(errCode);
		}
	}
	
	@SuppressLint("NewApi")
	private void setColumnWidth(GridViewShowAll resultgridView) {
		int screenWidth = DisplayUtils.getScreenWidth(this);
		int itemPaddingLeft = DisplayUtils.dip2px(this, 60.0F);
		// Four columns share the width left after 60dp, e.g. a 1080px screen at density 3 gives
		// (1080 - 180) / 4 = 225px.
		int columnWidth = (screenWidth - itemPaddingLeft) / 4;
		resultgridView.setColumnWidth(columnWidth);
	}
	
	@SuppressLint("NewApi")
	private boolean checkThisIsDestory(){
		boolean isDestory = false;
		if(this == null || isFinishing()){
			isDestory = true;
		}
		// isDestroyed exists only from API 17; on older devices only isFinishing is checked.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if(isDestroyed()){
				isDestory = true;
			}
		}
		return isDestory;
	}
}
