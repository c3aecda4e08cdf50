/*
 * Drives the family-account screen's network calls: a real-name check, loading the family binding
 * list, and the invite, re-invite, accept, refuse, cancel and unbind actions. Each public method
 * builds a task, and the inherited mModel and mEventHandler carry the outcome: a callback writes
 * the result into the model, attaches the model to an event and posts it. The BaseNetTask calls
 * other than inviteBind put their id in the query string and send an empty request body.
 * inviteBind sends a request DTO instead, and getMyFamilyInfo runs a hand-written task through
 * JHTaskExecutor. The binding actions share one MyFamilyInviteEvent type and tell themselves apart
 * by the state number written to the model.
 */
package com.jh.qgp.goodsmine.control;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.base.BaseQGPActivityController;
import com.jh.qgp.goodsmine.dto.MyFamilyAccInviteReqDTO;
import com.jh.qgp.goodsmine.dto.MyFamilyInfoResDTO;
import com.jh.qgp.goodsmine.dto.MyFamilyInviteResDTO;
import com.jh.qgp.goodsmine.event.MyFamilyInfoEvent;
import com.jh.qgp.goodsmine.event.MyFamilyInviteEvent;
import com.jh.qgp.goodsmine.event.RealAuthEvent;
import com.jh.qgp.goodsmine.model.MyFamilyAccountModel;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

import java.net.URLDecoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 家庭账号控制器类
 *
 */
public class MyFamilyAccountController extends BaseQGPActivityController<MyFamilyAccountModel> {

    public MyFamilyAccountController(Context context) {
        super(context);
    }

    /**
     * Asks the server whether userId has passed real-name authentication and posts a
     * RealAuthEvent. position is not part of the request; it is only echoed back in the success
     * event, so the subscriber can match the answer to the caller's item at that index.
     */
    public void isRealNameAuth(String userId, final int position){
        JHBaseTask task = new BaseNetTask<String, RealAuth>(AppSystem.getInstance().getContext(), new IGetDataCallBack<RealAuth>() {
            @Override
            public void getDataSuccess(RealAuth result, String flag) {
                // A null result posts no event, so a subscriber waiting on this call hears nothing
                // in that case.
                if(result != null){
                    RealAuthEvent event = new RealAuthEvent();
                    // Only the boolean flag is copied to the model; the certificate number, name
                    // and head icon in RealAuth are not kept.
                    mModel.setRealAuth(result.isRealAuth());
                    event.setSuccess(true);
                    event.setTag(mModel);
                    event.setPosition(position);
                    mEventHandler.post(event);
                }
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                // The failure path forces the model's flag to false and, unlike the success path,
                // sets no position on the event.
                RealAuthEvent event = new RealAuthEvent();
                mModel.setRealAuth(false);
                event.setSuccess(false);
                event.setFailedMsg(errmsg);
                event.setTag(mModel);
                mEventHandler.post(event);
            }
        }, HttpUtils.isRealAuth() + "?userId=" + userId, "", RealAuth.class, false,true,true) {
            @Override
            public String initReqDto() {
                return "";
            }
        };
        addTask(task);
    }

    /**
     * Response shape for the real-name check; an instance comes from the reply because
     * RealAuth.class is handed to the task as its result type, and isRealNameAuth reads just its
     * isRealAuth flag.
     */
    class RealAuth{
        private String certNum;
        private String headIcon;
        private boolean isRealAuth;
        private String name;

        public RealAuth() {
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public boolean isRealAuth() {
            return isRealAuth;
        }

        public void setRealAuth(boolean realAuth) {
            isRealAuth = realAuth;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCertNum() {
            return certNum;
        }

        public void setCertNum(String certNum) {
            this.certNum = certNum;
        }
    }

    /**
     * Loads the current user's family binding list and posts a MyFamilyInfoEvent, with the parsed
     * list on success or a null list and the error message on failure. The task is handed to
     * JHTaskExecutor through addTaskFirst instead of the inherited addTask.
     */
    public void getMyFamilyInfo() {
        JHBaseTask jhBaseTask = new JHBaseTask() {
            // Carries the response text from doTask to success: doTask leaves the unwrapped JSON
            // here and success parses it, so it has to be set before success runs.
            String result = null;

            @Override
            public void doTask() throws JHException {
                // Fails before any request is made when there is no network.
                if(!NetStatus.hasNet(AppSystem.getInstance().getContext())) {
                    throw new JHException("无网络");
                } else {
                    // The user id comes from ContextDTO rather than a parameter, so this always
                    // loads the signed-in user's family.
                    String url = HttpUtils.getFamilyBindInfo() + "?UserId=" + ContextDTO.getCurrentUserId();

                    try {
                        JHHttpClient client = ContextDTO.getWebClient();
                        result = client.getData(url);

                        try {
                            // The body is URL-decoded as GBK before parsing, and a result that is
                            // empty after decoding is turned into a failure.
                            result = URLDecoder.decode(result, "gbk");
                            if (TextUtils.isEmpty(result)) {
                                throw new JHException();
                            } else {
                                try {
                                    // the payload is the first element of the outer array
                                    JSONArray jsonArray = new JSONArray(result);
                                    JSONArray jsonArray1 = jsonArray.getJSONArray(0);
                                    // For a body of [[{a},{b}]], element 0 of the outer array is
                                    // the inner array, so result becomes [{a},{b}], which later
                                    // parses to a list of two entries.
                                    result = jsonArray1.toString();
                                } catch (JSONException e) {
                                    // A JSONException, including one from an empty outer array, is
                                    // only logged; doTask then completes without throwing, and
                                    // result keeps the decoded text.
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            // Any other error while decoding or parsing, including the JHException
                            // thrown above for an empty body, is replaced by a new JHException
                            // with no message.
                            throw new JHException();
                        }
                    } catch (ContextDTO.UnInitiateException e) {
                        // If the web client cannot be obtained from ContextDTO, that failure is
                        // likewise rethrown as a plain JHException.
                        throw new JHException();
                    } catch (Exception e) {
                        throw new JHException();
                    }
                }
            }


            @Override
            public void success() {
                super.success();
                // The result text is parsed as a list of MyFamilyInfoResDTO, and the model's list
                // is replaced with it, not merged.
                List<MyFamilyInfoResDTO> myFamilyInfoResDTOList = GsonUtil.parseList(result, MyFamilyInfoResDTO.class);
                MyFamilyInfoEvent event = new MyFamilyInfoEvent();
                mModel.setMyFamilyInfoResDTOs(myFamilyInfoResDTOList);
                event.setSuccess(true);
                event.setTag(mModel);
                mEventHandler.post(event);
            }

            @Override
            public void fail(String errorMessage) {
                super.fail(errorMessage);
                MyFamilyInfoEvent event = new MyFamilyInfoEvent();
                // Failure clears the list in the model, so subscribers reading the tag see null
                // instead of the previous list.
                mModel.setMyFamilyInfoResDTOs(null);
                event.setSuccess(false);
                event.setTag(mModel);
                event.setFailedMsg(errorMessage);
                mEventHandler.post(event);
            }
        };

        JHTaskExecutor.getInstance().addTaskFirst(jhBaseTask, false);

    }

    /**
     * Sends an invitation from the signed-in user to bindAccount; unlike the other actions, it
     * carries a request DTO instead of query parameters.
     */
    public void inviteBind(final String bindAccount) {
        JHBaseTask task = new BaseNetTask<MyFamilyAccInviteReqDTO, MyFamilyInviteResDTO>(AppSystem.getInstance().getContext(),
                new IGetDataCallBack<MyFamilyInviteResDTO>() {
                    @Override
                    public void getDataSuccess(MyFamilyInviteResDTO result, String flag) {
                        if (result != null) {
                            MyFamilyInviteEvent event = new MyFamilyInviteEvent();
                            // State 0 marks an invitation result; accept uses 1, refuse 2, cancel
                            // 3 and unbind 4, so subscribers can tell which action a shared
                            // MyFamilyInviteEvent answers.
                            mModel.setState(0);
                            // The reply counts as done only with code 200. Any other code still
                            // leaves the event's success true, because the call itself went
                            // through, but sets the model flag false and passes the server's
                            // message as the failure text.
                            if (result.getCode() == 200) {
                                mModel.setInviteSend(true);
                            } else {
                                mModel.setInviteSend(false);
                                event.setFailedMsg(result.getMessage());
                            }
                            event.setSuccess(true);
                            event.setTag(mModel);
                            mEventHandler.post(event);
                        }

                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        MyFamilyInviteEvent event = new MyFamilyInviteEvent();
                        // On a transport or server failure, success is false and the model's state
                        // is not written, so it keeps whatever the previous reply set.
                        mModel.setInviteSend(false);
                        event.setSuccess(false);
                        event.setTag(mModel);
                        event.setFailedMsg(errmsg);
                        mEventHandler.post(event);
                    }
                }, HttpUtils.createFamilyBind(), "", MyFamilyInviteResDTO.class, false) {
            @Override
            public MyFamilyAccInviteReqDTO initReqDto() {
                // The request is assembled from the signed-in user's account name and id, plus the
                // target account captured from the method argument.
                MyFamilyAccInviteReqDTO reqDTO = new MyFamilyAccInviteReqDTO();
                reqDTO.setAccount(ContextDTO.getUserName());
                reqDTO.setUserId(ContextDTO.getCurrentUserId());
                reqDTO.setBindAccount(bindAccount);
                return reqDTO;
            }
        };
        addTask(task);
    }

    /**
     * Accepts the binding identified by id; the reply is recorded as state 1 together with the
     * model's accept flag.
     */
    public void acceptFamilyBind(String id) {
        JHBaseTask task = new BaseNetTask<String, MyFamilyInviteResDTO>(AppSystem.getInstance().getContext(),
                new IGetDataCallBack<MyFamilyInviteResDTO>() {
                    @Override
                    public void getDataSuccess(MyFamilyInviteResDTO result, String flag) {
                        if (result != null) {
                            MyFamilyInviteEvent event = new MyFamilyInviteEvent();
                            mModel.setState(1);
                            if(result.getCode() == 200) {
                                mModel.setAccept(true);
                            } else {
                                mModel.setAccept(false);
                                event.setFailedMsg(result.getMessage());
                            }
                            event.setSuccess(true);
                            event.setTag(mModel);
                            mEventHandler.post(event);
                        }

                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        MyFamilyInviteEvent event = new MyFamilyInviteEvent();
                        mModel.setAccept(false);
                        event.setSuccess(false);
                        event.setTag(mModel);
                        event.setFailedMsg(errmsg);
                        mEventHandler.post(event);
                    }
                }, HttpUtils.acceptFamilyBind() + "?Id=" + id, "", MyFamilyInviteResDTO.class, false,true,false) {
            @Override
            public String initReqDto() {
                return "";
            }
        };
        addTask(task);
    }

    /**
     * Removes the family binding for userId; the reply is recorded as state 4 with the unbind
     * flag. Unlike the other binding actions, it is keyed by a user id, not a binding id.
     */
    public void unBindFamily(String userId){
        JHBaseTask task = new BaseNetTask<String, MyFamilyInviteResDTO>(AppSystem.getInstance().getContext(),
                new IGetDataCallBack<MyFamilyInviteResDTO>() {
                    @Override
                    public void getDataSuccess(MyFamilyInviteResDTO result, String flag) {
                        if (result != null) {
                            MyFamilyInviteEvent event = new MyFamilyInviteEvent();
                            mModel.setState(4);
                            if(result.getCode() == 200) {
                                mModel.setUnBind(true);
                            } else {
                                mModel.setUnBind(false);
                                event.setFailedMsg(result.getMessage());
                            }
                            event.setSuccess(true);
                            event.setTag(mModel);
                            mEventHandler.post(event);
                        }

                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        MyFamilyInviteEvent event = new MyFamilyInviteEvent();
                        mModel.setUnBind(false);
                        event.setSuccess(false);
                        event.setTag(mModel);
                        event.setFailedMsg(errmsg);
                        mEventHandler.post(event);
                    }
                }, HttpUtils.unBindFamily() + "?userId=" + userId, "", MyFamilyInviteResDTO.class, false,true,false) {
            @Override
            public String initReqDto() {
                return "";
            }
        };
        addTask(task);
    }

    /**
     * Refuses the invitation with this id; the reply is recorded as state 2 with the refuse flag.
     */
    public void refuseKinshipFamilyBind(String id) {
        JHBaseTask task = new BaseNetTask<String, MyFamilyInviteResDTO>(AppSystem.getInstance().getContext(),
                new IGetDataCallBack<MyFamilyInviteResDTO>() {
                    @Override
                    public void getDataSuccess(MyFamilyInviteResDTO result, String flag) {
                        if (result != null) {
                            MyFamilyInviteEvent event = new MyFamilyInviteEvent();
                            mModel.setState(2);
                            if(result.getCode() == 200) {
                                mModel.setRefuse(true);
                            } else {
                                mModel.setRefuse(false);
                                event.setFailedMsg(result.getMessage());
                            }
                            event.setSuccess(true);
                            event.setTag(mModel);
                            mEventHandler.post(event);
                        }

                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        MyFamilyInviteEvent event = new MyFamilyInviteEvent();
                        mModel.setRefuse(false);
                        event.setSuccess(false);
                        event.setTag(mModel);
                        event.setFailedMsg(errmsg);
                        mEventHandler.post(event);
                    }
                }, HttpUtils.refuseFamilyBind() + "?Id=" + id, "", MyFamilyInviteResDTO.class, false,true,false) {
            @Override
            public String initReqDto() {
                return "";
            }
        };
        addTask(task);
    }

    /**
     * Sends an existing invitation again by its id. It reuses state 0 and the inviteSend flag, so
     * from the model alone a subscriber cannot tell its reply from one to inviteBind.
     */
    public void inviteAgainKinshipFamilyBind(String id) {
        JHBaseTask task = new BaseNetTask<String, MyFamilyInviteResDTO>(AppSystem.getInstance().getContext(),
                new IGetDataCallBack<MyFamilyInviteResDTO>() {
                    @Override
                    public void getDataSuccess(MyFamilyInviteResDTO result, String flag) {
                        if (result != null) {
                            MyFamilyInviteEvent event = new MyFamilyInviteEvent();
                            mModel.setState(0);
                            if (result.getCode() == 200) {
                                mModel.setInviteSend(true);
                            } else {
                                mModel.setInviteSend(false);
                                event.setFailedMsg(result.getMessage());
                            }
                            event.setSuccess(true);
                            event.setTag(mModel);
                            mEventHandler.post(event);
                        }

                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        MyFamilyInviteEvent event = new MyFamilyInviteEvent();
                        mModel.setInviteSend(false);
                        event.setSuccess(false);
                        event.setTag(mModel);
                        event.setFailedMsg(errmsg);
                        mEventHandler.post(event);
                    }
                }, HttpUtils.inviteFamilyAgain() + "?Id=" + id, "", MyFamilyInviteResDTO.class, false,true,false) {
            @Override
            public String initReqDto() {
                return "";
            }
        };
        addTask(task);
    }

    /**
     * Withdraws the invitation with this id; the reply is recorded as state 3 with the cancel
     * flag.
     */
    public void cancleFamilyBind(String id) {
        JHBaseTask task = new BaseNetTask<String, MyFamilyInviteResDTO>(AppSystem.getInstance().getContext(),
                new IGetDataCallBack<MyFamilyInviteResDTO>() {
                    @Override
                    public void getDataSuccess(MyFamilyInviteResDTO result, String flag) {
                        if (result != null) {
                            MyFamilyInviteEvent event = new MyFamilyInviteEvent();
                            mModel.setState(3);
                            if(result.getCode() == 200) {
                                mModel.setCancle(true);
                            } else {
                                mModel.setCancle(false);
                                event.setFailedMsg(result.getMessage());
                            }
                            event.setSuccess(true);
                            event.setTag(mModel);
                            mEventHandler.post(event);
                        }

                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        MyFamilyInviteEvent event = new MyFamilyInviteEvent();
                        mModel.setCancle(false);
                        event.setSuccess(false);
                        event.setTag(mModel);
                        event.setFailedMsg(errmsg);
                        mEventHandler.post(event);
                    }
                }, HttpUtils.cancleFamilyBind() + "?Id=" + id, "", MyFamilyInviteResDTO.class, false,true) {
            @Override
            public String initReqDto() {
                return "";
            }
        };
        addTask(task);
    }

}
