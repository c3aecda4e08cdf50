/*
 * Binds a list of MessageDTO notices into rows. Each row shows the sender's avatar, name with an
 * optional role, title, content, date, tip, an attachment strip, address and link lists, and
 * action buttons. refreshData swaps in the list, and getView rebinds a recycled row through the
 * CommnicateListHd holder, which owns its own CommunicateListGridAdpater for attachments. The
 * confirm button sends state "2" through the IMsgCommunicateList callback and rebinds on success.
 * The talk button records a recent contact and opens the contact detail screen. Static helpers
 * convert between full-width and half-width characters and normalise punctuation.
 */
package com.jh.intelligentcommunicate.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.interfaces.IMsgCommunicateList;
import com.jh.intelligentcommunicate.message.MessageDTO;
import com.jh.intelligentcommunicate.presenter.CommunicateListPresenter;
import com.jh.publiccomtactinterface.model.ContactDTO;
import com.jh.publiccomtactinterface.model.NewlyContactsDto;
import com.jh.publiccontact.activity.ContactDetailActivity;
import com.jh.publiccontact.db.NewlyContactsHelperNew;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CommunicateListAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Backing rows, held by reference as passed to refreshData; null until then, which getCount
	 * reports as zero.
	 */
	private List<MessageDTO> list;
	/**
	 * Receives the confirm-state request and is handed to each row's grid adapter for attachment
	 * clicks.
	 */
	private IMsgCommunicateList view;
	public CommunicateListAdapter(Context context,IMsgCommunicateList view){
		this.context = context;
		this.view = view;
	}
	
	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 全角转半角
	 * @param input String.
	 * @return 半角字符串
	 */
	public static String ToDBC(String input) {  
	    // Full-width forms sit 65248 above their ASCII counterparts, so subtracting that maps them
	    // down; the bounds are exclusive, covering 65281 to 65374. Example: '！' (65281) becomes
	    // 33, '!'. Other characters stay unchanged, and a null input throws.
	    char[] c = input.toCharArray();  
	    for (int i = 0; i < c.length; i++) {  
	        if (c[i] == 12288) {                // ideographic space  
	            c[i] = (char) 32;  
	        } else if (c[i] > 65280 && c[i] < 65375) {  
	            c[i] = (char) (c[i] - 65248);  
	        }  
	    }  
	    return new String(c);  
	}  
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every view state below is set on each call because a recycled convertView still carries
		// the previous row's visibility, text and listeners.
		final MessageDTO model = list.get(position);
		final CommnicateListHd holder;
		// First use of this row view: inflate once, look up all children and keep them in the
		// holder stored as the view's tag.
		if(convertView == null){
			holder = new CommnicateListHd();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_communicate, null);
			holder.simpleDrawHead =(SimpleDraweeView)convertView.findViewById(R.id.sample_head);
			holder.communicateTitle =(TextView)convertView.findViewById(R.id.text_commnication_title);
			holder.communicateContent =(TextView)convertView.findViewById(R.id.text_communicate_content);
			holder.coumunicateResouce =(RecyclerView)convertView.findViewById(R.id.rcy_source);
			holder.commnicationSpeak =(TextView)convertView.findViewById(R.id.text_commnication_speak);
			holder.btnSure =(TextView)convertView.findViewById(R.id.btn_communicate_sure);
			holder.btnTalk = convertView.findViewById(R.id.btn_talk);
			holder.communicateName = (TextView)convertView.findViewById(R.id.text_communicate_name);
			holder.communicateDate =(TextView)convertView.findViewById(R.id.text_communicate_date);
			holder.viewFile = convertView.findViewById(R.id.view_parent_file);
			// Attachments scroll horizontally; each holder gets its own grid adapter, whose cell
			// size comes from display metrics inside that adapter.
			holder.coumunicateResouce.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
			holder.adapter = new CommunicateListGridAdpater(context,holder.coumunicateResouce.getWidth(),view);
			holder.coumunicateResouce.setAdapter(holder.adapter);
			holder.llayoutBtn = convertView.findViewById(R.id.llayout_button);
			holder.text_file = convertView.findViewById(R.id.text_file);
			holder.addressList = (ListView)convertView.findViewById(R.id.list_address);
			holder.linkList =(ListView)convertView.findViewById(R.id.list_link) ;
			holder.llayout_address =  convertView.findViewById(R.id.llayout_address) ;
			holder.llContentGroup =(LinearLayout)convertView.findViewById(R.id.ll_content_group);
			convertView.setTag(holder);
			
		}else{
			holder = (CommnicateListHd)convertView.getTag();
		}
		holder.llContentGroup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_communicate_list_content));
		String tip = model.getTip();
		holder.commnicationSpeak.setVisibility(View.GONE);
		if(TextUtils.isEmpty(tip)){
			holder.commnicationSpeak.setVisibility(View.GONE);
		}else{
			holder.commnicationSpeak.setVisibility(View.VISIBLE);
			holder.commnicationSpeak.setText(tip);
		}
		// The title, content and date go through TextUtil.setTextViewValue with an empty string as
		// the fallback.
		String title = model.getTitle();
		TextUtil.setTextViewValue(holder.communicateTitle, title, "");
		String content = model.getContent();
		TextUtil.setTextViewValue(holder.communicateContent, content, "");
		TextUtil.setTextViewValue(holder.communicateDate, model.getSubDate(), "");
		String roleName = model.getRoleName();
		if(TextUtils.isEmpty(roleName)){
			roleName = "";
		}else{
			// Nickname "N" with role "R" shows "N(R)"; an empty role adds nothing.
			roleName = "("+roleName+")";
		}
		TextUtil.setTextViewValue(holder.communicateName, model.getNickName()+roleName, "");
		
		// The release id is set before the attachment data, so a grid tap reports the release of
		// the row currently bound.
		holder.adapter.setReleaseId(model.getReleaseId());
		holder.viewFile.setVisibility(View.GONE);
		// The attachment strip shows only for a non-empty list; when hidden, the grid keeps its
		// earlier data out of sight.
		if(model.getAttachList() ==null||model.getAttachList().size()==0){
			holder.viewFile.setVisibility(View.GONE);
		}else{
			holder.viewFile.setVisibility(View.VISIBLE);
			holder.adapter.refreshData(model.getAttachList());
		}
		String uriHead = model.getUserImg();
		if(!TextUtils.isEmpty(uriHead)){
			holder.simpleDrawHead.setImageURI(Uri.parse(uriHead));
		}else{
			holder.simpleDrawHead.setImageResource(R.drawable.icon_defalt_people);
		}
		
		// A final copy of the holder bound for this row.
		final CommnicateListHd holder1 = holder;
		// The listener captures this row's model, so the request targets the message bound when
		// the click happens. On success the model's state becomes "2" and the whole list rebinds,
		// turning the button into its confirmed form; a failure only shows a network toast.
		holder.btnSure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				view.setCommunicateStateView(model.getReleaseId(), model.getUserId(), "2", 
				new CommunicateListPresenter.OnStateChange() {
					
					@Override
					public void onSure() {
						model.setBtnState("2");
						CommunicateListAdapter.this.notifyDataSetChanged();
					}
					
					@Override
					public void onErrow(boolean isNet) {
						Toast.makeText(context, "你的网络好像不给力，稍后再试", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		
		// This must come after setOnClickListener, which marks a view clickable, so
		// setClickable(false) can disable an already confirmed button. "2" counts as confirmed in
		// any letter case.
		String btnstate = model.getBtnState();
		if(!TextUtils.isEmpty(btnstate)&&btnstate.equalsIgnoreCase("2")){
			holder.btnSure.setText("已确认");
			holder.btnSure.setClickable(false);
		}else{
			holder.btnSure.setText("确认");
			holder.btnSure.setClickable(true);
		}
		if(model.getAddressInfo()!=null&&model.getAddressInfo().size()>0){
			holder.llayout_address.setVisibility(View.VISIBLE);
			// A new AddressAdapter is created on each bind for this row's addresses; the whole
			// address block hides when the list is null or empty.
			holder.addressAdapter = new AddressAdapter(context);
			holder.addressList.setAdapter(holder.addressAdapter);
			holder.addressAdapter.setData(model.getAddressInfo());
		}else{
			holder.llayout_address.setVisibility(View.GONE);
		}
		
		if(model.getLinkUrlInfo()!=null&&model.getLinkUrlInfo().size()>0){
			holder.linkList.setVisibility(View.VISIBLE);
			// Links follow the same pattern, but only the list view itself hides when there are
			// none.
			holder.linkAdapter = new LinkAdapter(context);
			holder.linkList.setAdapter(holder.linkAdapter);
			holder.linkAdapter.setData(model.getLinkUrlInfo());
		}else{
			holder.linkList.setVisibility(View.GONE);
		}
		
		// The button bar appears only when isBtn equals "1", ignoring case; null, empty or any
		// other value hides it.
		if(TextUtils.isEmpty(model.getIsBtn())||!model.getIsBtn().equalsIgnoreCase("1")){
			holder.llayoutBtn.setVisibility(View.GONE);
		}else{
			holder.llayoutBtn.setVisibility(View.VISIBLE);
			holder.btnTalk.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Builds a recent-contact record linking the logged-in user to this message's
					// sender, marked read and dated now. It is stored by NewlyContactsHelperNew,
					// matched on login user, app id, sender and status plus the scene type.
					NewlyContactsDto contact = new NewlyContactsDto();
					contact.setName(model.getNickName());
					contact.setRead(true);
					contact.setDate(new Date());
					contact.setLoginUserId(ILoginService.getIntance().getLastUserId());	// 本地登录用户id
					contact.setOthersideuserid(model.getUserId());
					contact.setSceneType("1920af7d-2aae-416c-a5e7-bcd108f91455");
					contact.setHeadsculpture(model.getUserImg());
					contact.setUserAppId(AppSystem.getInstance().getAppId());	// 本地的appid
					
					NewlyContactsHelperNew.getInstance().updateNewlyContactsDto(
							contact,
							"logined_userid=? and user_app_id=? and from_id=? and user_status=? ",
							new String[] { contact.getLoginUserId(),
									contact.getUserAppId(),
									contact.getOthersideuserid(),
									contact.getUserStatus() + "" },
									contact.getSceneType());
					
					ContactDTO contactDTO = new ContactDTO();
					// An empty nickname is shown on the detail screen as "匿名".
					contactDTO.setName(TextUtils.isEmpty(contact.getName()) ? "匿名" : contact.getName());
					contactDTO.setUserid(contact.getOthersideuserid());
					contactDTO.setUrl(contact.getHeadsculpture());
					contactDTO.setSceneType("1920af7d-2aae-416c-a5e7-bcd108f91455");
					contactDTO.setUserAppId(AppSystem.getInstance().getAppId());
					Intent intent = new Intent(context,ContactDetailActivity.class);
					// NEW_TASK lets startActivity run from a context that is not an Activity;
					// CLEAR_TOP clears activities above an existing detail screen in the task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("ContactDTO", contactDTO);
					intent.putExtra("scene_type", contactDTO.getSceneType());
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}
	
	/**
	 * Child views and per-row adapters cached in the row's tag. The grid adapter lives as long as
	 * the row view, while the address and link adapters are replaced on each bind that shows them.
	 */
	public  class CommnicateListHd{
		public SimpleDraweeView simpleDrawHead;
		public TextView communicateTitle;
		public TextView communicateContent;
		public RecyclerView coumunicateResouce;
		public CommunicateListGridAdpater adapter;
		public TextView commnicationSpeak;
		public TextView btnSure;
		public View btnTalk;
		public TextView communicateName;
		public TextView communicateDate;
		public View viewFile;
		public View llayoutBtn;
		public View text_file;
		public ListView addressList;
		public ListView linkList;
		public View llayout_address;
		public LinkAdapter linkAdapter;
		public AddressAdapter addressAdapter;
		public LinearLayout llContentGroup;
	}

	/**
	 * Replaces the list by reference and rebinds all rows.
	 */
	public void refreshData(List<MessageDTO> list){
		this.list = list;
		notifyDataSetChanged();
	}
	
	
	/**
	 * Maps the full-width colon, square brackets and exclamation mark to ASCII, removes 『 and 』
	 * with a regex and trims. Example: "【通知】！" becomes "[通知]!". A null input throws.
	 */
	public  static String StringFilter(String str) throws PatternSyntaxException {
		str =str.replaceAll(" ","");
		str =str.replaceAll(" ","");
		str = str.replaceAll("：", ":");
		str = str.replaceAll("：", "：");
		str = str.replaceAll("【", "[");
		str = str.replaceAll("】", "]");
		str= str.replaceAll("！", "!");
		 String regEx="[『』]";
		 Pattern p = Pattern.compile(regEx);
		 Matcher m = p.matcher(str);
		 return m.replaceAll("").trim();
	}

    /** 
     * 半角转全角
     * @param input String. 
     * @return 全角字符串
     */  
    public static String ToSBC(String input) {  
        // The space becomes the ideographic space U+3000, and every other character below 127
        // moves up by 65248; 'A' (65) becomes 65313. Characters from 127 upward are kept.
        char c[] = input.toCharArray();  
        for (int i = 0; i < c.length; i++) {  
            if (c[i] == ' ') {  
                c[i] = '\u3000';  
            } else if (c[i] < '\177') {  
                c[i] = (char) (c[i] + 65248);  
      
            }  
        }  
          
        return new String(c);  
    }  

    /** 
     * 
     * textview需要处理的文本 
     *  
     * @param tv 
     * @param indent 
     * @return 返回处理后的文本 
     */  
    private String autoSplitText(final TextView tv,String indent) {  
        final String rawText = tv.getText().toString(); // 原始文本  
        final Paint tvPaint = tv.getPaint(); // paint，包含字体等信息  
        // Text is measured with the view's own Paint against its width minus horizontal padding,
        // so the result depends on the view's last layout.
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); // 控件可用宽度  
        String indentSpace ="";
        float indentWidth = 0.0f;
        // The indent is rebuilt from spaces added one at a time until their measured width reaches
        // the indent's width. This happens only when indent is non-empty and narrower than the
        // available width; otherwise wrapped lines get no indent.
        if(!TextUtils.isEmpty(indent)){
        	  float rawIndentWidth = tvPaint.measureText(indent);
        	  if(rawIndentWidth<tvWidth){
        		  while(true){
        			  indentWidth = tvPaint.measureText(indentSpace);
        			  if(indentWidth<rawIndentWidth){
        				  indentSpace+=" "; 
        			  }else{
        				  break;
        			  }
        			  
        		  }
        		  
        	  }
        }
        // 将原始文本按行拆分  
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");  
        StringBuilder sbNewText = new StringBuilder();  
        for (String rawTextLine : rawTextLines) {  
            // Lines that already fit are copied as they are; the others are broken character by
            // character.
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {  
                // 如果整行宽度在控件可用宽度之内，就不处理了  
                sbNewText.append(rawTextLine);  
            } else {  
                // 如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行  
                float lineWidth = 0;  
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {  
                    char ch = rawTextLine.charAt(cnt); 
                    // A near-zero width marks a fresh wrapped line; every line after a paragraph's
                    // first starts with the indent spaces, whose width counts toward it.
                    if(lineWidth<0.1f){
                    	if(cnt!=0){
                    		sbNewText.append(indentSpace);
                			lineWidth+=indentWidth;  
                    	}
                    }
                    lineWidth += tvPaint.measureText(String.valueOf(ch));  
                    if (lineWidth <= tvWidth) {  
                        sbNewText.append(ch);  
                    } else {  
                        sbNewText.append("\n"); 
                       
                        lineWidth = 0;  
                        --cnt;  
                    }  
                }  
            }  
  
            sbNewText.append("\n");  
        }  
  
        // 把结尾多余的\n去掉  
        if (!rawText.endsWith("\n")) {  
            sbNewText.deleteCharAt(sbNewText.length() - 1);  
        }  
  
        return sbNewText.toString(); 
    }
}
