/*
 * Routes each incoming message packet to one of five handlers by product type and second type,
 * then always hands the packet to DefaultMessageHandler's own handleMessage. Types "21", "22",
 * "24" and "106" match only with second type "1", while "103" matches "1", "2" or "3"; any other
 * pair reaches only the superclass. Each handler is created once per router and reused for every
 * packet.
 */
package com.jh.precisecontrolcom.message.message;

import com.jh.common.messagecenter.DefaultMessageHandler;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.util.LogUtil;

public class PreciseMessageHandler extends DefaultMessageHandler {
    /**
     * Product type codes matched by equals against getProductType(), so only the exact string
     * counts.
     */
    public static String MES_PRODUCTTYPE = "21";
    public static String MES_PATROL_PRODUCTTYPE = "22";
    public static String MES_ABNORMALTYPE = "24";
    public static String MES_INTELLIGENCE = "103";
    public static String ONLINE_PUSH_TYPE = "106";
    private MessageOperateHandler handle = new MessageOperateHandler();
    ///巡查
    private MessageOperatePatrolHandler mPatolHandler = new MessageOperatePatrolHandler();
    //异常类
    private MessageOperateAbnormalHandler mNormalHandler = new MessageOperateAbnormalHandler();
    private MessageOperateIntelligenceHandler intelligenceHandler = new MessageOperateIntelligenceHandler();
    ///在线活跃率
    private OnlinePushHandler onlinePushHandler = new OnlinePushHandler();

    @Override
    public void handleMessage(MessagePacket msg) {
        LogUtil.println("----" + msg.getProductType() + "--" + msg.getProductSecondType());
        // Branches are tested in order and at most one handler runs per packet; for example type
        // "22" with second type "1" goes only to the patrol handler.
        if (msg != null && MES_PRODUCTTYPE.equals(msg.getProductType()) && msg.getProductSecondType().equals("1")) {
            handle.handleMessage(msg);
        }else if(msg != null && MES_PATROL_PRODUCTTYPE.equals(msg.getProductType()) && msg.getProductSecondType().equals("1")){
            //巡查
            mPatolHandler.handleMessage(msg);
        }else if(msg != null && MES_ABNORMALTYPE.equals(msg.getProductType()) && msg.getProductSecondType().equals("1")){
            //异常
            mNormalHandler.handleMessage(msg);
        }else if (msg != null &&MES_INTELLIGENCE.equals(msg.getProductType())
                &&( msg.getProductSecondType().equals("1")||
                msg.getProductSecondType().equals("2")||
                        msg.getProductSecondType().equals("3"))){
            intelligenceHandler.handleMessage(msg);
        } else if (msg != null &&ONLINE_PUSH_TYPE.equals(msg.getProductType())
                && msg.getProductSecondType().equals("1")) {
            //在线状态活跃率

            onlinePushHandler.handleMessage(msg);

        }
        // Runs whether one branch matched or none did.
        super.handleMessage(msg);
    }

}
