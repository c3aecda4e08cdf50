/*
 * Shows one template cell as an image tile bound to a menu item looked up by the widget's id in
 * the shared main menu map. The constructor that takes a widget runs initView to inflate and cache
 * the child views, then init to apply padding and a one-shot layout listener that derives height
 * from measured width. notify$ then chooses between a gray placeholder, a hidden tile and a bound
 * menu tile. A delayed handler loads the icon once width and menu data exist, and touch events
 * swap in per-theme icons through setBackState. The red-dot badge registers only while the menu is
 * bound and the view is attached.
 */
package com.jh.placerTemplate.placer.widget.imageView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.image.ImageLoader;
import com.jh.menu.view.linear.MoreMenuView;
import com.jh.placerTemplate.PlacerTemplateApp;
import com.jh.placerTemplate.analytical.layout.model.Image;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.imageInterface.ImageInterFace;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.placerTemplate.placer.layout.LinearLayout$;
import com.jh.placerTemplate.placer.widget.bottomMenu.view.NewsMainMenuView;
import com.jh.placerTemplate.placer.widget.redView.RedView;
import com.jh.placerTemplate.reflect.AddressPartReflection;
import com.jh.placerTemplate.ui.CustomImageView;
import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.interfaces.ImageStateInterface;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.util.HashMap;

/**
 * Passes itself to the inner CustomImageView through setmImageInterFace, so that image can call
 * back into isFail and dismissFont.
 */
public class ImageView$ extends RelativeLayout implements INotifyData,
		ImageInterFace,ImageStateInterface {

	protected Image widget;
	private CustomImageView image;
	private android.widget.ImageView icon;
	private TextView name;
	protected Context context;
	/**
	 * Nothing in this class reassigns partStyle, so initMenuitem takes the branch for 1.
	 */
	private int partStyle = 1;
	private int screenWidth;
	private int screenHeight;
	private View view;
	private RedView rv_reddot;
	/**
	 * Cell size in pixels. It comes from the widget in setImageView or from the measured width in
	 * the layout listener, and the icon handler waits until width is positive.
	 */
	private int width,height;
	protected boolean isTwo;// 是否二级模板模块
	
	private RelativeLayout rl_image;
	private LinearLayout rl_image_content;
	private LinearLayout ll_name_icon;
	private TextView no_tu_name;
	private LinearLayout ll_no_tu_name;
	private TextView menuName;
	private LinearLayout menuName_layout;

	/**
	 * When true, init adds no layout listener, so width and height keep the values that
	 * setImageView gave them.
	 */
	protected boolean isJiSuan;
	private MenuBinder menuBinder;
	
	/**
	 * Only inflates the children; widget stays null, so init and notify$ must wait for
	 * setImageView or initView$.
	 */
	public ImageView$(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public ImageView$(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ImageView$(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The cast means any Widget that is not an Image throws here. initView must run before init,
	 * because init writes into rl_image_content and view.
	 */
	public ImageView$(Context context, Widget widget) {
		super(context);
		this.context = context;
		this.widget = (Image) widget;
		initView();
		init();
	}
	
	protected void setMenuBinder(MenuBinder menuBinder) {
		this.menuBinder = menuBinder;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	public android.widget.ImageView getImage(){
		return image;
	}

	/**
	 * The whole body sits in one try, so a failure part way through, such as a context that is not
	 * an Activity, leaves the remaining child references null.
	 */
	protected void initView() {
		try {
			if (widget != null && TextUtils.isEmpty(widget.id)) {
				this.setVisibility(View.GONE);
			}
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// inflate with a non-null root returns that root, so view is this tile and the lookups
			// search its own subtree.
			view = layoutInflater.inflate(R.layout.placer_template_imageview_,
					this);
			rl_image = (RelativeLayout) view.findViewById(R.id.rl_image);
			rl_image_content = (LinearLayout) view.findViewById(R.id.rl_image_content);
			ll_name_icon = (LinearLayout) view.findViewById(R.id.ll_name_icon);
			menuName = (TextView) view.findViewById(R.id.menuName);
			menuName_layout = (LinearLayout) view.findViewById(R.id.menuName_layout);
			ll_no_tu_name = (LinearLayout) view.findViewById(R.id.ll_no_tu_name);
			image = (CustomImageView) view.findViewById(R.id.image);
			icon = (android.widget.ImageView) view.findViewById(R.id.icon);
			name = (TextView) view.findViewById(R.id.name);
			no_tu_name = (TextView) view.findViewById(R.id.no_tu_name);
			// rv_reddot stays null when isTwo is set, and each later use checks for null.
			if (!isTwo ) {
				rv_reddot = (RedView) view.findViewById(R.id.rv_reddot);
			}
			// 设置图片填充
			image.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			image.setmImageInterFace(this);
			// Takes the shared menu map early so the icon handler can find data even before
			// setImageView runs.
			if (MenuControllerImpl.getInstance() != null) {
				mainMenu = MenuControllerImpl.getInstance().getMainMenu();
			}
			// One tenth of the display width is the default cell size, scaled by proportion below;
			// for example 1080 px gives 108, and proportion 1.5 gives a height of 162.
			screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth()/10;
			screenHeight = screenWidth;


			if (widget != null && widget.proportion > 0) {
				screenHeight = (int) (widget.proportion * screenWidth);
			}
		
			// Returning false lets the touch continue to click handling, so the press effect does
			// not swallow the tap.
			view.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:{
						// When setBackState cannot swap in a themed icon, a translucent white tint
						// marks the press instead, and the name overlay is hidden if the image
						// already loaded.
						if (!setBackState(true)) {
							boolean loaded = false;
							try {
								// The tag is absent until a load marks it, and the cast of null
								// throws; the catch keeps loaded false.
								loaded = (Boolean) image
										.getTag(R.id.imageload_success);
								} catch (Exception e) {
								}
								if (loaded) {
									ll_no_tu_name.setVisibility(View.GONE);
								}
								image.setColorFilter(0x55FFFFFF);
								
						}
					}
						break;
					case MotionEvent.ACTION_UP:{
						// A fully transparent filter clears the press tint.
						image.setColorFilter(0x00FFFFFF);
						// On release the theme index used is 0, the first URL in the list.
						setBackState(false);
					}
						break;
						
					case MotionEvent.ACTION_CANCEL:{
						image.setColorFilter(0x00FFFFFF);
						setBackState(false);
					}
						break;

		
					}
					return false;
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isShow;

	/**
	 * Does nothing when the menu controller has no instance. width must be set before notify$
	 * because its isTextView branch sizes the image from it; for example width 200 gives a 111 px
	 * square.
	 */
	public void setImageView(Widget widget,boolean isJiSuan){
		this.widget = (Image) widget;
		this.isJiSuan = isJiSuan;
		MenuControllerImpl instance = MenuControllerImpl.getInstance();
		if (instance != null) {
			mainMenu = instance.getMainMenu();
			width = widget.width;
			height = widget.width;
			init();
			isFlag = false;
			notify$();
		}				
	}
	
	
	/**
	 * Requires a non-null widget; a borderColor that Color.parseColor rejects throws out of this
	 * method.
	 */
	protected void init() {
		
		if (!TextUtils.isEmpty(widget.borderColor)) {
			rl_image_content.setBackgroundColor(Color.parseColor(widget.borderColor));
		}
		
			rl_image_content.setPadding(widget.paddingLeft, widget.paddingTop, widget.paddingRight, widget.paddingBottom);
			
		// The listener runs on each layout pass until a nonzero width is measured, then removes
		// itself; for example width 300 with proportion 0.5 gives height 150, and with no
		// proportion the tile is square.
		if (!isJiSuan) {
			ViewTreeObserver vto2 = view.getViewTreeObserver();
			vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() {
					width = view.getMeasuredWidth();
					if (width !=0 ) {
						view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						height = width;
						if(widget.proportion > 0){
							height = (int) (widget.proportion * width);
						}
						// The cast assumes the parent is a LinearLayout.
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
						params.gravity = Gravity.CENTER;
						params.height = height;
						view.setLayoutParams(params);
					}
				}
			});
		}

		// Replaces any binder set earlier through setMenuBinder.
		menuBinder = MenuBinder.getInstance(context);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (!isTwo&& null!=rv_reddot) {
			rv_reddot.unRedDotRegister();	
		}
		isShowMenu = false;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		isShowMenu = true;
		registerRed();
	}
	
	private boolean isBindMenu;
	private boolean isShowMenu;
	
	public String getPackageName() {
					
		return context.getPackageName();
	}
	
	@Override
	public String getWidgetID() {
		
		return widget.id;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void notify$() {
		
		rl_image.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(widget.backgroundColor)) {
			rl_image.setBackgroundColor(Color.parseColor(widget.backgroundColor));
		}else {
			rl_image.setBackgroundColor(context.getResources().getColor(R.color.white));
			rl_image_content.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		
		if ("1".equals(widget.id)) {
			ll_no_tu_name.setVisibility(View.GONE);
			name.setVisibility(View.GONE);
			image.setVisibility(View.GONE);
			ll_name_icon.setVisibility(View.GONE);
			isShow = false;
			rl_image.setBackgroundColor(context.getResources().getColor(R.color.gray));
			// The transparent drawable clears any icon shown earlier.
			image.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					BaseToast.getInstance(context, "此位置不支持此栏目").show();
				}
			});
		}else if (TextUtils.isEmpty(widget.id)) {
				
			setVisibility(View.GONE);
				if (TextUtils.isEmpty(widget.backgroundColor)) {
					rl_image.setBackgroundColor(context.getResources().getColor(R.color.white));
				}else {
					rl_image.setBackgroundColor(Color.parseColor(widget.backgroundColor));
					rl_image_content.setBackgroundColor(Color.parseColor(widget.backgroundColor));
				}
				for (int i = 0; i < rl_image.getChildCount(); i++) {
					rl_image.getChildAt(i).setVisibility(View.GONE);
				}
			setOnClickListener(null);
			}else {
				
				// An id that is missing from the map skips the binding, yet isBindMenu is still
				// set and the red dot still registers.
				if (mainMenu.containsKey(widget.id)) {
					
					JHMenuItem item = mainMenu.get(widget.id);
					
					if(widget.isTextView == 1){
						LayoutParams layoutParams = (LayoutParams) image.getLayoutParams();
						layoutParams.width = (int) (width*0.555);
						layoutParams.height = layoutParams.width;
						menuName_layout.setVisibility(View.VISIBLE);
						menuName.setText(item.getName());
					}else{
						menuName_layout.setVisibility(View.GONE);
					}
					// Only items of type "function" whose business is NewsColumn or the stage-two
					// template name, and that carry extended data, go through the SideiItemDto
					// path; all others go to initMenuitem.
					if (!TextUtils.isEmpty(item.getExtended().trim()) && item.getType().equals("function")
							&& ("NewsColumn".equalsIgnoreCase(item.getBusiness().trim()) || TemplateConstants.TEMPLATE_STAGETWO_NAME
									.equalsIgnoreCase(item.getBusiness().trim()))) {
						
						// The dto's image marker is "icon" when the menu item has an icon, and
						// otherwise the text-only layout below applies.
						dto = GsonUtil.parseMessage(item.getExtended(),SideiItemDto.class);
						dto.setPartName(item.getName());
						isShow = false;
							if (!TextUtils.isEmpty(mainMenu.get(widget.id).getIcon())) {
								dto.setImage("icon");
								initMenuitem(item);
							} else {
								dto.setImage("chushihua");
								name.setText(dto.getPartName());

								if (!TextUtils.isEmpty(dto
										.getWordColor())) {
									name.setTextColor(Color
											.parseColor(dto
													.getWordColor()));
								} else {
									name.setTextColor(Color
											.parseColor("#000000"));
								}

								if (!TextUtils.isEmpty(widget.backgroundColor)) {
									image.setBackgroundColor(Color.parseColor(widget.backgroundColor));
								}else {
									image.setBackgroundColor(Color
											.parseColor("#FFFFFF"));
								}
								name.setVisibility(View.VISIBLE);
								icon.setVisibility(View.GONE);
								image.setVisibility(View.VISIBLE);
								no_tu_name.setVisibility(View.GONE);
								ll_name_icon.setVisibility(View.GONE);
							}

					}else {
						dto = null;
						jhMenuItem = mainMenu.get(widget.id);
						PlacerTemplateApp.isHaveMenu = true;
						initMenuitem(item);
					}
					// Binds the menu item's click to the whole tile.
					menuBinder.setClickListener(this,item);
				}
				setColor();
				isBindMenu = true;
				registerRed();
			}
	
	}
	
	
	/**
	 * Called from both notify$ and onAttachedToWindow, so the badge binds when the later of the
	 * two runs.
	 */
	private void registerRed() {
		if (isBindMenu&&isShowMenu&&!this.isTwo && rv_reddot != null && widget != null) {
			rv_reddot.setData(widget.id, "home");
		}
	}
	
	
	/**
	 * The unread count is refreshed only when msgType contains a newline and text remains after
	 * stripping it; "a\n" gives "a" and queries the count, while "\n" alone does not.
	 */
	protected void initMenuitem(JHMenuItem item){
		PlacerTemplateApp.isHaveMenu = true;
		if (item.getMsgType() != null && item.getMsgType().contains("\n")) {
			String msgType = item.getMsgType().replace("\n", "").trim();
			if (msgType!=null&&msgType.length()>0) {
				int count = AddressPartReflection.getMessageCount(item.getId());
				item.setNoReadCount(count);
			}
		}
		
		if (partStyle == 0) {
			name.setText(item.getName());
			name.setTextColor(Color.parseColor("#000000"));
			name.setVisibility(View.VISIBLE);
			icon.setVisibility(View.GONE);
			image.setVisibility(View.GONE);
			ll_name_icon.setVisibility(View.VISIBLE);
		}else if (partStyle == 1) {
			ll_name_icon.setVisibility(View.GONE);
			ll_no_tu_name.setVisibility(View.GONE);
			no_tu_name.setVisibility(View.GONE);
			no_tu_name.setText(item.getName());
			no_tu_name.setTextColor(Color.parseColor("#000000"));
			image.setBackgroundColor(Color.TRANSPARENT);
			// Removing the pending message before sending keeps a single icon request queued, and
			// each call restarts the 100 ms delay.
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, 100);
			icon.setVisibility(View.GONE);
			image.setVisibility(View.VISIBLE);
			name.setVisibility(View.GONE);
			ll_name_icon.setVisibility(View.GONE);
		}else if (partStyle == 2 || partStyle == 3) {
			name.setText(item.getName());
			name.setTextColor(Color.parseColor("#000000"));
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, 100);
			image.setBackgroundColor(Color.parseColor("#50FFFFFF"));
			name.setVisibility(View.VISIBLE);
			icon.setVisibility(View.GONE);
			image.setVisibility(View.VISIBLE);
			ll_name_icon.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Retries every 100 ms until width is positive and the menu map is non-empty, then loads the
	 * icon at twice the cell size, so 150 by 150 becomes 300 by 300. There is no retry limit.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (width > 0 && mainMenu != null && mainMenu.size() > 0) {
				NewsMainMenuView.setImageIcon$(mainMenu.get(widget.id),ImageView$.this,width*2,height*2);
			}else {
				handler.removeMessages(0);
				handler.sendEmptyMessageDelayed(0, 100);
			}
		};
	};

	/**
	 * Keyed by widget id; initView, setImageView and initView$ replace it with the controller's
	 * map.
	 */
	private HashMap<String, JHMenuItem> mainMenu = new HashMap<String, JHMenuItem>();

	private boolean isFlag=false;
	private JHMenuItem jhMenuItem;
	
	@Override
	public void setImageSideiItemDto(SideiItemDto dto) {
		
	}

	@Override
	public void dismissFont() {
		// Hides the name overlay that isFail shows when the image load fails.
		ll_no_tu_name.setVisibility(View.GONE);
	}

	@Override
	public void reNotify$() {
		
	}

	/**
	 * Rebinds an existing tile to a new widget: it detaches the tile from any parent, clears the
	 * binding flags, then reruns init and notify$. The width used here is the full display width,
	 * not a tenth.
	 */
	@Override
	public void initView$(Widget widget) {
		this.widget = (Image) widget;
		mainMenu = MenuControllerImpl.getInstance().getMainMenu();
		isBindMenu = false;
		
		// After removal getParent is null, so setColor inside notify$ changes nothing until the
		// tile is added to a parent again.
		ViewParent parent = getParent();
		if (parent!=null){
			((ViewGroup)parent).removeView(ImageView$.this);
		}
		isJiSuan = false;
		screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = screenWidth;


		if (widget != null && widget.proportion > 0) {
			screenHeight = (int) (widget.proportion * screenWidth);
		}
		isFlag = false;
		// Shows the first child of rl_image again, since an earlier empty id hid all of its
		// children.
		rl_image.getChildAt(0).setVisibility(View.VISIBLE);
		init();
		notify$();

	}

	private JHMenuItem item;
	private SideiItemDto dto;
	@Override
	public void cancelState() {
		setBackState(false);
	}

	
	@Override
	public void isFail() {
		ll_no_tu_name.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Stores the item that setBackState reads. When the icon URL lists themed URLs separated by
	 * ";", the one for the current theme is preloaded at 1024 by 1024. A theme index past the end
	 * of the list leaves iconUrl null and skips the preload.
	 */
	public void setJHMenuItem(JHMenuItem item){
		this.item = item;
		
		//按钮点击的颜色处理
		if (!TextUtils.isEmpty(item.getIconUrl()) && item.getIconUrl().contains(";")) {
			String[] iconUrls = item.getIconUrl().split(";");
			int themeIndex = CommonUtils.getThemeIndex(context);
			String iconUrl = null;
			try {
				iconUrl = iconUrls[themeIndex];

			} catch (Exception e) {
			}
			if (!TextUtils.isEmpty(iconUrl)) {
				String markedUrl;
				try {
					markedUrl = iconUrl.replaceAll("\\?id=", "#");
				} catch (Exception e) {
					return;
				}
				// The text before "?id=" becomes split[0], the address that is preloaded.
				String[] split = markedUrl.split("#");
				if (split!=null) {
					ImageLoader.getInstance(context).preLoadImage(split[0], 1024, 1024);
				}

			}

		}
	}
	
	/**
	 * Returns true when an item is set and the URL steps did not bail out, even if no image
	 * changed. A URL without "?id=" returns false.
	 */
	private boolean setBackState(boolean isPress){
		//点击图标背景处理
		if (item!=null) {
			// Release uses the first URL and a press uses the theme's URL; with "u0;u1" and theme
			// 1, a press shows u1 and release returns to u0.
			String[] iconUrls = item.getIconUrl().split(";");
			int themeIndex =0;
			if (isPress) {
				themeIndex = CommonUtils.getThemeIndex(context);
			}
			String iconUrl = null;
			try {
				iconUrl = iconUrls[themeIndex];

			} catch (Exception e) {
				return false;
			}
			if (!TextUtils.isEmpty(iconUrl)) {
				String markedUrl ;
				try {
					markedUrl = iconUrl.replaceAll("\\?id=", "#");
				} catch (Exception e) {
					return false;
				}
				String[] split = markedUrl.split("#");
				if (split==null || split.length < 2) {
					return false;
				}
				// The file name after the last slash is looked up through MoreMenuView.formAssert
				// unless the item is marked updated. A bitmap found there replaces the image at
				// once; otherwise split[0] is loaded through ImageLoader.
				if (split[1].endsWith(".png") ||split[1].endsWith(".jpg")) {

					Drawable drawable = null;
					if (!item.isUpdate()) {
						drawable = MoreMenuView.formAssert(AppSystem.getInstance().getContext(), split[1].substring(split[1].lastIndexOf("/")+1));
					}
					if (drawable != null){
						BitmapDrawable bd = (BitmapDrawable)drawable;

						if (bd!=null) {
							Bitmap bm = bd.getBitmap();
							if (bm != null) {
								// Cancelling first stops a pending network load from overwriting
								// the local bitmap, and the tag tells the touch handler that an
								// image is present.
								ImageLoader.cancelLoad(image);
								image.setTag(R.id.imageload_success, true);
								image.setImageBitmap(bm);

							}
						}

					}else{
						if (TextUtils.isEmpty(split[0])) {
							return false;
						}
						ImageLoader.load(AppSystem.getInstance().getContext(),image,split[0],-1, 1024,1024);

					}
				}
			}
			return true;
		}

		return false;
	}
	
	
	/**
	 * 设置头部的背景色为透明色-设置3个需要改颜色的View
	 */
	private void setColor(){
		if (getParent() instanceof LinearLayout$){
			if ("title_right".equals(((LinearLayout$) getParent()).container.position)
					|| "title_left".equals(((LinearLayout$) getParent()).container.position)
					|| "title_middle".equals(((LinearLayout$) getParent()).container.position)) {
				findViewById(R.id.rl_image_content).setBackgroundColor(Color.TRANSPARENT);
				findViewById(R.id.rl_image).setBackgroundColor(Color.TRANSPARENT);
				findViewById(R.id.image).setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}
	
}
