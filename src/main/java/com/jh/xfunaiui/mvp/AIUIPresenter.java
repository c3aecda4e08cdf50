/*
 * Drives a speech-understanding session through an AIUIAgent and reports outcomes to an
 * AIUIContract.View. checkAIUIAgent creates the agent from an asset config, or destroys and
 * re-creates an existing one after 300 ms. startVoiceNlp and stopVoiceNlp then begin and end audio
 * writing, guarded by mAudioRecording. The listener stores the agent's state in mCurrentState,
 * which sendMessage reads to put a wakeup message first whenever the state is not 3. Result events
 * are parsed as JSON: nlp results go to the view's resolveAIUIResult, and iat results become text
 * for showIATResult; the TTS methods use the same sendMessage path.
 */
package com.jh.xfunaiui.mvp;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.util.Log;

import com.iflytek.aiui.AIUIMessage;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语义表达逻辑类
 */
public class AIUIPresenter extends AIUIContract.Presenter {
    private final String TAG = AIUIPresenter.class.getName();

    private AIUIContract.View mView;
    private Context mContext;
    /**
     * True between a start and a stop of audio writing, so repeated start or stop calls send their
     * message only once; reset whenever a new agent is created.
     */
    private boolean mAudioRecording = false;

    private com.iflytek.aiui.AIUIAgent mAIUIAgent = null;
    /**
     * Set only when checkAIUIAgent creates an agent with none present; consumed by the next event
     * of type 13, which then sends the history-clear message once.
     */
    private boolean mPendingHistoryClear = false;

    // 1: 闲置状态
    private int mCurrentState = 1;

    /**
     * Private, so instances come only from created; the context is later used both to read the
     * config asset and to create agents.
     */
    private AIUIPresenter(AIUIContract.View view, Context c) {
        mView = view;
        mContext = c;
    }

    public static AIUIPresenter created(AIUIContract.View view, Context c) {
        return new AIUIPresenter(view, c);
    }

    /**
     * 重新创建AIUIAgent
     */
    @Override
    public void checkAIUIAgent() {
        // With an agent present, destroy and re-create run 300 ms later on a Handler tied to the
        // calling thread's looper.
        if (mAIUIAgent != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rechecked because destroyVoiceNlp may have cleared the agent during the
                    // delay; the field is nulled before destroy so sendMessage skips the dying
                    // agent.
                    if (mAIUIAgent != null) {
                        com.iflytek.aiui.AIUIAgent temp = mAIUIAgent;
                        mAIUIAgent = null;
                        temp.destroy();
                    }

                    initAIUIAgent(mContext);
                }
            }, 300);
        } else {
            // Only this path requests a history clear; the delayed re-creation branch does not.
            mPendingHistoryClear = true;
            initAIUIAgent(mContext);
        }
    }

    /**
     * 初始化语音理解
     */
    private void initAIUIAgent(Context context) {
        // Cleared so the next startVoiceNlp sends its start message for the new agent.
        mAudioRecording = false;
        mAIUIAgent = com.iflytek.aiui.AIUIAgent.createAgent(context, getAIUIParams(), mAIUIListener);
    }

    /**
     * 开启语音理解
     */
    @Override
    public void startVoiceNlp() {
        // Any speech output is stopped first; stopTTS goes through sendMessage, so with no agent
        // nothing is sent.
        stopTTS();
        // Two calls in a row send only one start message, since the second sees mAudioRecording
        // already true.
        if (!mAudioRecording) {
            String params = "data_type=audio,sample_rate=16000";
            params += ",dwa=wpgs";//用于实时获取语音识别结果

            AIUIMessage writeMsg = new AIUIMessage(22, 0, 0, params, null);
            sendMessage(writeMsg);

            // The flag is set even when sendMessage sent nothing for lack of an agent, so later
            // starts are skipped until stopVoiceNlp or a new agent clears it.
            mAudioRecording = true;
        }
    }

    /**
     * 停止语义解析
     */
    @Override
    public void stopVoiceNlp() {
        if (mAudioRecording) {
            // Uses the same audio parameters as the start message in startVoiceNlp.
            AIUIMessage stopWrite = new AIUIMessage(23, 0, 0, "data_type=audio,sample_rate=16000", null);
            sendMessage(stopWrite);
            mAudioRecording = false;
        }
    }

    /**
     * 关闭语义理解
     */
    @Override
    public void destroyVoiceNlp() {
        // After this the field is null, so sendMessage does nothing until checkAIUIAgent creates a
        // new agent.
        if (null != mAIUIAgent) {
            AIUIMessage stopMsg = new AIUIMessage(6, 0, 0, null, null);
            mAIUIAgent.sendMessage(stopMsg);

            mAIUIAgent.destroy();
            mAIUIAgent = null;
        }
    }

    /**
     * 向sdk发送消息，未处于工作状态时先唤醒
     */
    public void sendMessage(com.iflytek.aiui.AIUIMessage msg) {
        // With no agent the message is dropped without any log.
        if (mAIUIAgent != null) {
            // State 3 is the working state per the listener's comments; in any other state two
            // messages go out, the wakeup and then msg.
            if (3 != mCurrentState) {
                AIUIMessage wakeupMsg = new AIUIMessage(7, 0, 0, "", null);
                mAIUIAgent.sendMessage(wakeupMsg);
            }
            mAIUIAgent.sendMessage(msg);
        }
    }

    //语音识别回调接口
    private com.iflytek.aiui.AIUIListener mAIUIListener = new com.iflytek.aiui.AIUIListener() {
        @Override
        public void onEvent(com.iflytek.aiui.AIUIEvent event) {
            // Events are dispatched by number: 1 carries results, 3 carries a new state in arg1,
            // 13 triggers a pending history clear, and the rest are only logged or ignored.
            switch (event.eventType) {
                case 1:
                    resolveAIUIResult(event);
                    break;
                case 2: {
                    Log.i(TAG,"on event: " + event.eventType);
                }
                break;
                case 3:
                    // Stored for sendMessage, which compares it with 3 before every send.
                    mCurrentState = event.arg1;
                    if (1 == mCurrentState) {
                        // 闲置状态，AIUI未开启
                    } else if (2 == mCurrentState) {
                        // AIUI已就绪，等待唤醒
                    } else if (3 == mCurrentState) {
                        // AIUI工作中，可进行交互
                    }
                    break;
                case 4: {
                    Log.i(TAG,"on event: " + event.eventType);
                }
                break;
                case 6: {
                    if (0 == event.arg1) {
                    } else if (2 == event.arg1) {
                    }
                }
                break;
                case 11: {
                    Log.i(TAG,"on event: " + event.eventType);
                }
                break;
                case 12: {
                    Log.i(TAG,"on event: " + event.eventType);
                }
                break;
                case 13:
                    // Cleared before sending, so each request produces the history-clear message
                    // only once.
                    if (mPendingHistoryClear) {
                        mPendingHistoryClear = false;
                        // 清除对话历史
                        sendMessage(new AIUIMessage(21, 0, 0, null, null));
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 处理交互结果
     */
    @Override
    public void resolveAIUIResult(com.iflytek.aiui.AIUIEvent event) {
        Log.i("","on event: "+ event.eventType);
        // Only the first data entry and its first content entry are read; a missing key throws
        // JSONException, which the catch below logs.
        try {
            //获取事件的JSON描述
            JSONObject bizParamJson = new JSONObject(event.info);
            //data字段的JSON描述
            JSONObject data = bizParamJson.getJSONArray("data").getJSONObject(0);
            //获取data字段的params字段的JSON描述
            JSONObject params = data.getJSONObject("params");
            //data字段content字段的JSON描述
            JSONObject contentJson = data.getJSONArray("content").getJSONObject(0);

            //判断data字段的content字段中是否存在cnt_id字段
            if (contentJson.has("cnt_id")) {
                //获取cnt_id
                String cnt_id = contentJson.getString("cnt_id");
                //从事件的data中获取cnt_id对应的字节数组数据
                JSONObject cntJson = new JSONObject(new String(event.data.getByteArray(cnt_id), "utf-8"));
                //获取sub字段的值
                String sub = params.optString("sub");
                if ("nlp".equals(sub)) {

                    // 解析得到语义结果
                    JSONObject result = cntJson.optJSONObject("intent");
                    // Only intents with more than two keys give a view callback; a missing intent
                    // leaves result null, and the resulting exception is caught below.
                    if (result.length() > 2) {

                        // With rc 0 the view receives the whole intent JSON as text, but only if
                        // an answer object exists; any other rc gives a failure callback with a
                        // fixed message.
                        if (result.optInt("rc") == 0) {
                            //正确释义和回答
                            JSONObject answer = result.optJSONObject("answer");
                            if (answer != null) {
                                String text = answer.optString("text");
                                //输出结果
                                if (mView != null){
                                    mView.resolveAIUIResult(true,result.toString());
                                }
                            }
                            Log.i("","mAIUIListener:" + result.toString());
                        } else {
                            if (mView != null){
                                mView.resolveAIUIResult(false,"rc4，无法识别");
                            }
                        }

                    }
                } else if ("iat".equals(sub)) {
                    processIATResult(cntJson);
                }
            }
            else {
                Log.i(TAG,"无法识别");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.i(TAG,e.getMessage());
        }
    }

    /**
     * Joins the w field of every cw entry inside every ws entry in order, e.g. ws
     * [{cw:[{w:"ni"}]},{cw:[{w:"hao"}]}] yields "nihao", then passes it to the view; missing text,
     * ws or cw values throw, and the caller's catch absorbs it.
     */
    private void processIATResult(JSONObject cntJson) throws JSONException {
        JSONObject text = cntJson.optJSONObject("text");
        StringBuilder iatText = new StringBuilder();
        JSONArray words = text.optJSONArray("ws");


        boolean ls = text.optBoolean("ls");
        for (int i = 0; i < words.length(); i++) {
            JSONArray charWord = words.optJSONObject(i).optJSONArray("cw");
            for (int j = 0; j < charWord.length(); j++) {
                Object obj = charWord.optJSONObject(j).opt("w");
                iatText.append(obj);
            }
        }

        if(mView != null){
            mView.showIATResult(iatText.toString());
        }
        Log.i("voiceManager","processResult--" + iatText.toString());
    }


    /**
     * 加载AIUI配置文件
     */
    private String getAIUIParams() {
        // If the asset cannot be opened or read, the stack trace is printed and params is returned
        // unchanged.
        String params = "";

        AssetManager assetManager = mContext.getResources().getAssets();
        try {
            InputStream ins = assetManager.open( "cfg/aiui_phone.cfg" );
            // The buffer size comes from available() and a single read fills it; new String
            // decodes with the platform default charset.
            byte[] buffer = new byte[ins.available()];

            ins.read( buffer );
            ins.close();

            params = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return params;
    }

    ///////////////////////////////////////////////////////////////////////////
    // TTS
    ///////////////////////////////////////////////////////////////////////////
    public void startTTS(String text, final Runnable onTtsStop, boolean isImmediately) {
        // When isImmediately is true, nothing is paused before speaking.
        if (!isImmediately) {
            // Sends the same pause message that pauseTTS sends, before the new speech request.
            AIUIMessage stopMsg = new AIUIMessage(27, 2, 0, null, null);
            sendMessage(stopMsg);
        }
        // The tag is "@" plus the current milliseconds, e.g. "@1700000000000", so each request
        // carries its own label.
        String tag =  "@" + System.currentTimeMillis();
        StringBuffer params = new StringBuffer();
        params.append("vcn=x_chongchong" );
        params.append(",speed=50" );
        params.append(",pitch=50");
        params.append(",volume=50");
        params.append(",ent=x_tts");
        params.append(",tag=" + tag);
        // The text bytes use the platform default charset; like every TTS call here this goes
        // through sendMessage, so it may be preceded by a wakeup and is dropped with no agent.
        AIUIMessage startTts = new AIUIMessage(27, 1,
                0, params.toString(), text.getBytes());

        sendMessage(startTts);
    }

    public void pauseTTS() {
        AIUIMessage stopMsg = new AIUIMessage(27, 2, 0, null, null);
        sendMessage(stopMsg);
    }

    /**
     * Called by startVoiceNlp before every recording start, so speech output and listening do not
     * overlap.
     */
    public void stopTTS() {
        String keyStr = "";
        AIUIMessage startTts = new AIUIMessage(27, 4, 0, keyStr, null);
        sendMessage(startTts);
    }
}
