package com.garsavel.kmshopandroid.takeaway.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.takeaway.PlayService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 外卖推送消息接收
 */
public class WaiMaiReceiver extends BroadcastReceiver {

    public final static String ORDER_NOTIFY_ACTION = "com.garsavel.kmshopandroid.order_notify";

    /**
     * Recent new-order ids, used to suppress a second sound for a repeated push; once full it is
     * overwritten in ring order through index.
     */
    public static List<String> ids = new ArrayList<String>();
    public static int length = 5;                      //记录最近5个订单号
    public static int index = 0;

    public static List<String> ids2 = new ArrayList<String>();
    public static int length2 = 5;                      //记录最近5个订单号
    public static int index2 = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null){
            return;
        }

        // Only this action is parsed; the order-notify and log actions are received but nothing is
        // done with them.
        if ("com.jalsafen.plugin.push".equals(intent.getAction())) {
            //推送信息
            String push = intent.getStringExtra("push");

            try {
                JSONObject json = new JSONObject(push);

                // getJSONObject throws rather than returning null, so a push without "message"
                // ends in the catch below and plays nothing.
                json = json.getJSONObject("message");

                if (json != null){

                    /**推送消息类型*/
                    String method   = json.getString("method");
                    // ext_order_id and wmCode are read with getString, so a message lacking either
                    // throws and no sound plays, even for ADD; notify_type is optional.
                    String orderId  = json.getString("ext_order_id");

                    String notifyType  = json.optString("notify_type");
                    String wmCode = json.getString("wmCode");
                    if (StringUtils.isNotEmpty(method)){
                        if ("ADD".equals(method)){
                            id(context, orderId);
                        } else if ("CANCEL".equals(method)){

                        } else if ("REFUND".equals(method)
                            && ("apply".equals(notifyType))){
                            // A refund plays the refund sound when notify_type is "apply", or,
                            // failing that, when wmCode is E_AUTH_PAY.
                            id2(context, orderId);
                        } else if ("REFUND".equals(method)
                                && (wmCode.equals("E_AUTH_PAY"))){         //饿了么退款通知
                            id2(context, orderId);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ORDER_NOTIFY_ACTION.equals(intent.getAction())) {
            //商家端推送信息
            String push = intent.getStringExtra("order_notify");

        } else if ("com.jalsafen.plugin.log".equals(intent.getAction())) {
            //日志
        }
    }

    /** 记录新订单号，未记录过时播放新订单提示音 */
    public void id(Context context, String sign){
        // Locks on the class because ids and index are static and shared by every receiver
        // instance.
        synchronized (WaiMaiReceiver.class) {
            boolean isExit = false;

            // Linear scan of at most length entries; sign must be non-null or equals throws.
            for (int i=0; i < ids.size(); i++){
                if (sign.equals(ids.get(i))){
                    isExit = true;
                }
            }

            if (!isExit){
                if (ids.size() < length){
                    ids.add(sign);
                } else {
                    if (index == length){
                        index = 0;
                    }

                    ids.set(index, sign);

                    index++ ;
                }

                // Plays only for an id not seen among the last length ids; an older id that has
                // been overwritten sounds again.
                playMp3(context, 1);
            }
        }
    }

    /** 记录退款订单号，未记录过时播放退款提示音 */
    public void id2(Context context, String sign){
        // Same ring-buffer scheme as id(), kept separate so refund ids and new-order ids don't
        // evict each other.
        synchronized (WaiMaiReceiver.class) {
            boolean isExit = false;

            for (int i=0; i < ids2.size(); i++){
                if (sign.equals(ids2.get(i))){
                    isExit = true;
                }
            }

            if (!isExit){
                if (ids2.size() < length2){
                    ids2.add(sign);
                } else {
                    if (index2 == length2){
                        index2 = 0;
                    }

                    ids2.set(index2, sign);

                    index2++ ;
                }

                playMp3(context, 2);
            }
        }
    }

    /**
     * type 1 is the new-order sound and type 2 the refund sound, handed to PlayService as the
     * "type" extra.
     */
    private void playMp3(Context context, int type) {
        if (context == null){
            return;
        }

        Intent musicIntent = new Intent(context, PlayService.class);
        musicIntent.putExtra("type", type);
        context.startService(musicIntent);

    }
}
