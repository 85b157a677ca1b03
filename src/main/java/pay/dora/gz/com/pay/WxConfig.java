/*
 * Holds the app ID and app secret as public static string constants, readable from any class
 * without creating an instance.
 */
package pay.dora.gz.com.pay;

public class WxConfig {

    public static final String APP_ID = "YOUR_WX_APP_ID"; //应用的appID
    public static final String APP_SECRET = "YOUR_WX_APP_SECRET";//应用的appSecret
}
