/*
 * Binds a row of colour swatches for picking a colour, with each cell a sixth of the screen wide.
 * The selected swatch is drawn at 24 dp with a 3 dp white ring, and the others at 18 dp. Selection
 * lives in the models' select flags. selectPositon mirrors those flags and is recorded whenever a
 * selected model is bound, so a tap only flips flags and redraws. Taps notify the OnColorSelect
 * listener, while selectColor changes the selection without notifying it.
 */
package com.jh.albums.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.jh.albums.R;
import com.jh.albums.models.ColorModel;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.List;

public class PhotoEditColorAdapter extends BaseRecycleAdapter<ColorModel> {

    private int itemSize;
    private int itemSelectSize;
    /**
     * -1 means no swatch is selected yet. It is set while binding a selected item and by
     * selectColor.
     */
    private int selectPositon = -1;
    private OnColorSelect onColorSelect;

    public PhotoEditColorAdapter(Context context, List<ColorModel> datas, int layoutResId) {
        // A 1080-pixel-wide screen gives cells 180 pixels wide.
        super(context, datas, layoutResId);
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        setItemWidthAndHeight(widthPixels / 6, -1);
        itemSize = TextUtil.dp2px(context,18);
        itemSelectSize=TextUtil.dp2px(context,24);
    }

    /**
     * Returns the colour at selectPositon, or white when no swatch has been selected.
     */
    public int getSelectColor() {
        return selectPositon >= 0 ? datas.get(selectPositon).getColor() : Color.parseColor("#ffffff");
    }

    @Override
    protected void onBindData(BaseRecycleHolder baseHolder, final ColorModel colorModel, final int postion) {
        View view = baseHolder.getView(R.id.view_color);
        baseHolder.getItemView().setOnClickListener(new PbClickListener() {
            @Override
            public void onClickView(View v) {
                // Tapping the swatch that is already selected does nothing. Otherwise the old
                // model is cleared and this one is flagged. selectPositon itself is updated when
                // the redraw binds this item.
                if (selectPositon != postion) {
                    if (selectPositon != -1) {
                        datas.get(selectPositon).setSelect(false);
                    }
                    colorModel.setSelect(true);

                    notifyDataSetChanged();
                    if (onColorSelect != null)
                        onColorSelect.onColor(colorModel.getColor());
                }
            }
        });
        RelativeLayout.LayoutParams params;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(colorModel.getColor());
        // Selected swatches get the larger size and the white stroke, and binding one stores its
        // position in selectPositon.
        if (colorModel.isSelect()) {
            params = new RelativeLayout.LayoutParams(itemSelectSize,itemSelectSize);
            selectPositon = postion;
            gradientDrawable.setStroke(TextUtil.dp2px(context, 3), Color.parseColor("#ffffff"));
            gradientDrawable.setCornerRadius(TextUtil.dp2px(context, itemSelectSize));
        } else {
            params = new RelativeLayout.LayoutParams(itemSize,itemSize);
            gradientDrawable.setCornerRadius(TextUtil.dp2px(context,itemSize));
        }
        // Centering keeps the 18 dp and 24 dp swatches on the same midpoint inside the cell.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
        view.setBackground(gradientDrawable);
    }

    public void setOnColorSelect(OnColorSelect onColorSelect) {
        this.onColorSelect = onColorSelect;
    }


    public interface OnColorSelect {
        void onColor(int color);
    }


    /**
     * Acts only when a swatch is already selected and its colour differs from color. Every model
     * is then re-flagged by colour equality, and selectPositon becomes the last match, or stays -1
     * when none matches. Example: with red selected at 0 and the blue at 3 passed in, only 3 stays
     * flagged and selectPositon is 3. The listener is not called.
     */
    public void selectColor(int color) {
        if (datas != null && selectPositon != -1 && datas.get(selectPositon).getColor() != color) {
            selectPositon = -1;
            for (int i = 0; i < datas.size(); i++) {
                if (color == datas.get(i).getColor()) {
                    datas.get(i).setSelect(true);
                    selectPositon = i;
                } else {
                    datas.get(i).setSelect(false);
                }
            }
            notifyDataSetChanged();
        }

    }
}
