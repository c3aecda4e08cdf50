/*
 * Lets the user pick photos from local image folders, up to a maximum, and returns them to the
 * caller. onCreate finds views, attaches listeners, then loads data. initData reads AlbumsAttrs
 * from the intent and seeds mSelectedPhoto. It then loads folders in a task whose success shows
 * the first folder in the grid. mSelectedPhoto is the working selection: grid checkbox callbacks
 * add to it and remove from it, AlbumsPreviewActivity returns a replacement for it, and
 * onCompleteClick copies it into mAttrs and finishes with RESULT_OK.
 */
package com.jh.albums.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.albums.R;
import com.jh.albums.adapter.AlbumsListAdapter;
import com.jh.albums.adapter.PhotoGridAdapter;
import com.jh.albums.models.AlbumsListItemModel;
import com.jh.albums.utils.AlbumsHelper;
import com.jh.albums.utils.ImageWork;
import com.jh.albums.utils.ImgHandleUtils;
import com.jh.albums.utils.Utils;
import com.jh.albums.view.AlbumsListPopupWindow;
import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.app.util.BaseActivityTask;
import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.exception.JHException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册主界面
 * 
 */
public class AlbumsActivity extends BaseCollectActivity implements View.OnClickListener {
    /**
     * Intent extra key for the AlbumsAttrs that initData reads.
     */
    public static final String PARAMS_ATTRS = "attrs";
    private ImageView iv_return;
    private TextView tv_albums_name;
    private TextView tv_complete;
    private TextView tv_albums_list;
    private TextView tv_preview;
    private GridView gv_photos;
    private ImageWork mImageWork;
    private AlbumsHelper mAlbumsHelper;
    private PhotoGridAdapter mGridAdapter;
    private AlbumsListPopupWindow mAlbumsPopup;
    /**
     * Replaced wholesale by the loading task; a position in this list is the folderId that
     * showAlbumsGrid takes.
     */
    private List<AlbumsListItemModel>  mAlbums = new ArrayList<AlbumsListItemModel>();
    /**
     * Seeded from mAttrs.selectedPhoto, handed to the grid adapter, and sent to the preview
     * screen.
     */
    public List<PhotoModel>  mSelectedPhoto = new ArrayList<PhotoModel>();
    /**
     * Never null after initData; it supplies max_choose_count and cloumn_num and carries the
     * result back.
     */
    private AlbumsAttrs mAttrs;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.albums_activity);
		mImageWork = new ImageWork(this);
		// Views must be looked up before listeners are attached to them and before data loading
		// writes to them.
		initView();
		initListener();
		initData();
	}
    @Override
   	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Request code 0 is the one gotoPreview uses, so this only handles results from
    	// AlbumsPreviewActivity.
    	if(resultCode == RESULT_OK && requestCode == 0){
    		List<PhotoModel> preSelected = (List<PhotoModel>) data.getSerializableExtra(AlbumsPreviewActivity.RESULT_SELECTED);
    		// An empty selection from the preview keeps this screen open and refreshes the grid's
    		// checkboxes.
    		if(preSelected == null || preSelected.size() == 0){
    			mSelectedPhoto.clear();
    			changeCompleteButton();
    			mGridAdapter.changeSelected(mSelectedPhoto);
    			mGridAdapter.notifyDataSetChanged();
    		}else{
    			// A non-empty selection replaces the current one and finishes immediately, as if
    			// Complete had been tapped.
    			mSelectedPhoto.clear();
    			mSelectedPhoto.addAll(preSelected);
    			changeCompleteButton();
    			onCompleteClick();
    		}
    	}
   		super.onActivityResult(requestCode, resultCode, data);
   	}
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(id==R.id.iv_return){
			setResult(RESULT_CANCELED);
			finish();
		}else if(id==R.id.tv_complete){
			onCompleteClick();
		}else if(id==R.id.tv_albums_list){
			showAlbumsListPop();
		}else if(id==R.id.tv_preview){
			// Passes the selection as both the pages and the selected list, so the preview pages
			// only through the chosen photos, starting at the first.
			gotoPreview(mSelectedPhoto,mSelectedPhoto,0,mAttrs.max_choose_count);
		}
	}
	private void initView(){
		iv_return=( ImageView)findViewById(R.id.iv_return);
		tv_albums_name=( TextView)findViewById(R.id.tv_albums_name);
		tv_complete=( TextView)findViewById(R.id.tv_complete);
		tv_albums_list=( TextView)findViewById(R.id.tv_albums_list);
		tv_preview=( TextView)findViewById(R.id.tv_preview);
		gv_photos=( GridView)findViewById(R.id.gv_photos);
	}
	private void initListener(){
		iv_return.setOnClickListener(this);
		tv_complete.setOnClickListener(this);
		tv_albums_list.setOnClickListener(this);
		tv_preview.setOnClickListener(this);
		gv_photos.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Image loading pauses only during a fling and only when Utils.hasHoneycomb() is
				// false; any other scroll state resumes it.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					if (!Utils.hasHoneycomb()) {
						mImageWork.setPauseWork(true);
					}
				} else {
					mImageWork.setPauseWork(false);
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
			}
		});
	}
	private void initData(){
		mAttrs= (AlbumsAttrs) getIntent().getSerializableExtra(PARAMS_ATTRS);
		if(mAttrs == null){
			mAttrs = new AlbumsAttrs();
		}
		// Carries photos chosen in an earlier session into the current selection.
		mSelectedPhoto.addAll(mAttrs.selectedPhoto);
		mAlbumsHelper = new AlbumsHelper(this);
		mAlbumsPopup=new AlbumsListPopupWindow(this);
		initAlbumsListData();
	}
	private void gotoPreview(List<PhotoModel> photos,List<PhotoModel> selectedPhoto,int index,int max_count){
		Intent intent = new Intent(this, AlbumsPreviewActivity.class);
		intent.putExtra(AlbumsPreviewActivity.PARAMS_PHOTOS, (Serializable)photos);
		intent.putExtra(AlbumsPreviewActivity.PARAMS_CURRENT_SELECTED, (Serializable)selectedPhoto);
		intent.putExtra(AlbumsPreviewActivity.PARAMS_CURRENT_POSITION, index);
		intent.putExtra(AlbumsPreviewActivity.PARAMS_MAX_COUNT, max_count);
		startActivityForResult(intent, 0);
	}
	private void initAlbumsListData() {
		// When the SD card check fails, only a toast is shown and the popup is never initialised.
		if (!ImgHandleUtils.isSDCarkEnable()) {
			BaseToastV.getInstance(this).showToastShort(getString(R.string.error_sd_card));
		} else {
			BaseActivityTask task = new BaseActivityTask(this, getString(R.string.loading), true) {

				@Override
				public void doTask() throws JHException {
					// Marks the first folder as selected so the popup highlights the folder that
					// success() shows.
					mAlbums = mAlbumsHelper.getImgGroupMap();
					if (mAlbums.size() > 0) {
						mAlbums.get(0).setSelected(true);
					}
				}

				@Override
				public void success() {
					super.success();
					initAlbumsList();
					if (mAlbums != null && mAlbums.size() > 0) {
						// 显示图片，默认取第一个文件夹的图片
						showAlbumsGrid(0, mAlbums.get(0).getFolderName());
					}
				}

				@Override
				public void fail(String errorMessage) {
					super.fail(errorMessage);
					// The popup is still built on failure, using whatever mAlbums holds, so the
					// folder-list button has content to show.
					initAlbumsList();
				}

			};
			// Starts the task; doTask loads the folders, then success or fail runs.
			excuteTask(task);
		}
	}
	/**
	 * 初始化文件夹列表弹窗
	 */
	private void initAlbumsList() {
		// Tapping an entry moves the adapter's highlight, shows that folder's photos, and closes
		// the popup.
		mAlbumsPopup.initPopup(mAlbums, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				AlbumsListAdapter adapter = (AlbumsListAdapter) adapterView.getAdapter();
				AlbumsListItemModel item = adapter.getItem(position);
				adapter.setSelected(position);
				showAlbumsGrid(position, item.getFolderName());
				mAlbumsPopup.dismiss();
			}
		});
	}
	private void showAlbumsGrid(int folderId, String albumsName) {
		// Ignores folder indexes outside mAlbums.
		if (folderId < mAlbums.size()) {
			tv_albums_list.setText(albumsName);
			tv_albums_name.setText(albumsName);
			List<PhotoModel> images = mAlbumsHelper.getAlbumsSubPic(
					mAlbums.get(folderId).getFolderName());
			// The first call creates the adapter and its selection listener; later folder switches
			// only swap its data, keeping the same selection list.
			if (mGridAdapter == null) {
				mGridAdapter = new PhotoGridAdapter(this, mImageWork, images, mSelectedPhoto,mAttrs.cloumn_num);
				mGridAdapter.setOnPhotoSelectChangedListener(new PhotoGridAdapter.IOnPhotoSelectChangedListener() {
					@Override
					public void onPhotoSelectChanged(final PhotoModel photo,final CheckBox v) {
						// The checkbox already shows its new state, so checked means the user is
						// selecting.
						if(v.isChecked()){
							addSelected(photo,v);
						}else{
							removeSelected(photo);
						}
					}
					@Override
					public void onPhotoClick(String path){
						// Previews every photo in the current folder, opening at the tapped
						// photo's position.
						gotoPreview(mGridAdapter.getAllData(),mSelectedPhoto,mGridAdapter.getPosition(path),mAttrs.max_choose_count);
					}
				});
				gv_photos.setAdapter(mGridAdapter);
			} else {
				mGridAdapter.refreshData(images,mSelectedPhoto);
			}
		}
	}
	private void showAlbumsListPop() {
		// Anchors at the bottom bar and shifts up by that bar's height so the popup sits just
		// above it.
		mAlbumsPopup.showAtLocation((View) findViewById(R.id.rl_bottom), Gravity.BOTTOM, 0, findViewById(R.id.rl_bottom).getHeight());
	}
	private void addSelected(PhotoModel photo,CheckBox v) {
		// The count check comes first. With a max of 9 and 9 already chosen, the toast shows, and
		// both the box and the photo's selected flag are cleared again.
		if (mSelectedPhoto.size() == mAttrs.max_choose_count) {
			BaseToastV.getInstance(this).showToastShort("你最多选择" + mAttrs.max_choose_count + "张图片");
			v.setChecked(false);
			photo.setSelected(false);
		} else {
			mSelectedPhoto.add(photo);
			changeCompleteButton();
		}
	}
	private void removeSelected(PhotoModel photo) {
		for(int i=0;i<mSelectedPhoto.size();i++){
			// Photos match by local path, and only the first match is removed.
			if(mSelectedPhoto.get(i).getLocalPath().equals(photo.getLocalPath())){
				mSelectedPhoto.remove(i);
				break;
			}
		}
		changeCompleteButton();
	}
	private void changeCompleteButton() {
		StringBuilder completeSb = new StringBuilder();
		completeSb.append("完成");
		StringBuilder previewSb = new StringBuilder();
		previewSb.append("预览");
		// With 3 of a max of 9 chosen, the labels become "完成(3/9)" and "预览(3)". With none chosen,
		// both buttons show plain labels and are disabled.
		if (mSelectedPhoto.size() > 0) {
			completeSb.append("(" + mSelectedPhoto.size() + "/" + mAttrs.max_choose_count + ")");
			previewSb.append("(" + mSelectedPhoto.size() + ")");
			tv_complete.setEnabled(true);
			tv_preview.setEnabled(true);
		} else {
			tv_complete.setEnabled(false);
			tv_preview.setEnabled(false);
		}
		tv_complete.setText(completeSb);
		tv_preview.setText(previewSb);
	}
	private void onCompleteClick(){
		Intent intent = new Intent();
		// Replaces mAttrs.selectedPhoto with the current selection, adding each path only once.
		mAttrs.selectedPhoto.clear();
		for(int i=0;i<mSelectedPhoto.size();i++){
			if(!isAttrsContains(mSelectedPhoto.get(i).getLocalPath())){
				mAttrs.selectedPhoto.add(mSelectedPhoto.get(i));
			}
		}
		// The caller reads the updated AlbumsAttrs under "result_albums".
		intent.putExtra("result_albums", mAttrs);
		setResult(RESULT_OK, intent);
		finish();
	}
	private boolean isAttrsContains(String path){
		boolean contains = false;
		// Linear scan by local path; it returns false for an empty list.
		for(PhotoModel model:mAttrs.selectedPhoto){
			if(model.getLocalPath().equals(path)){
				contains = true;
				break;
			}
		}
		return contains;
	}
}
