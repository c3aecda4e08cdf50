/*
 * Serializable data holder for one menu entry: its label and icons, the text styling used on the
 * service square, where a click leads (class, activity, URL, jump mode), its place in the menu
 * tree, and badge state such as a red dot or an unread count. It holds only plain accessors plus
 * toString, with no validation, no links between fields, and defaults only where a field
 * initializer sets one. MenuBinder stores an instance as a view tag and passes it to the click
 * handler when the view is tapped, so handlers read these values at click time.
 */
package com.jh.templateinterface.menu.clickbinder;

import com.jh.templateinterface.model.SideiItemDto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument constructor leaves every field without
 * an initializer at null, false or 0.
 */
public class JHMenuItem implements Serializable{
    
    /**
     * Kept fixed so serialized instances stay readable after fields are added; changing it makes
     * earlier serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8138483185091211561L;
    
    public static final String SUBMENU ="submenu";
    
    /**
     * Read and written through getPackage/setPackage; the setter parameter is package1 because
     * package is a reserved word in Java.
     */
    private String Package;

    private String invokeClassName;
    private String icon;
    private String name;
    private String constructor;
    private String invokeActivity;
    private String id;
    private String parentid;
    /**
     * The accessor pair is isUpdate/setUpdate, so bean-style tools see a property named update
     * rather than isUpdate; isMenuCancel and isNewsCancel below follow the same pattern.
     */
    private boolean isUpdate;
    private int parentflag;
    private boolean isMenuCancel;
    private boolean isNewsCancel;

    /**
     * 打开友好页的入口地址
     */
    private String URL;

    private String moreentry;
    /**
     * 用于设置菜单的排序
     */
    private int order;
    /**
     * 菜单图标的地址
     */
    private String iconUrl;
    /**
     * 用于设置菜单的路径
     */
    private String navigateNote;
    /**
     * 用于设置菜单的权限
     */
    private String authority;

    // 用于设置菜单的层级关系
    private String modular;

    private String iconum;// 订阅号文章时使用的

    private String relationId;// 订阅号文章时使用的

    // 用于设置流程单
    private String type;

    private int appnum;// 订阅号文章时使用的
    
    /**
     * 服务广场中显示文字的颜色
     */
    private String textColor;
    
    /**
     * 服务广场中显示文字的大小
     */
    private String textSize;
    
    /**
     * 服务广场中显示文字的背景颜色，这里是整个按钮的背景色，（控件里面，除文字将显示此颜色）
     */
    private String textBackground;

    /**
     * Only 0 and 1 are described; setTurnViewType stores any int without a check, and an item that
     * is never set keeps 1.
     */
    private int turnViewType = 1;// 0 翻转，1 滑动
    
    /**
     * Null until setSideiItemDtos is called; the getter returns this same list, so a caller that
     * modifies it changes the item's contents directly.
     */
    private List<SideiItemDto> sideiItemDtos; //自定义服务广场小图标

    private String level;

    /**
     * Starts as an empty map, so getCustomValues returns a non-null map unless setCustomValues was
     * given null; the map is handed out live, so entries a caller adds are stored on this item.
     */
    private HashMap<String, String> customValues = new HashMap<String, String>();
    /**
     * 是否显示分割线，默认为true显示，如果为false则不显示
     */
    private boolean ShowTitleLine = true;
    
    /**
     * 流程单登陆后即刷新数据 1是需要刷新，2是不需要刷新
     */
    private String extended;
    /**
     * 是否是红点 false=不是，true=是
     */
    private boolean redpoint;
    /**
     * 应用未读消息计数 3 表示有三个消息未读
     */
    private int noReadCount;
    /**
     * 消息处理所需参数（消息类型/op）
     */
    private String business;
    /**
     * 是否可以显示
     */
    private String hascontent;
    /**
     * 消息处理所需参数（消息类型/msgType）
     */
    private String msgType;
    
    private boolean DefaultLoad;
    
    /**
     * 根据广播更新过来的URL
     */
    private String localUrl;
    
    /**
     * 是否根据选择隐藏菜单
     */
    private boolean authorityHide;
    /**
     * 唯一ID标识
     */
    private String code;
    /**
     * 设置应用跳转方式
     * 1 默认跳转,直接跳到友好页或者选择一键登录后跳出
     * 2 直接跳转到URL地址函数
     * 3 直接跳转到自定义页函数
     * 4 跳转到URL地址函数,以当前应用身份登录
     * 5 跳转默认身份查看器并且传递URL地址
     */
    private int jumpType;
    
    public String getTextBackground() {
		return textBackground;
	}

	public boolean isShowTitleLine() {
		return ShowTitleLine;
	}

	public void setShowTitleLine(boolean showTitleLine) {
		ShowTitleLine = showTitleLine;
	}

	public void setTextBackground(String textBackground) {
		this.textBackground = textBackground;
	}

	public String getTextSize() {
		return textSize;
	}

	public void setTextSize(String textSize) {
		this.textSize = textSize;
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public boolean isMenuCancel() {
		return isMenuCancel;
	}

	public void setMenuCancel(boolean isMenuCancel) {
		this.isMenuCancel = isMenuCancel;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public boolean isNewsCancel() {
		return isNewsCancel;
	}

	public void setNewsCancel(boolean isNewsCancel) {
		this.isNewsCancel = isNewsCancel;
	}

	public String getModular() {
		return modular;
	}

	public void setModular(String modular) {
		this.modular = modular;
	}

	public boolean isUpdate() {
		return isUpdate;
	}

	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	public String getAuthority() {
		return authority;
	}

	public void setAuthority(String authority) {
		this.authority = authority;
	}

	public String getNavigateNote() {
		return navigateNote;
	}

	public void setNavigateNote(String navigateNote) {
		this.navigateNote = navigateNote;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public int getParentflag() {
		return parentflag;
	}

	public void setParentflag(int parentflag) {
		this.parentflag = parentflag;
	}

    public String getPackage() {
        return Package;
    }

    public void setPackage(String package1) {
        Package = package1;
    }

    public HashMap<String, String> getCustomValues() {
        return customValues;
    }

	/**
	 * Replaces the whole map with the reference given, without copying it, so the caller and this
	 * item then share one map.
	 */
	public void setCustomValues(HashMap<String, String> customValues) {
		this.customValues = customValues;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getMoreentry() {
        return moreentry;
    }

    public void setMoreentry(String moreentry) {
        this.moreentry = moreentry;
    }
    
    public String getInvokeClassName() {
        return invokeClassName;
    }

    public void setInvokeClassName(String invokeClassName) {
        this.invokeClassName = invokeClassName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInvokeActivity() {
        return invokeActivity;
    }

    public void setInvokeActivity(String invokeActivity) {
        this.invokeActivity = invokeActivity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConstructor() {
        return constructor;
    }

    public void setConstructor(String constructor) {
        this.constructor = constructor;
    }

    @Override
    public String toString() {
        // Only invokeClassName, icon, name, constructor, invokeActivity, id, URL, moreentry and
        // order appear; the other fields, jumpType and parentid among them, are left out of logged
        // output.
        return "JHMenuItem [invokeClassName=" + invokeClassName + ", icon=" + icon + ", name=" + name + ", constructor="
                + constructor + ", invokeActivity=" + invokeActivity + ", id=" + id + ", URL=" + URL + ", moreentry="
                + moreentry + ", order=" + order + "]";
    }

    public String getURL() {
        return URL;
    }

    /**
     * Plain overwrite of URL; localUrl and iconUrl are separate fields and stay as they were.
     */
    public void setURL(String url) {
        URL = url;
    }

    /**
     * Independent of the String field level: setting one does not update the other.
     */
    private int menuLevel;

    public int getMenuLevel() {
        return menuLevel;
    }

    public void setMenuLevel(int menuLevel) {
        this.menuLevel = menuLevel;
    }

    public String getIconum() {
        return iconum;
    }

    public void setIconum(String iconum) {
        this.iconum = iconum;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public int getAppnum() {
		return appnum;
	}

	public void setAppnum(int appnum) {
		this.appnum = appnum;
	}

    public int getTurnViewType() {
        return turnViewType;
    }

    public void setTurnViewType(int turnViewType) {
        this.turnViewType = turnViewType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<SideiItemDto> getSideiItemDtos() {
		return sideiItemDtos;
	}

	public void setSideiItemDtos(List<SideiItemDto> sideiItemDtos) {
		this.sideiItemDtos = sideiItemDtos;
	}

	public String getExtended() {
	    return extended;
	}

	public void setExtended(String extended) {
	    this.extended = extended;
	}

	public boolean isRedpoint() {
	    return redpoint;
	}

	public void setRedpoint(boolean redpoint) {
	    this.redpoint = redpoint;
	}

	/**
	 * Stored as given with no range check; redpoint is a separate flag, so a count above 0 does
	 * not set it by itself.
	 */
	public int getNoReadCount() {
	    return noReadCount;
	}

	public void setNoReadCount(int noReadCount) {
	    this.noReadCount = noReadCount;
	}

	public String getBusiness() {
	    return business;
	}

	public void setBusiness(String business) {
	    this.business = business;
	}

	public String getHascontent() {
	    return hascontent;
	}

	public void setHascontent(String hascontent) {
	    this.hascontent = hascontent;
	}

	public String getMsgType() {
	    return msgType;
	}

	public void setMsgType(String msgType) {
	    this.msgType = msgType;
	}

	public boolean isDefaultLoad() {
	    return DefaultLoad;
	}

	public void setDefaultLoad(boolean defaultLoad) {
	    DefaultLoad = defaultLoad;
	}

	public String getLocalUrl() {
	    return localUrl;
	}

	public void setLocalUrl(String localUrl) {
	    this.localUrl = localUrl;
	}

	public boolean isAuthorityHide() {
	    return authorityHide;
	}

	public void setAuthorityHide(boolean authorityHide) {
	    this.authorityHide = authorityHide;
	}

	public String getCode() {
	    return code;
	}

	public void setCode(String code) {
	    this.code = code;
	}

	/**
	 * Defaults to 0 until setJumpType is called; the setter stores any int without checking it
	 * against the modes listed above.
	 */
	public int getJumpType() {
	    return jumpType;
	}

	public void setJumpType(int jumpType) {
	    this.jumpType = jumpType;
	}
}
