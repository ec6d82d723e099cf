/*
 * Holds candidate server base addresses for several environments and the request endpoints built
 * from them. The three active base fields start empty and nothing here assigns them, so they must
 * be set before initURL runs. initURL then appends each endpoint path to them; calling it earlier
 * yields bare paths such as "/login/loginRequest".
 */
package com.hy.gametools.utils;

public class Constants {


    /**
     * Active base addresses read by initURL; the groups below are the alternatives to copy in.
     */
    public static String URL_HOST = "";
    public static String U9API_URL_HOST = "";
    public static String API_URL_HOST = "";

    public static String URL_HOST_SZ = "https://web.studio-a.example";
    public static String U9API_URL_HOST_SZ = "https://gateway.studio-a.example";
    public static String API_URL_HOST_SZ = "https://main.studio-a.example";

    public static String URL_HOST_GF = "https://web.studio-b.example";
    public static String U9API_URL_HOST_GF = "https://web.studio-b.example";
    public static String API_URL_HOST_GF = "https://main.studio-b.example";

    public static String URL_HOST_GF_GRF = "https://web.studio-c.example";
    public static String U9API_URL_HOST_GF_GRF = "https://web.studio-c.example";
    public static String API_URL_HOST_GF_GRF = "https://main.studio-c.example";

    public static String URL_HOST_TEST = "https://test.web.studio-a.example";
    public static String URL_HOST_GZ_TEST = "https://test.web.studio-d.example";
    public static String URL_HOST_GF_TEST_GRF = "https://web.studio-c.example";

    /**
     * These stay empty until initURL fills them.
     */
    public static String URL_LOGIN = "";
    public static String URL_ONEKEYREGISTER = "";
    public static String URL_PAY = "";
    public static String URL_PAY_CALLBACK = "";
    public static String URL_CHECKLOGIN = "";
    public static String URL_CHECK_USER = "";
    public static String URL_ROLE_REPORT = "";
    public static String U9_INIT = "";
    public static String U9_QQVIP = "";


    public static final String SPLASH_PIC_ASSETS = "splash_photo";


    public static String HY_GAME_CONFIG = "hy_game.json";

    public static String isDebug = "false";


    public static String HY_SDK_VERSION = "1.4.0";

    /**
     * Endpoints are stored strings, not derived on read, so this must be called again whenever a
     * base address changes.
     */
    public static void initURL(int serverId) {
        // The check, role report and init endpoints use the U9API host, while the QQ VIP lookup
        // uses the API host.
        URL_CHECK_USER = U9API_URL_HOST + "/u9/checkPay";
        URL_ROLE_REPORT = U9API_URL_HOST + "/user/roleReport";
        U9_INIT = U9API_URL_HOST + "/u9/init";
        U9_QQVIP = API_URL_HOST + "/qqvip/getUrl";

        URL_LOGIN = URL_HOST + "/login/loginRequest";
        URL_CHECKLOGIN = URL_HOST + "/validateLogin/index";
        URL_PAY = URL_HOST + "/payRequest/payRequest";
        URL_PAY_CALLBACK = URL_HOST + "/payNotify/channelPayNotify";
        URL_ONEKEYREGISTER = URL_HOST + "/user/onekeyRegister";
    }

}
