/*
 * Feeds a grid of comment pictures given as URL strings. The grid can optionally end in a fixed
 * "add" tile, and each picture can optionally get a delete button. The add tile is the ADD_PIC_TAG
 * sentinel kept as the last entry of the same list, so when mIsHaveAdd is set, getAllImage,
 * getImagesCount and addImages all skip it or insert before it. Cell size comes from
 * initWidthHeight. A delete click removes the picture, redraws and reports the remaining pictures
 * to IOnImageDeleteListener.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.image.ImageLoader;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论图片Adapter
 */
public class CommentPicAdapter extends BaseAdapter {

	private List<String> mDatas;
	private LayoutInflater mInflater;

	private Context mContext;
	private int width;
	private int height;

	/**
	 * When true, the last entry of mDatas is the ADD_PIC_TAG tile rather than a picture.
	 */
	private boolean mIsHaveAdd;
	private boolean mIsHaveDelete;

	/**
	 * Sentinel compared with equals in getView; a picture string equal to it would be drawn as the
	 * add tile.
	 */
	public static final String ADD_PIC_TAG = "add_pic";

	private IOnImageDeleteListener mCallback;

	public CommentPicAdapter(Context context, IOnImageDeleteListener callback) {
		// Defaults to showing both the add tile and delete buttons.
		init(context, true, true, callback);
	}

	public CommentPicAdapter(Context context, boolean isHaveAdd, boolean isHaveDelete, IOnImageDeleteListener callback) {
		init(context, isHaveAdd, isHaveDelete, callback);
	}

	private void init(Context context, boolean isHaveAdd, boolean isHaveDelete, IOnImageDeleteListener callback) {
		mContext = context;
		mDatas = new ArrayList<String>();
		mIsHaveAdd = isHaveAdd;
		mIsHaveDelete = isHaveDelete;
		if (mIsHaveAdd) {
			mDatas.add(ADD_PIC_TAG);
		}
		mCallback = callback;
		mInflater = LayoutInflater.from(context);

		initWidthHeight(3, 96);
	}

	/**
	 * Splits the screen width, minus a dp margin, evenly across the columns and makes cells
	 * square. For example, on a 1080 px screen where 96 dp is 288 px, (1080 - 288) / 3 gives 264
	 * px. Only views inflated afterwards take a new size.
	 */
	public void initWidthHeight(int column, int dpMargin) {
		int screenWidth = DisplayUtils.getScreenWidth(mContext);
		width = (screenWidth - DisplayUtils.dip2px(mContext, dpMargin)) / column;
		height = width;
	}

	public List<String> getAllImage() {
		// With the add tile, this is a subList view over every entry but the last, so it reflects
		// later changes to the list. Without the tile, the internal list itself is returned.
		return mIsHaveAdd ? mDatas.subList(0, mDatas.size() - 1) : mDatas;
	}

	public void addImages(List<String> addItems) {
		// Inserts before the add tile: from ["a", ADD_PIC_TAG] the start index is 1, giving ["a",
		// new..., ADD_PIC_TAG]. The clamp keeps the index at 0 should the list be empty.
		int startIndex = mIsHaveAdd ? mDatas.size() - 1 : mDatas.size();
		startIndex = startIndex < 0 ? 0 : startIndex;
		mDatas.addAll(startIndex, addItems);
		notifyDataSetChanged();
	}

	/**
	 * Removes the entries equal to the item. The index steps back after a removal, so a
	 * duplicate that sits right after a match is removed too.
	 */
	private void removeImage(String item) {
		for (int i = 0; i < mDatas.size(); i++) {
			if (item.equals(mDatas.get(i))) {
				mDatas.remove(i);
				i--;
			}
		}
		notifyDataSetChanged();
	}

	public int getImagesCount() {
		// Number of real pictures, excluding the add tile.
		return mIsHaveAdd ? mDatas.size() - 1 : mDatas.size();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public String getItem(int position) {
		return position < mDatas.size() ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		String item = getItem(position);

		if (convertView == null) {
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.item_comment_pic, null);

			// The root's AbsListView params fix the grid cell to width by height, and the image is
			// sized to match. This runs only on inflation, so recycled cells keep their earlier
			// size.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width, height);
			convertView.setLayoutParams(layoutParams);

			holder.riv_comment_pic = (SimpleDraweeView) convertView.findViewById(R.id.riv_comment_pic);

			ViewGroup.LayoutParams params = holder.riv_comment_pic.getLayoutParams();
			params.height = height;
			params.width = width;
			holder.riv_comment_pic.setLayoutParams(params);

			holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The add tile has no delete button. INVISIBLE keeps the cell's layout the same as a
		// picture cell's.
		if (item.equals(ADD_PIC_TAG)) {
			ImageLoader.load(AppSystem.getInstance().getContext(),
					holder.riv_comment_pic, "", R.drawable.img_add_pic, 100, 100);
			holder.iv_delete.setVisibility(View.INVISIBLE);
		} else {
			String img = DisplayUtils.getImageThumbnail(item,
					DisplayUtils.dip2px(AppSystem.getInstance().getContext(), width),
					DisplayUtils.dip2px(AppSystem.getInstance().getContext(), height));
			Uri imgUri = null;
			if (img != null) {
				imgUri = Uri.parse(img);
			}
			holder.riv_comment_pic.setImageURI(imgUri);
			if (mIsHaveDelete) {
				holder.iv_delete.setVisibility(View.VISIBLE);

				// The picture string travels as the button's tag, so a recycled cell deletes the
				// picture it currently shows.
				holder.iv_delete.setTag(item);
				holder.iv_delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String image = v.getTag().toString();
						removeImage(image);
						if (mCallback != null) {
							// The callback gets the pictures left after removal, without the add
							// tile.
							mCallback.onImageDelete(getAllImage());
						}
					}
				});
			} else {
				holder.iv_delete.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	private class ViewHolder {
		SimpleDraweeView riv_comment_pic;
		ImageView iv_delete;
	}

	public interface IOnImageDeleteListener {
		void onImageDelete(List<String> pics);
	}

}
