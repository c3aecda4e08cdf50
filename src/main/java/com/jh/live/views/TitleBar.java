/*
 * Reusable title bar with a back image on the left, a title in the centre and a right slot that
 * shows either an image or text. Each constructor inflates the layout and wires the taps, and
 * onClick maps the tapped view's id to the left, right or centre callback of a single
 * OnViewClickListener. The setters switch the right slot between image and text by toggling
 * visibilities, so the setter called last decides what shows.
 */
package com.jh.live.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

/**
 * 标题栏
 */
public class TitleBar extends LinearLayout implements View.OnClickListener {

    private TextView rightText;//右边文字
    private ImageView leftImg, rightImg;//左右图片
    private TextView centerView;//标题
    /**
     * Kept from the constructor; used for inflation and to load the drawable in setTitleRightRes.
     */
    private Context context;
    /**
     * The right slot's container; its id, iv_right, is the one onClick matches for right-side
     * taps.
     */
    private View rightGroup;
    private OnViewClickListener onViewClick;

    public interface OnViewClickListener {
        void onLeftClick();

        void onRightClick();

        void onCenterClick();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TitleBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * 初始化titel,只调用一次
     * 在创建实例的代码中
     */
    private void initView() {
        // Right-side clicks are taken by rightGroup (iv_right); rightImg, under its word, hands its tap on to it.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        leftImg = (ImageView) findViewById(R.id.iv_return);
        rightImg = (ImageView) findViewById(R.id.img_right);
        centerView = (TextView) findViewById(R.id.tv_title);
        rightText = (TextView) findViewById(R.id.text_right);
        rightGroup = findViewById(R.id.iv_right);
        rightGroup.setOnClickListener(this);
        rightImg.setOnClickListener(v -> onClick(rightGroup)); // a tap on the picture's word (img_right_word) is the right group's tap
        leftImg.setOnClickListener(this);
        centerView.setOnClickListener(this);
    }

    /**
     * 设置标题
     */
    public void setTitle(String text) {
        // Null and empty text both clear the title by setting "".
        if (!TextUtils.isEmpty(text)) {
            centerView.setText(text);
        } else {
            centerView.setText("");
        }
    }
    
    /**
     *   这里第一个为左边，第二个为上边，第三个为右边，第四个为下边
     */
    public void setTitleRightRes(int res) {
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        Drawable drawable = context.getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        centerView.setCompoundDrawables(null, null, drawable, null);
        centerView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.wm_title_padding));
    }


    public void setRightImg(int resId) {
        // A resId of -1 keeps the current image but still switches the slot to image mode.
        if (resId != -1) {
            rightImg.setImageResource(resId);
        }
        rightText.setVisibility(View.GONE);
        rightGroup.setVisibility(View.VISIBLE);
        rightImg.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右图标状态
     *
     * @param visiblity
     */
    public void setRightImgState(int visiblity) {
        // When hiding, the image becomes GONE if the text is showing, so it takes no room beside
        // the text; otherwise it becomes INVISIBLE and keeps its space. Any other value shows the
        // image and hides the text.
        if (View.INVISIBLE == visiblity || View.GONE == visiblity) {
            if (rightText.getVisibility() == View.VISIBLE) {
                rightImg.setVisibility(View.GONE);
            } else {
                rightImg.setVisibility(View.INVISIBLE);
            }
        } else {
            rightText.setVisibility(View.GONE);
            rightImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右侧按钮
     *
     * @param title
     * @param colorId
     */
    public void setRightText(String title, int colorId) {
        rightImg.setVisibility(View.GONE);
        rightGroup.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        // colorId goes straight to setTextColor, so it must be a colour value, not a resource id.
        rightText.setTextColor(colorId);
        if (!TextUtils.isEmpty(title)) {
            rightText.setText(title);
        } else {
            rightText.setText("");
        }
    }

    public void setLeftImg(int resId, int visiblty) {
        if (resId != -1) {
            leftImg.setImageResource(resId);
        }
        // -1 for either argument leaves that property alone; for example, setLeftImg(-1,
        // View.GONE) hides the image without changing it.
        if (visiblty != -1) {
            leftImg.setVisibility(visiblty);
        }
    }

    public void setOnViewClick(OnViewClickListener onViewClick) {
        this.onViewClick = onViewClick;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set. Taps on rightImg arrive here with rightGroup
        // as the view, so they match iv_right and reach onRightClick.
        if (onViewClick != null) {
            if (v.getId() == R.id.iv_return) {
                onViewClick.onLeftClick();
            } else if (v.getId() == R.id.iv_right) {
                onViewClick.onRightClick();
            } else if (v.getId() == R.id.tv_title) {
                onViewClick.onCenterClick();
            }
        }
    }


}
