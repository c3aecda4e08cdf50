/*
 * Binds store comments to a list for managing them. Each row shows the author's avatar, name and
 * star score, expandable content with smileys, comma-separated tags, up to three image thumbnails,
 * nested first-level replies, and pin, complaint and reply actions. refreshData replaces the rows
 * and clears expansion state, while addData appends. getView builds an ItemViewHolder and wires
 * the adapter as click listener once per inflated row, then setItemData rebinds every field and
 * tags the clickable views with the row position. onClick reads that tag to open the image viewer
 * or call the IOnCommentOperateListener, and getDataForId and updateSingleRow find stored comments
 * by id.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.live.tasks.dtos.results.LiveStoreCommentDetail;
import com.jh.live.tasks.dtos.results.LiveStoreCommentDetailPlus;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.utils.SmileyParser;
import com.jh.live.views.ExpandableTextViewListView;
import com.jh.live.views.FlowLinearLayout;
import com.jh.live.views.LiveCommentListView;
import com.jh.live.views.StarBar;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommentManageListAdapter extends BaseAdapter implements View.OnClickListener{

	private Context context;
	private List<LiveStoreCommentDetailPlus> comments;
	// Expanded comments by row, kept here because the rows' views are reused.
	private final SparseBooleanArray expanded = new SparseBooleanArray();
    private LayoutInflater mInflater;
    /**
     * 每一种的宽度
     */
    private int itemWidth;

    /**
     * 屏幕宽度减去边距
     */
    private int screenWidth;

    public CommentManageListAdapter(Context context) {
		this.context = context;
        this.mInflater = LayoutInflater.from(context);
		this.comments = new ArrayList<LiveStoreCommentDetailPlus>();
        // Screen width less 84dp is divided into three square thumbnail slots. On a 1080px screen
        // at density 3 that is 1080 - 252 = 828px, so itemWidth is 276px.
        screenWidth = (ViewUtils.getScreenWidth(context) - CommonUtils.dp2px(context, 84));
        itemWidth = screenWidth / 3;

	}
	
	/**
	 * Clears expansion state together with the rows, because expanded is keyed by position and
	 * positions now point to different comments. A null or empty list leaves the adapter empty.
	 */
	public void refreshData(List<LiveStoreCommentDetailPlus> datas) {
		if(comments.size()>0) comments.clear();
		expanded.clear();
		if(datas!=null  && datas.size()>0){
			comments.addAll(datas);
		}
		notifyDataSetChanged();
	}

	/**
	 * Appends after the existing rows, so existing positions and their expansion state stay valid;
	 * null or empty input returns before any redraw.
	 */
	public void addData(List<LiveStoreCommentDetailPlus> datas) {
		if (null==datas||datas.size()==0) {
			return;
		}
		comments.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null past the end, whereas getView reads comments directly and expects a valid
		// position.
		return position < comments.size() ? comments.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LiveStoreCommentDetailPlus commentDto = comments.get(position);
        ItemViewHolder holder;
        // Views are looked up and listeners attached only for a newly inflated row; recycled rows
        // reuse the holder stored as the view's tag.
        if(convertView == null ){
            holder = new ItemViewHolder();
            convertView = mInflater.inflate(R.layout.view_lsdc_commentlist_manager_item, null);
            holder.lsdc_content = (ExpandableTextViewListView) convertView.findViewById(R.id.lsc_tv_comment_content);
            holder.civ_head = (SimpleDraweeView) convertView.findViewById(R.id.lsc_civ_head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.lsc_tv_name);
            holder.tv_date = (TextView) convertView.findViewById(R.id.lsc_tv_date);
            holder.lsdc_starbar = (StarBar) convertView.findViewById(R.id.lsdc_starbar);
            holder.comment_label = (FlowLinearLayout) convertView .findViewById(R.id.live_store_comment_label);
            holder.img_ll = (LinearLayout) convertView.findViewById(R.id.lsdc_img_ll);
            holder.img1 = (SimpleDraweeView) convertView.findViewById(R.id.lsd_img1);
            holder.img2 = (SimpleDraweeView) convertView.findViewById(R.id.lsd_img2);
            holder.lsd_img3_fr = (FrameLayout) convertView.findViewById(R.id.lsd_img3_fr);
            holder.img3 = (SimpleDraweeView) convertView.findViewById(R.id.lsd_img3);
            holder.lsdc_img_num_ll = (LinearLayout) convertView.findViewById(R.id.lsdc_img_num_ll);
            holder.lsdc_img_num_tv = (TextView) convertView.findViewById(R.id.lsdc_img_num_tv);
            holder.tv_praisenum = (TextView) convertView.findViewById(R.id.lsc_tv_praisenum);
            holder.tv_commentnum = (TextView) convertView.findViewById(R.id.lsc_tv_commentnum);
            holder.lsdcm_top = (TextView) convertView.findViewById(R.id.lsc_tv_top) ;
            holder.lsdcm_complaint = (TextView) convertView.findViewById(R.id.lsc_tv_complaint) ;
            holder.lsdcm_replay = (TextView) convertView.findViewById(R.id.lsc_tv_reply) ;
            holder.lsdc_sub_comment_ll = (LinearLayout) convertView.findViewById(R.id.lsdc_sub_comment_ll);
            holder.lsdc_sub_comm = (LiveCommentListView) convertView.findViewById(R.id.lsdc_sub_comm);
            // The nested reply list is made disabled, unclickable and unfocusable so it takes no
            // presses or focus itself.
            holder.lsdc_sub_comm.setEnabled(false);
            holder.lsdc_sub_comm.setPressed(false);
            holder.lsdc_sub_comm.setClickable(false);
            holder.lsdc_sub_comm.setFocusable(false);
            // One listener, this adapter, serves every row; which comment was hit comes from the
            // position tags that setItemData rewrites on each bind.
            setListener(holder);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        setItemData(position, commentDto, holder);
		return convertView;
	}

    public void setListener(ItemViewHolder holder) {
        holder.img1.setOnClickListener(this);
        holder.img2.setOnClickListener(this);
        holder.img3.setOnClickListener(this);
        holder.lsdcm_top.setOnClickListener(this);
        holder.lsdcm_complaint.setOnClickListener(this);
        holder.lsdcm_replay.setOnClickListener(this);
        holder.tv_praisenum.setOnClickListener(this);
        holder.tv_commentnum.setOnClickListener(this);
    }

    public void setItemData(int position, LiveStoreCommentDetailPlus commentDto, ItemViewHolder holder) {
        // The avatar is requested as a 36dp square thumbnail; if no thumbnail string comes back, a
        // null URI is passed instead of parsing.
        String imageThumbnail = DisplayUtils.getImageThumbnail(
                commentDto.getUserIcon(), DisplayUtils.dip2px(context, 36), DisplayUtils.dip2px(context, 36));
        Uri uri = null;
        if (imageThumbnail != null) {
            uri = Uri.parse(imageThumbnail);
        }
        holder.civ_head.setImageURI(uri);
        holder.tv_name.setText(TextUtils.isEmpty(commentDto.getUserName()) ? "" : commentDto.getUserName());
        holder.lsdc_starbar.setStarMark(DisplayUtils
                .getRoundData(commentDto.getAvgScoreNum()));
        if(TextUtils.isEmpty(commentDto.getContent())){
            holder.lsdc_content.setText("");
        }else{
            // The shared expanded map and this position are handed to the content view so it can
            // look up and record this row's expand state.
            holder.lsdc_content.setText(
                    SmileyParser.getInstance().replace_mycomment(commentDto.getContent(), holder.lsdc_content.getLineHeight()),
                    expanded, position);
        }
        holder.tv_date.setText(TextUtils.isEmpty(commentDto.getCommentDate()) ? "" : commentDto.getCommentDate());
        // Position tags are rewritten on every bind because the views are recycled, and onClick
        // depends on them. The praise and comment counts get no tag here, so their clicks stop at
        // onClick's tag check.
        holder.img1.setTag(position);
        holder.img2.setTag(position);
        holder.img3.setTag(position);
        holder.lsdcm_replay.setTag(position);
        holder.lsdcm_top.setTag(position);
        holder.lsdcm_complaint.setTag(position);
        setCommentTags(commentDto, holder);
        setImages(commentDto, holder);
        setItemSubComment(commentDto, holder);
        setBottomData(commentDto,holder);
    }

    public void setCommentTags(LiveStoreCommentDetailPlus commentDto, ItemViewHolder holder) {
        // Old labels are removed before adding because a recycled row may still hold another
        // comment's tags. The string is split on commas, so "a,b" gives two labels. A null or
        // empty string hides the container.
        if (!TextUtils.isEmpty(commentDto.getCommentTags())) {
            holder.comment_label.setVisibility(View.VISIBLE);
            holder.comment_label.removeAllViews();
            String[] split = commentDto.getCommentTags().split(",");
            for (int i = 0; i < split.length; i++) {
                View viewitem = mInflater.inflate(R.layout.lsdc_label_tv_item, null);
                TextView tv = (TextView) viewitem.findViewById(R.id.lsdc_label_item);
                tv.setText(split[i]);
                holder.comment_label.addView(viewitem);
            }
            // Measures the label container with unspecified size once its children have changed.
            holder.comment_label.measure(0, 0);
        } else {
            holder.comment_label.setVisibility(View.GONE);
        }
    }

    public void setImages(LiveStoreCommentDetailPlus commentDto, ItemViewHolder holder) {
        // 设置item的大小
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (itemWidth, itemWidth);
        // Layout params are set on every bind so all three slots are itemWidth squares. img2 and
        // the img3 frame share params with a 6dp left margin. img3 uses FrameLayout params because
        // its parent is a FrameLayout.
        holder.img1.setLayoutParams(params);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams
                (itemWidth, itemWidth);
        params2.leftMargin = CommonUtils.dp2px(context, 6);
        holder.img2.setLayoutParams(params2);
        holder.lsd_img3_fr.setLayoutParams(params2);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams
                (itemWidth, itemWidth);
        holder.img3.setLayoutParams(params1);


        List<SimpleDraweeView> imgs = new ArrayList<>();
        imgs.add(holder.img1);
        imgs.add(holder.img2);
        imgs.add(holder.img3);
        List<String> images = commentDto.getImages();
        if (images != null) {
            holder.img_ll.setVisibility(View.VISIBLE);
            // With three or more images, img2 and the img3 frame are shown; the count label is
            // shown only when there are more than three.
            holder.lsdc_img_num_ll.setVisibility(View.GONE);
            // Example: five images show all three slots and the label "5". Two images show img2
            // and make the third slot INVISIBLE, so it keeps its space. Zero images hide the whole
            // strip.
            if (images.size() >= 3) {
                holder.lsd_img3_fr.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                if (images.size() > 3) {
                    holder.lsdc_img_num_ll.setVisibility(View.VISIBLE);//评论图片个数
                    holder.lsdc_img_num_tv.setText("" + (images.size()));
                }
            } else if (images.size() == 2) {
                holder.img2.setVisibility(View.VISIBLE);
                holder.lsd_img3_fr.setVisibility(View.INVISIBLE);
            } else if (images.size() == 1) {
                holder.img1.setVisibility(View.VISIBLE);
                holder.lsd_img3_fr.setVisibility(View.INVISIBLE);
                holder.img2.setVisibility(View.INVISIBLE);
            } else {
                holder.img_ll.setVisibility(View.GONE);
            }
            // Only the first three URLs are bound, one per slot, so index i in the loop always has
            // a matching view in imgs.
            if (images.size() > 3) {
                images = images.subList(0, 3);
            }

            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    String imageThumbnails = DisplayUtils.getImageThumbnail(
                            images.get(i), itemWidth, itemWidth);
                    Uri uri = null;
                    // An empty URL gives a null URI; a null entry is skipped and leaves that
                    // slot's view as it was.
                    if (!TextUtils.isEmpty(images.get(i))) {
                        uri = Uri.parse(imageThumbnails);
                    }
                    if (images.get(i) != null) {
                        imgs.get(i).setImageURI(uri);
                    }
                }

            }
        } else {
            holder.img_ll.setVisibility(View.GONE);
        }
    }

    public void setBottomData(LiveStoreCommentDetailPlus commentDto, ItemViewHolder holder) {
        // Top state 1 marks the button selected and offers unpinning; onClick reads isSelected to
        // choose between cancelTopComment and topComment.
        if(commentDto.getTopState() == 1){
            holder.lsdcm_top.setSelected(true);
            holder.lsdcm_top.setText("取消置顶");
        } else {
            holder.lsdcm_top.setSelected(false);
            holder.lsdcm_top.setText("置顶");
        }
        // Complaint state 1 (in progress) and 2 (completed) disable the button. A disabled view
        // does not deliver clicks, so complaintComment can only fire for other states.
        if (commentDto.getComplaintState() == 1) {
            holder.lsdcm_complaint.setSelected(true);
            holder.lsdcm_complaint.setEnabled(false);
            holder.lsdcm_complaint.setText("投诉中");
        } else if (commentDto.getComplaintState() == 2) {
            holder.lsdcm_complaint.setSelected(false);
            holder.lsdcm_complaint.setEnabled(false);
            holder.lsdcm_complaint.setText("投诉完成");
        } else {
            holder.lsdcm_complaint.setSelected(false);
            holder.lsdcm_complaint.setEnabled(true);
            holder.lsdcm_complaint.setText("投诉");
        }

    }

    public void setItemSubComment(LiveStoreCommentDetailPlus commentDto, ItemViewHolder holder) {
        List<LiveStoreCommentDetail> firstLevelComments = commentDto.getFirstLevelComments();
        if (firstLevelComments != null && firstLevelComments.size() > 0) {
            holder.lsdc_sub_comment_ll.setVisibility(View.VISIBLE);
            // A new sub-comment adapter is created on every bind, so the nested list reflects the
            // current comment's replies. The height call comes after setAdapter so it works on the
            // new rows.
            LiveStoreSubCommentListAdapter subCommentListAdapter = new LiveStoreSubCommentListAdapter(context, firstLevelComments);
            holder.lsdc_sub_comm.setAdapter(subCommentListAdapter);
            holder.lsdc_sub_comm.setListViewHeightBasedOnChildren();
        } else {
            holder.lsdc_sub_comment_ll.setVisibility(View.GONE);
        }

    }



	@Override
	public void onClick(View view) {
        // views without a position tag have no action here
        if (!(view.getTag() instanceof Integer)) {
            return;
        }
        // The tag is the row position written in setItemData and is used to index comments
        // directly.
        int position = (Integer)view.getTag();
        LiveStoreCommentDetailPlus comment = comments.get(position);
        if (R.id.lsdc_root == view.getId()) {
           if(mListener != null) {
               mListener.clickToDetail(comment);
           }
        } else if (R.id.lsd_img1 == view.getId()) {
            ImageShowActivity.startViewPic(context, comment.getImages(), 0);
        } else if (R.id.lsd_img2 == view.getId()) {
            ImageShowActivity.startViewPic(context, comment.getImages(), 1);
        } else if (R.id.lsd_img3 == view.getId()) {
            ImageShowActivity.startViewPic(context, comment.getImages(), 2);
        } else if (R.id.lsc_tv_reply == view.getId()) {
            // Reply, complaint and pin actions go through the listener; with none set, these
            // clicks do nothing.
            if(mListener != null) {
                mListener.replayComment(comment);
            }
        } else if (R.id.lsc_tv_complaint ==view.getId()) {
            if(mListener != null) {
                mListener.complaintComment(comment);
            }
        } else if (R.id.lsc_tv_top == view.getId()){
            if(mListener != null) {
                if (view.isSelected()) {
                    mListener.cancelTopComment(comment);
                } else {
                    mListener.topComment(comment);
                }
            }
        }
	}
	
	/**
	 * Static and independent of adapter state; it needs only a context to reach the input method
	 * service.
	 */
	public static void showInputMethod(Context mContext, View view) {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Shows the keyboard for the view and, only if that fails, toggles it with forced flags,
		// so it opens even when the view has no focus yet.
		if (!imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)) {
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
					InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}

    /**
     * Caches one row's views so findViewById runs once per inflated row.
     */
    public class ItemViewHolder {
        ExpandableTextViewListView lsdc_content;
        SimpleDraweeView civ_head;
        TextView tv_name;
        TextView tv_date,tv_praisenum,tv_commentnum;
        LinearLayout img_ll,lsdc_img_num_ll,lsdc_sub_comment_ll;
        SimpleDraweeView img1,img2,img3;
        FrameLayout lsd_img3_fr;
        TextView lsdc_img_num_tv;
        StarBar lsdc_starbar;
        TextView lsdcm_top,lsdcm_complaint,lsdcm_replay;
        FlowLinearLayout comment_label;
        LiveCommentListView lsdc_sub_comm;
    }

    /**
     * Set through setOnCommentOperateListener and may stay null, which onClick checks before each
     * call.
     */
    private IOnCommentOperateListener mListener;

    public void setOnCommentOperateListener(IOnCommentOperateListener listener) {
        this.mListener = listener;
    }

    public interface IOnCommentOperateListener{
        void clickToDetail(LiveStoreCommentDetailPlus commentDto);
        void complaintComment(LiveStoreCommentDetailPlus commentDto);
        void replayComment(LiveStoreCommentDetailPlus commentDto);
        void topComment(LiveStoreCommentDetailPlus commentDto);
        void cancelTopComment(LiveStoreCommentDetailPlus commentDto);
    }

    /**
     * Scans the rows in order and returns the first whose id equals commentId, or null when the
     * list is empty or nothing matches.
     */
    public LiveStoreCommentDetailPlus getDataForId(String commentId) {
        if(comments == null || comments.size() == 0) {
            return null;
        }
        Iterator<LiveStoreCommentDetailPlus> iterator = comments.iterator();
        while (iterator.hasNext()) {
            LiveStoreCommentDetailPlus comment = iterator.next();
            if(comment.getCommentId().equals(commentId) ) {
                return comment;
            }
        }
        return null;
    }

    /**
     * Copies only the reply list and complaint state into the first stored comment with the same
     * id. The int state goes through string concatenation, so 2 becomes "2". It does not call
     * notifyDataSetChanged, so the change shows when rows are next rebound.
     */
    public void updateSingleRow(LiveStoreCommentDetailPlus firstLevelDtos) {
        for(LiveStoreCommentDetailPlus comment : comments) {
            if(comment.getCommentId().equals(firstLevelDtos.getCommentId())) {
                comment.setFirstLevelComments(firstLevelDtos.getFirstLevelComments());
                comment.setComplaintState(""+firstLevelDtos.getComplaintState());
                break;
            }
        }
    }
}
