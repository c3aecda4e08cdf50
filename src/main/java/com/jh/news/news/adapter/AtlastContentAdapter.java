/*
 * Feeds a staggered list of news items. For each row it builds a thumbnail request URL sized to
 * half the screen width, takes the row height from the source image's aspect ratio, caps the
 * praise and comment counts, shortens the title and sets the limit badges. getView stores the item
 * and the built URL as a tag on the row, and the shared click listener reads that tag back and
 * hands the item to LimitReadManager, whose callback opens AtlasContentActivity with the cover URL
 * and marks the item read. The adapter owns its item list: the constructor and
 * notifyDataSetChanged(List) copy into it, and getDataList exposes it directly.
 */
package com.jh.news.news.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.hardware.HardwareInfo;
import com.jh.common.image.ImageLoader;
import com.jh.common.utils.CellphonePropertiesUtils;
import com.jh.news.AtlastView.PLA_AbsListView;
import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.callback.IGotoContentNotifyListCallback;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.playnews.TwoData;
import com.jh.news.news.utils.DensityUtil;
import com.jh.news.v4.PartDTO;
import com.jh.utils.DakaDefaultImageUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/*
 * 详细信息展示
 */
public class AtlastContentAdapter extends BaseAdapter {
    /**
     * Adapter-owned copy of the items; callers' lists are copied in, never kept.
     */
    private List<ReturnNewsDTO> dataList = new ArrayList<ReturnNewsDTO>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Re-entry guard for clickListener: it is set false while a click is handled and back to true
     * at the end, and a click arriving while it is false is dropped.
     */
    private boolean isClick = true;
    /**
     * Overwritten on each getView call; it only carries the size just computed for that row.
     */
    private PLA_AbsListView.LayoutParams params;

    private IGotoContentNotifyListCallback callback;

    /**
     * Finds a dot followed by one of six image extensions in any letter case; used only when the
     * fixed lowercase and uppercase checks in getView all miss, e.g. ".Jpg" or ".bmp".
     */
    private static final Pattern pattern = Pattern
            .compile("\\.(?i)((jpg)|(png)|(gif)|(bmp)|(jpeg))");

    /**
     * Scratch state written by getView's fallback branch; imgType holds the matched extension
     * exactly as it appeared, dot included.
     */
    private Matcher matcher = null;
    private String imgType = null;
    private int screenWidth; // 屏幕宽度
    private int layoutWidth;// 图片宽度
    private int minHeight;// 图片最小高度

    /**
     * When set, every row built afterwards gets a touch listener that moves focus to this field
     * when the finger lifts.
     */
    private EditText textFocus;
    //是否隐藏评论数
    private boolean isHideCommentCount = false;

    /**
     * A null list leaves the adapter empty. screenWidth minus layoutWidth (130dp) is the room
     * given to titles, and minHeight (50dp) is the lower bound for row height.
     */
    public AtlastContentAdapter(Context context,
            List<ReturnNewsDTO> list, IGotoContentNotifyListCallback callback) {
        if (null != list) {
            dataList.addAll(list);
        }
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;

        HardwareInfo info = new HardwareInfo(context);
        screenWidth = info.getScreenWidth();
        layoutWidth = DensityUtil.dip2px(context, 130);
        minHeight = DensityUtil.dip2px(context, 50);

    }

    public void setEditFocus(EditText editText) {
        textFocus = editText;
    }

    @Override
    public int getCount() {
        return (dataList != null && !dataList.isEmpty()) ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when empty; otherwise an out-of-range position throws from List.get.
        return (dataList != null && !dataList.isEmpty()) ? dataList.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ReturnNewsDTO returnNewsDTO = dataList.get(position);

        String url = returnNewsDTO.getNewsPhoto();
        String newUrl = null;
        // Row width is half the screen. The height comes from the URL when it carries height=,
        // width= and fileURL= parameters, and otherwise defaults to a 4:3 ratio.
        int neww = CellphonePropertiesUtils.getScreenPix(context).widthPixels / 2;
        int newh = 0;
        if (!TextUtils.isEmpty(url) && url.contains("height=") && url.contains("fileURL=")) {
            String [] adds = url.split("height=");
            int oldh = 0;
            int last = adds[1].indexOf("&");
            if (last != -1)
                oldh = Integer.parseInt(adds[1].substring(0, last));
            else
                oldh = Integer.parseInt(adds[1]);
            // Accepts the misspelled key widht= as well as width=.
            adds[0] = adds[0].replace("widht=", "width=");
            String [] widths = adds[0].split("width=");
            int oldw = Integer.parseInt(widths[1].substring(0, widths[1].length()-1));
            newh = (int) (neww * ((float) oldh / (float) oldw)) + 50;
            String[] commons = url.split("fileURL=");
            String common = commons[0].substring(0, commons[0].lastIndexOf("/"));
            // String.split takes a regex, so the extension is quoted to match literally. Lowercase
            // and uppercase extensions are tried in a fixed order.
            if(commons[1].contains(".jpg")) {
                String[] pic_ids = commons[1].split(Pattern.quote(".jpg"));
                newUrl = common + "/GetImageThumbnail?imgURL=" + pic_ids[0] + ".jpg&width=" + neww + "&height=" + newh;
            }else if(commons[1].contains(".JPG")) {
                String[] pic_ids = commons[1].split(Pattern.quote(".JPG"));
                newUrl = common + "/GetImageThumbnail?imgURL=" + pic_ids[0] + ".JPG&width=" + neww + "&height=" + newh;
            }else if(commons[1].contains(".png")) {
                String[] pic_ids = commons[1].split(Pattern.quote(".png"));
                newUrl = common + "/GetImageThumbnail?imgURL=" + pic_ids[0] + ".png&width=" + neww + "&height=" + newh;
            }else if(commons[1].contains(".PNG")) {
                String[] pic_ids = commons[1].split(Pattern.quote(".PNG"));
                newUrl = common + "/GetImageThumbnail?imgURL=" + pic_ids[0] + ".PNG&width=" + neww + "&height=" + newh;
            }else if(commons[1].contains(".gif")) {
                String[] pic_ids = commons[1].split(Pattern.quote(".gif"));
                newUrl = common + "/GetImageThumbnail?imgURL=" + pic_ids[0] + ".gif&width=" + neww + "&height=" + newh;
            }else if(commons[1].contains(".GIF")) {
                String[] pic_ids = commons[1].split(Pattern.quote(".GIF"));
                newUrl = common + "/GetImageThumbnail?imgURL=" + pic_ids[0] + ".GIF&width=" + neww + "&height=" + newh;
            }else {
                // Mixed-case or other extensions: the first regex match supplies the extension,
                // which is quoted for split and appended again after the file part. If nothing
                // matches, newUrl stays null.
                matcher = pattern.matcher(commons[1]);
                    if (matcher.find()) {
                        imgType = matcher.group();
                        String[] pic_ids = commons[1].split(Pattern.quote(imgType));
                        newUrl = common + "/GetImageThumbnail?imgURL=" + pic_ids[0] + imgType + "&width=" + neww + "&height=" + newh;
                    }
            }

        }else {
            // Without size parameters the row is 4:3 and newUrl stays null; e.g. 540px wide gives
            // 405px high.
            newh =(int) (neww * 3 / 4f);
        }

        final ViewHolder holder;
        // Child views are looked up only for a freshly inflated row; a recycled convertView
        // already carries its ViewHolder as its plain tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.infos_list, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.news_pic);
            holder.ontop = (ImageView) convertView.findViewById(R.id.ontop);
            holder.title = (TextView) convertView.findViewById(R.id.news_title);
            holder.comment_count = (TextView) convertView
                    .findViewById(R.id.comment_count);
            holder.praise_count = (TextView) convertView
                    .findViewById(R.id.Praise_count);
            holder.image_count = (TextView) convertView
                    .findViewById(R.id.Image_count);
            holder.infos_gold = (ImageView) convertView.findViewById(R.id.infos_gold);
            holder.infos_jurisdiction = (ImageView) convertView.findViewById(R.id.infos_jurisdiction);
            holder.review = (ImageView) convertView.findViewById(R.id.review);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The clamp runs after both branches: at density 3 minHeight is 150px, so a 1000x10 image
        // that gives 540 * 10/1000 + 50 = 55 is raised to 150.
        if(newh < minHeight){
            newh = minHeight;
        }
        params = new PLA_AbsListView.LayoutParams(neww, newh);
        convertView.setLayoutParams(params);
        // The image view gets the item under the same key the row uses for its TwoData tag; the
        // click listener reads only the row's tag.
        holder.imageView.setTag(R.string.image_url, returnNewsDTO);

        int praisecount = returnNewsDTO.getPraisesCount();
        String praisecountstr = "";
        if (praisecount > 999) {
            praisecountstr = "999+";
        } else {
            praisecountstr = returnNewsDTO.getPraisesCount() + "";
        }
        holder.praise_count.setText(praisecountstr + "");

        holder.image_count.setText(returnNewsDTO.getPicCount() + "");
        measureTextWidth(holder.title, returnNewsDTO.getTitle());

        // With the flag on, the count and its icon are hidden whatever the count. Otherwise a zero
        // count hides both, and counts above 999 show as 999+, as the praise count does.
        if(isHideCommentCount){
            holder.comment_count.setVisibility(View.GONE);
            holder.review.setVisibility(View.GONE);
        }else{
            String s = null;
            if (returnNewsDTO.getCommentCount() == 0) {
                holder.comment_count.setVisibility(View.GONE);
                holder.review.setVisibility(View.GONE);
            } else {
                holder.comment_count.setVisibility(View.VISIBLE);
                holder.review.setVisibility(View.VISIBLE);
                if (returnNewsDTO.getCommentCount() > 999) {
                    s = "999+";
                }
                if (returnNewsDTO.getCommentCount() <= 999
                        && returnNewsDTO.getCommentCount() > 0) {
                    s = returnNewsDTO.getCommentCount() + "";
                }
                holder.comment_count.setText(s);
            }
        }
        if (returnNewsDTO.getOnTop() == 1) {
            holder.ontop.setVisibility(View.VISIBLE);
        } else {
            holder.ontop.setVisibility(View.GONE);
        }

        // Pairs the item with the thumbnail URL, which is null when none was built; clickListener
        // reads both back and passes the URL on as the cover image.
        convertView.setTag(R.string.image_url, new TwoData(returnNewsDTO, newUrl));
        convertView.setOnClickListener(clickListener);
        if (null != textFocus) {
            // Returning false leaves the event unconsumed, so the row's click listener still fires
            // after focus moves.
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        textFocus.requestFocus();
                    }
                    return false;
                }
            });
        }

        // Loads at the row's final size, with a placeholder as the default image.
        ImageLoader.load(context, holder.imageView, newUrl,
                DakaDefaultImageUtils.getDefaultImage(R.drawable.placeholder_u7_normal), neww,
                 newh);
        checkLimitType(holder, returnNewsDTO);
        return convertView;
    }

    /**
     * 设置布局受众黄金
     * 
     * @param itemBean
     * @param newsDTO
     */
    private void checkLimitType(ViewHolder itemBean, ReturnNewsDTO newsDTO) {
        // Each badge is shown only when its group list is non-empty. The helpers return true for a
        // null item or a missing or empty list, and true hides the badge.
        if (newsHasGoldLimit(newsDTO)) {
            itemBean.infos_gold.setVisibility(View.GONE);
        } else {
            itemBean.infos_gold.setVisibility(View.VISIBLE);
        }
        if (newsHasJurisdictionLimit(newsDTO)) {
            itemBean.infos_jurisdiction.setVisibility(View.GONE);
        } else {
            itemBean.infos_jurisdiction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断是否有受众限制
     * 
     * @param news
     * @return
     */
    private boolean newsHasJurisdictionLimit(ReturnNewsDTO news) {
        // Only a non-null item with a non-empty authority group returns false.
        if (null == news || null == news.getAuthorityGroupFromJson()
                || news.getAuthorityGroupFromJson().size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否有黄金限制
     * 
     * @param news
     * @return
     */
    private boolean newsHasGoldLimit(ReturnNewsDTO news) {
        // Same rule as newsHasJurisdictionLimit, applied to the gold group.
        if (null == news || null == news.getGoldGroupFromJson()
                || news.getGoldGroupFromJson().size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Fits the filtered title into one line of screenWidth minus layoutWidth pixels, cutting the
     * end with an ellipsis; e.g. a 1080px screen at density 3 leaves 1080 - 390 = 690px. The
     * paint's size is synced to the view's before measuring.
     */
    private void measureTextWidth(TextView textView, String txt) {
        txt = stringFilter(txt);
        int textLength = screenWidth - layoutWidth;
        TextPaint paint = textView.getPaint();
        paint.setTextSize(textView.getTextSize());
        String temp = (String) TextUtils.ellipsize(txt, paint,
                (float) textLength, TextUtils.TruncateAt.END);
        textView.setText(temp);
    }

    /**
     * Turns full-width 【】 and ！ into ASCII, deletes 『 and 』, then trims; str must not be null.
     * E.g. "【Hi】！『x』 " becomes "[Hi]!x".
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        //替换中文括号
        str = str.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!");//替换中文标号
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * One listener instance is shared by every row.
     */
    private android.view.View.OnClickListener clickListener =
            new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClick) {
                    isClick = false;
                } else {
                    return;
                }


                // Tag written by getView: t is the item and k the cover URL.
                TwoData<ReturnNewsDTO, String> twoData =
                        (TwoData<ReturnNewsDTO, String>) v.getTag(R.string.image_url);
                ReturnNewsDTO returnNewsDTO = twoData.t;
                final String imgUrlCover = twoData.k;
                // A fresh manager and callback are made per click. gotoNewsContent opens a
                // one-item atlas with the cover URL, sets the item's status to 4 and records it as
                // read in the database, and the adapter's own callback is passed on through
                // setCallback.
                LimitReadManager limitReadManager = new LimitReadManager(context);
                NewsLimitReadCallbackImpl newsLimitReadCallback = new NewsLimitReadCallbackImpl(context){
                    @Override
                    public void gotoNewsContent(ReturnNewsDTO newsInfo, PartDTO partDTO, int position) {
                        List<ReturnNewsDTO> newsDTOs = new ArrayList<ReturnNewsDTO>();
                        newsDTOs.add(newsInfo);
                        AtlasContentActivity.ShowAtlasContentActivity(context, 0, newsDTOs, false, 0, AtlasContentActivity.AtlasType.Image, 0, null, -1, imgUrlCover);
                        newsInfo.setStatus(4);
                        
                        NewsPraiseStepDBHelper.getInstance().updateNewsHasRead(newsInfo.getNewsId());
                    }
                };
                newsLimitReadCallback.setCallback(callback);
                limitReadManager.setNewsLimitReadCallback(newsLimitReadCallback);
                limitReadManager.clickToReadNews(returnNewsDTO, null);
                // Restored in the same call, so the guard only drops clicks delivered while this
                // method is still running.
                isClick = true;
            }
    };

    public static class ViewHolder {
        ImageView imageView, ontop, infos_gold, infos_jurisdiction, review;
        TextView title, comment_count, praise_count, image_count;
    }

    /**
     * Returns the live list, not a copy; changes made through it show after
     * notifyDataSetChanged().
     */
    public List<ReturnNewsDTO> getDataList() {
        return dataList;
    }

    /**
     * Replaces all items with a copy of list and refreshes; list must not be null.
     */
    public void notifyDataSetChanged(List<ReturnNewsDTO> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

}
