/*
 * Binds one product review per row of a quick-adapter list: reviewer name, formatted time,
 * attributes, avatar, star score, the review text, the merchant reply and a follow-up comment.
 * Each of the three texts is clipped to lineNum lines, with a toggle to expand it. dealData must
 * run over the same list before binding. It fills allImages with every photo URL from all reviews
 * in order and stamps each review with the index of its first photo in that flat list. Tapping a
 * thumbnail in a row's nested horizontal list adds the tap position to that offset, and the shared
 * ImageWatcherHelper opens a viewer over all photos.
 */
package com.jh.qgpgoodscomponentnew.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.common.image.ImageLoader;
import com.jh.qgp.goods.view.GoodsShowPopView;
import com.jh.qgp.view.imagewatcher.GlideSimpleLoader;
import com.jh.qgp.view.imagewatcher.ImageWatcher;
import com.jh.qgp.view.imagewatcher.ImageWatcherHelper;
import com.jh.qgpgoodscomponentnew.dto.EvaluationDetailsResDto;
import com.jh.qgpgoodscomponentnew.view.CustomRatingBar;
import com.pelmedor.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QGPGoodsPingjiaDetailsAdapter extends BaseQuickAdapter<EvaluationDetailsResDto.EvaluationDetailsDto, BaseViewHolder> {
    /**
     * Viewer helper built once per adapter from the activity with a Glide loader; every row's tap
     * handler reuses it, and getIwHelper hands it out.
     */
    private ImageWatcherHelper iwHelper;
    private FragmentActivity mActivity;
    /**
     * Maximum lines a collapsed text block shows before its unfold toggle becomes visible.
     */
    private int lineNum = 6;
    /**
     * Flat list of every review's photo URLs, rebuilt by dealData; the viewer opens over this
     * whole list, not just the tapped row's photos.
     */
    private List<String> allImages = new ArrayList<>();
    /**
     * Running count of photos in earlier reviews, used by dealData to compute each review's offset
     * into allImages.
     */
    private int sum = 0;

    public QGPGoodsPingjiaDetailsAdapter(FragmentActivity activity, @Nullable List<EvaluationDetailsResDto.EvaluationDetailsDto> data) {
        super(R.layout.qgp_goods_pingjia_evaluation_details, data);
        mActivity = activity;
        iwHelper = ImageWatcherHelper.with(mActivity, new GlideSimpleLoader());
    }

    //处理数据
    public void dealData(final List<EvaluationDetailsResDto.EvaluationDetailsDto> data) {
        // Both are reset first, so a repeated call with a new list does not add to old offsets or
        // append to old URLs.
        sum = 0;
        allImages.clear();
        // Review 0 is not stamped here and keeps its existing image order; from index 1 on, each
        // offset is the photo count of all earlier reviews. Example: photo counts 2, 0, 3 give
        // offsets 2 and 2 for reviews 1 and 2, and allImages holds 5 URLs.
        for (int i = 0; i < data.size(); i++) {
            allImages.addAll(data.get(i).getPhotosArr());
            if (i > 0) {
                sum = sum + data.get(i - 1).getPhotosArr().size();
                data.get(i).setImageOrder(sum);
            }

        }}

    @Override
    protected void convert(BaseViewHolder helper, final EvaluationDetailsResDto.EvaluationDetailsDto item) {
        // A new formatter is built on every bind and turns the review's show time into
        // year.month.day hour:minute.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        //设置文字
        helper.setText(R.id.qgp_goods_pingjia_username, item.getUserName())
                .setText(R.id.qgp_goods_pingjia_time, formatter.format(item.getShowTime()))
                .setText(R.id.qgp_goods_pingjia_attributes, item.getCommodityAttributes());
        //头像
        ImageLoader.load(mContext, (ImageView) helper.getView(R.id.qgp_goods_pingjia_icon), item.getIcon(),
                R.drawable.userheaddefault);
        final TextView qgp_goods_pingjia_tv = helper.getView(R.id.qgp_goods_pingjia_tv);
        final TextView qgp_goods_pingjia_unfold_tv = helper.getView(R.id.qgp_goods_pingjia_unfold_tv);
        // Expand flags captured by the click listeners below: index 0 for the review text, 1 for
        // the merchant reply, 2 for the follow-up. They are local to this bind, so each bind
        // starts them at false (collapsed).
        final boolean[] unFold = new boolean[3];
        //内容
        qgp_goods_pingjia_tv.setText(item.getContent());
        //判断行数
        qgp_goods_pingjia_tv.post(new Runnable() {
            @Override
            public void run() {
                int linenum = qgp_goods_pingjia_tv.getLineCount();
                // Over lineNum lines: clip to lineNum with a trailing ellipsis and show the
                // toggle. Otherwise clear the ellipsis and line limits and hide the toggle, which
                // also undoes a clip left on a recycled row by an earlier item.
                if (linenum > lineNum) {
                    qgp_goods_pingjia_tv.setEllipsize(TextUtils.TruncateAt.END);
                    qgp_goods_pingjia_tv.setLines(lineNum);
                    qgp_goods_pingjia_unfold_tv.setVisibility(View.VISIBLE);
                } else {
                    qgp_goods_pingjia_tv.setEllipsize(null);
                    qgp_goods_pingjia_tv.setSingleLine(false);
                    qgp_goods_pingjia_tv.setMinLines(0);
                    qgp_goods_pingjia_unfold_tv.setVisibility(View.GONE);

                }
            }
        });

        //商家回复
        if (TextUtils.isEmpty(item.getReplyContent())) {
            // The reply container is hidden when there is no reply, but the reply text is still
            // set and measured below.
            helper.getView(R.id.qgp_goods_pingjia_details_customer_ll).setVisibility(View.GONE);

        } else {
            helper.getView(R.id.qgp_goods_pingjia_details_customer_ll).setVisibility(View.VISIBLE);

        }
        final TextView qgp_goods_pingjia_details_customer_tv = helper.getView(R.id.qgp_goods_pingjia_details_customer_tv);
        final TextView qgp_goods_pingjia_customer_unfold_tv = helper.getView(R.id.qgp_goods_pingjia_customer_unfold_tv);
        //内容
        qgp_goods_pingjia_details_customer_tv.setText(item.getReplyContent());
        //判断行数
        qgp_goods_pingjia_details_customer_tv.post(new Runnable() {
            @Override
            public void run() {
                int linenum = qgp_goods_pingjia_details_customer_tv.getLineCount();
                // Same clip-or-release check as the review text, applied to the merchant reply and
                // its own toggle.
                if (linenum > lineNum) {
                    qgp_goods_pingjia_details_customer_tv.setEllipsize(TextUtils.TruncateAt.END);
                    qgp_goods_pingjia_details_customer_tv.setLines(lineNum);
                    qgp_goods_pingjia_customer_unfold_tv.setVisibility(View.VISIBLE);
                } else {
                    qgp_goods_pingjia_details_customer_tv.setEllipsize(null);
                    qgp_goods_pingjia_details_customer_tv.setSingleLine(false);
                    qgp_goods_pingjia_details_customer_tv.setMinLines(0);
                    qgp_goods_pingjia_customer_unfold_tv.setVisibility(View.GONE);

                }
            }
        });

        qgp_goods_pingjia_unfold_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A false flag means collapsed. A tap then drops the ellipsis, and
                // setSingleLine(false) lifts the line cap. The label switches to the collapse
                // text; the next tap re-clips to lineNum lines.
                if (unFold[0]) {
                    qgp_goods_pingjia_tv.setEllipsize(TextUtils.TruncateAt.END);
                    qgp_goods_pingjia_tv.setLines(lineNum);
                    qgp_goods_pingjia_unfold_tv.setText("展开 ∨");
                } else {
                    qgp_goods_pingjia_tv.setEllipsize(null);
                    qgp_goods_pingjia_tv.setSingleLine(false);
                    qgp_goods_pingjia_unfold_tv.setText("收起 ∧");
                }
                unFold[0] = !unFold[0];
            }
        });
        qgp_goods_pingjia_customer_unfold_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same expand/collapse toggle for the merchant reply, tracked by flag 1.
                if (unFold[1]) {
                    qgp_goods_pingjia_details_customer_tv.setEllipsize(TextUtils.TruncateAt.END);
                    qgp_goods_pingjia_details_customer_tv.setLines(lineNum);
                    qgp_goods_pingjia_customer_unfold_tv.setText("展开 ∨");
                } else {
                    qgp_goods_pingjia_details_customer_tv.setEllipsize(null);
                    qgp_goods_pingjia_details_customer_tv.setSingleLine(false);
                    qgp_goods_pingjia_customer_unfold_tv.setText("收起 ∧");
                }
                unFold[1] = !unFold[1];
            }
        });
        //用户追评

        final TextView qgp_goods_pingjia_details_append_tv = helper.getView(R.id.qgp_goods_pingjia_details_append_tv);
        final TextView qgp_goods_pingjia_append_unfold_tv = helper.getView(R.id.qgp_goods_pingjia_append_unfold_tv);
        //内容
        qgp_goods_pingjia_details_append_tv.setText(item.getAppendContent());
        //判断行数
        qgp_goods_pingjia_details_append_tv.post(new Runnable() {
            @Override
            public void run() {
                int linenum = qgp_goods_pingjia_details_append_tv.getLineCount();
                // Same clip-or-release check for the follow-up text and its toggle.
                if (linenum > lineNum) {
                    qgp_goods_pingjia_details_append_tv.setEllipsize(TextUtils.TruncateAt.END);
                    qgp_goods_pingjia_details_append_tv.setLines(lineNum);
                    qgp_goods_pingjia_append_unfold_tv.setVisibility(View.VISIBLE);
                } else {
                    qgp_goods_pingjia_details_append_tv.setEllipsize(null);
                    qgp_goods_pingjia_details_append_tv.setSingleLine(false);
                    qgp_goods_pingjia_details_append_tv.setMinLines(0);
                    qgp_goods_pingjia_append_unfold_tv.setVisibility(View.GONE);

                }
            }
        });
        qgp_goods_pingjia_append_unfold_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same expand/collapse toggle for the follow-up text, tracked by flag 2.
                if (unFold[2]) {
                    qgp_goods_pingjia_details_append_tv.setEllipsize(TextUtils.TruncateAt.END);
                    qgp_goods_pingjia_details_append_tv.setLines(lineNum);
                    qgp_goods_pingjia_append_unfold_tv.setText("展开 ∨");
                } else {
                    qgp_goods_pingjia_details_append_tv.setEllipsize(null);
                    qgp_goods_pingjia_details_append_tv.setSingleLine(false);
                    qgp_goods_pingjia_append_unfold_tv.setText("收起 ∧");
                }
                unFold[2] = !unFold[2];
            }
        });


        // The follow-up block shows only when it has both a time and non-empty content; otherwise
        // the whole block is hidden.
        if (item.getAppendTime() != null && !TextUtils.isEmpty(item.getAppendContent())) {
            // Whole days between review and follow-up; example: 36 hours apart gives 1, so the
            // label reads as one day later.
            int day = differentDaysByMillisecond(item.getShowTime(), item.getAppendTime());
            // 0 means the follow-up came less than 24 hours after the review, which gets the
            // same-day label.
            if (day == 0) {
                ((TextView) helper.getView(R.id.qgp_goods_pingjia_details_append_time_ll)).setText("用户当天追评：");
            } else {
                ((TextView) helper.getView(R.id.qgp_goods_pingjia_details_append_time_ll)).setText("用户" + day + "天后追评：");

            }
            helper.getView(R.id.qgp_goods_pingjia_details_append_ll).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.qgp_goods_pingjia_details_append_ll).setVisibility(View.GONE);

        }

        //星星数
        CustomRatingBar qgp_goods_pingjia_star_rb = helper.getView(R.id.qgp_goods_pingjia_star_rb);
        // Star count comes straight from the review score.
        qgp_goods_pingjia_star_rb.setStar(item.getScore());
        // 照片
        RecyclerView qgp_goods_pingjia_details_image_rv = helper.getView(R.id.qgp_goods_pingjia_details_image_rv);
        // A new horizontal layout manager and image adapter are created for this row's photos on
        // every bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        qgp_goods_pingjia_details_image_rv.setLayoutManager(linearLayoutManager);
        QGPGoodsPingJiaImageAdapter mQGPGoodsPingJiaImageAdapter = new QGPGoodsPingJiaImageAdapter(item.getPhotosArr());
        qgp_goods_pingjia_details_image_rv.setAdapter(mQGPGoodsPingJiaImageAdapter);
        // An empty photo list hides the strip entirely.
        if (item.getPhotosArr().size() == 0) {
            qgp_goods_pingjia_details_image_rv.setVisibility(View.GONE);
        } else {
            qgp_goods_pingjia_details_image_rv.setVisibility(View.VISIBLE);

        }
        mQGPGoodsPingJiaImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // key is the image's index within allImages
                SparseArray<ImageView> mappingViews = new SparseArray<>();
                // Example: if this review's offset is 2 and its third thumbnail (position 2) is
                // tapped, key 4 ties the tapped view to allImages entry 4.
                mappingViews.put(position + item.getImageOrder(), (ImageView) view);

                // Opens the viewer from the tapped view over URIs converted from the full
                // allImages list, so swiping can move into other reviews' photos.
                iwHelper.show((ImageView) view, mappingViews, convert(allImages));

            }
        });
        // Registered on the shared helper during each bind; it uses only the pressed view and URI,
        // not the item of the row that registered it.
        iwHelper.setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
            @Override
            public void onPictureLongPress(ImageView v, Uri uri, int pos) {

                new GoodsShowPopView(mContext,v , uri.toString()).show();
            }
        });
    }

    /**
     * Parses each string with Uri.parse in order, so indices stay aligned with allImages and the
     * SparseArray keys.
     */
    private List<Uri> convert(List<String> data) {
        List<Uri> list = new ArrayList<>();
        for (String d : data
                ) {
            list.add(Uri.parse(d));
        }
        return list;
    }


    /**
     * Millisecond difference divided by 86,400,000 with integer division, which truncates toward
     * zero: 23 hours gives 0, 47 hours gives 1, and date2 30 hours before date1 gives -1.
     */
    public static int differentDaysByMillisecond(Date date1, Date date2) {
        int days = (int) ((date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
        return days;
    }

    /**
     * Returns the single viewer helper created in the constructor.
     */
    public ImageWatcherHelper getIwHelper() {
        return iwHelper;
    }
}
