/*
 * Renders a store's comment list in an Android list view: each row shows the author's avatar,
 * name, date, star score, expandable text, comma-separated tags, up to three image thumbnails, a
 * praise count and a nested list of first-level replies. Callers load rows with refreshData or
 * addData, then patch single comments in place with updatePraiseStatus, updateSingleRow or
 * updateFromDetail, each matching rows by comment id. getView inflates a row once, caches its
 * views in an ItemViewHolder, and rebinds through setItemData on every reuse. Clicks on
 * thumbnails, the praise count and the more-replies link come back through this adapter's onClick,
 * which finds the row from the view's tag and opens the image viewer or calls the registered
 * IItemClickInterface.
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
import com.jh.live.tasks.dtos.results.ResCommentPraiseStatusSubDto;
import com.jh.live.tasks.dtos.results.ResStoreCommentReplayListDto;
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

public class LiveStoreCommentListsAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Backing rows in display order; list positions in getView and onClick index straight into
     * this list.
     */
    private List<LiveStoreCommentDetailPlus> comments;
    // Expanded comments by row, kept here because the rows' views are reused.
    private final SparseBooleanArray expanded = new SparseBooleanArray();
    /**
     * Used both for whole rows and for each tag label view.
     */
    private LayoutInflater mInflater;
    /**
     * screenWidth holds the usable width after the side margins, and itemWidth is one third of it,
     * the side length of each square thumbnail.
     */
    private int screenWidth, itemWidth;
    private Context context;
    /**
     * May stay null; every callback call checks for that first.
     */
    private IItemClickInterface clickCallback;

    public LiveStoreCommentListsAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        comments = new ArrayList<LiveStoreCommentDetailPlus>();
        screenWidth = ViewUtils.getScreenWidth(context);
        // Subtracts 84 dp of side margins. For example, a 1080 px wide screen at density 3 leaves
        // 1080 - 252 = 828 px, so each thumbnail gets 276 px.
        screenWidth = screenWidth - CommonUtils.dp2px(context, 42 * 2.0F);
        itemWidth = screenWidth / 3;
    }

    public void setClickCallback(IItemClickInterface clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Returns the ids in row order. An empty adapter gives an empty list.
     */
    public List<String> getAllCommentIds(){
        List<String> ids= new ArrayList<>();
        for (LiveStoreCommentDetailPlus dto:comments){
            ids.add(dto.getCommentId());
        }
        return ids;
    }

    /**
     * Row actions handed back to the owner. clickComment is declared but never called from this
     * adapter.
     */
    public interface IItemClickInterface {
        public void clickComment(LiveStoreCommentDetailPlus detail);

        public void clickPraise(LiveStoreCommentDetailPlus detail);

        public void clickToDetail(LiveStoreCommentDetailPlus detail);
    }

    /**
     * Copies each matching praise status onto its row, then redraws once. A null or empty status
     * list, or an empty adapter, returns before any redraw.
     */
    public void updatePraiseStatus(List<ResCommentPraiseStatusSubDto> praises) {
        if (praises == null || praises.size() == 0) {
            return;
        }
        if (comments.size() == 0) {
            return;
        }
        Iterator<LiveStoreCommentDetailPlus> it = comments.iterator();
        while (it.hasNext()) {
            LiveStoreCommentDetailPlus detailDto = it.next();
            for (int i = 0; i < praises.size(); i++) {
                ResCommentPraiseStatusSubDto priseDto = praises.get(i);
                if (priseDto.getCommentId().equals(detailDto.getCommentId())) {
                    detailDto.setHasGreated(priseDto.getGreateStatus());
                    // Removes the matched status from the caller's list, so each status is applied
                    // at most once and later rows scan fewer entries. The break right after it
                    // keeps the loop index valid after the removal.
                    praises.remove(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /*更新指定行数据*/
    public void updateSingleRow(LiveStoreCommentDetailPlus detailDto) {
        // Unlike the other update methods, this one requests no redraw. Visible rows change only
        // on a later notifyDataSetChanged or rebind.
        Iterator<LiveStoreCommentDetailPlus> it = comments.iterator();
        while (it.hasNext()) {
            LiveStoreCommentDetailPlus item = it.next();
            if (item.getCommentId().equals(detailDto.getCommentId())) {
                // String concatenation turns the numeric getter result into the String form the
                // setter takes.
                item.setAnswerNum("" + detailDto.getAnswerNum());
                item.setSelect(detailDto.isSelect());
                item.setGreateNum("" + detailDto.getGreateNum());
                item.setFirstLevelComments(detailDto.getFirstLevelComments());
                break;
            }
        }
    }

    /*从详情刷新点赞、子评论*/
    public void updateFromDetail(String commentId, String praiseNum, boolean isPraise, String commentNum, List<ResStoreCommentReplayListDto> replay) {
        Iterator<LiveStoreCommentDetailPlus> it = comments.iterator();
        while (it.hasNext()) {
            LiveStoreCommentDetailPlus item = it.next();
            // Only the first row with this id is updated; the break below stops the scan.
            if (item.getCommentId().equals(commentId)) {
                item.setGreateNum(praiseNum);
                item.setAnswerNum(commentNum);
                // Praise state is stored as the string flag "1" or "0".
                item.setHasGreated(isPraise ? "1" : "0");
                if (replay != null && replay.size() > 0) {
                    // Each reply is reduced to its user name and content, the only two fields
                    // copied.
                    List<LiveStoreCommentDetail> newComments= new ArrayList<LiveStoreCommentDetail>();
                    for (ResStoreCommentReplayListDto dto:replay){
                        LiveStoreCommentDetail detail= new LiveStoreCommentDetail();
                        detail.setUserName(dto.getUserName());
                        detail.setContent(dto.getContent());
                        newComments.add(detail);
                    }
                    // A null or empty reply list leaves the row's existing sub-comments in place.
                    // Only a non-empty one replaces them.
                    if (newComments.size()>0) {
                        if (item.getFirstLevelComments() != null) {
                            item.getFirstLevelComments().clear();
                        }
                        item.setFirstLevelComments(newComments);
                    }
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void refreshData(List<LiveStoreCommentDetailPlus> datas) {
        if (comments.size() > 0) {
            comments.clear();
        }
        // Expansion state is keyed by position, so it is cleared whenever the rows are replaced.
        // addData keeps it, because appended rows leave the earlier positions unchanged.
        expanded.clear();
        if (null != datas && datas.size() > 0) {
            comments.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addData(List<LiveStoreCommentDetailPlus> datas) {
        if (datas == null || datas.size() == 0) {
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
        // Positions past the end give null instead of throwing. A negative position still reaches
        // the list and throws.
        if (position < comments.size()) {
            return comments.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable across refreshData or inserts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveStoreCommentDetailPlus commentDto = comments.get(position);
        ItemViewHolder holder = null;
        if (convertView == null) {
            holder = new ItemViewHolder();
            // Inflated with no parent, so the row uses the layout params the list view assigns.
            convertView = mInflater.inflate(R.layout.view_lsdc_commentlist_item, null);
            holder.lsdc_content = (ExpandableTextViewListView) convertView.findViewById(R.id.lsc_tv_comment_content);
            holder.civ_head = (SimpleDraweeView) convertView.findViewById(R.id.lsc_civ_head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.lsc_tv_name);
            holder.tv_date = (TextView) convertView.findViewById(R.id.lsc_tv_date);
            holder.lsdc_starbar = (StarBar) convertView.findViewById(R.id.lsdc_starbar);
            holder.comment_label = (FlowLinearLayout) convertView.findViewById(R.id.live_store_comment_label);
            holder.img_ll = (LinearLayout) convertView.findViewById(R.id.lsdc_img_ll);
            holder.img1 = (SimpleDraweeView) convertView.findViewById(R.id.lsd_img1);
            holder.img2 = (SimpleDraweeView) convertView.findViewById(R.id.lsd_img2);
            holder.lsd_img3_fr = (FrameLayout) convertView.findViewById(R.id.lsd_img3_fr);
            holder.img3 = (SimpleDraweeView) convertView.findViewById(R.id.lsd_img3);
            holder.lsdc_img_num_ll = (LinearLayout) convertView.findViewById(R.id.lsdc_img_num_ll);
            holder.lsdc_img_num_tv = (TextView) convertView.findViewById(R.id.lsdc_img_num_tv);
            holder.tv_praisenum = (TextView) convertView.findViewById(R.id.lsc_tv_praisenum);
            holder.tv_commentnum = (TextView) convertView.findViewById(R.id.lsc_tv_commentnum);
            holder.lsdc_sub_comment_ll = (LinearLayout) convertView.findViewById(R.id.lsdc_sub_comment_ll);
            holder.lsdc_goto_commentxq = (TextView) convertView.findViewById(R.id.lsdc_goto_commentxq);
            holder.lsdc_sub_comm = (LiveCommentListView) convertView.findViewById(R.id.lsdc_sub_comm);
            //设置禁用item的事件响应（item上有其他可点击控件，防止触发item的事件响应）
            holder.lsdc_sub_comm.setEnabled(false);
            holder.lsdc_sub_comm.setPressed(false);
            holder.lsdc_sub_comm.setClickable(false);
            holder.lsdc_sub_comm.setFocusable(false);
            // Listeners are attached once per inflated row. Which comment a click refers to comes
            // from the position tags that setItemData refreshes on each bind.
            setListener(holder);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // Runs for both new and recycled rows, so every field must be reset here, since a reused
        // row still shows the previous comment.
        setItemData(position, commentDto, holder);
        return convertView;
    }

    public void setListener( ItemViewHolder holder) {
        holder.img1.setOnClickListener(this);
        holder.img2.setOnClickListener(this);
        holder.img3.setOnClickListener(this);
        holder.lsdc_goto_commentxq.setOnClickListener(this);
        holder.tv_praisenum.setOnClickListener(this);
        holder.tv_commentnum.setOnClickListener(this);
    }

    public void setItemData( int position, LiveStoreCommentDetailPlus commentDto,  ItemViewHolder holder) {
        // Requests a 36 dp square avatar thumbnail. A null URL result sets a null URI on the
        // avatar.
        String iconUrl = DisplayUtils.getImageThumbnail(commentDto.getUserIcon(), DisplayUtils.dip2px(context, 36.0F), DisplayUtils.dip2px(context, 36.0F));
        Uri uri = null;
        if (iconUrl != null) {
            uri = Uri.parse(iconUrl);
        }
        holder.civ_head.setImageURI(uri);
        holder.tv_name.setText(TextUtils.isEmpty(commentDto.getUserName()) ? "" : commentDto.getUserName());
        holder.lsdc_starbar.setStarMark(DisplayUtils.getRoundData(commentDto.getAvgScoreNum()));
        if (TextUtils.isEmpty(commentDto.getContent())) {
            holder.lsdc_content.setText("");
        } else {
            // Passes the shared expanded map and this row's position, so a recycled view can
            // restore this comment's expanded or collapsed state.
            holder.lsdc_content.setText(SmileyParser.getInstance().replace_mycomment(commentDto.getContent(), holder.lsdc_content.getLineHeight()), expanded, position);
        }
        holder.tv_date.setText(TextUtils.isEmpty(commentDto.getCommentDate()) ? "" : commentDto.getCommentDate());
        int greate = commentDto.getGreateNum();
        String pcount = "赞";
        // With zero praises the label shows the plain text "赞". Otherwise the count goes through
        // getBigNum.
        if (greate == 0) {
            pcount = "赞";
        } else
            pcount = DisplayUtils.getBigNum(greate);
        holder.tv_praisenum.setText(pcount);
        holder.tv_praisenum.setSelected(commentDto.isHasGreated());
        // Each clickable view carries its row position so that onClick can find the comment. These
        // tags must be set on every bind, because onClick reads them with an Integer cast.
        holder.img1.setTag(position);
        holder.img2.setTag(position);
        holder.img3.setTag(position);
        holder.tv_praisenum.setTag(position);
        holder.lsdc_goto_commentxq.setTag(position);
        holder.tv_commentnum.setTag(position);
        setCommentTags(commentDto, holder);
        setImages(commentDto, holder);
        setItemSubComment(commentDto, holder);
    }

    /*显示图片*/
    public void setImages( LiveStoreCommentDetailPlus commentDto, ItemViewHolder holder) {
        // Layout params are rebuilt on every bind so the cells always match itemWidth. img2 and
        // the frame holding img3 share one params object with a 6 dp left gap.
        LinearLayout.LayoutParams lp_img1 = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        holder.img1.setLayoutParams(lp_img1);
        LinearLayout.LayoutParams lp_img2 = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        lp_img2.leftMargin = CommonUtils.dp2px(context, 6.0F);
        holder.img2.setLayoutParams(lp_img2);
        holder.lsd_img3_fr.setLayoutParams(lp_img2);
        FrameLayout.LayoutParams lp_img3 = new FrameLayout.LayoutParams(itemWidth, itemWidth);
        holder.img3.setLayoutParams(lp_img3);
        List<SimpleDraweeView> imgs = new ArrayList<SimpleDraweeView>();
        imgs.add(holder.img1);
        imgs.add(holder.img2);
        imgs.add(holder.img3);
        List<String> images = commentDto.getImages();
        // A null image list hides the whole image row. An empty list takes the final else branch
        // and also hides it.
        if (images != null) {
            holder.img_ll.setVisibility(View.VISIBLE);
            // Three or more images show all three cells; the count shows only for more than three.
            if (images.size() >= 3) {
                // For example, with 5 images all three cells show, the count overlay reads "5",
                // and only the first three URLs are loaded below.
                holder.lsdc_img_num_ll.setVisibility(images.size() > 3 ? View.VISIBLE : View.GONE);
                holder.lsd_img3_fr.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.lsdc_img_num_tv.setText("" + images.size());

            } else if (images.size() == 2) {
                holder.img2.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the cell's space, so the thumbnails stay left-aligned at the
                // same size. GONE hides the whole row only when there are no images.
                holder.lsd_img3_fr.setVisibility(View.INVISIBLE);
            } else if (images.size() == 1) {
                holder.img1.setVisibility(View.VISIBLE);
                holder.lsd_img3_fr.setVisibility(View.INVISIBLE);
                holder.img2.setVisibility(View.INVISIBLE);
            } else {
                holder.img_ll.setVisibility(View.GONE);
            }

            if (images.size() > 3) {
                // This caps only the local copy for thumbnail loading. The click handler still
                // passes the full list from the comment to the image viewer.
                images = images.subList(0, 3);
            }
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    String url = DisplayUtils.getImageThumbnail(images.get(i), itemWidth, itemWidth);
                    Uri uri_img = null;
                    // An empty URL leaves the URI null, and a null entry skips setImageURI, so
                    // that cell keeps whatever image the recycled view last showed.
                    if (!TextUtils.isEmpty(images.get(i))) {
                        uri_img = Uri.parse(url);
                    }
                    if (images.get(i) != null)
                        imgs.get(i).setImageURI(uri_img);
                }
            }

        } else {
            holder.img_ll.setVisibility(View.GONE);
        }
    }


    /*评论标签*/
    public void setCommentTags( LiveStoreCommentDetailPlus commentDto, ItemViewHolder holder) {
        // Tags arrive as one comma-separated string. For example, "clean,fast,cheap" becomes three
        // label views.
        if (!TextUtils.isEmpty(commentDto.getCommentTags())) {
            holder.comment_label.setVisibility(View.VISIBLE);
            // Removes the previous bind's labels from the recycled view before the new ones are
            // added.
            holder.comment_label.removeAllViews();
            String labels[] = commentDto.getCommentTags().split(",");
            for (int i = 0; i < labels.length; i++) {
                View viewitem = mInflater.inflate(R.layout.lsdc_label_tv_item, null);
                TextView tv = (TextView) viewitem.findViewById(R.id.lsdc_label_item);
                tv.setText(labels[i]);
                holder.comment_label.addView(viewitem);
            }
            // Measures the flow layout with unspecified size specs right after the labels are
            // added.
            holder.comment_label.measure(0, 0);
        } else {
            holder.comment_label.setVisibility(View.GONE);
        }
    }

    /*子评论展示*/
    public void setItemSubComment( LiveStoreCommentDetailPlus commentDto, ItemViewHolder holder) {
        //设置评论数
        int commentNum = commentDto.getAnswerNum();
        // Always sets the reply count, even when there are no replies to list.
        holder.tv_commentnum.setText(DisplayUtils.getBigNum(commentNum));
        //加载评论
        List<LiveStoreCommentDetail> comments = commentDto.getFirstLevelComments();
        if (null != comments && comments.size() > 0) {
            holder.lsdc_sub_comment_ll.setVisibility(View.VISIBLE);
            // A new sub-adapter is built on each bind. setListViewHeightBasedOnChildren must run
            // after setAdapter so the nested list is sized to all of its replies.
            LiveStoreSubCommentListAdapter liveStoreSubCommentListAdapter = new LiveStoreSubCommentListAdapter(this.context, comments);
            holder.lsdc_sub_comm.setAdapter(liveStoreSubCommentListAdapter);
            holder.lsdc_sub_comm.setListViewHeightBasedOnChildren();
        } else {
            holder.lsdc_sub_comment_ll.setVisibility(View.GONE);
        }
    }

    /*vh保持*/
    public class ItemViewHolder {
        ExpandableTextViewListView lsdc_content;//内容
        SimpleDraweeView civ_head;//头像
        TextView tv_name;//用户名称
        TextView tv_date;//日期
        TextView tv_praisenum;
        TextView tv_commentnum;
        StarBar lsdc_starbar;//评分星星
        FlowLinearLayout comment_label;//标签
        LinearLayout img_ll;
        LiveCommentListView lsdc_sub_comm;//子评论列表
        LinearLayout lsdc_sub_comment_ll, lsdc_img_num_ll;
        SimpleDraweeView img1, img2, img3;
        TextView lsdc_img_num_tv;
        FrameLayout lsd_img3_fr;
        TextView lsdc_goto_commentxq; //更多评论
    }


    @Override
    public void onClick(View v) {
        // Every view registered in setListener has an Integer position tag from setItemData, which
        // this cast depends on.
        int position = (Integer) v.getTag();
        LiveStoreCommentDetailPlus commentDto = comments.get(position);
        if (R.id.lsdc_root == v.getId()) {//点击item进入评论详情
            if (clickCallback != null) {
                clickCallback.clickToDetail(commentDto);
            }
        } else if (R.id.lsd_img1 == v.getId()) {//点击了第1张图
            // The viewer opens at the tapped thumbnail's index within the comment's full image
            // list.
            ImageShowActivity.startViewPic(context, commentDto.getImages(), 0);
        } else if (R.id.lsd_img2 == v.getId()) {//点击了第2张图
            ImageShowActivity.startViewPic(context, commentDto.getImages(), 1);
        } else if (R.id.lsd_img3 == v.getId()) {//点击了第3张图
            ImageShowActivity.startViewPic(context, commentDto.getImages(), 2);
        } else if (R.id.lsdc_goto_commentxq == v.getId()) {//查看更多评论
            if (clickCallback != null) {
                clickCallback.clickToDetail(commentDto);
            }
        } else if (R.id.lsc_tv_praisenum == v.getId()) {//设置点赞
            if (clickCallback != null) {
                clickCallback.clickPraise(commentDto);
            }
        } else if (R.id.lsc_tv_commentnum == v.getId()) {
        }
    }

    /**
     * Linear search by comment id. Returns null when the adapter is empty or no row matches.
     */
    public LiveStoreCommentDetailPlus getDataForId(String id) {
        if (comments == null || comments.size() == 0) {
            return null;
        }
        for (LiveStoreCommentDetailPlus dto : comments) {
            if (dto.getCommentId().equals(id)) {
                return dto;
            }

        }
        return null;
    }

    /**
     * Requests the soft keyboard for the given view through the system input method service.
     */
    public static void showInputMethod(Context mContext, View view) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(2, 1);
    }

	
}
