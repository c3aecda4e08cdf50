/*
 * Feeds an ExpandableListView in which each group row is a comment from the supplied list and its
 * child rows are the replies in that comment's getReplyComments list. setData copies the list in,
 * indexes every comment and reply by comment id in a shared map, and marks each group collapsed.
 * getGroupView and getChildView read that state to build the author label, a "from 回复 to" title
 * for replies, the emoticon-parsed text and the avatar. Each rendered row tags its content view
 * with a PostCommentDTO and its group/child position, which ReturnBtListener reads on click to
 * open the reply screen; avatar taps go through gotoPersonalPager. notifyListInfo replaces the
 * data on the UI thread.
 */
package com.jh.news.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.BrateBex.MyPersonalPagerReflction;
import com.BrateBex.SquareReflction;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.utils.DateUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.net.NetworkUtils;
import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.live.utils.SmileyParser;
import com.jh.news.news.activity.NewsCommentActivity;
import com.jh.news.news.activity.NewsCommentListActivity;
import com.jh.news.news.model.PostCommentDTO;
import com.jh.news.news.model.ReturnCommentDTO;
import com.jh.util.DensityUtil;
import com.pelmedor.FollowComponentInterface.IGetMainPageClass;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCommentAndReplyListAdapter extends BaseExpandableListAdapter {
	/**
	 * Group rows in display order. setData appends to it, so a full replacement must clear it
	 * first, as notifyListInfo does.
	 */
	protected List<ReturnCommentDTO> listInner = null;

	/**
	 * One listener is shared by every content view; it learns which row was tapped only from that
	 * view's tags.
	 */
	private ReturnBtListener returnBtListener = new ReturnBtListener();

	/**
	 * Text keyed by comment id. ReturnBtListener hands it to the reply screen for that comment and
	 * then removes it, so each entry serves at most one click.
	 */
	public HashMap<String, String> oldContentMap = new HashMap<String, String>();

	private LayoutInflater layoutInflater;
	/**
	 * Compared in getChildView against the parent id of a reply's target. It is assigned in the
	 * constructor after setData, which does not read it.
	 */
	private String defaultid = "";

	private SmileyParser parser;
	private List<ReturnCommentDTO> cacheList;
	/** 收起状态下按组缓存的回复内容 */
	private Map<Integer, List<ReturnCommentDTO>> cacheMap;

	private static IGetMainPageClass mIGetMainPageClass;
	public static final int SET_EXLV_HEIGHT = 0x111;

	private NewsBaseActivity context;

	private Display display;

	private int maxpixels;

	/**
	 * Maps comment id to DTO for every top-level comment and every reply in the current data;
	 * setData rebuilds it. getChildView uses it to find the comment a reply answers.
	 */
	private Map<String, ReturnCommentDTO> map;

	public static class HolderChild {
		TextView comment_news_time;
		SimpleDraweeView photo;
		TextView name;
		TextView content;
	}

	public static class HolderGroup {
		TextView comment_news_time;
		SimpleDraweeView photo;
		TextView name;
		TextView content;
		public View v_news_comment_line;
	}

	/** 各组是否展开,默认为false */
	private HashMap<Integer, Boolean> hashMap_isExpand;

	private ExpandableListView listView;
	private String newsId;

	/**
	 * Receives the SET_EXLV_HEIGHT message that contraction posts, with the list view as its
	 * object, when type is 1.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == SET_EXLV_HEIGHT){
			}
		}
	};

	/**
	 * The clicked avatar carries its row's ReturnCommentDTO under the photo view's id, set in
	 * getGroupView and getChildView. Its user fields are passed on to gotoPersonalPager.
	 */
	private OnClickListener gotoMyPager = new OnClickListener() {
		public void onClick(View v) {
			ReturnCommentDTO iAvatarIdentity = (ReturnCommentDTO)v.
					getTag(R.id.news_comment_list_photo_image);
			String userId = iAvatarIdentity.getUserId();
			String userName = iAvatarIdentity.getUserName();
			String signature = iAvatarIdentity.getUserName();
			String userPhoto = iAvatarIdentity.getUserPhoto();
			boolean isAnonymous = iAvatarIdentity.isAnonymous();
			gotoPersonalPager(context, userId, userName, signature,
					userPhoto, isAnonymous);
		}
	};

	private int type;// 为1时展开或收起后发送设置列表高度的消息

	/**
	 * 
	 * @param context
	 * @param list
	 *            二级评论 list中的 ReplyComments为同一条评论,回复的数据 List
	 */
	public NewCommentAndReplyListAdapter(NewsBaseActivity context,
			List<ReturnCommentDTO> list, String newsId,
			ExpandableListView listView,int type) {
		this.type = type;
		this.context = context;
		this.newsId = newsId;
		this.listView = listView;
		// These collections must exist before setData runs, since it writes to map,
		// hashMap_isExpand and listInner.
		cacheMap = new HashMap<Integer, List<ReturnCommentDTO>>();
		hashMap_isExpand = new HashMap<Integer, Boolean>();
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// list 为根数据对象,初始化回复的数据map
		parser = SmileyParser.getInstance();
		map = new HashMap<String, ReturnCommentDTO>();
		listInner = new ArrayList<ReturnCommentDTO>();
		setData(list);

		defaultid = "00000000-0000-0000-0000-000000000000";
		display = context.getWindowManager().getDefaultDisplay();
		maxpixels = display.getWidth() - DensityUtil.dip2px(context, 52) - 150;

	}

	/**
	 * 
	 * @param list
	 *            二级评论 list中的 ReplyComments为同一条评论,回复的数据 List
	 */
	private void setData(List<ReturnCommentDTO> list) {
		// A null or empty list only logs. listInner, map and the expand flags stay as they were,
		// and no refresh is triggered.
		if (list != null && !list.isEmpty()) {
			Log.d("jpc", "dddddddd");
			List<ReturnCommentDTO> rList = new ArrayList<ReturnCommentDTO>();
			rList.addAll(list);
			// map holds only the latest batch; ids from earlier data are dropped.
			map.clear();
			int mapPosition = 0;
			for (ReturnCommentDTO returnCommentDTO : rList) {
				map.put(returnCommentDTO.getCommentId(), returnCommentDTO);
				List<ReturnCommentDTO> ids = returnCommentDTO.getReplyComments();
				// Flags are keyed by position within this batch, starting at 0. They match group
				// positions only when listInner was empty beforehand, as in the constructor and in
				// notifyListInfo.
				hashMap_isExpand.put(mapPosition,false);
				mapPosition++;
				if (ids != null && !ids.isEmpty()) {
					for (ReturnCommentDTO replyCommentDTO : ids) {
						map.put(replyCommentDTO.getCommentId(), replyCommentDTO);
					}
				}
			}
			listInner.addAll(rList);
			notifyDataSetChanged();
		} else {
			Log.d("jpc", "sssssssss");
		}
	}

	/**
	 * 返回二级评论 list中的 ReplyComments为同一条评论,回复的数据 List
	 */
	public List<ReturnCommentDTO> getData() {
		// Returns a new ArrayList holding the same DTO objects. Callers can reorder or trim it
		// without touching the adapter's rows, but edits to the DTOs themselves show up in the
		// list.
		List<ReturnCommentDTO> Innerlist = new ArrayList<ReturnCommentDTO>();
		Innerlist.addAll(listInner);
		return Innerlist;
	}

	/**
	 * Makes the same copy as getData, except that it yields null when listInner is null.
	 */
	public List<ReturnCommentDTO> getAllData() {
		List<ReturnCommentDTO> Innerlist = null;
		if (listInner != null) {
			Innerlist = new ArrayList<ReturnCommentDTO>();
			Innerlist.addAll(listInner);
		}
		return Innerlist;
	}

	public void setName() {

	}

	/**
	 * 二级评论 list中的 ReplyComments为同一条评论,回复的数据 List
	 */
	public void notifyListInfo(final List<ReturnCommentDTO> lists) {
		// Posted to the UI thread because an adapter's backing data should change only where the
		// list view reads it.
		context.runOnUiThread(new Runnable() {

			public void run() {
				// Cleared first because setData appends. The extra notifyDataSetChanged matters
				// when lists is null or empty: setData then skips its own refresh, and the cleared
				// rows would otherwise stay on screen.
				listInner.clear();
				setData(lists);
				notifyDataSetChanged();
			}
		});

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listInner.get(groupPosition).getReplyComments().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		HolderChild holderChild = null;
		// Child positions index straight into the group comment's reply list.
		ReturnCommentDTO currentIndexComment = (ReturnCommentDTO) listInner.get(
				groupPosition).getReplyComments().get(childPosition);
		if (convertView == null) {
			convertView = (View) layoutInflater.inflate(
					R.layout.news_comment_list_son, null);
			holderChild = new HolderChild();
			holderChild.photo = (SimpleDraweeView) convertView
					.findViewById(R.id.news_comment_list_photo_image);
			holderChild.name = (TextView) convertView
					.findViewById(R.id.tv_news_comment_title);
			holderChild.comment_news_time = (TextView) convertView
					.findViewById(R.id.comment_news_time);

			holderChild.content = (TextView) convertView
					.findViewById(R.id.news_comment_list_content);

			convertView.setTag(holderChild);
		} else {
			holderChild = (HolderChild) convertView.getTag();
		}
		String username = currentIndexComment.getUserName();
		String cityInfo = currentIndexComment.getLocation();
		if (cityInfo == null) {
			cityInfo = "";
		}

		// Reply author label: an anonymous author shows their location followed by the anonymous
		// label. A missing name, or one equal to that label, shows the location plus the
		// no-nickname label. A null location counts as empty, so the label then stands alone.
		boolean isAno = currentIndexComment.isAnonymous();
		if (isAno) {
			username = cityInfo+ context.getString(R.string.none_name_person);;
		} else {
			if (TextUtils.isEmpty(username) || context.getString(R.string.none_name_person).equals(username)) {
				username = cityInfo+context.getString(R.string.none_nickname);
			}
		}

		// The reply's target is the comment whose id equals this reply's parent id. It is
		// discarded when its own parent id equals defaultid, and the title then uses the fallback
		// below.
		ReturnCommentDTO hfdto = map.get(currentIndexComment
				.getParentId());
		if (hfdto != null
				&& hfdto.getParentId().equals(defaultid)) {
			hfdto = null;
		}
		String hfname = null;
		// The target's name is its user name when set. Otherwise, if the logged-in user wrote the
		// target, it is this reply's location plus the no-nickname label. In every other case it
		// is the target's own location plus the anonymous label.
		if (hfdto != null) {
			if (!TextUtils.isEmpty(hfdto.getUserName())) {
				hfname = hfdto.getUserName();
			} else {
				if (ILoginService.getIntance().isUserLogin()) {
					if (ILoginService.getIntance().getLoginUserId().equals(hfdto.getUserId())) {
						hfname = cityInfo+ context.getString(R.string.none_nickname);
					}else{
						hfname = hfdto.getLocation()+context.getString(R.string.none_name_person);
					}
				}else{
					hfname = hfdto.getLocation()+context.getString(R.string.none_name_person);
				}
			}
		}
		Date date = currentIndexComment.getCommentTime();
		holderChild.comment_news_time.setText(DateUtils.setCommentReplyTime_NoYear(date, false));// 时间

			// With no target name, including the literal text "null", the reply is titled as
			// answering the author of the group's top-level comment.
			if ("null".equals(hfname) || TextUtils.isEmpty(hfname)) {
				ReturnCommentDTO  currentIndexCommentP = (ReturnCommentDTO)listInner
						.get(groupPosition);
				hfname = currentIndexCommentP.getUserName();
				
			} 
			
			setTitle(holderChild.name, username, hfname);
		
		
		if (currentIndexComment.getContent() != null) {
			// SmileyParser receives the view's line height along with the text. Null content sets
			// empty text so that a recycled view does not keep its old text.
			holderChild.content.setText(parser.replace_mycomment(currentIndexComment.getContent(),holderChild.content.getLineHeight()));
		} else {
			holderChild.content.setText("");
		}
		String userPhoto = currentIndexComment.getUserPhoto();
		Uri uri = null;
		// An empty photo URL gives a null Uri instead of parsing an empty string.
		if (!TextUtils.isEmpty(userPhoto)) {
			uri = Uri.parse(userPhoto);
		}
		holderChild.photo.setImageURI(uri);
		holderChild.photo.setTag(R.id.news_comment_list_photo_image,currentIndexComment);
		holderChild.photo.setOnClickListener(gotoMyPager);
		// Reply data for this row targets the reply's author. Its parent id is the reply's grandpa
		// id, or the reply's own comment id when the grandpa id equals the same constant held in
		// defaultid.
		PostCommentDTO dto=new PostCommentDTO();
		dto.setCommentId(currentIndexComment.getCommentId());
		dto.setNewId(getNewsId(groupPosition));
		
		String toUserId = currentIndexComment.getUserId();
		String ParentId = currentIndexComment.getGrandpaId();
		if (ParentId.equals("00000000-0000-0000-0000-000000000000")) {
			
			ParentId = currentIndexComment.getCommentId();
		}
		dto.setToUserId(toUserId);
		dto.setParentId(ParentId);
		
		holderChild.content.setTag(R.id.scrollgridview_part_list, dto);
		// ReturnBtListener reads this position pair; for replies the second entry is the child
		// index.
		holderChild.content.setTag(R.id.scrollgridview_part_position, new Integer[] {groupPosition,childPosition });
		holderChild.content.setOnClickListener(returnBtListener);
		return convertView;
	}

	/**
	 * 设置评论名字+回复+名字
	 * @param tv
	 * @param from
	 * @param to
	 */
	public void setTitle(TextView tv,String from,String to){
		boolean isNUll = true;
		String source = from;
		// to is ignored when it is null, empty or the text "null", leaving only from, styled as
		// fromname.
		if (!"null".equals(to) && !TextUtils.isEmpty(to)) {
			isNUll = false;
			source = from + "  回复  "+ to;
		} 
		SpannableString styledText  = new SpannableString(source);
		   
		// Example: from "Ann" and to "Bo" give source "Ann  回复  Bo" with 11 characters. fromname
		// covers 0–3, middle covers 3–9 (the separator with its spaces), and fromname covers 9–11.
		styledText.setSpan(new TextAppearanceSpan(context, R.style.fromname), 0, from.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if(!isNUll){
			styledText.setSpan(new TextAppearanceSpan(context, R.style.middle), from.length(),
					source.length() - to.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledText.setSpan(new TextAppearanceSpan(context, R.style.fromname),
					source.length()-to.length(), source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		}
		  
		tv.setText(styledText,BufferType.SPANNABLE);
		
	}

	/** 扩张或者收起该组view */
	protected void contraction(int groupPosition, int tag) {
		// Tag 1 expands and tag 2 collapses; any other value only refreshes. The flag changes what
		// getChildrenCount reports.
		if (tag == 1) {
			hashMap_isExpand.put(groupPosition, true);
		} else if (tag == 2) {
			hashMap_isExpand.put(groupPosition, false);
		}
		
		notifyDataSetChanged();
		if(type==1){
			handler.sendMessage(handler.obtainMessage(SET_EXLV_HEIGHT, listView));
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int size = 0;
		if (listInner == null || listInner.size() == 0) {
			size = 0;
		} else {
			// The full reply count is used unless cacheMap has an entry for the group and its flag
			// says collapsed; in that case 3 is reported. The flag is unboxed, so a flag must have
			// been stored for that position by setData.
			size = listInner.get(groupPosition).getReplyComments()
					.size();
			if (cacheMap.containsKey(groupPosition)) {
				if (!hashMap_isExpand.get(groupPosition)) {
					size = 3;// 收起3
				}
			}
		}
		return size;

	}

	@Override
	public Object getGroup(int groupPosition) {
		return listInner.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return listInner.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		HolderGroup holderGroup = null;
		ReturnCommentDTO currentIndexComment=null;
		try {
			currentIndexComment = (ReturnCommentDTO) listInner
					.get(groupPosition);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (convertView == null) {
			convertView = (View) layoutInflater.inflate(
					R.layout.news_comment_list, null);
			holderGroup = new HolderGroup();
			holderGroup.photo = (SimpleDraweeView) convertView
					.findViewById(R.id.news_comment_list_photo_image);
			holderGroup.name = (TextView) convertView
					.findViewById(R.id.tv_news_comment_title);
			holderGroup.content = (TextView) convertView
					.findViewById(R.id.news_comment_list_content);
			holderGroup.comment_news_time = (TextView) convertView
					.findViewById(R.id.comment_news_time);
			holderGroup.v_news_comment_line = (View) convertView
					.findViewById(R.id.v_news_comment_line);
			convertView.setTag(holderGroup);
		} else {

			holderGroup = (HolderGroup) convertView.getTag();
		}

		// gotoMyPager reads this tag to know whose page to open.
		holderGroup.photo.setTag(R.id.news_comment_list_photo_image,currentIndexComment);
		holderGroup.photo.setOnClickListener(gotoMyPager);
		// The divider above the row is hidden only for the first group.
		if (groupPosition == 0) {
			holderGroup.v_news_comment_line.setVisibility(View.GONE);
		} else {
			holderGroup.v_news_comment_line.setVisibility(View.VISIBLE);
		}

		String username = currentIndexComment.getUserName();
		boolean isAno = currentIndexComment.isAnonymous();
		String userPhoto = currentIndexComment.getUserPhoto();
		Uri uri = null;
		if (!TextUtils.isEmpty(userPhoto)) {
			uri = Uri.parse(userPhoto);
		}
		holderGroup.photo.setImageURI(uri);
		// Unlike replies, group names carry no location prefix. Anonymous authors get the
		// anonymous label, and missing names get the no-nickname label.
		if (isAno) {
			username = context.getString(R.string.none_name_person);
		} else {
			if (TextUtils.isEmpty(username) || context.getString(R.string.none_name_person).equals(username)) {
				username = context.getString(R.string.none_nickname);
			}
		}

		holderGroup.content.setText(parser.replace_mycomment(currentIndexComment.getContent(), holderGroup.content.getLineHeight()));

		Date date = currentIndexComment.getCommentTime();
		holderGroup.comment_news_time.setText(DateUtils.setCommentReplyTime_NoYear(date, false) + " ");
		holderGroup.name.setText(username + " ");

		// Reply data for answering the group comment itself.
		PostCommentDTO hdto = new PostCommentDTO();
			hdto.setCommentId(currentIndexComment.getCommentId());
			hdto.setNewId(getNewsId(groupPosition));
		String toUserId = currentIndexComment.getUserId();
		
		holderGroup.content.setTag(R.id.scrollgridview_part_list, hdto);
		// -1 stands in the child slot because this row is a group, not a reply.
		holderGroup.content.setTag(R.id.scrollgridview_part_position, new Integer[]{groupPosition,-1 });
		holderGroup.content.setOnClickListener(returnBtListener);
		// The parent id and target user are set after hdto is tagged. The tag holds the same
		// object, so the listener still sees them. The parent id rule matches getChildView's.
		String id = currentIndexComment.getGrandpaId();
		if (id.equals("00000000-0000-0000-0000-000000000000")) {
			
			id = currentIndexComment.getCommentId();
		}
		hdto.setParentId(id);
		hdto.setToUserId(toUserId);

		return convertView;
	}

	/**
	 * The group position is not used; every row gets the adapter's single news id.
	 */
	public String getNewsId(int groupPosition) {
		return newsId;

	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Empties the rows, the saved texts and the id map without refreshing the view. The expand
	 * flags and cacheMap keep their entries.
	 */
	public void clear() {
		if (listInner != null) {
			listInner.clear();
		}
		if (oldContentMap != null) {
			oldContentMap.clear();
		}
		if (map != null) {
			map.clear();
		}

	}

	/**
	 * Acts only when a current user id exists and the author is not anonymous; otherwise the tap
	 * does nothing.
	 */
	public static void gotoPersonalPager(Context context, String userId, String userName, String signature, String userPhoto, boolean isAnonymous) {
		String uId = ContextDTO.getCurrentUserId();

		if (uId != null && !isAnonymous) {
			// Order of preference: first, an activity class from the "follow" component's
			// IGetMainPageClass implementation, opened with a UserId extra. Failing that, the
			// own-profile page when the id is the current user's. Otherwise, the other-user share
			// page. The implementation is looked up again on every call.
			mIGetMainPageClass = (IGetMainPageClass) ImplerControl.getInstance().getImpl("follow", "IGetMainPageClass", null);
			if (null != mIGetMainPageClass) {
				mIGetMainPageClass.getMainPageClass();
				Intent intent = new Intent(context, mIGetMainPageClass.getMainPageClass());
				intent.putExtra("UserId", userId);
				context.startActivity(intent);
			} else if (uId.equals(userId)) {
				MyPersonalPagerReflction.gotoMyPager(context, userId, userName, userPhoto, signature, AppSystem.getInstance().getAppId());
			} else {
				SquareReflction.startPersonalShare(context, userId, userName, userPhoto, signature, AppSystem.getInstance().getAppId());
			}
		}
	}

	class ReturnBtListener implements OnClickListener {

		public void onClick(View v) {
			// Without a network connection, only a short toast appears ("network connection
			// failed, please check the network").
			if (NetworkUtils.isNetworkAvailable(context)) {
				PostCommentDTO dto = (PostCommentDTO)v.
						getTag(R.id.scrollgridview_part_list);
				Integer[] ints = (Integer[])v.getTag(R.id.scrollgridview_part_position);
				int grouppostion = ints[0];
				int childposition = ints[1];
				// Passes any saved text for this comment id (null if none). The id is then
				// recorded in NewsCommentListActivity's static CachecommentId, and the saved text
				// is dropped.
				NewsCommentActivity.startActivityWithNameFromReply(context, dto,grouppostion,childposition,
						 oldContentMap.get(dto.getCommentId()), true);

				NewsCommentListActivity.CachecommentId = dto.getCommentId();

				oldContentMap.remove(dto.getCommentId());
			
				// 新闻评论回复点击统计
				DataCollectManager.collectDataByCurrentServiceType("0x0014",dto.getNewId());
			} else {
				Toast.makeText(context, "网络连接失败，请检查网络", Toast.LENGTH_SHORT)
						.show();
			}

		}

	}
}
