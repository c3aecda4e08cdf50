/*
 * Binds a list of CommodityListDTO rows to two-column grid cells that show an image, name, current
 * price, struck-through original price, a sold-out message and an add-to-cart button. getView
 * inflates a cell once, keeps its views in a CommonListViewHodler stored as the view's tag, and on
 * recycle only rebinds data. Each cart button carries its row position as a tag. Clicking it
 * copies that row into a ShoppingCartLocalDataDTO and hands it to the one CommodityAttrController
 * the adapter owns, which is then asked to add the item to the cart. The click casts the context
 * to Activity, so the adapter needs an Activity context.
 */
package com.jh.qgp.goods.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.login.ILoginService;
import com.jh.goodslisttemplate.utils.TextFontUtils;
import com.jh.goodslisttemplate.viewhodler.CommonListViewHodler;
import com.jh.qgp.goods.dto.shop.CommodityListDTO;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.shoppingcart.controller.CommodityAttrController;
import com.jh.qgp.utils.NumberUtils;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 表格布局商品适配器
 */
public class MyGoodsTableListGvAdapter extends BaseAdapter {

    /**
     * The list is held by reference. getItem, getView and the click listener all index into it, so
     * list changes appear once the owner notifies the adapter.
     */
    private List<CommodityListDTO> datas;
    public Context context;
    /**
     * Created once per adapter and reused for every cart click; each click overwrites its item
     * data before calling addCart.
     */
    private CommodityAttrController commodityAttrController;

    public MyGoodsTableListGvAdapter(Context context, List<CommodityListDTO> datas) {
        super();
        this.datas = datas;
        this.context = context;
        commodityAttrController = new CommodityAttrController();
    }

    @Override
    public int getCount() {
        // A null list is treated as zero rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns half the screen width in pixels after removing a 12dp margin, so two square images
     * fit side by side. For example, a 1080 px display where dip2px gives 36 yields (1080 - 36) /
     * 2 = 522. Returns 0 without a context.
     */
    private int initImageWidth() {
        if (context == null)
            return 0;
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int image_width = (width - DensityUtil.dip2px(context, 12)) / 2;
        return image_width;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonListViewHodler vh;
        CommodityListDTO resDTO = datas.get(position);
        if (convertView == null) {
            vh = new CommonListViewHodler();
            // Sizing happens only here, on first inflation, so recycled cells keep the square
            // image and a message width equal to the image width.
            convertView = View.inflate(context, R.layout.qgp_shop_goods_list_gv_item, null);
            vh.image = (ImageView) convertView.findViewById(R.id.goodslist_image);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vh.image.getLayoutParams();
            params.width = initImageWidth();
            params.height = initImageWidth();
            vh.image.setLayoutParams(params);
            vh.name = (TextView) convertView.findViewById(R.id.goodslist_title);
            vh.name.setTag(position);
            vh.discountPrice = (TextView) convertView.findViewById(R.id.goodslist_newprice);
            NumberUtils.setRMBShow(context, vh.discountPrice);
            vh.goodslist_message = (TextView) convertView.findViewById(R.id.goodslist_message);
            RelativeLayout.LayoutParams paramsMsg = (RelativeLayout.LayoutParams) vh.goodslist_message
                    .getLayoutParams();
            paramsMsg.width = initImageWidth();
            vh.goodslist_message.setLayoutParams(paramsMsg);
            vh.shoppingCart = (ImageView) convertView.findViewById(R.id.goodslist_shoppingcart);
            vh.price = (TextView) convertView.findViewById(R.id.goodslist_oldprice);
            vh.view = convertView.findViewById(R.id.root);
            TextFontUtils.getThemeId(context, vh.discountPrice, vh.shoppingCart);
            convertView.setTag(vh);
        } else {
            vh = (CommonListViewHodler) convertView.getTag();
        }
        // A null entry leaves the cell as it is: a fresh cell stays unbound and a recycled one
        // keeps the previous row's content.
        if (resDTO == null) {
            return convertView;
        }

        // An empty name clears the previous text on a recycled view.
        if (!TextUtils.isEmpty(resDTO.getName()))
            vh.name.setText(resDTO.getName());
        else
            vh.name.setText("");
        // A null picture gives a null URI, which clears any image left by a recycled row.
        Uri uri = resDTO.getPic() == null ? null : Uri.parse(resDTO.getPic());
        vh.image.setImageURI(uri);
        vh.discountPrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol() +resDTO.getRealPriceRemoveZero()));
        String price = resDTO.getPriceRemoveZero();
        // The original price shows only when present. setFlags replaces all paint flags, so
        // anti-aliasing is passed together with the strike-through.
        if (!TextUtils.isEmpty(price)) {
            vh.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            vh.price.setText(NumberUtils.getMoneySymbol() + price);
            vh.price.setVisibility(View.VISIBLE);
        } else {
            vh.price.setVisibility(View.GONE);
        }

        String hint = "";
        // Only a stock of exactly 0 produces the sold-out hint; any other stock hides the message.
        if (resDTO.getStock() == 0) {
            hint = "已售完";
        }
        if (TextUtils.isEmpty(hint)) {
            vh.goodslist_message.setVisibility(View.GONE);
        } else {
            vh.goodslist_message.setVisibility(View.VISIBLE);
            vh.goodslist_message.setText(hint);
        }
        // The position is re-tagged on every bind, so a click reads the row the cell currently
        // shows rather than the one it was created for.
        vh.shoppingCart.setTag(position);
        vh.shoppingCart.setOnClickListener(new CartOnClickListener());
        // The cart button is offered only for promotion type 0 or 9999 with stock above 0.
        // INVISIBLE keeps its space so the cell layout does not shift.
        if ((resDTO.getPromotionType() == 0 || resDTO.getPromotionType() == 9999)
                && (resDTO.getStock() > 0)) {
            vh.shoppingCart.setVisibility(View.VISIBLE);
        } else {
            vh.shoppingCart.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Turns a cart button click into an add-to-cart request for the row stored in the button's
     * tag, first copying id, app, price, picture, stock and name into the shared controller.
     */
    private class CartOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            CommodityListDTO resDTO = datas.get(position);
            ShoppingCartLocalDataDTO shoppingCartLocalDataDTO = new ShoppingCartLocalDataDTO();
            shoppingCartLocalDataDTO.setAppId(resDTO.getAppId());
            shoppingCartLocalDataDTO.setAppName(resDTO.getAppName());
            shoppingCartLocalDataDTO.setPrice(resDTO.getRealPriceRemoveZero());
            shoppingCartLocalDataDTO.setCommodityId(resDTO.getId());
            shoppingCartLocalDataDTO.setPic(resDTO.getPic());
            shoppingCartLocalDataDTO.setStock(resDTO.getStock());
            shoppingCartLocalDataDTO.setCommodityName(resDTO.getName());
            commodityAttrController.setItemData(shoppingCartLocalDataDTO);
            // The cast throws ClassCastException unless the adapter was built with an Activity.
            // The login user id and the clicked view's root view go to the controller along with
            // the attribute type.
            commodityAttrController.addCart((Activity) context, resDTO.getComAttrType(),
                    resDTO.getId(), ILoginService.getIntance().getLoginUserId(), v.getRootView());
        }
    }
}
