package com.jh.news.com.message;

import android.text.TextUtils;
import com.jh.authoritycomponentinterface.dto.JurisdictionLimitGroupItem;
import com.jh.news.limit.dto.GoldLimitGroupItem;
import com.jh.util.GsonUtil;
import java.util.ArrayList;
import java.util.List;

public class AppMessage {
    private int AppType;
    private boolean IsShow;
    private String FirstPartId;
    private int NewsType;
    private String BizId;
    private String Title;
    private String PartId;
    private String DetailUrl;
    private String ShareUrl;
    private String PartName;
    private int PublishMethod;
    private String AuthorityGroup;
    private String Gold;
    private String Content;
    private int ChildType;
    private String Summary;
    private String AndroidPackageName;
    private String DownLoadUrl;

    public int getAppType() {
        return AppType;
    }

    public boolean isIsShow() {
        return IsShow;
    }

    public String getFirstPartId() {
        return FirstPartId;
    }

    public int getNewsType() {
        return NewsType;
    }

    public String getBizId() {
        return BizId;
    }

    public String getTitle() {
        return Title;
    }

    public String getPartId() {
        return PartId;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public String getPartName() {
        return PartName;
    }

    public int getPublishMethod() {
        return PublishMethod;
    }

    public String getAuthorityGroup() {
        return AuthorityGroup;
    }

    public String getGold() {
        return Gold;
    }

    public String getContent() {
        return Content;
    }

    public int getChildType() {
        return ChildType;
    }

    public String getSummary() {
        return Summary;
    }

    public String getAndroidPackageName() {
        return AndroidPackageName;
    }

    public String getDownLoadUrl() {
        return DownLoadUrl;
    }

    // Part types as the message's NewsType and a part's OrderStatus carry them: 0 and 1 are the
    // left- and right-image lists (HomeDataAdapter), 2 the atlas (read as 2 by MyPublishActivity,
    // MypublishAdapter, MyFavouriteAdapter_new, NewsApplication ...), 7 the business part (NetTaskImpler's red point).
    public static final int newsType_left = 0;
    public static final int newsType_right = 1;
    public static final int newsType_card = 3;
    public static final int newsType_atlas = 2;
    public static final int newsType_forum = 4;
    public static final int newsType_media = 5;
    public static final int newsType_linked = 6;
    public static final int newsType_commercia = 7;

    public List<JurisdictionLimitGroupItem> getAuthorityGroupFromJson() {
        if (TextUtils.isEmpty(AuthorityGroup)) {
            return new ArrayList<JurisdictionLimitGroupItem>();
        }
        return GsonUtil.parseList(AuthorityGroup, JurisdictionLimitGroupItem.class);
    }

    public List<GoldLimitGroupItem> getGoldGroupFromJson() {
        if (TextUtils.isEmpty(Gold)) {
            return new ArrayList<GoldLimitGroupItem>();
        }
        return GsonUtil.parseList(Gold, GoldLimitGroupItem.class);
    }
}
