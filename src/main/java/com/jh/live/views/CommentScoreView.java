/*
 * Shows one rating row: a name, an integer star bar, a text label for the mark and a set of
 * toggleable tags, all backed by a ResStoreCommentStarDto supplied through setData. Moving the
 * stars writes the mark back into that DTO, updates the label, swaps between general and good tags
 * when the mark crosses 2, and calls the score listener. Toggling a tag flips its selected flag in
 * the DTO and also calls the listener. The tags layout's view tag holds the last mark, so the next
 * change can tell whether the threshold was crossed.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.ResStoreCommentStarDto;
import com.jh.live.tasks.dtos.results.ResStoreCommentStarTagDto;
import com.pelmedor.commonlib.R;

import java.util.List;

public class CommentScoreView extends LinearLayout {
    private View mView;
    private TextView tv_score_name;
    private StarBar sb_starbar;
    private View v_line;
    private TextView tv_score_label;
    private TagsLayout tl_score;
    private LayoutInflater mInflater;
    private ResStoreCommentStarDto mData;
    private IOnScoreChangeLisenter mCallback;

    public void setOnScoreChangeLisenter(IOnScoreChangeLisenter callback){
        mCallback = callback;
    }

    public CommentScoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public CommentScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentScoreView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        mInflater = LayoutInflater.from(getContext());
        // Attaches the inflated row to this layout, so this view itself is the row's container.
        mView = mInflater.inflate(R.layout.item_publish_comment_score, this, true);
        tv_score_name = (TextView) mView.findViewById(R.id.tv_score_name);
        sb_starbar = (StarBar) mView.findViewById(R.id.sb_starbar);
        tv_score_label = (TextView)mView.findViewById(R.id.tv_score_label);
        tl_score = (TagsLayout)mView.findViewById(R.id.tl_score);
        v_line = mView.findViewById(R.id.v_line);

        sb_starbar.setIntegerMark(true);                          //设置星级只能为整数
        sb_starbar.setClickable(true);                            //设置能否点击
        initLisenter();
    }

    private void initLisenter() {
        sb_starbar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // Assumes setData has already supplied mData; the mark is stored as text, e.g. 4.0
                // becomes "4.0".
                mData.setStarValue( String.valueOf(mark));
                tv_score_label.setText(getStarLabel(mark));

                setTags();

                // Records the new mark after setTags has compared against the old one, so the next
                // change compares against this value.
                tl_score.setTag(Float.valueOf(mark));

                if(mCallback != null){
                    mCallback.onScoreChange(mData);
                }
            }
        });
    }

    /**
     * Shows the divider line by default.
     */
    public void setData(ResStoreCommentStarDto data){
        setData(data,true);
    }

    /**
     * Sets only the name, stars and label; tags are not built until the first star change.
     */
    public void setData(ResStoreCommentStarDto data,boolean showLine){
        mData = data;
        tv_score_name.setText(mData.getStarName());
        sb_starbar.setStarMark(mData.getStarValueForFloat());
        tv_score_label.setText(getStarLabel(mData.getStarValueForFloat()));
        v_line.setVisibility(showLine ? VISIBLE : GONE);
    }

    private void setTags() {
        // On the first change, the current value is saved as the old mark, and the tags matching
        // the mark are shown: general tags at 2 or less, good tags above 2.
        if(tl_score.getChildCount() == 0){
            tl_score.setTag(mData.getStarValue());
            buildTags(mData.getStarValueForFloat() <= 2 ? mData.getGeneralTags() : mData.getGoodTags());
        }else{
            // The old mark is parsed from the tag's text, which works for both the String and the
            // Float stored earlier; the list is rebuilt only when the mark crosses 2, e.g. 3 to 1
            // shows general tags, while 4 to 5 leaves the list as it is.
            float oldMark = Float.valueOf(tl_score.getTag().toString());
            //正面
            if(oldMark > 2f){
                //负面标签
                if(mData.getStarValueForFloat() <= 2){
                    buildTags(mData.getGeneralTags());
                }
            }else {
                if(mData.getStarValueForFloat() > 2){
                    buildTags(mData.getGoodTags());
                }
            }

        }
    }

    private void buildTags(List<ResStoreCommentStarTagDto> datas){
        // Clears the old tags first so that switching between the good and general lists does not
        // stack them.
        tl_score.removeAllViews();
        for (ResStoreCommentStarTagDto dto : datas){
            LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.textview_score_tag, null);
            TextView tv_tag_name = (TextView)tv.findViewById(R.id.tv_tag_name);
            tv_tag_name.setText(dto.getTagName());
            // Selection lives in each DTO, so rebuilding a list restores earlier picks.
            tv_tag_name.setSelected(dto.isSelected());
            // The view keeps its DTO so the click handler can toggle that same object.
            tv.setTag(dto);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ResStoreCommentStarTagDto dto = (ResStoreCommentStarTagDto)v.getTag();
                    TextView tv_tag_name = (TextView)v.findViewById(R.id.tv_tag_name);
                    if (dto.isSelected()){
                        dto.setSelected(false);
                        tv_tag_name.setSelected(false);
                    }else{
                        dto.setSelected(true);
                        tv_tag_name.setSelected(true);
                    }
                    if(mCallback != null){
                        // Sends the whole row DTO, not just the toggled tag.
                        mCallback.onScoreChange(mData);
                    }

                }
            });
            tl_score.addView(tv);
        }
    }

    private String getStarLabel(float mark){

        // Only exact marks 1 through 5 get a label; any other value, such as 0 or 2.5, gives an
        // empty string.
        return mark == 1f ? "差"
                : mark == 2f ? "一般"
                : mark == 3f ? "好" :
                mark == 4f ? "很好" :
                mark == 5f ? "非常好" : "";
    }

    public interface IOnScoreChangeLisenter{
        public void onScoreChange(ResStoreCommentStarDto data);
    }
}
