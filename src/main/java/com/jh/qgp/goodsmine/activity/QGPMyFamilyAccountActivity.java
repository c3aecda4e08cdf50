package com.jh.qgp.goodsmine.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.content.PermissionChecker;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.image.ImageLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPActivity;
import com.jh.qgp.goodsmine.adapter.QGPMineFamityWaitConfirmAdapter;
import com.jh.qgp.goodsmine.control.MyFamilyAccountController;
import com.jh.qgp.goodsmine.dto.MyFamilyAccInviteReqDTO;
import com.jh.qgp.goodsmine.event.MyFamilyInfoEvent;
import com.jh.qgp.goodsmine.event.MyFamilyInviteEvent;
import com.jh.qgp.goodsmine.event.RealAuthEvent;
import com.jh.qgp.goodsmine.model.MyFamilyAccountModel;
import com.jh.qgp.goodsmine.view.ObservableScrollView;
import com.jh.jhpersonal.view.CircleImageView;
import com.jh.qgp.view.FamilyAccountSelfDialog;
import com.jh.util.DensityUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Title:我的亲友财富
 */
public class QGPMyFamilyAccountActivity extends BaseQGPActivity implements View.OnClickListener {

    private Button qgp_famity_bind_btn;

    private EditText qgp_famify_phone_et;
    private Button qgp_famity_sms_invite_btn;
    private Button qgp_famity_invite_cancle_btn;

    private ImageView qgp_famify_back_iv;

    private RecyclerView qgp_famity_invite_wait_rv;

    private ObservableScrollView qgp_my_famify_sv;

    private ImageView qgp_famify_account_book_iv;

    private RelativeLayout qgp_famity_top_title_rl;

    private TextView qgp_famity_title_tv;

    private TextView qgp_famity_invite_expiry_date_tv;

    private ImageView qgp_famity_invite_wait_iv;

    private LinearLayout qgp_famity_invite_friend_ll;
    private LinearLayout qgp_famity_invite_wait_ll;
    private LinearLayout qgp_famity_my_invite_ll;

    private TextView qgp_mine_famify_name_tv;
    private TextView qgp_mine_famify_account_tv;

    private CircleImageView qgp_mine_famify_icon_iv;
    private TextView qgp_famity_unbind_tv;
    private TextView qgp_famity_rule_tv;

    private MyFamilyAccountController mController;
    private QGPMineFamityWaitConfirmAdapter mAdapter;
    private MyFamilyAccountModel mModel;

    private List<MyFamilyAccInviteReqDTO> minviteMeDTOs;

    private MyFamilyAccInviteReqDTO mMyInvite;

    private TextView qgp_famity_top_title_tv;

    private Button qgp_famity_del_invite_btn;

    private String userId;

    private RelativeLayout qgp_mine_famify_rl;

    private TextView qgp_famity_bind_tv;


    private int scrollToPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qgpmy_family_account);
        // From API 21, the window uses hardware acceleration and the keyboard stays hidden when
        // the page opens.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public void getViews() {
        qgp_famify_account_book_iv = (ImageView) findViewById(R.id.qgp_famify_account_book_iv);
        qgp_famify_phone_et = (EditText) findViewById(R.id.qgp_famify_phone_et);
        qgp_famity_invite_wait_rv = (RecyclerView) findViewById(R.id.qgp_famity_invite_wait_rv);
        qgp_famity_bind_btn = (Button) findViewById(R.id.qgp_famity_bind_btn);
        qgp_my_famify_sv = (ObservableScrollView) findViewById(R.id.qgp_my_famify_sv);
        qgp_famity_top_title_tv = (TextView) findViewById(R.id.qgp_famity_top_title_tv);
        qgp_famify_back_iv = (ImageView) findViewById(R.id.qgp_famify_back_iv);
        qgp_famity_top_title_rl = (RelativeLayout) findViewById(R.id.qgp_famity_top_title_rl);
        qgp_famity_title_tv = (TextView) findViewById(R.id.qgp_famity_title_tv);
        qgp_famity_invite_wait_iv = (ImageView) findViewById(R.id.qgp_famity_invite_wait_iv);
        qgp_famity_invite_info_rv = (RelativeLayout) findViewById(R.id.qgp_famity_invite_info_rv);
        qgp_mine_famify_name_tv = (TextView) findViewById(R.id.qgp_mine_famify_name_tv);
        qgp_mine_famify_account_tv = (TextView) findViewById(R.id.qgp_mine_famify_account_tv);
        qgp_famity_invite_friend_ll = (LinearLayout) findViewById(R.id.qgp_famity_invite_friend_ll);
        qgp_famity_invite_wait_ll = (LinearLayout) findViewById(R.id.qgp_famity_invite_wait_ll);
        qgp_famity_sms_invite_btn = (Button) findViewById(R.id.qgp_famity_sms_invite_btn);
        qgp_famity_invite_cancle_btn = (Button) findViewById(R.id.qgp_famity_invite_cancle_btn);
        qgp_famity_my_invite_ll = (LinearLayout) findViewById(R.id.qgp_famity_my_invite_ll);
        qgp_famity_unbind_tv = (TextView) findViewById(R.id.qgp_famity_unbind_tv);
        qgp_mine_famify_icon_iv = (CircleImageView) findViewById(R.id.qgp_mine_famify_icon_iv);
        qgp_famity_rule_tv = (TextView) findViewById(R.id.qgp_famity_rule_tv);
        qgp_famity_invite_expiry_date_tv = (TextView) findViewById(R.id.qgp_famity_invite_expiry_date_tv);
        qgp_famity_del_invite_btn = (Button) findViewById(R.id.qgp_famity_del_invite_btn);
        qgp_mine_famify_rl = (RelativeLayout) findViewById(R.id.qgp_mine_famify_rl);
        qgp_famity_bind_tv = (TextView) findViewById(R.id.qgp_famity_bind_tv);
    }

    @Override
    public void setViews() {
        qgp_famity_invite_wait_rv.setLayoutManager(new LinearLayoutManager(this));
        userId = ContextDTO.getCurrentUserId();
        mMyInvite = new MyFamilyAccInviteReqDTO();
        // The family info is requested before minviteMeDTOs and mAdapter are created. This works
        // only if the result is delivered asynchronously on the main thread after setViews
        // returns.
        mController.getMyFamilyInfo();
        showLoaddingDialog();
        minviteMeDTOs = new ArrayList<MyFamilyAccInviteReqDTO>();
        mAdapter = new QGPMineFamityWaitConfirmAdapter(minviteMeDTOs);
        qgp_famity_invite_wait_rv.setAdapter(mAdapter);

        autoScrollView(qgp_mine_famify_rl, qgp_famity_bind_tv);
    }

    @Override
    public void setListeners() {
        qgp_famify_account_book_iv.setOnClickListener(this);
        qgp_famity_bind_btn.setOnClickListener(this);
        qgp_famify_back_iv.setOnClickListener(this);
        qgp_famity_sms_invite_btn.setOnClickListener(this);
        qgp_famity_invite_cancle_btn.setOnClickListener(this);
        qgp_famity_unbind_tv.setOnClickListener(this);
        qgp_famity_rule_tv.setOnClickListener(this);
        qgp_famity_del_invite_btn.setOnClickListener(this);

        qgp_famify_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The bind button can be tapped only at exactly 11 characters, and it is dimmed to
                // 50% alpha otherwise. The full format is checked again by verifyTelNum on click.
                if (s.toString().length() == 11) {
                    qgp_famity_bind_btn.setBackgroundColor(Color.parseColor("#ffdc2828"));
                    qgp_famity_bind_btn.setClickable(true);
                } else {
                    qgp_famity_bind_btn.setBackgroundColor(Color.parseColor("#80dc2828"));
                    qgp_famity_bind_btn.setClickable(false);
                }
            }
        });

        qgp_my_famify_sv.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The alpha grows linearly over the first 150 dp of scroll and stays fully opaque
                // beyond that. For example, at 75 dp the ratio is 0.5.
                float scrolly = scrollView.getScrollY();
                float bgheight = DensityUtil.dip2px(QGPMyFamilyAccountActivity.this, 150);
                float ratio = scrolly / bgheight;
                if (ratio > 1) {
                    ratio = 1;
                } else if (ratio < 0) {
                    ratio = 0;
                }
                //标题栏背景随滚动距离由透明渐变为不透明
                qgp_famity_top_title_rl.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, Color.parseColor("#FF5B23"), ratio));
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.qgp_famity_invite_cancle) {
                    showLoaddingDialog();
                    mController.refuseKinshipFamilyBind(minviteMeDTOs.get(position).getId());

                } else if (view.getId() == R.id.qgp_famity_invite_confirm) {
                    showLoaddingDialog();
                    mController.isRealNameAuth(userId, position);
                }
            }
        });
    }

    /**
     * This keeps the bind label visible above the soft keyboard by scrolling root. The keyboard
     * counts as open when more than 150 px of the root view lie below the visible frame.
     */
    private void autoScrollView(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                if (rootInvisibleHeight > 150) {//√,软键盘弹出了
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    // This is the amount scrollToView's bottom lies below the visible frame. For
                    // example, if its bottom is at y=1400 and the frame ends at 1200, the view
                    // scrolls a further 200 px. The offset accumulates over layout passes and is
                    // reset to 0 when the keyboard closes.
                    int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                    scrollToPosition = scrollToPosition + srollHeight;
                } else {
                    scrollToPosition = 0;
                }

                // Layout listeners fire on every layout pass. Once the view is in place,
                // srollHeight is about 0, so repeated calls do not keep growing the offset.
                root.scrollTo(0, scrollToPosition);
            }
        });
    }

    /**
     * This accepts 11 digits that start with 1, e.g. 13812345678. Spaces or a +86 prefix cause the
     * check to fail.
     */
    private boolean verifyTelNum(String account) {
        String num = "[1][0-9]\\d{9}";

        boolean isTel = account.matches(num);
        return isTel;
    }


    @Override
    public IBaseModel getIBaseModel() {
        mModel = new MyFamilyAccountModel();
        return mModel;
    }

    @Override
    public IBaseActivityController getIBaseController() {
        mController = new MyFamilyAccountController(this);
        return mController;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qgp_famify_back_iv) {
            finish();

        } else if (v.getId() == R.id.qgp_famify_account_book_iv) {
            // From API 23, contacts permission is granted at runtime. If it is missing, the code
            // shows a message and does not request the permission.
            if (Build.VERSION.SDK_INT >= 23) {
                int checkSelfPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    showCenteredToast("您尚未开启易捷加油访问本地通讯录的权限，设置打开才可使用该功能");
                } else {
                    intentToContact();
                }
            } else {
                intentToContact();
            }

        } else if (v.getId() == R.id.qgp_famity_bind_btn) {
            if (verifyTelNum(qgp_famify_phone_et.getText().toString())) {
                showLoaddingDialog();
                mController.isRealNameAuth(userId, -1);
            } else {
                showCenteredToast("请输入正确的手机号");
            }

        } else if (v.getId() == R.id.qgp_famity_sms_invite_btn) {
            // This button either opens the SMS app or re-sends the invitation, depending on the
            // text set for the invitation state. Changing that label string changes the behaviour.
            if (qgp_famity_sms_invite_btn.getText().toString().equals("短信邀请")) {
                String action = Intent.ACTION_SENDTO;
                // The recipient is the number shown on the invitation card, not the number typed
                // into the input field.
                String phone = qgp_mine_famify_account_tv.getText().toString();
                String sms_body = "亲爱的朋友，用户" + ContextDTO.getUserName() + "在易捷加油帮您开通了易捷亲友号，确认后可立即共享易捷币金额和使用权益。工作生活两不误，海量优惠等着您!现在就点击 http://t.cn/ESLbMnA 绑定，立刻开始美妙的购物之旅吧!";
                Uri uri = Uri.parse("smsto:" + phone);
                Intent sendIntent = new Intent(action, uri);
                sendIntent.putExtra("sms_body", sms_body);
                startActivity(sendIntent);
            } else {
                // Invite-again runs only when a record id has been loaded.
                if (!TextUtils.isEmpty(mMyInvite.getId())) {
                    showLoaddingDialog();
                    mController.inviteAgainKinshipFamilyBind(mMyInvite.getId());
                }
            }

        } else if (v.getId() == R.id.qgp_famity_invite_cancle_btn || v.getId() == R.id.qgp_famity_del_invite_btn) {
            if (!TextUtils.isEmpty(mMyInvite.getId())) {
                showLoaddingDialog();
                mController.cancleFamilyBind(mMyInvite.getId());
            }

        } else if (v.getId() == R.id.qgp_famity_unbind_tv) {
            // Unbinding needs a loaded record; it is sent with the user id, not the record id.
            // Characters 4 to 7 ("1年内") are coloured, so if the sentence is edited, the span
            // indexes must be updated to match.
            if (!TextUtils.isEmpty(mMyInvite.getId())) {
                SpannableString spannableString = new SpannableString("解绑后 1年内 不可再次绑定\n亲友账号");
                ForegroundColorSpan what = new ForegroundColorSpan(Color.parseColor("#dc2828"));
                spannableString.setSpan(what, 4, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                FamilyAccountSelfDialog.getInstance(this).setTitle("您确定解绑亲友账号吗？").setContent(spannableString).setLeftBT_Text("再想想").setRightBt_Text("确定").setRightBT_Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoaddingDialog();
                        mController.unBindFamily(userId);
                    }
                }).show();
            }

        } else if (v.getId() == R.id.qgp_famity_rule_tv) {
            IStartJHWebViewActivity headLineActivity = ((IStartJHWebViewActivity) ImplerControl
                    .getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                            "IStartJHWebViewActivity", null));
            if (headLineActivity != null) {
                String url = AddressConfig.getInstance().getAddress(
                        "YJMobileAddress")
                        + "ruleFamilyNum?hideShare=1";
                JHWebViewData jHWebViewData = new JHWebViewData(url, "规则说明");
                headLineActivity.startJHWebViewActivity(this,
                        jHWebViewData, false);
            } else {
                System.err.println("start jhwebactivity error");
            }
        }
    }

    /**
     * Both bind paths pass through this real-name check first. A position of -1 means the
     * bind-by-phone button was used; any other value is an index into minviteMeDTOs for accepting
     * an incoming invitation. A user without real-name authentication is sent to the
     * authentication web page instead.
     */
    public void onEventMainThread(final RealAuthEvent event) {
        if ((event.getTag() != null) && (event.getTag().equals(mModel))) {
            dissmissLoaddingDialog();
            if (event.isSuccess()) {
                if (mModel.isRealAuth()) {
                    if (event.getPosition() == -1) {
                        String phone = qgp_famify_phone_et.getText().toString();
                        StringBuffer stringBuffer = new StringBuffer(phone);
                        // This formats an 11-digit number as 3-4-4 for the confirm dialog, e.g.
                        // 13812345678 becomes "138 1234 5678". The second insert is at 8 because
                        // the first space has already shifted the text by one. The text being sent
                        // still has no spaces.
                        stringBuffer.insert(3, " ");
                        stringBuffer.insert(8, " ");
                        FamilyAccountSelfDialog.getInstance(this).setTitle("核对信息确认开通").setContent("手机号\n" + stringBuffer.toString()).setLeftBT_Text("更改").setRightBt_Text("确认").setRightBT_Listener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoaddingDialog();
                                // The phone number is read again when the user confirms, not when
                                // the dialog opened. Edits made while the dialog is showing are
                                // what gets sent.
                                mController.inviteBind(qgp_famify_phone_et.getText().toString());
                            }
                        }).show();
                    } else {
                        FamilyAccountSelfDialog.getInstance(QGPMyFamilyAccountActivity.this).setTitle("您确定接受邀请").setContent("只能绑定一个亲友账号\n请谨慎选择！").setLeftBT_Text("再想想").setRightBt_Text("确定").setRightBT_Listener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoaddingDialog();
                                // The position is captured when the event arrives. If the list is
                                // refreshed before the user confirms, the index may point to a
                                // different invitation.
                                mController.acceptFamilyBind(minviteMeDTOs.get(event.getPosition()).getId());
                            }
                        }).show();
                    }
                } else {
                    IStartJHWebViewActivity headLineActivity = ((IStartJHWebViewActivity) ImplerControl
                            .getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                                    "IStartJHWebViewActivity", null));
                    if (headLineActivity != null) {
                        String url = AddressConfig.getInstance().getAddress(
                                "BTPAddress")
                                + "Mobile/RealNameAuth?jhParams=[userId|sessionId]&esappId="
                                + AppSystem.getInstance().getAppId() + "&hideShare=1";
                        JHWebViewData jHWebViewData = new JHWebViewData(url, "实名认证");
                        headLineActivity.startJHWebViewActivity(this,
                                jHWebViewData, false);

                    } else {
                        System.err.println("start jhwebactivity error");
                    }
                }
            } else {
                showCenteredToast(event.getFailedMsg());
            }
        }
    }


    /**
     * Handles the result of every invitation action. mModel.getState() tells which action it was:
     * 0 is send, 1 accept, 2 refuse, 3 cancel or delete, and 4 unbind. After a successful response
     * of any kind, the page reloads the family info.
     */
    public void onEventMainThread(MyFamilyInviteEvent event) {
        if ((event.getTag() != null) && (event.getTag().equals(mModel))) {
            dissmissLoaddingDialog();
            if (event.isSuccess()) {
                if (mModel.getState() == 0) {
                    if (mModel.isInviteSend()) {
                        showCenteredToast("发送成功");
                    } else {
                        showCenteredToast(event.getFailedMsg());
                    }
                } else if (mModel.getState() == 1) {
                    if (mModel.isAccept()) {
                        showCenteredToast("绑定成功");
                    } else {
                        showCenteredToast(event.getFailedMsg());
                    }
                } else if (mModel.getState() == 2) {
                    if (mModel.isRefuse()) {
                        showCenteredToast("拒绝成功");
                    } else {
                        showCenteredToast(event.getFailedMsg());
                    }
                } else if (mModel.getState() == 3) {
                    if (mModel.isCancle()) {
                        // Cancel and delete both end in state 3. The button text set from the
                        // invitation state tells them apart. State -1 also sets this button's
                        // text to the delete label.
                        if ("删除".equals(qgp_famity_invite_cancle_btn.getText().toString())) {
                            showCenteredToast("删除成功");
                        } else {
                            showCenteredToast("已取消邀请");
                        }
                    } else {
                        showCenteredToast(event.getFailedMsg());
                    }
                } else if (mModel.getState() == 4) {
                    if (mModel.isUnBind()) {
                        showCenteredToast("解绑成功");
                    } else {
                        showCenteredToast(event.getFailedMsg());
                    }
                }
                // The family info is refreshed so that the visible sections match the new server
                // state. A failed event skips the refresh and shows no toast.
                showLoaddingDialog();
                mController.getMyFamilyInfo();
            }

        }

    }

    private RelativeLayout qgp_famity_invite_info_rv;

    public void onEventMainThread(MyFamilyInfoEvent event) {
        if ((event.getTag() != null) && (event.getTag().equals(mModel))) {
            // Handles the family-info response. It reads indexes 0, 1 and 2 of the result list and
            // checks each key before using it; if a key does not match, that section is left as it
            // was. A list with fewer than three entries is not guarded against.
            dissmissLoaddingDialog();
            if (event.isSuccess()) {
                if (mModel.getMyFamilyInfoResDTOs() != null) {
                    // A non-empty "MyKinship" list means a binding already exists. The page then
                    // shows only the bound relative, and the outgoing and incoming invitation
                    // sections are not evaluated.
                    if ("MyKinship".equals(mModel.getMyFamilyInfoResDTOs().get(0).getKey())) {
                        List<MyFamilyAccInviteReqDTO> value = mModel.getMyFamilyInfoResDTOs().get(0).getValue();
                        if (value.size() != 0) {
                            qgp_famity_title_tv.setText("我的亲友");
                            qgp_famity_invite_friend_ll.setVisibility(View.GONE);
                            qgp_famity_invite_wait_ll.setVisibility(View.GONE);
                            qgp_famity_invite_wait_iv.setVisibility(View.GONE);
                            qgp_famity_invite_info_rv.setVisibility(View.GONE);
                            qgp_famity_my_invite_ll.setVisibility(View.VISIBLE);
                            qgp_famity_unbind_tv.setVisibility(View.VISIBLE);
                            // mMyInvite holds the record whose id is used by the unbind, cancel,
                            // delete and invite-again actions. It starts as an empty DTO, so those
                            // actions do nothing until a response has filled it.
                            mMyInvite = value.get(0);
                            // One record describes both sides of the binding. If the current user
                            // started it, the other party is the "bind" side; otherwise the other
                            // party is the record's own name, account and icon.
                            if (mMyInvite.getUserId().equals(userId)) {
                                qgp_mine_famify_name_tv.setText(value.get(0).getBindName());
                                qgp_mine_famify_account_tv.setText(value.get(0).getBindAccount());
                                ImageLoader.load(this, qgp_mine_famify_icon_iv, mMyInvite.getBindHeadIcon(), R.drawable.qgp_famity_deft_head);
                            } else {
                                qgp_mine_famify_name_tv.setText(value.get(0).getName());
                                qgp_mine_famify_account_tv.setText(value.get(0).getAccount());
                                ImageLoader.load(this, qgp_mine_famify_icon_iv, mMyInvite.getHeadIcon(), R.drawable.qgp_famity_deft_head);
                            }
                        } else {
                            // This branch runs only when no binding exists. Index 1 carries the
                            // invitation this user sent, and only its first element is shown.
                            if ("MyApplyKinship".equals(mModel.getMyFamilyInfoResDTOs().get(1).getKey())) {
                                List<MyFamilyAccInviteReqDTO> value1 = mModel.getMyFamilyInfoResDTOs().get(1).getValue();
                                if (value1.size() != 0) {
                                    qgp_famity_title_tv.setText("我发出的邀请");
                                    qgp_famity_invite_friend_ll.setVisibility(View.GONE);
                                    qgp_famity_my_invite_ll.setVisibility(View.VISIBLE);
                                    qgp_famity_unbind_tv.setVisibility(View.GONE);
                                    qgp_famity_invite_wait_iv.setVisibility(View.VISIBLE);
                                    qgp_famity_invite_info_rv.setVisibility(View.VISIBLE);
                                    mMyInvite = value1.get(0);
                                    qgp_mine_famify_name_tv.setText(value1.get(0).getBindName());
                                    qgp_mine_famify_account_tv.setText(value1.get(0).getBindAccount());
                                    ImageLoader.load(this, qgp_mine_famify_icon_iv, mMyInvite.getBindHeadIcon(), R.drawable.qgp_famity_deft_head);
                                    // State 1 means the invitation is waiting, 2 means it was
                                    // refused, and -1 means the invitee has bound someone else.
                                    // Each state rewrites the button texts, and onClick and the
                                    // cancel toast branch on those texts.
                                    if (value1.get(0).getState() == 1) {
                                        qgp_famity_invite_wait_iv.setBackground(getResources().getDrawable(R.drawable.qgp_famity_invite_wait_confirmation));
                                        qgp_famity_invite_cancle_btn.setText("取消邀请");
                                        qgp_famity_sms_invite_btn.setText("短信邀请");
                                        qgp_famity_invite_cancle_btn.setVisibility(View.VISIBLE);
                                        qgp_famity_sms_invite_btn.setVisibility(View.VISIBLE);
                                        qgp_famity_invite_expiry_date_tv.setVisibility(View.VISIBLE);
                                        qgp_famity_del_invite_btn.setVisibility(View.GONE);
                                        // For example, a cancelDay of 3 shows "3天后邀请将失效". Zero or
                                        // a negative value shows the "expires today" text instead
                                        // of a day count.
                                        if (value1.get(0).getCancelDay() <= 0) {
                                            qgp_famity_invite_expiry_date_tv.setText("今天即将失效");
                                        } else {
                                            qgp_famity_invite_expiry_date_tv.setText(value1.get(0).getCancelDay() + "天后邀请将失效");
                                        }
                                    } else if (value1.get(0).getState() == 2) {
                                        qgp_famity_invite_wait_iv.setBackground(getResources().getDrawable(R.drawable.qgp_famity_invite_refuse));
                                        qgp_famity_invite_cancle_btn.setText("删除");
                                        qgp_famity_sms_invite_btn.setText("再次邀请");
                                        qgp_famity_invite_cancle_btn.setVisibility(View.VISIBLE);
                                        qgp_famity_sms_invite_btn.setVisibility(View.VISIBLE);
                                        qgp_famity_invite_expiry_date_tv.setVisibility(View.GONE);
                                        qgp_famity_del_invite_btn.setVisibility(View.GONE);
                                    } else if (value1.get(0).getState() == -1) {
                                        qgp_famity_invite_expiry_date_tv.setVisibility(View.VISIBLE);
                                        qgp_famity_invite_expiry_date_tv.setText("对方已绑定亲友关系");
                                        qgp_famity_del_invite_btn.setVisibility(View.VISIBLE);

                                        // This state hides the cancel and SMS buttons with GONE,
                                        // and states 1 and 2 set them back to VISIBLE.
                                        qgp_famity_invite_wait_iv.setVisibility(View.INVISIBLE);
                                        qgp_famity_invite_cancle_btn.setText("删除");
                                        qgp_famity_invite_cancle_btn.setVisibility(View.GONE);
                                        qgp_famity_sms_invite_btn.setVisibility(View.GONE);
                                    }

                                } else {
                                    qgp_famity_invite_friend_ll.setVisibility(View.VISIBLE);
                                    qgp_famity_my_invite_ll.setVisibility(View.GONE);
                                }
                            }
                            // Index 2 holds invitations sent to this user. They are copied into
                            // the adapter's backing list, which is the same list the item-click
                            // handler indexes by position.
                            if ("ApplyMineKinship".equals(mModel.getMyFamilyInfoResDTOs().get(2).getKey())) {
                                if (mModel.getMyFamilyInfoResDTOs().get(2).getValue().size() == 0) {
                                    qgp_famity_invite_wait_ll.setVisibility(View.GONE);
                                } else {
                                    qgp_famity_invite_wait_ll.setVisibility(View.VISIBLE);
                                    // The list is cleared before it is refilled so that a refresh
                                    // replaces the old invitations rather than adding to them.
                                    // When the result is empty, the list is not cleared; only the
                                    // section is hidden.
                                    minviteMeDTOs.clear();
                                    minviteMeDTOs.addAll(mModel.getMyFamilyInfoResDTOs().get(2).getValue());
                                    mAdapter.setNewData(minviteMeDTOs);
                                }
                            }
                        }
                    }
                }
            }
        }


    }


    private void intentToContact() {
        Intent intent = new Intent();
        Uri data = ContactsContract.Contacts.CONTENT_URI;
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // This picks from phone entries, so the returned URI points to a single phone row. The
        // contacts URI assigned above is unused.
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                String phone = null;
                final ContentResolver content = getContentResolver();
                String name = null;
                Cursor cursor = null;
                if (uri != null) {
                    cursor = content.query(uri, new String[]{
                                    Phone.DISPLAY_NAME,      //获得联系人的名字
                                    Phone.NUMBER},               //获得联系人的电话
                            null, null, null);
                }
                if (cursor != null) {
                    // If several rows come back, the last one wins.
                    while (cursor.moveToNext()) {
                        name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                        phone = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                    }
                    cursor.close();
                    if (phone != null) {
                        qgp_famify_phone_et.setText(formatPhoneNum(phone));
                    }
                }
            }
        }
    }

    private String formatPhoneNum(String phone) {
        // This strips a "+86" prefix and every non-digit character, e.g. "+86 138-1234-5678"
        // becomes "13812345678". Other country codes keep their digits.
        String regEx = "(\\+86)|[^0-9]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher m = pattern.matcher(phone);
        return m.replaceAll("");
    }

    private void showCenteredToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
