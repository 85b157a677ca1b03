package pay.dora.gz.com.pay.share_login;

import pay.dora.gz.com.pay.data.WxLoginUserBean;

/**
 * Told the WeChat user once a sign-in has been authorised.
 */
public interface IWechatUser {
    void wechatUserInfo(WxLoginUserBean bean);
}
