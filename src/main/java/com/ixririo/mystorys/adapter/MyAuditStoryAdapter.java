/*
 * Shows stories waiting for review, each row with a cover thumbnail, title, optional author,
 * submit time, and pass and reject buttons. getView binds each row and tags both buttons with the
 * row position. The shared onClick reads that tag to find the story: it sends a pass at once, but
 * asks for confirmation in a dialog before sending a reject. sendDataToService posts the decision
 * with the app id. A successful reply drops the story from the backing list and refreshes the
 * view, while any other reply shows a toast. The list passed to the constructor is held by
 * reference, so the caller's list shrinks as stories are decided.
 */
package com.ixririo.mystorys.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.ixririo.mystorys.netapi.ChangeStoryStatusAPI;
import com.ixririo.publiccomponent.adapter.MVPBaseAdapter;
import com.ixririo.publiccomponent.entity.AuditStoryDTO;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.photoload.PhotoManager;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.util.TimeUtils;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.ixririo.publiccomponent.view.MyImageView;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.List;

public class MyAuditStoryAdapter extends MVPBaseAdapter implements View.OnClickListener {
	private static final int ICON_SIZE = 160;
	private LayoutInflater inflater;
	List<AuditStoryDTO> mAuditList;
	private Context mContext;
	/**
	 * Position of the row last clicked; the network callback does not read this field, so a second
	 * click before the reply arrives does not change which row gets removed.
	 */
	private int position;
	public MyAuditStoryAdapter(Context context, List<AuditStoryDTO> listStories) {
		super();
		mContext = context;
		this.mAuditList = listStories;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {

		return mAuditList.size();
	}

	/**
	 * getItem and getItemId return null and 0, so callers read row data from the backing list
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
		// Only a new row is inflated and has its child views cached; a recycled row reuses the
		// ViewHolder stored in its tag, so both branches leave holder non-null.
		if(currentView == null){
			currentView = inflater.inflate(R.layout.listitem_my_audit, null);
			holder = ViewHolder.findAndCacheViews(currentView);
			currentView.setTag(holder);
		}else{
			holder = (ViewHolder)currentView.getTag();
		}
		AuditStoryDTO auditStory = mAuditList.get(position);
		holder.titleView.setText(auditStory.getName());
		
		// Both branches set visibility, because a recycled row may still carry the visibility left
		// by the story it showed before.
		if(TextUtils.isEmpty(auditStory.getCreatorNickName())){
			holder.authorView.setVisibility(View.GONE);
		}else{
			holder.authorView.setVisibility(View.VISIBLE);
			holder.authorView.setText(auditStory.getCreatorNickName());
		}
		
		// The submit time string is parsed to a number and formatted back for display; the parsing
		// and format rules belong to TimeUtils.
		Long longTime = TimeUtils.parseTime(auditStory.getSubTime());
		String time = TimeUtils.timeToString(longTime);
		holder.timeView.setText(time);
		
		//添加图片
		holder.pictureView.setMediatType(auditStory.getMediaType());
		holder.pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Requests a 160 by 160 thumbnail of the cover from the picture file service and loads it
		// with the story placeholder and fillet shape.
		String photoUri = UrlHelpers.getThumbImageUrl(auditStory.getCoverUrl(), ICON_SIZE, ICON_SIZE,FileServicerType.mvpPic);
		PhotoManager.getInstance().loadPhoto(holder.pictureView, photoUri,
						PhotoManager.DefaultPhotoType.storyPhoto,PhotoManager.PhotoShapeType.fillet);
		// The position tag is what onClick reads back; it is reset on every bind because a
		// recycled row's buttons still hold their old position.
		holder.passBtn.setTag(R.id.tag_position, position);
		holder.dispassBtn.setTag(R.id.tag_position, position);
		// The adapter itself listens to both buttons; onClick tells them apart by view id.
		holder.passBtn.setOnClickListener(this);
		holder.dispassBtn.setOnClickListener(this);
		return currentView;
	}
	@Override
	public void onClick(View v) {
		// Overwrites the shared position field before the request is sent; the async callback
		// later removes the row by story id, not by this field.
		position = (Integer)v.getTag(R.id.tag_position);
		 // Captured as final so the dialog's confirm handler sends the id of this story, whatever
		 // is clicked while the dialog is open.
		 final AuditStoryDTO auditStory = mAuditList.get(position);
		if(v.getId() == R.id.pass){
			//审核通过
			sendDataToService(auditStory.getId(),true);
		}else if(v.getId() == R.id.dispass){
			//审核不通过
			 AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
	            builder.setTitle(mContext.getResources().getString(R.string.login_propt_title));
	            builder.setMessage(mContext.getResources().getString(R.string.dispass_audit_story));
	            // Only the positive button sends the reject; cancel just closes the dialog and
	            // nothing is sent.
	            builder.setPositiveButton(mContext.getResources().getString(R.string.dialog_input_ok), new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface dialog, int which) {
	                	
						sendDataToService(auditStory.getId(),false);
	                }
	            });
	            builder.setNegativeButton(mContext.getResources().getString(R.string.dialog_input_cancel), new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface dialog, int which) {
	                    dialog.dismiss();
	                }
	            });
	            builder.create().show();
		}
	}

	private void sendDataToService(final String storyId, boolean isPass) {
		// Without a network the decision is not sent and only a toast is shown, so the row stays
		// in the list.
		if (!NetworkUtils.isNetworkAvaliable(mContext)) {
			Toast.makeText(mContext, R.string.errcode_network_unavailable, Toast.LENGTH_SHORT).show();
		} else {
			String key = AppSystem.getInstance().getAppId();
			// Builds the status change request from the app id, the story id and the pass flag,
			// where true means pass and false means reject.
			ChangeStoryStatusAPI serviceApi = new ChangeStoryStatusAPI(key,storyId,isPass,2);
			BBStoryHttpResponseHandler handler = new BBStoryHttpResponseHandler(serviceApi,
					new BasicResponse.APIFinishCallback() {

						@Override
						public void onRemoteApiFinish(BasicResponse baseResponse,
								String displayErrMessage) {
							// A null response and a response whose status is false both end in the
							// permission toast.
							if (baseResponse != null
									&& baseResponse.getStatus()) {

								// Removes by story id, so the row removed is the one whose
								// decision was sent.
								for (int i = 0; i < mAuditList.size(); i++) {
									if (TextUtils.equals(storyId, mAuditList.get(i).getId())) {
										mAuditList.remove(i);
										// Stops at the first match, so at most one row is removed
										// even if ids repeat; if the story is already gone,
										// nothing is removed but the view still refreshes.
										break;
									}
								}
								notifyDataSetChanged();
							}else{
								// 提示用户没有审核权限
								Toast.makeText(mContext,R.string.no_audit_permission, Toast.LENGTH_SHORT).show();
							}
						}

					});
			BBStoryRestClient.execute(serviceApi);
		}
	} 
	/**
	 * Caches a row's child views once per inflated row, so getView skips findViewById on recycled
	 * rows.
	 */
	private static class ViewHolder {
		private MyImageView pictureView;
		private TextView titleView;
		private TextView authorView;
		private TextView timeView;
		private Button passBtn;
		private Button dispassBtn;
		public static ViewHolder findAndCacheViews(View view) {
			ViewHolder holder = new ViewHolder();
			holder.pictureView = (MyImageView) view.findViewById(R.id.picture);
			holder.titleView = (TextView) view.findViewById(R.id.title);
			holder.authorView = (TextView) view.findViewById(R.id.author);
			holder.timeView = (TextView) view.findViewById(R.id.time);
			holder.passBtn = (Button)view.findViewById(R.id.pass);
			holder.dispassBtn = (Button)view.findViewById(R.id.dispass);
			return holder;
		}
	}

}
