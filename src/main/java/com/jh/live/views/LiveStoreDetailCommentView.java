/*
 * A store comment summary panel that starts with a placeholder layout and, on each
 * getLiveCommentSuccessed call, swaps its content for either a "publish a comment" prompt or a
 * summary with score rows, tag chips and at most two comment items. The summary widgets are looked
 * up in setGrade. Each comment item is built by getCommentItemView, which points the shared item
 * fields at a freshly inflated view, and then by setData, which fills that view. Call
 * setData(String...) before any click, because onClick passes those store values to the list,
 * detail and publish screens it opens.
 */
package com.jh.live.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToastV;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.live.activitys.CommentDetailActivity;
import com.jh.live.activitys.LiveStoreCommentListActivity;
import com.jh.live.activitys.PublishCommentActivity;
import com.jh.live.tasks.dtos.results.LiveDetailCommentScore;
import com.jh.live.tasks.dtos.results.LiveDetailCommentTag;
import com.jh.live.tasks.dtos.results.LiveStoreCommentDetail;
import com.jh.live.tasks.dtos.results.ResLiveDetailCommentDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.utils.SmileyParser;
import com.jh.net.NetStatus;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreDetailCommentView extends RelativeLayout implements View.OnClickListener {

    private View mView;

    private LayoutInflater inflater;

    private Context context;

    /**
     * These item fields always point into the comment item view inflated most recently by
     * getCommentItemView; building a second item overwrites them.
     */
    private SimpleDraweeView civ_head;//头像
    private TextView tv_name;//名称
    private TextView tv_date;//日期
    private StarBar lsdc_starbar;//评分布局
    /**
     * comment_label is the tag row inside one comment item, while lsdc_comment_label is the
     * summary tag row found in setGrade.
     */
    private FlowLinearLayout comment_label, lsdc_comment_label;//标签列表
    /**
     * Positions in this list match the view ids given to the summary tag chips, which is how
     * onClick finds the tag behind a clicked chip.
     */
    private List<LiveDetailCommentTag> commentTags;
    private ExpandableTextViewListView content;//评论主体内容
    private LinearLayout img_ll;//评论图片列表
    private SimpleDraweeView img1, img2, img3;//评论图片
    private FrameLayout lsd_img3_fr; //评论第三个图片的边框，用来显示图片数量
    /**
     * Holds the screen width minus 84dp, set once in initView.
     */
    private int screenWidth;//屏幕宽度
    /**
     * Side length of each square comment image, one third of the reduced screen width.
     */
    private int itemWidth;//评论图片显示宽度
    private LinearLayout lsdc_img_num_ll;//图片超过三张显示的布局
    private TextView lsdc_img_num_tv;//显示图片的张数

    /**
     * Request code used when opening the comment list, the comment detail and the publish screen.
     */
    public final static int REQUEST_CODE_COMMENT = 35;

    private LinearLayout lsdc_root;//列表布局

    private LinearLayout comment1;//已评布局
    private LinearLayout comment2;//最多两个


    /**
     * Image list of the last comment filled, cut to at most three entries.
     */
    private List<String> images;//图片列表

    private static final int REQUEST_CODE_LOGIN = 152;

    private TextView tv_gopublish;//去发表评论
    /**
     * These stay null until setData(String...) is called.
     */
    private String appId, storeId, shopAppId, storeName, stroreUrl; //上一页传递过来的数据

    public LiveStoreDetailCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public LiveStoreDetailCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveStoreDetailCommentView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Worked example for the image size: on a 1080px-wide screen where 84dp is 252px, 828px
     * remain, so each image is 276px square.
     */
    private void initView(Context context) {
        this.context = context;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.fragment_live_store_no_comment, this, true);
        screenWidth = ViewUtils.getScreenWidth(context);
        screenWidth -= CommonUtils.dp2px(context, 84);//ui要求
        /**
         * 为了居中显示条目
         */
        itemWidth = screenWidth / 3;
    }

    /**
     * 请求评论成功后，更新界面，和列表数据，如果评论不存在，就显示去评论
     *
     * @param data
     */
    public void getLiveCommentSuccessed(ResLiveDetailCommentDto data) {
        // Inflating with attachToRoot true returns the root, so mView is this view itself and this
        // clears the previous content before new content is inflated.
        if (mView != null) {
            ((ViewGroup) mView).removeAllViews();
        }

        // A null response, a null detail list or an empty detail list all lead to the publish
        // prompt; only tv_gopublish is bound in this branch.
        if (data == null || data.getCommentdetails() == null || data.getCommentdetails().size() <= 0) {
            mView = inflater.inflate(R.layout.fragment_live_store_no_comment_new, this, true);
            tv_gopublish = (TextView) mView.findViewById(R.id.tv_gopublish);
            tv_gopublish.setOnClickListener(this);
        } else {
            // setGrade must run first, because it looks up lsdc_comment_label, comment1 and
            // comment2, which setCommentsTags and setComment then use.
            mView = inflater.inflate(R.layout.fragment_live_store_comment_new, this, true);
            setGrade(data);
            setCommentsTags(data);
            setComment(data);

        }

    }


    /**
     * 填充已评列表数据
     *
     * @param data
     */
    public void setComment(ResLiveDetailCommentDto data) {
        // Only the first two comments are shown: index 0 goes into comment1 and index 1 into
        // comment2.
        List<LiveStoreCommentDetail> commentDetails = data.getCommentdetails();
        if (commentDetails.size() > 2) {
            commentDetails = commentDetails.subList(0, 2);
        }
        for (int i = 0; i < commentDetails.size(); i++) {
            LiveStoreCommentDetail commentDto = commentDetails.get(i);
            if (i == 0) {
                // A new item view is inflated before each addCommentToView so that the shared item
                // fields point at this comment's widgets.
                View commentItemView = getCommentItemView();
                addCommentToView(comment1, commentDto, commentItemView);
            } else if (i == 1) {
                View commentItemView = getCommentItemView();
                addCommentToView(comment2, commentDto, commentItemView);
            }
        }
    }

    /**
     * Fills the summary tag row with one chip per tag. Each chip's id is its list index, and
     * onClick relies on that id. When the tag list is null, the row is left unchanged.
     */
    public void setCommentsTags(ResLiveDetailCommentDto data) {
        commentTags = data.getCommentTags();
        if (commentTags != null) {
            lsdc_comment_label.setVisibility(View.VISIBLE);
            lsdc_comment_label.removeAllViews();
            for (int i = 0; i < commentTags.size(); i++) {
                View view = inflater.inflate(R.layout.lsdc_label_tv, null);
                TextView tv = (TextView) view.findViewById(R.id.lsdc_label);
                tv.setText(commentTags.get(i).getTagValue());
                view.setId(i);
                view.setOnClickListener(this);
                lsdc_comment_label.addView(view);
            }
            // Passing 0 for both specs measures with UNSPECIFIED mode, so the flow layout sizes
            // its chips at their preferred size.
            lsdc_comment_label.measure(0, 0);

        }
    }

    /**
     * 显示评分布局
     *
     * @param data
     */
    public void setGrade(ResLiveDetailCommentDto data) {

        TextView lsdc_totalnum = (TextView) mView.findViewById(R.id.lsdc_totalnum);
        TextView lsdc_num_des = (TextView) mView.findViewById(R.id.lsdc_num_des);
        StarBar lsdc_env_starbar = (StarBar) mView.findViewById(R.id.lsdc_env_starbar);
        StarBar lsdc_food_starbar = (StarBar) mView.findViewById(R.id.lsdc_food_starbar);
        StarBar lsdc_service_starbar = (StarBar) mView.findViewById(R.id.lsdc_service_starbar);
        TextView lsdc_envnum = (TextView) mView.findViewById(R.id.lsdc_envnum);
        TextView lsdc_foodnum = (TextView) mView.findViewById(R.id.lsdc_foodnum);
        TextView lsdc_servicenum = (TextView) mView.findViewById(R.id.lsdc_servicenum);
        TextView lsdc_envnum_name = (TextView) mView.findViewById(R.id.lsdc_envnum_name);
        TextView lsdc_foodnum_name = (TextView) mView.findViewById(R.id.lsdc_foodnum_name);
        TextView lsdc_servicenum_name = (TextView) mView.findViewById(R.id.lsdc_servicenum_name);
        lsdc_comment_label = (FlowLinearLayout) mView.findViewById(R.id.lsdc_comment_label);
        comment1 = (LinearLayout) mView.findViewById(R.id.lsdc_ll1);
        comment2 = (LinearLayout) mView.findViewById(R.id.lsdc_ll2);

        TextView tvgo = (TextView) mView.findViewById(R.id.lsc_goto_commentlst);
        tvgo.setOnClickListener(this);
        // Default marks of 4, 5 and 3 stay in place for any score row that the response does not
        // cover.
        lsdc_env_starbar.setStarMark(4f);
        lsdc_food_starbar.setStarMark(5f);
        lsdc_service_starbar.setStarMark(3f);

        lsdc_totalnum.setText(data.getTotalNum());
        lsdc_num_des.setText(data.getResultDesc());
        // Only the first three score entries are used, in order, for the three rows; extra entries
        // are ignored. Each score string is shown as text and rounded by getRoundData for its star
        // bar.
        if (data.getScoreDetail() != null && data.getScoreDetail().size() > 0) {
            for (int i = 0; i < data.getScoreDetail().size(); i++) {
                LiveDetailCommentScore score = (LiveDetailCommentScore) data.getScoreDetail().get(i);
                if (i == 0) {
                    lsdc_env_starbar.setStarMark(DisplayUtils.getRoundData(score.getScore()));
                    lsdc_envnum.setText(score.getScore());
                    lsdc_envnum_name.setText(score.getName());

                } else if (i == 1) {
                    lsdc_food_starbar.setStarMark(DisplayUtils.getRoundData(score.getScore()));
                    lsdc_foodnum.setText(score.getScore());
                    lsdc_foodnum_name.setText(score.getName());
                } else if (i == 2) {
                    lsdc_service_starbar.setStarMark(DisplayUtils.getRoundData(score.getScore()));
                    lsdc_servicenum.setText(score.getScore());
                    lsdc_servicenum_name.setText(score.getName());
                }

            }
        }


    }

    /**
     * 获取已评条目布局view
     *
     * @return
     */
    private View getCommentItemView() {
        View view = inflater.inflate(R.layout.layout_live_store_comment_item_new, null);
        initViews(view);
        setListener();
        return view;
    }

    /**
     * 添加评论到父布局
     *
     * @param commentRoot
     * @param commentDto
     * @param view
     */
    public void addCommentToView(LinearLayout commentRoot, LiveStoreCommentDetail commentDto, View view) {
        setData(commentDto);
        commentRoot.addView(view);
    }

    /**
     * 填充数据
     *
     * @param commentDto
     */
    public void setData(LiveStoreCommentDetail commentDto) {
        // The avatar is requested as a 36dp square thumbnail; a null thumbnail gives a null Uri,
        // which leaves the avatar without an image.
        String imageThumbnail = DisplayUtils.getImageThumbnail(commentDto.getUserIcon(), DisplayUtils.dip2px(context, 36), DisplayUtils.dip2px(context, 36));
        Uri uri = null;
        if (imageThumbnail != null) {
            uri = Uri.parse(imageThumbnail);
        }
        civ_head.setImageURI(uri);
        tv_name.setText(TextUtils.isEmpty(commentDto.getUserName()) ? "" : commentDto.getUserName());
        tv_date.setText(TextUtils.isEmpty(commentDto.getCommentDate()) ? "" : commentDto.getCommentDate());
        lsdc_starbar.setStarMark(DisplayUtils.getRoundData(commentDto.getAvgScoreNum()));
        if (TextUtils.isEmpty(commentDto.getContent())) {
            content.setText("");
        } else {
            // Emoticon codes in the text are replaced at the content view's line height so that
            // they fit the line.
            content.setText(SmileyParser.getInstance().replace_mycomment(commentDto.getContent(), content.getLineHeight()));
        }
        setCommentTags(commentDto);
        setImages(commentDto);

        // onClick reads this tag to open the detail screen for this comment.
        lsdc_root.setTag(commentDto);
    }

    /**
     * 显示评论的图片
     *
     * @param commentDto
     */
    public void setImages(LiveStoreCommentDetail commentDto) {

        // img1 gets no margin, while img2 and the frame around img3 share one set of params with a
        // 6dp left margin; img3 fills its frame.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        img1.setLayoutParams(params);
        params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        params.leftMargin = CommonUtils.dp2px(context, 6);
        img2.setLayoutParams(params);
        lsd_img3_fr.setLayoutParams(params);
        FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(itemWidth, itemWidth);
        img3.setLayoutParams(fparams);

        List<SimpleDraweeView> imgs = new ArrayList<>();
        imgs.add(img1);
        imgs.add(img2);
        imgs.add(img3);

        images = commentDto.getImages();
        if (images != null) {
            // Case by case: with three or more images all slots show, and with more than three the
            // overlay shows the full count (5 images gives "5"). With two, the third frame is
            // hidden but keeps its space. With one, the second and third slots are hidden. With an
            // empty list nothing is hidden and no image loads.
            if (images.size() >= 3) {
                if (images.size() > 3) {
                    lsdc_img_num_ll.setVisibility(View.VISIBLE);
                    lsdc_img_num_tv.setText("" + images.size());
                }
            } else if (images.size() == 2) {
                lsd_img3_fr.setVisibility(View.INVISIBLE);
            } else if (images.size() == 1) {
                lsd_img3_fr.setVisibility(View.INVISIBLE);
                img2.setVisibility(View.INVISIBLE);
            }
            if (images.size() > 3) {
                // The count overlay has already been set from the full size, so cutting the list
                // to three here leaves the overlay unchanged.
                images = images.subList(0, 3);
            }

            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    String imageThumbnails = DisplayUtils.getImageThumbnail(images.get(i), itemWidth, itemWidth);
                    Uri uri = null;
                    // A Uri is built only when the raw image url is non-empty, so an empty entry
                    // leaves its slot without an image.
                    if (!TextUtils.isEmpty(images.get(i))) {
                        uri = Uri.parse(imageThumbnails);
                    }
                    if (imgs.get(i) != null) {
                        imgs.get(i).setImageURI(uri);
                    }
                }
            }
            // onClick reads these tags and passes the comment's full image list, not the cut list,
            // to the viewer.
            img1.setTag(commentDto);
            img2.setTag(commentDto);
            img3.setTag(commentDto);
        } else {
            // A null image list hides the whole image row.
            img_ll.setVisibility(View.GONE);
        }
    }

    /**
     * 评论标签列表
     *
     * @param commentDto
     */
    public void setCommentTags(LiveStoreCommentDetail commentDto) {
        // Tags arrive as one comma-separated string, so "a,b" gives two chips; a null or empty
        // string hides the row.
        if (!TextUtils.isEmpty(commentDto.getCommentTags())) {
            comment_label.setVisibility(View.VISIBLE);
            comment_label.removeAllViews();
            String[] split = commentDto.getCommentTags().split(",");
            for (int i = 0; i < split.length; i++) {
                View viewitem = inflater.inflate(R.layout.lsdc_label_tv_item, null);
                TextView tv = (TextView) viewitem.findViewById(R.id.lsdc_label_item);
                tv.setText(split[i]);
                comment_label.addView(viewitem);
            }
            comment_label.measure(0, 0);
        } else {
            comment_label.setVisibility(View.GONE);
        }
    }

    /**
     * 设置监听
     */
    public void setListener() {
        lsdc_root.setOnClickListener(this);
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
    }

    /**
     * 初始化条目控件
     *
     * @param view
     */
    public void initViews(View view) {
        lsdc_root = (LinearLayout) view.findViewById(R.id.lsdc_root1);
        content = (ExpandableTextViewListView) view.findViewById(R.id.lsc_tv_comment_content);
        civ_head = (SimpleDraweeView) view.findViewById(R.id.lsc_civ_head);
        tv_name = (TextView) view.findViewById(R.id.lsc_tv_name);
        tv_date = (TextView) view.findViewById(R.id.lsc_tv_date);
        lsdc_starbar = (StarBar) view.findViewById(R.id.lsdc_starbar);
        comment_label = (FlowLinearLayout) view.findViewById(R.id.live_store_comment_label);
        img_ll = (LinearLayout) view.findViewById(R.id.lsdc_img_ll);
        img1 = (SimpleDraweeView) view.findViewById(R.id.lsd_img1);
        img2 = (SimpleDraweeView) view.findViewById(R.id.lsd_img2);
        lsd_img3_fr = (FrameLayout) view.findViewById(R.id.lsd_img3_fr);
        img3 = (SimpleDraweeView) view.findViewById(R.id.lsd_img3);
        lsdc_img_num_ll = (LinearLayout) view.findViewById(R.id.lsdc_img_num_ll);
        lsdc_img_num_tv = (TextView) view.findViewById(R.id.lsdc_img_num_tv);
    }

    /**
     * 请求评论失败，显示提示
     *
     * @param msg
     * @param isNoNetWork
     */
    public void getLiveCommentFailed(String msg, boolean isNoNetWork) {
        BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
    }

    @Override
    public void onClick(View v) {
        // The chip check runs first: findViewById searches the summary tag row for the clicked
        // view's id, and a match means the id is an index into commentTags.
        if (lsdc_comment_label != null && lsdc_comment_label.findViewById(v.getId()) != null) {
            if (!NetStatus.hasNet(context)) {
                BaseToastV.getInstance(context).showToastShort(context.getString(R.string.errcode_network_unavailable));
            } else {
                DataCollectManager.collectData("0x0022", "0x0064", null);
                View bt = v;
                // The chip's id is its position, so this returns the tag that the chip was built
                // from.
                LiveDetailCommentTag liveDetailCommentTag = commentTags.get(bt.getId());
                LiveStoreCommentListActivity.startActivity(context, appId, storeId, shopAppId, storeName, stroreUrl, liveDetailCommentTag.getTagType(), commentTags, REQUEST_CODE_COMMENT);
            }
        } else if (R.id.lsd_img1 == v.getId()) {//大图展示
            LiveStoreCommentDetail detail = (LiveStoreCommentDetail) v.getTag();
            // The index tells the image viewer which picture to open first, matching the slot that
            // was tapped.
            ImageShowActivity.startViewPic(context, detail.getImages(), 0);

        } else if (R.id.lsd_img2 == v.getId()) {//大图展示
            LiveStoreCommentDetail detail = (LiveStoreCommentDetail) v.getTag();
            ImageShowActivity.startViewPic(context, detail.getImages(), 1);
        } else if (R.id.lsd_img3 == v.getId()) {//大图展示
            LiveStoreCommentDetail detail = (LiveStoreCommentDetail) v.getTag();
            ImageShowActivity.startViewPic(context, detail.getImages(), 2);
        } else if (R.id.lsdc_root1 == v.getId()) {//进入评论详情
            LiveStoreCommentDetail detail = (LiveStoreCommentDetail) v.getTag();

            // The cast requires this view's context to be an Activity.
            CommentDetailActivity.startCommentDetailActivity((Activity) context, shopAppId, storeId, detail, REQUEST_CODE_COMMENT);

        } else if (R.id.lsc_goto_commentlst == v.getId()) {//进入列表
            if (!NetStatus.hasNet(context)) {
                BaseToastV.getInstance(context).showToastShort(context.getString(R.string.errcode_network_unavailable));
            } else {
                DataCollectManager.collectData("0x0022", "0x0065", null);
                // "all" is passed as the tag type when the full list is opened rather than one
                // tag.
                LiveStoreCommentListActivity.startActivity(context, appId, storeId, shopAppId, storeName, stroreUrl, "all", commentTags, REQUEST_CODE_COMMENT);
            }
        } else if (R.id.tv_gopublish == v.getId()) {//进入发表评论
            if (!NetStatus.hasNet(context)) {
                BaseToastV.getInstance(context).showToastShort(context.getString(R.string.errcode_network_unavailable));
            } else {
                // Users who are not logged in are sent to the login screen first, with its own
                // request code.
                if (!ILoginService.getIntance().isUserLogin()) {
                    LoginActivity.startLoginForResult(context, REQUEST_CODE_LOGIN);
                } else {
                    PublishCommentActivity.startPublishCommentActivity(context, shopAppId, storeId, storeName, stroreUrl, REQUEST_CODE_COMMENT);
                }
            }
        }
    }

    /**
     * Stores the store identifiers that onClick passes to the screens it opens.
     */
    public void setData(String appId, String storeId, String shopAppId, String storeName, String storeUrl) {
        this.appId = appId;
        this.storeId = storeId;
        this.shopAppId = shopAppId;
        this.storeName = storeName;
        this.stroreUrl = storeUrl;
    }
}
