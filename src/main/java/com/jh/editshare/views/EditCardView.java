/*
 * Shows a business card (avatar, name, phone, wx and a QR code) that switches between a read-only
 * label mode and an edit mode. initData fills a TextView and an EditText copy of each text field,
 * keeps the image sources in the views' tags and stores the upload hooks. edit swaps in the
 * editors and makes avatar and QR taps start uploads. confim checks that phone and wx are filled
 * in, copies the edited text back to the labels and sends every value, including the latest
 * uploaded image sources, to mSaveCallback.saveCard. hide and show change visibility and report
 * the change to the IOnExtendViewChange listener.
 */
package com.jh.editshare.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.image.ImageLoader;
import com.jh.editshare.interfaces.IEditView;
import com.jh.editshare.interfaces.IOnExtendViewChange;
import com.jh.editshare.interfaces.ISaveExtendEditShareData;
import com.jh.editshare.interfaces.IUploadAvatar;
import com.jh.editshare.interfaces.IUploadAvatarCallback;
import com.jh.editshare.interfaces.IUploadQRCode;
import com.jh.editshare.interfaces.IUploadQRCodeCallback;
import com.jh.editshare.utils.KeyBoardHelper;
import com.pelmedor.commonlib.R;

/**
 * 编辑名片view
 */
public class EditCardView extends RelativeLayout implements IEditView, View.OnClickListener {

    private View mView;
    private ImageView iv_confim;
    private ImageView iv_edit;
    private ImageView iv_qrcode;
    private LinearLayout ll_no_qrcode;

    /**
     * True from edit() until a confim() that passes its checks; onClick ignores avatar and QR taps
     * while it is false.
     */
    private boolean mIsEditing = false;

    private CircleImageView civ_head;
    private TextView tv_card_name;
    private EditText et_card_name;

    private LinearLayout ll_card_phone_lbl;
    private LinearLayout ll_card_phone_edit;
    private TextView tv_card_phone;
    private EditText et_card_phone;

    private LinearLayout ll_card_wx_lbl;
    private LinearLayout ll_card_wx_edit;
    private TextView tv_card_wx;
    private EditText et_card_wx;

    /**
     * Both upload hooks are set by initData; while one is null, tapping its image in edit mode
     * does nothing.
     */
    private IUploadAvatar mIUploadAvatar;
    private IUploadQRCode mIUploadQRCode;

    /**
     * Receives the card values on a confirm that passes its checks; if it is null, confirming only
     * updates the labels.
     */
    private ISaveExtendEditShareData mSaveCallback;

    /**
     * Told about each hide() and show() call, with GONE or VISIBLE.
     */
    private IOnExtendViewChange mIOnExtendViewChange;

    public EditCardView(Context context) {
        super(context);
        initView(context);
    }

    public EditCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout becomes this view's child and the findViewById
        // lookups below search inside it.
        mView = inflater.inflate(R.layout.view_edit_business_card, this,true);
        iv_confim = (ImageView)mView.findViewById(R.id.iv_confim);
        iv_edit = (ImageView)mView.findViewById(R.id.iv_edit);
        iv_qrcode = (ImageView)mView.findViewById(R.id.iv_qrcode);
        ll_no_qrcode = (LinearLayout)mView.findViewById(R.id.ll_no_qrcode);


        civ_head = (CircleImageView)mView.findViewById(R.id.civ_head);
        tv_card_name = (TextView)mView.findViewById(R.id.tv_card_name);
        et_card_name = (EditText)mView.findViewById(R.id.et_card_name);

        ll_card_phone_lbl = (LinearLayout)mView.findViewById(R.id.ll_card_phone_lbl);
        ll_card_phone_edit = (LinearLayout)mView.findViewById(R.id.ll_card_phone_edit);
        tv_card_phone = (TextView)mView.findViewById(R.id.tv_card_phone);
        et_card_phone = (EditText)mView.findViewById(R.id.et_card_phone);


        ll_card_wx_lbl = (LinearLayout)mView.findViewById(R.id.ll_card_wx_lbl);
        ll_card_wx_edit = (LinearLayout)mView.findViewById(R.id.ll_card_wx_edit);
        tv_card_wx = (TextView)mView.findViewById(R.id.tv_card_wx);
        et_card_wx = (EditText)mView.findViewById(R.id.et_card_wx);
        // Listeners are registered only after all lookups, because initListener dereferences these
        // fields.
        initListener();
    }

    private void initListener()
    {
        iv_confim.setOnClickListener(this);
        iv_edit.setOnClickListener(this);

        civ_head.setOnClickListener(this);
        iv_qrcode.setOnClickListener(this);
        ll_no_qrcode.setOnClickListener(this);
        // The delete icon is not kept in a field; tapping it calls hide().
        mView.findViewById(R.id.iv_delete).setOnClickListener(this);
        
        // The watcher only warns and never trims or blocks input. At 20 or more characters every
        // further change repeats the toast, and so does the setText in initData when the starting
        // name is already that long.
        et_card_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().length()>=20)
                {
                    BaseToastV.getInstance(getContext()).showToastShort(getContext().getResources().getString(R.string.toast_card_name_length));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same 20-character warning for the phone editor, with its own message.
        et_card_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().length()>=20)
                {
                    BaseToastV.getInstance(getContext()).showToastShort(getContext().getResources().getString(R.string.toast_card_phone_length));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same 20-character warning for the wx editor.
        et_card_wx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().length()>=20)
                {
                    BaseToastV.getInstance(getContext()).showToastShort(getContext().getResources().getString(R.string.toast_card_wx_length));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Null or empty text becomes "" in both the label and the editor, so edit mode starts from the
     * shown value. An empty QRCode shows the ll_no_qrcode placeholder in place of iv_qrcode. The
     * mode is left as it is.
     */
    public void initData(String userIcon,String name,String phone,String QRCode,String wx,IUploadAvatar uploadAvatar,IUploadQRCode uploadQRCode)
    {
        if(!TextUtils.isEmpty(QRCode)) {
            ImageLoader.load(getContext(),iv_qrcode,QRCode, R.drawable.icon_qrcode_edit, 100, 100);
            iv_qrcode.setVisibility(VISIBLE);
            ll_no_qrcode.setVisibility(GONE);
        }
        else
        {
            iv_qrcode.setVisibility(GONE);
            ll_no_qrcode.setVisibility(VISIBLE);
        }
        // The tag is set even when QRCode is null or empty; confim turns a null tag into "".
        iv_qrcode.setTag(QRCode);

        if(!TextUtils.isEmpty(userIcon)) {
            ImageLoader.load(getContext(),civ_head,userIcon, R.drawable.icon_default_avatar, 100, 100);
        }
        else{
            civ_head.setImageResource(R.drawable.icon_default_avatar);
        }
        // The avatar tag holds the source that saveCard reports; a successful upload replaces it.
        civ_head.setTag(userIcon);
        tv_card_name.setText(TextUtils.isEmpty(name)?"":name);
        et_card_name.setText(TextUtils.isEmpty(name)?"":name);
        tv_card_phone.setText(TextUtils.isEmpty(phone)?"":phone);
        et_card_phone.setText(TextUtils.isEmpty(phone)?"":phone);
        tv_card_wx.setText(TextUtils.isEmpty(wx)?"":wx);
        et_card_wx.setText(TextUtils.isEmpty(wx)?"":wx);

        mIUploadAvatar = uploadAvatar;
        mIUploadQRCode = uploadQRCode;
    }

    public void setSaveCallback(ISaveExtendEditShareData saveCallback)
    {
        mSaveCallback = saveCallback;
    }
    @Override
    public void onClick(View v) {
        // Taps are routed by view id; the delete, confirm and edit icons act in any mode.
        int id = v.getId();
        if (R.id.iv_delete == id) {
            hide();
        } else if (R.id.iv_confim == id) {
            confim();
        }
        else if (R.id.iv_edit == id) {
            edit();
        }
        else if(R.id.civ_head == id)
        {
            // Avatar taps start an upload only in edit mode. confim does not reset clickability,
            // so this flag is what stops uploads after a confirm.
            if(mIsEditing)
            {
                uploadAvatar();
            }
        }
        else if(R.id.iv_qrcode == id || R.id.ll_no_qrcode == id)
        {
            if(mIsEditing)
                uploadQRCode();
        }
    }

    @Override
    public void edit() {
        mIsEditing = true;
        iv_confim.setVisibility(View.VISIBLE);
        iv_edit.setVisibility(View.GONE);

        iv_qrcode.setClickable(true);
        ll_no_qrcode.setClickable(true);
        civ_head.setClickable(true);
        tv_card_name.setVisibility(View.GONE);
        et_card_name.setVisibility(View.VISIBLE);

        ll_card_phone_lbl.setVisibility(View.GONE);
        ll_card_phone_edit.setVisibility(View.VISIBLE);

        ll_card_wx_lbl.setVisibility(View.GONE);
        ll_card_wx_edit.setVisibility(View.VISIBLE);
    }

    @Override
    public void confim() {
        // If a check fails, the card stays in edit mode and nothing is saved.
        if(checkConfim())
        {
            mIsEditing = false;
            iv_confim.setVisibility(View.GONE);
            iv_edit.setVisibility(View.VISIBLE);
            tv_card_name.setVisibility(View.VISIBLE);
            et_card_name.setVisibility(View.GONE);
            // The editor text is copied to the labels so that read mode shows the confirmed
            // values.
            tv_card_name.setText(et_card_name.getText());

            ll_card_phone_lbl.setVisibility(View.VISIBLE);
            ll_card_phone_edit.setVisibility(View.GONE);
            tv_card_phone.setText(et_card_phone.getText());

            ll_card_wx_lbl.setVisibility(View.VISIBLE);
            ll_card_wx_edit.setVisibility(View.GONE);
            tv_card_wx.setText(et_card_wx.getText());
            // saveCard takes the avatar tag, phone, name, wx and QR tag in that order (phone
            // before name). A null tag is sent as "".
            if(mSaveCallback!=null)
                mSaveCallback.saveCard(civ_head.getTag()==null?"":(String) civ_head.getTag(),et_card_phone.getText().toString(), et_card_name.getText().toString(), et_card_wx.getText().toString(),iv_qrcode.getTag()==null?"":(String) iv_qrcode.getTag());

            // The keyboard is hidden only after the save call, once the card is back in read mode.
            KeyBoardHelper.hideKeyBoard(getContext(),this);
        }

    }

    @Override
    public void hide() {
        // The view hides itself and then tells the listener, if one is set.
        setVisibility(GONE);
        if(mIOnExtendViewChange!=null)
            mIOnExtendViewChange.OnExtendViewChange(this,GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        if(mIOnExtendViewChange!=null)
            mIOnExtendViewChange.OnExtendViewChange(this,VISIBLE);
    }

    /**
     * The phone is checked before wx, so when both are empty only the phone toast appears. The
     * name may be empty.
     */
    private boolean checkConfim()
    {
        if(TextUtils.isEmpty(et_card_phone.getText())) {
            BaseToastV.getInstance(getContext()).showToastShort(getContext().getResources().getString(R.string.toast_card_phone_is_null));
            return false;
        }

        if(TextUtils.isEmpty(et_card_wx.getText())) {
            BaseToastV.getInstance(getContext()).showToastShort(getContext().getResources().getString(R.string.toast_card_wx_is_null));
            return false;
        }
        return true;
    }

    /**
     * A successful upload replaces the shown avatar with the returned bitmap and the tag with
     * uploadSrc. Failure and progress callbacks do nothing, so the old avatar and tag stay.
     */
    private void uploadAvatar()
    {
        if(mIUploadAvatar!=null)
        {
            mIUploadAvatar.uploadAvatar(new IUploadAvatarCallback() {
                @Override
                public void success(String path,String uploadSrc,Bitmap bmp) {
                    civ_head.setImageBitmap(bmp);
                    civ_head.setTag(uploadSrc);
                }

                @Override
                public void failed(String path, Exception e) {

                }

                @Override
                public void setUploadedSize(float sizeUploaded) {

                }

                @Override
                public void setUpAllSize(float sizeAll) {

                }
            });
        }
    }

    private void uploadQRCode()
    {
        if(mIUploadQRCode!=null)
        {
            // The keyboard is hidden before a QR upload starts; the avatar path does not do this.
            KeyBoardHelper.hideKeyBoard(getContext(),this);
            mIUploadQRCode.uploadQRCode(new IUploadQRCodeCallback() {
                @Override
                public void success(String path,String uploadSrc,Bitmap bmp) {
                    // A successful upload swaps the placeholder for the image even if the card had
                    // no QR code before, and the tag then holds uploadSrc for saveCard.
                    iv_qrcode.setVisibility(VISIBLE);
                    ll_no_qrcode.setVisibility(GONE);
                    iv_qrcode.setImageBitmap(bmp);
                    iv_qrcode.setTag(uploadSrc);
                }

                @Override
                public void failed(String path, Exception e) {

                }

                @Override
                public void setUploadedSize(float sizeUploaded) {

                }

                @Override
                public void setUpAllSize(float sizeAll) {

                }
            });
        }
    }


    public void setIOnExtendViewChange(IOnExtendViewChange IOnExtendViewChange) {
        mIOnExtendViewChange = IOnExtendViewChange;
    }
}
