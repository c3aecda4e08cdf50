/*
 * Edits one recommended dish's name, price and photo, starting from the values in the "menu"
 * Parcelable extra. A picked photo is uploaded through the albums component, and its web path is
 * stored on menu, which is where the save button reads the image from. Saving builds an
 * UpdateMenuDto holding that one dish and sends it through MenuPresenter as request type 3. On
 * success it posts a type 2 MenuManagerEvent with the new values and the original position, then
 * closes. afterTextChanged keeps the price at no more than 9999.99 with at most two decimals.
 */
package com.jh.live.menuManager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.app.util.BaseToastV;
import com.jh.common.dialog.ProgressDialog;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.menuManager.dto.req.UpdateMenuDto;
import com.jh.live.menuManager.even.MenuManagerEvent;
import com.jh.live.menuManager.presenter.MenuPresenter;
import com.jh.live.menuManager.view.IMenuUpdateView;
import com.jh.liveinterface.menu.bean.MenuListBean;
import com.jh.liveinterface.menu.bean.MenuResultBean;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新菜
 */

public class UpdateMenuActivity extends JHFragmentActivity implements View.OnClickListener, IMenuUpdateView, IOnChoosePhotoFinishedListener,TextWatcher{
    /**
     * 标题
     * */
    private TextView tvTitle;
    /**
     * 返回
     * */
    private ImageView ivBack;
    private MenuPresenter menuPresenter;
    private TextView tvRight;
    /**
     * 菜名后称
     * */
    private EditText etMenuNick;
    /**
     * 菜价
     * */
    private EditText etMenuPrice;
    /**
     * 菜图片
     * */
    private SimpleDraweeView menuImg;
    /**
     * May be null after the lookup, so the photo click checks it before opening the picker.
     */
    private IStartAlbumsInterface iStartAlbumsInterface;
    private String menuNick;
    private String menuPrice;
    private String storeId;
    private String menuUrl;
    /**
     * Taken from the "position" extra, or -1 if that is absent. It is sent back unchanged in the
     * success event.
     */
    private int pos;
    private ProgressDialog progressDialog;

    /**
     * Created in init and holds the store id from the intent. Each save replaces its dish list
     * with a new single-entry list.
     */
    private UpdateMenuDto updateMenuDto;
    /**
     * Supplies the starting values and the image URL that is saved. onClick and
     * choosePhotoFinished use it directly, so they expect the extra to be present.
     */
    private MenuListBean.SpecialDishes menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_menu);
        init();
    }
   private void init(){
       updateMenuDto = new UpdateMenuDto();
       Intent intent = getIntent();
       if(intent!=null){
            menu = intent.getParcelableExtra("menu");
           storeId = intent.getStringExtra("storeId");
           pos = intent.getIntExtra("position",-1);
           if(storeId!=null){
               updateMenuDto.setStoreId(storeId);
           }
       }
       iStartAlbumsInterface = (IStartAlbumsInterface) ImplerControl.getInstance().getImpl("jhalbums","IStartAlbumsInterface",null);
       progressDialog = ProgressDialogUtils.getDialog(this,getString(R.string.progress_is_loading));
       menuPresenter = new MenuPresenter(this,this);
       View title = findViewById(R.id.layout_re_title);
       ivBack = (ImageView) title.findViewById(R.id.iv_title_back);
       ivBack.setOnClickListener(this);
       tvTitle = (TextView) title.findViewById(R.id.tv_title);
       tvTitle.setText(getString(R.string.menu_update_menu));
       tvRight = (TextView) title.findViewById(R.id.tv_title_right);
       tvRight.setText(getString(R.string.menu_title_success));
       tvRight.setVisibility(View.VISIBLE);
       tvRight.setOnClickListener(this);

       menuImg = (SimpleDraweeView) findViewById(R.id.iv_menu_img);
       menuImg.setOnClickListener(this);
       etMenuNick = (EditText) findViewById(R.id.et_menu_name);
       // The name field applies the presenter's input filters.
       etMenuNick.setFilters(menuPresenter.filter);
       etMenuPrice = (EditText) findViewById(R.id.et_menu_price);
      // This activity is its own TextWatcher, so every edit to the price passes through
      // afterTextChanged.
      etMenuPrice.addTextChangedListener(this);

       if(menu!=null){
           if(menu.getImageUrl()!=null){
              FrescoUtils.setSimpleUrl(this,menuImg,menu.getImageUrl(),(int)getResources().getDimension(R.dimen.dp_130),(int)getResources().getDimension(R.dimen.dp_115));
           }
           if(menu.getName()!=null){
               etMenuNick.setText(menu.getName());
           }
           if(menu.getPrice()!=null){
               etMenuPrice.setText(MenuPresenter.formatPrice(menu.getPrice()));
           }
       }
   }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_title_back){
           finish();
        }else if(v.getId() == R.id.iv_menu_img){
            if(iStartAlbumsInterface!=null) {
                AlbumsAttrs album = new AlbumsAttrs();
                // Picks a single photo with auto-upload on, so choosePhotoFinished gets a web path
                // that can go straight into the update request.
                album.isAutoUpload = true;
                album.isSingleChoose = true;
                album.isPhotoZoom = true;
                album.max_choose_count = 1;
                iStartAlbumsInterface.showAlbumsDialog(this, album, this);
            }
        }else if(v.getId() == R.id.tv_title_right){
           menuNick = etMenuNick.getText().toString();
           menuPrice = etMenuPrice.getText().toString();
            // Reads the image from menu, which choosePhotoFinished updates. A newly picked photo
            // is therefore sent; otherwise the original URL is sent.
            menuUrl = menu.getImageUrl();
            if(TextUtils.isEmpty(menuNick)){
               BaseToastV.getInstance(this).showToastShort(getString(R.string.menu_identity_menu_nick));
            }else if(TextUtils.isEmpty(menuPrice)){
                BaseToastV.getInstance(this).showToastShort(getString(R.string.menu_identity_menu_price));
            }else{
                progressDialog.show();
               UpdateMenuDto.SpecialDishes specialDishe = new UpdateMenuDto.SpecialDishes();
                if(menu.getBusinessRecommendId()!=null){specialDishe.setBusinessRecommendId(menu.getBusinessRecommendId());}
                if(menuUrl!=null){specialDishe.setImageUrl(menuUrl);}
                if(menuNick!=null){specialDishe.setName(menuNick);}
                if(menuPrice!=null){specialDishe.setPrice(menuPrice);}
                List<UpdateMenuDto.SpecialDishes>  specialDishes= new ArrayList<>();
               specialDishes.add(specialDishe);
               updateMenuDto.setSpecialDishes(specialDishes);
                // Type 3 tells the presenter this is an update. The reply comes to
                // updateMenuCallBack or onFail.
                menuPresenter.setCurrentType(3);
               menuPresenter.updateMenu(updateMenuDto);
            }

        }
    }

    @Override
    public void updateMenuCallBack(MenuResultBean menuResultBean) {
      if(progressDialog!=null && progressDialog.isShowing()){
          progressDialog.dismiss();
      }
        // The server message shows whether or not the update worked. On failure the screen stays
        // open so the user can try again.
        BaseToastV.getInstance(this).showToastShort(menuResultBean.getMessage());
       if(menuResultBean.getIsSuccess()){
           MenuManagerEvent managerEvent = new MenuManagerEvent();
           managerEvent.setSuccess(true);
           managerEvent.setType(2);
           managerEvent.setImageUrl(menuUrl);
           // Parses the text saved in onClick, so "12.5" becomes 12.5. The event carries a Double,
           // while the request sent the string.
           managerEvent.setPrice(Double.valueOf(menuPrice));
           managerEvent.setName(menuNick);
           managerEvent.setPos(pos);
           // The list screen patches the row at pos with these values instead of reloading.
           EventControler.getDefault().post(managerEvent);
          finish();
       }
    }

    @Override
    public void choosePhotoFinished(AlbumsAttrs album) {
        List<PhotoModel> selectedPhoto = album.selectedPhoto;
        if (selectedPhoto != null && selectedPhoto.size() > 0) {
            List<String> pics = new ArrayList<>();
            for (PhotoModel p : selectedPhoto) {
                // Each selected photo overwrites menu's image URL and the preview; with single
                // choose, only one arrives.
                menu.setImageUrl(p.getWebPath());
                FrescoUtils.setSimpleUrl(this, menuImg, p.getWebPath(), menuImg.getMeasuredWidth(), (int) getResources().getDimension(R.dimen.dp_318));
            }
        }
    }

    @Override
    public void choosePhotoCanceled() {

    }

    @Override
    public void cantTakePhoto(String prompt) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Upper limit for the price; anything above it loses its last typed character.
        double maxValue = 9999.99;
        String tmpStr = s.toString();
        // 判断非空
        if (!TextUtils.isEmpty(tmpStr) && !tmpStr.startsWith(".")) {
            double tmpValue = Double.valueOf(tmpStr);
            if (tmpValue > maxValue) {
                BaseToastV.getInstance(this).showToastShort("价格最大9999.99元");
                s.delete(tmpStr.length() - 1, tmpStr.length());
                return;
            }

        }
        // 以点开头则清空
        if (tmpStr.startsWith(".")) {
            s.delete(0, s.length());
        } else {
            int posDot = tmpStr.indexOf(".");
            // 保留2位小数
            if (posDot > 0) {
                // posDot > 0 means the dot is not the first character. With more than two decimals
                // the third one is removed: "12.345" has posDot 2 and three decimals, so
                // delete(5,6) leaves "12.34". One character is removed per pass.
                if (tmpStr.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        }
    }

    @Override
    public void onFail(String errMsg) {
        // Shows the error and closes the dialog; the form keeps what was typed.
        BaseToastV.getInstance(this).showToastLong(errMsg);
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
