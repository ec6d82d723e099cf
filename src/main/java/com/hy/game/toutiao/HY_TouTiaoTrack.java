/*
 * Reports login, registration and purchase events to the TeaAgent analytics SDK, but only for
 * builds whose channel id is one of two listed values. init must run first: it resolves the app
 * id, reads the plan id as the channel code, initialises the SDK and sets isTouTiao. The three
 * event methods check that shared flag and do nothing otherwise, so calling them before init or on
 * other channels is a no-op.
 */
package com.hy.game.toutiao;

import android.app.Application;
import android.text.TextUtils;

import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;
import com.u9pay.utils.HY_Log;
import com.u9pay.utils.HY_Utils;

public class HY_TouTiaoTrack {
    /**
     * Set only by init, and only when an app id was found; every event method checks it.
     */
    public static boolean isTouTiao = false;
    public static String appid = "";
    public static String sub_channel_id = "";
    public static String channelCode;

    public static void init(Application context) {
        HY_Log.d( "-------->toutiao init<---------");
        // An empty channel id becomes "0", which matches neither id checked next, so such builds
        // take the non-tracking branch.
        sub_channel_id = TextUtils.isEmpty(HY_Utils.getChannelId(context)) ? "0" : HY_Utils.getChannelId(context);
        if ("2133".equals(sub_channel_id) || "2156".equals(sub_channel_id)) {
            appid = com.hy.gametools.manager.HY_Utils.getManifestMeta(context,"TOUTIAO_APPID");
            // A stored app id wins over the manifest value; otherwise a non-empty manifest value
            // is stored, so later launches reuse it.
            if (!TextUtils.isEmpty(com.hy.gametools.manager.HY_Utils.getData(context, "TOUTIAO_APPID", ""))) {
                appid = com.hy.gametools.manager.HY_Utils.getData(context, "TOUTIAO_APPID", "");
            } else if (!TextUtils.isEmpty(appid)) {
                com.hy.gametools.manager.HY_Utils.storageData(context, "TOUTIAO_APPID", appid);
            }
            try {
                // Falls back to "0" when no plan id is set; if getPlanId throws, channelCode keeps
                // its previous value, which is null on first run.
                channelCode = TextUtils.isEmpty(HY_Utils.getPlanId(context)) ? "0" : HY_Utils.getPlanId(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(appid)) {
                isTouTiao = true;
            }

            if (isTouTiao) {
                HY_Log.d( "toutiao_appid:" + appid);
                HY_Log.d( "toutiao_channelCode:" +channelCode);
                HY_Log.d( "TOUTIAO_APPID:" +com.hy.gametools.manager.HY_Utils.getData(context, "TOUTIAO_APPID", ""));
                TeaAgent.init(TeaConfigBuilder.create(context)
                        .setAppName(com.hy.gametools.manager.HY_Utils.getAppName(context))
                        .setChannel(channelCode)
                        .setAid(Integer.parseInt(appid))
                        .createTeaConfig());
            }
            TeaAgent.setDebug(true);

        }else{
            HY_Log.d("非头条渠道包:" + sub_channel_id);
        }


    }

    public static void setTouTiaoLogin(String userId) {
        if (isTouTiao) {
            // The user id is set before the event so the event is attributed to that user.
            TeaAgent.setUserUniqueID(userId);
            EventUtils.setLogin("shoujihao", true);
        }
    }

    public static void setTouTiaoCreate(String userId) {
        if (isTouTiao) {
            TeaAgent.setUserUniqueID(userId);
            EventUtils.setRegister("shoujihao", true);
        }
    }

    public static void setPurchase() {
        if (isTouTiao) {
            EventUtils.setPurchase("unknown", "unknown", "unknown", 1, "unknown", "unknown", true, 1);
        }
    }
}
