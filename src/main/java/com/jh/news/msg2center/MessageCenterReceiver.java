/*
 * Turns a tapped message-center entry into a navigation action. An init event registers a
 * MessageCenterNewsEventHandler on the shared event bus. A click event carries JSON that is parsed
 * twice: first into a NewsAllMessageEvent, then its content into an AppMessage. The app type, or
 * for unmatched types the product type pair, picks the target Intent: atlas, forum, commercial or
 * news detail screens, the comment list, or an external app. Restricted type 1 news is handed to
 * LimitReadManager instead. Otherwise the click ends with one of two toasts or by starting the
 * chosen activity.
 */
package com.jh.news.msg2center;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterInitEvent;
import com.jh.news.com.message.AppMessage;
import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.jh.news.imageandtest.db.OneLevelColumnHelper;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.mycomment.view.activity.MyCommentActivity;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.newspubliccomponent.plug_in.CommerciaPlug_in;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.templateinterface.event.NewsAllMessageEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.GsonUtil;

public class MessageCenterReceiver {
	/**
	 * Fetched again from ImplerControl on each click bound to a menu item, and used only by the
	 * authority check that follows the fetch.
	 */
	private IGetAuthority mIGetAuthority;

	/**
	 * Each init event registers a new handler built from that event's message, so repeated init
	 * events register repeated handlers.
	 */
	public void onEvent(MessageCenterInitEvent event){
		EventControler.getDefault().register(new MessageCenterNewsEventHandler(event.getMsg()));
	}
	/**
	 * Returns false only when the JSON yields no message or no content; every other path,
	 * including a caught exception, returns true. The intent stays null for app types 2 and 4,
	 * product pair 5/7 and any unmatched type, which ends in the unsupported-click toast.
	 */
	public boolean onEventPostPro(BusinessMessageClickEvent event){
        Intent intent = null;
        // Cleared when the permission toast is shown, so the user does not also get the
        // unsupported-click toast.
        boolean isToastCantClick = true;
        // Starts true so that branches which never check limits skip the permission toast.
        boolean newsLimitStatus = true;
        Context mContext = null;
		try {
			NewsAllMessageEvent message = GsonUtil.parseMessage(event.getJson(),NewsAllMessageEvent.class);
			if(message == null || message.getMessage().getContent() == null){
				return false;
			}else{
               mContext = event.getContext();
               AppMessage newNews =   GsonUtil.parseMessage(message.getMessage().getContent(),AppMessage.class);
               if(newNews.getAppType() == 1){
                    // For app type 1, the side menu item bound to the news item's first-level part
                    // id decides menu permission.
                    Object object = MenuControllerImpl.getInstance().getBindSideiItemDto(newNews.getFirstPartId());
                    boolean menuAuthority = true;
						// With no bound JHMenuItem the menu check is skipped and permission stays
						// true. With one, the authority component must return 1 for the item's
						// authority under PlacerAuthority.
						if(object != null && object instanceof JHMenuItem ){
							JHMenuItem item = (JHMenuItem) object;
							mIGetAuthority = (IGetAuthority) ImplerControl.getInstance().
	                                getImpl("authority", "IGetAuthority", null);
	                        if (object == null) {
	                            menuAuthority = true;
	                        }else if(mIGetAuthority.getAuthority(item.getAuthority(), "PlacerAuthority", null) == 1){
	                            menuAuthority = true;
	                        }else{
	                            menuAuthority =  false;
	                           }
					   }
                    	
                        // If the column is not stored locally or the menu denies access, intent
                        // stays null and the click ends with the unsupported-click toast.
                        if(OneLevelColumnHelper.getInstance().isExists( newNews.getFirstPartId())  && menuAuthority){
                            newsLimitStatus = getMessageNewsStatus(newNews);
                            // A false status means the news carries an authority or gold group.
                            // Reading is then routed through LimitReadManager at click position 0
                            // with the fields it needs, and the early return skips the toasts and
                            // the activity start below.
                            if(!newsLimitStatus){
            					ReturnNewsDTO returnNewsDTO = new ReturnNewsDTO();
            					LimitReadManager manager = new LimitReadManager(event.getContext());
            					manager.setClickPosition(0);
            					NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(event.getContext());
            					manager.setNewsLimitReadCallback(callback);
            					returnNewsDTO.setNewsId(newNews.getBizId());
            					returnNewsDTO.setTitle(newNews.getTitle());
            					returnNewsDTO.setDetailUrl(newNews.getDetailUrl());
            					returnNewsDTO.setShareUrl(newNews.getShareUrl());
            					returnNewsDTO.setAuthorityGroup(newNews.getAuthorityGroup());
            					returnNewsDTO.setGold(newNews.getGold());
            					manager.clickToReadNews(returnNewsDTO, null);
            					return true;
            				}else{
                                if(newNews.getNewsType() == AppMessage.newsType_atlas){
                                    intent = AtlasContentActivity.getIntent(mContext,
                                    		newNews.getBizId(), newNews.getTitle(), newNews.getPartId(),
                                    		newNews.getDetailUrl(),newNews.getShareUrl());	
                                }else if(newNews.getNewsType() == AppMessage.newsType_forum){
                                	// Forum posts open the normal detail screen; an empty part
                                	// name falls back to the parent name of the first-level
                                	// column.
                                	String partName = newNews.getPartName();
                 			 
                     				if(TextUtils.isEmpty(partName)){
                                   	 	partName =OneLevelColumnHelper.getInstance().getParentName( newNews.getFirstPartId());
                     				}
                                    intent = NewsContentActivity.getIntentDetail(mContext, newNews.getBizId(),
                                    		partName, "fromNote", newNews.getTitle(), newNews.getPartId(),
                                    		newNews.getDetailUrl(),newNews.getShareUrl());
                                }else if(newNews.getNewsType() == AppMessage.newsType_commercia){
                                	String partName = newNews.getPartName();
                    				if(TextUtils.isEmpty(partName)){
                    					// Commercial items take the fallback name from the
                    					// commercial plug-in rather than from the column helper.
                    					partName =  CommerciaPlug_in.getInstance().getParentName( newNews.getFirstPartId());
                    				}
                                    intent = CommerciaPlug_in.getInstance()
		    								.getCommerciaActivityIntent(mContext,
		    										newNews.getBizId(), partName, "fromNote", newNews.getTitle(), newNews.getPartId(),
		    										newNews.getDetailUrl(),newNews.getShareUrl());
                                }else{
                                	String partName = newNews.getPartName();
                    				if(TextUtils.isEmpty(partName)){
                                  	 	partName =OneLevelColumnHelper.getInstance().getParentName( newNews.getFirstPartId());
                    				}
                    				// Publish method 2 selects the video variant of the detail
                    				// screen; any other value opens the plain detail screen.
                    				if (newNews.getPublishMethod() == 2) {
										intent = NewsContentActivity.getIntentDetailToVideo(mContext,
												newNews.getBizId(), partName, "fromNote", newNews.getTitle(),
												newNews.getPartId(), newNews.getDetailUrl(), newNews.getShareUrl(),
												true);
									} else {
										intent = NewsContentActivity.getIntentDetail(mContext, newNews.getBizId(),
												partName, "fromNote", newNews.getTitle(), newNews.getPartId(),
												newNews.getDetailUrl(), newNews.getShareUrl());
									}
                                }
            				}
                        }
               }else if(newNews.getAppType() == 2){
            	   // no target for this type
               }else if(newNews.getAppType() == 4){
            	   // no target for this type
               }else if(newNews.getAppType() == 5){
                   intent = new Intent(mContext,MyCommentActivity.class);
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               }else if(newNews.getAppType() == 6 || newNews.getAppType() == 7){
					// Types 6 and 7 skip the column and menu checks. A false status here leaves
					// intent null and reaches the permission toast below; this is the only path
					// that can show that toast.
					newsLimitStatus = getMessageNewsStatus(newNews);
				   if(newsLimitStatus){
                            if(newNews.getNewsType() == AppMessage.newsType_atlas){
                                intent = AtlasContentActivity.getIntent(mContext,
                                		newNews.getBizId(), newNews.getTitle(), newNews.getPartId(),
                                		newNews.getDetailUrl(),newNews.getShareUrl());	
                            }else if(newNews.getNewsType() == AppMessage.newsType_commercia){
                            	String partName = newNews.getPartName();
                				if(TextUtils.isEmpty(partName)){
                					partName =  CommerciaPlug_in.getInstance().getParentName(newNews.getFirstPartId());
                				}
                                intent = CommerciaPlug_in.getInstance()
	    								.getCommerciaActivityIntent(mContext,
	    										newNews.getBizId(), partName, "fromNote", newNews.getTitle(), newNews.getPartId(),
	    										newNews.getDetailUrl(),newNews.getShareUrl());
	    						}else{
	    							String partName = newNews.getPartName();
	    		    				if(TextUtils.isEmpty(partName)){
	    		                      	 partName =  OneLevelColumnHelper.getInstance().getParentName(
	    		                      			 newNews.getFirstPartId());
	    		    				}
	    		    				if (newNews.getPublishMethod() == 2) {
                                        intent = NewsContentActivity.getIntentDetailToVideo(mContext,
                                                newNews.getBizId(), partName, "fromNote", newNews.getTitle(),
                                                newNews.getPartId(), newNews.getDetailUrl(), newNews.getShareUrl(),
                                                true);
                                    } else {
                                        intent = NewsContentActivity.getIntentDetail(mContext, newNews.getBizId(),
                                                partName, "fromNote", newNews.getTitle(), newNews.getPartId(),
                                                newNews.getDetailUrl(), newNews.getShareUrl());
                                    }
	    						}
                        }
               }else if(newNews.getAppType() == 8){
					// open the installed app, or its download page if it is missing
					String packageName = newNews.getAndroidPackageName();
					PackageInfo packageInfo = null;
					try {
						// NameNotFoundException means the package is not installed, so packageInfo
						// stays null and the download URL is opened with ACTION_VIEW instead.
						packageInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
					} catch (PackageManager.NameNotFoundException e) {
						packageInfo = null;
						e.printStackTrace();
					}
					if (packageInfo == null) {
						intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri content_url =Uri.parse( newNews.getDownLoadUrl());
						intent.setData(content_url);
					}else{
						// getLaunchIntentForPackage returns null when the installed app has no
						// launcher activity; the click then ends with the unsupported-click toast.
						intent =  mContext.getPackageManager().getLaunchIntentForPackage(packageName);
					}
			}else if(Integer.parseInt(message.getProductType()) == 5
                        && Integer.parseInt(message.getProductSecondType())   == 6){
                   intent = new Intent(mContext,MyCommentActivity.class);
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               }else if(Integer.parseInt(message.getProductType()) == 5
                       && Integer.parseInt(message.getProductSecondType())   == 7){
				   // no target for this type
			   }else if (Integer.parseInt(message.getProductType()) == 5
					   && Integer.parseInt(message.getProductSecondType()) == 5) {
				   intent = new Intent(mContext,MyCommentActivity.class);
				   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			   }
			}

            if(!newsLimitStatus){
            	BaseToastV.getInstance(mContext).showToastShort("亲！你没有该文章的查看权限哦");
                isToastCantClick = false;
            }
            
            // Starts the chosen activity when one was built; otherwise shows the unsupported-click
            // toast unless the permission toast already appeared.
            if(intent != null){
                mContext.startActivity(intent);
            }else if(isToastCantClick){
				BaseToastV.getInstance(mContext).showToastShort("该消息不支持点击");
            }

        } catch (JHException e) {
            e.printStackTrace();
        }catch (Exception e) {
			e.printStackTrace();
        }
		return true;
	}
	/**
	 * Returns true only when both the authority group and the gold group parsed from the message
	 * are null or empty. A non-empty list in either returns false. Example: an empty authority
	 * group with two gold entries falls to the second branch and returns false.
	 */
	private boolean getMessageNewsStatus(AppMessage newNews) {
		if(newNews.getAuthorityGroupFromJson() != null && newNews.getAuthorityGroupFromJson().size() != 0){
			
		}else if(newNews.getGoldGroupFromJson() != null && newNews.getGoldGroupFromJson().size() != 0){
			
		}else{
			return true;
		}
		return false;
	}

}
