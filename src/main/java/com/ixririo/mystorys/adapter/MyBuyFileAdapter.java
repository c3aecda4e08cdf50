/*
 * Lists purchased media, showing for each a cover thumbnail, name, creator and a price or purchase
 * text taken from PayManager. getView inflates a row only when the list view has none to recycle.
 * It caches the row's child views in a ViewHolder stored as the row's tag, then rebinds every
 * field from the MediaDTO at that position. The adapter reads the list it was given directly, so
 * changes to that list appear after notifyDataSetChanged.
 */
package com.ixririo.mystorys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixririo.publiccomponent.adapter.MVPBaseAdapter;
import com.ixririo.publiccomponent.pay.control.PayManager;
import com.ixririo.publiccomponent.photoload.PhotoManager;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.ixririo.publiccomponent.view.MyImageView;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.List;

public class MyBuyFileAdapter extends MVPBaseAdapter {
	private static final int ICON_SIZE = 160;
	private LayoutInflater inflater;
	private List<MediaDTO> mBuyFileList;
	private Context mContext;

	public MyBuyFileAdapter(Context context, List<MediaDTO> listBuyList) {
		super();
		mContext = context;
		this.mBuyFileList = listBuyList;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {

		return mBuyFileList.size();
	}

	/**
	 * getItem and getItemId return null and 0, so item data is reached through the held list
	 * rather than through the adapter.
	 */
	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View currentView = convertView;
		ViewHolder holder = null;
		// Only a fresh row is inflated and has its views looked up; a recycled row brings its
		// ViewHolder in its tag.
		if (currentView == null) {
			currentView = inflater.inflate(R.layout.listitem_my_file, null);
			holder = ViewHolder.findAndCacheViews(currentView);
			currentView.setTag(holder);
		} else {
			holder = (ViewHolder) currentView.getTag();
		}
		
		MediaDTO dto = mBuyFileList.get(position);
		holder.title.setText(dto.getName());
		// Every field is set on each bind, so a recycled row shows nothing from its previous
		// media; an empty creator name leaves the author text blank rather than hiding the view.
		holder.author.setText(dto.getCreatorNickName());
		// PayManager builds the shown text from the category id and media id of this entry.
		holder.price.setText(PayManager.getInstance().getStoryBuyInfo(dto.getCategoryId(), dto.getId()));
		holder.picture.setMediatType(dto.getMediaType());
		String url = dto.getCoverUrl();
		// Requests a 160 by 160 thumbnail of the cover from the picture file service, drawn with
		// the story placeholder and fillet shape.
		String photoUri = UrlHelpers.getThumbImageUrl(url, ICON_SIZE, ICON_SIZE, FileServicerType.mvpPic);
		PhotoManager.getInstance().loadPhoto(holder.picture, photoUri, PhotoManager.DefaultPhotoType.storyPhoto, PhotoManager.PhotoShapeType.fillet);
		return currentView;
	}

	/**
	 * Holds the four child views found once per inflated row.
	 */
	public static class ViewHolder {
		private MyImageView picture;
		private TextView title;
		private TextView author;
		private TextView price;

		public static ViewHolder findAndCacheViews(View view) {
			ViewHolder holder = new ViewHolder();
			holder.picture = (MyImageView) view.findViewById(R.id.picture);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.author = (TextView) view.findViewById(R.id.author);
			holder.price = (TextView) view.findViewById(R.id.price);
			return holder;
		}
	}
}
