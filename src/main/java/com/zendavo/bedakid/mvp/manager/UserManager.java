/*
 * Holds the signed-in user's login response, cached in memory and saved as JSON in shared
 * preferences, together with user info and a logged-out flag that exist in memory only.
 * getRegLoginBean restores the login data from storage when the memory copy is empty.
 * getAuthorization reads only the memory copy, so it returns "" until getRegLoginBean or
 * setRegLoginBean has run in the current process.
 */
package com.zendavo.bedakid.mvp.manager;

import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.google.gson.Gson;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.DataHelper;

public class UserManager {

    public static final String USER_JSON = "user_json";

    //单例构造类
    private static UserManager mInstance;

    public static UserManager getInstance() {
        synchronized (UserManager.class) {
            if (mInstance == null) {
                mInstance = new UserManager();
            }
        }
        return mInstance;
    }

    //返回数据的Bean
    private RegLoginBean regLoginBean;

    //user信息
    private UserInfoBean userBean;

    /**
     * If storage holds nothing that parses, the field stays null and storage is read again on the
     * next call.
     */
    public RegLoginBean getRegLoginBean() {
        if (regLoginBean == null)
            regLoginBean = new Gson().fromJson(DataHelper.getStringSF(BaseApplication.application, USER_JSON),
                    RegLoginBean.class);
        return regLoginBean;
    }

    /**
     * The bean is saved to storage first and then cached, so a later process can restore it
     * through getRegLoginBean.
     */
    public void setRegLoginBean(RegLoginBean regLoginBean) {
        DataHelper.setStringSF(BaseApplication.application, UserManager.USER_JSON, new Gson().toJson(regLoginBean));
        this.regLoginBean = regLoginBean;
    }

    public UserInfoBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserInfoBean userBean) {
        this.userBean = userBean;
    }

    /**
     * Storage is not consulted here; the token is available only once the memory copy has been
     * loaded or set.
     */
    public String getAuthorization() {
        if (regLoginBean == null)
            return "";
        else
            return regLoginBean.getAuthorization();
    }

    /**
     * Exists only in memory, so it resets to false whenever the process restarts.
     */
    private boolean isOutLogin;

    public boolean isOutLogin() {
        return isOutLogin;
    }

    public void setOutLogin(boolean outLogin) {
        isOutLogin = outLogin;
    }
}
