/*
 * Keeps the signed-in account and its per-user settings in shared preferences through DataHelper,
 * using the current activity as the Context. login, switchAccount and logout rewrite the
 * "account_list" JSON array so that only the active phone is enabled, wipe the flat session keys
 * with clearLocalData, and restore them from that user's JSON blob, which is stored under the
 * phone number itself as the key. The settings setters write both the flat key and the matching
 * field on the blob's first student. regLoginBean and userInfo are lazy in-memory caches that
 * login and logout reset to null.
 */
package app.account;

import android.app.Activity;
import android.content.Context;

import com.zendavo.bedakid.http.entity.AccountsBean;
import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.JsonUtils;

import com.jess.arms.integration.AppManager;

import org.greenrobot.eventbus.EventBus;

import com.jess.arms.utils.DataHelper;

import com.zendavo.bedakid.mvp.model.entity.event.LoginStateEvent;

/**
 * 用户账号信息管理
 */
public class AccountManager {

    /**
     * Double-checked locking: volatile makes a fully built instance visible to other threads that
     * skip the synchronized block.
     */
    private volatile static AccountManager instance;
    //账号信息登录时保存
    private RegLoginBean regLoginBean;
    //账号和孩子信息
    private UserInfoBean userInfo;

    private AccountManager() {

    }

    public static AccountManager getInstance() {
        if (null == instance) {
            synchronized (AccountManager.class) {
                if (null == instance) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /*********************************用户信息设置*****************************************************/

    public void setUserHeader(String userHeader) {
        putString("user_header", userHeader);
        String phone = getUserPhone();
        UserInfoBean userInfoBean = loadUserInfo(phone);
        // Requires a stored blob for the current phone with at least one student, because the
        // first student is read without a check.
        userInfoBean.getStudents().get(0).setUser_header(userHeader);
        putString(phone, JsonUtils.getInstance().toJson(userInfoBean));
    }

    public void setTouchSound(Context context, int isTouch) {
        DataHelper.setIntergerSF(context, "touch_sound_", isTouch);
        String phone = getUserPhone();
        UserInfoBean userInfoBean = loadUserInfo(phone);
        userInfoBean.getStudents().get(0).setTouch_sound(isTouch);
        putString(phone, JsonUtils.getInstance().toJson(userInfoBean));
    }

    public void setEyeCare(Context context, int isEyeCare) {
        DataHelper.setIntergerSF(context, "eye-care_", isEyeCare);
        String phone = getUserPhone();
        UserInfoBean userInfoBean = loadUserInfo(phone);
        userInfoBean.getStudents().get(0).setEye_care(isEyeCare);
        putString(phone, JsonUtils.getInstance().toJson(userInfoBean));
    }

    public void setRecordScore(Context context, int isRecordScore) {
        DataHelper.setIntergerSF(context, "record_score_", isRecordScore);
        String phone = getUserPhone();
        UserInfoBean userInfoBean = loadUserInfo(phone);
        userInfoBean.getStudents().get(0).setRecord_score(isRecordScore);
        putString(phone, JsonUtils.getInstance().toJson(userInfoBean));
    }

    public void setRecordExtend(Context context, int isRecordExtend) {
        DataHelper.setIntergerSF(context, "record_extend_", isRecordExtend);
        String phone = getUserPhone();
        UserInfoBean userInfoBean = loadUserInfo(phone);
        // 本地存储值与账号信息中的值相反
        userInfoBean.getStudents().get(0).setRecord_extend(isRecordExtend == 0 ? 1 : 0);
        putString(phone, JsonUtils.getInstance().toJson(userInfoBean));
    }

    /**
     * 保存手机号
     */
    private void saveUserPhone(String phone) {
        putString("user_phone", phone);
    }

    /**
     * 登录
     *
     * @param regLoginBeanIn
     */
    public void login(RegLoginBean regLoginBeanIn) {
        //保存登录信息
        regLoginBean = regLoginBeanIn;
        // Dropped so that getUserInfo reloads from the new phone's blob instead of returning the
        // previous user's data.
        userInfo = null;
        // Read before saveUserPhone overwrites "user_phone" near the end of this method, so the
        // event is posted only on a real change of user.
        String currentPhone = getUserPhone();
        String phone = regLoginBeanIn.getPhone();
        // Posts the event only when a stored phone exists (StringUtils.isEmpty false) and differs from the one
        // logging in.
        if (!StringUtils.isEmpty(currentPhone) && !currentPhone.equals(phone)) {
            EventBus.getDefault().post(new LoginStateEvent());
        }
        // All following DataHelper writes in this method use this activity as their Context.
        Activity context = AppManager.getAppManager().getCurrentActivity();

        List<AccountsBean> accountList = getAccounts();
        // With no stored list, the list is seeded with this phone alone. If a list exists but
        // lacks this phone, no entry is added here and the loop disables every entry; adding a
        // missing phone happens in saveUserInfo.
        if (accountList == null || accountList.isEmpty()) {
            accountList = new ArrayList<>();
            AccountsBean accountsBean = new AccountsBean();
            accountsBean.setPhone(regLoginBeanIn.getPhone());
            accountsBean.setEnable(true);
            accountsBean.setLoginTime(System.currentTimeMillis());
            accountList.add(accountsBean);
        }
        for (AccountsBean bean : accountList) {
            if (bean.getPhone().equals(phone)) {
                bean.setEnable(true);
            } else {
                bean.setEnable(false);
            }
        }
        // Written before clearLocalData, which leaves "account_list" untouched.
        DataHelper.setStringSF(context, "account_list", JsonUtils.getInstance().toJson(accountList));

        //清除上一个用户的登录信息
        clearLocalData(context);

        // After the wipe, settings come back from this phone's blob; flags that are not 1 stay
        // removed.
        UserInfoBean userInfo = loadUserInfo(phone);
        if (userInfo != null && !CollectionUtils.isEmpty(userInfo.getStudents())) {
            UserInfoBean.StudentsBean studentsBean = userInfo.getStudents().get(0);
            applyStudentSettings(context, studentsBean);
        }

        // The session keys are written after clearLocalData, so the wipe cannot remove them.
        putString("login_info", JsonUtils.getInstance().toJson(regLoginBeanIn));
        setUserToken(regLoginBeanIn.getAuthorization());
        saveUserPhone(phone);
        setStuId(regLoginBeanIn.getStu_id());
        // setHasShowPrivacy also copies the value into the blob when one with a student exists.
        if (getHasShowPrivacy() != 1) {
            setHasShowPrivacy(context, 1);
        }
    }

    /**
     * Copies only enabled flags, relying on clearLocalData having removed the keys first, so a 0
     * flag stays absent. video_size is copied whenever it is above -1, so 0 is kept, while -1
     * leaves the default 1. A record_extend of 1 is stored locally as 0, the inverse of
     * setRecordExtend.
     */
    private void applyStudentSettings(Context context, UserInfoBean.StudentsBean studentsBean) {
        if (studentsBean.getHas_show_privacy() == 1) {
            DataHelper.setIntergerSF(context, "has_show_privacy_", 1);
        }
        if (studentsBean.getVideo_size() > -1) {
            DataHelper.setIntergerSF(context, "video_size", studentsBean.getVideo_size());
        }
        if (studentsBean.getTouch_sound() == 1) {
            DataHelper.setIntergerSF(context, "touch_sound_", 1);
        }
        if (studentsBean.getEye_care() == 1) {
            DataHelper.setIntergerSF(context, "eye-care_", 1);
        }
        if (studentsBean.getRecord_score() == 1) {
            DataHelper.setIntergerSF(context, "record_score_", 1);
        }
        if (studentsBean.getRecord_extend() == 1) {
            DataHelper.setIntergerSF(context, "record_extend_", 0);
        }
    }

    /**
     * 注销
     */
    public void logout(String phone) {
        regLoginBean = null;
        userInfo = null;
        Activity context = AppManager.getAppManager().getCurrentActivity();
        // A null phone means the user whose phone is in "user_phone".
        if (phone == null) {
            phone = getUserPhone();
        }
        List<AccountsBean> accountList = JsonUtils.getInstance().fromJsonList(getString("account_list"), AccountsBean.class);
        int indexLogout = -1;
        for (int i = 0; i < accountList.size(); i++) {
            AccountsBean a = accountList.get(i);
            if (a.getPhone().equals(phone)) {
                indexLogout = i;
                break;
            }
        }
        // If the phone is not listed, the list is not rewritten, but the session data below is
        // still cleared.
        if (indexLogout != -1) {
            accountList.remove(indexLogout);
            // When the last entry goes, the key is removed rather than stored as an empty array.
            // The phone's blob is kept, so its settings return on the next login.
            if (accountList.isEmpty()) {
                DataHelper.removeSF(context, "account_list");
            } else {
                DataHelper.setStringSF(context, "account_list", JsonUtils.getInstance().toJson(accountList));
            }
        }

        //当前用户退出登录
        clearLocalData(context);
    }

    public void switchAccount(Context context, String phone) {
        // The session is cleared first. If the target phone has no blob or no students, it stays
        // cleared, the list is still updated, and no event is posted.
        clearLocalData(context);
        List<AccountsBean> accountList = getAccounts();
        for (AccountsBean a : accountList) {
            boolean b = a.getPhone().equals(phone);
            a.setEnable(b);
        }
        DataHelper.setStringSF(context, "account_list", JsonUtils.getInstance().toJson(accountList));

        UserInfoBean userInfo = loadUserInfo(phone);
        if (userInfo != null && !CollectionUtils.isEmpty(userInfo.getStudents())) {
            UserInfoBean.StudentsBean studentsBean = userInfo.getStudents().get(0);
            // This is the RegLoginBean that saveUserInfo stored inside the student, which lets the
            // token and student id be restored without a new login.
            regLoginBean = studentsBean.getRegLoginBean();
            this.userInfo = userInfo;
            putString("login_info", JsonUtils.getInstance().toJson(regLoginBean));
            setUserToken(regLoginBean.getAuthorization());
            saveUserPhone(phone);
            setStuId(regLoginBean.getStu_id());
            DataHelper.setStringSF(context, "user_header", studentsBean.getUser_header());
            applyStudentSettings(context, studentsBean);
            // Posted only after every session key has been written, so listeners read the new
            // user's data.
            EventBus.getDefault().post(new LoginStateEvent());
        }
    }

    /**
     * Removes the session keys and setting flags, but leaves "account_list", "user_phone" and the
     * per-phone blobs. video_size is reset to 1 instead of removed.
     */
    private void clearLocalData(Context context) {
        DataHelper.removeSF(context, "login_info");
        DataHelper.removeSF(context, "user_token");
        DataHelper.removeSF(context, "user_header");
        DataHelper.removeSF(context, "has_show_privacy_");
        DataHelper.removeSF(context, "stu_id");

        DataHelper.removeSF(context, "touch_sound_");
        DataHelper.removeSF(context, "eye-care_");
        DataHelper.removeSF(context, "record_score_");
        DataHelper.removeSF(context, "record_extend_");
        DataHelper.setIntergerSF(context, "video_size", 1);
    }

    public void setUserToken(String userToken) {
        putString("user_token", userToken);
    }

    /**
     * The flat key is always written; the blob is updated only when it exists with at least one
     * student.
     */
    public void setHasShowPrivacy(Context context, int count) {
        DataHelper.setIntergerSF(context, "has_show_privacy_", count);
        String phone = getUserPhone();
        UserInfoBean userInfoBean = loadUserInfo(phone);
        if (userInfoBean != null && !CollectionUtils.isEmpty(userInfoBean.getStudents())) {
            userInfoBean.getStudents().get(0).setHas_show_privacy(count);
            putString(phone, JsonUtils.getInstance().toJson(userInfoBean));
        }
    }

    /**
     * Unlike logout, this does not clear the session keys, and a list that becomes empty is stored
     * as an empty array.
     */
    public void removeAccount(String phone) {
        Activity context = AppManager.getAppManager().getCurrentActivity();
        List<AccountsBean> accountList = JsonUtils.getInstance().fromJsonList(getString("account_list"), AccountsBean.class);
        int indexRemove = -1;
        for (int i = 0; i < accountList.size(); i++) {
            AccountsBean a = accountList.get(i);
            if (a.getPhone().equals(phone)) {
                indexRemove = i;break;
            }
        }
        if (indexRemove != -1) {
            accountList.remove(indexRemove);
            DataHelper.setStringSF(context,"account_list",
                    JsonUtils.getInstance().toJson(accountList));
        }
        // The phone's blob is removed even when the phone was not in the list.
        DataHelper.removeSF(context,phone);
    }

    /**
     * These four helpers take the current activity as their Context, so they depend on an activity
     * being tracked by AppManager.
     */
    private void putInt(String key, int count) {
        DataHelper.setIntergerSF(AppManager.getAppManager().getCurrentActivity(), key, count);
    }

    private void putString(String key, String value) {
        DataHelper.setStringSF(AppManager.getAppManager().getCurrentActivity(), key, value);
    }

    private int getInt(String key) {
        return DataHelper.getIntergerSF(AppManager.getAppManager().getCurrentActivity(), key);
    }

    private String getString(String key) {
        return DataHelper.getStringSF(AppManager.getAppManager().getCurrentActivity(), key);
    }

    /**
     * 获取Token
     */
    public String getUserToken() {
        return getString("user_token");
    }

    /**
     * 是否展示隐私政策
     */
    public int getHasShowPrivacy() {
        return getInt("has_show_privacy_");
    }

    /**
     * 获取登录信息
     */
    public RegLoginBean getRegLoginBean() {
        // Lazily parsed from "login_info"; the cached value stays in place until login or logout
        // nulls it, or switchAccount replaces it.
        if (regLoginBean == null) {
            regLoginBean = JsonUtils.getInstance().fromJson(getString("login_info"), RegLoginBean.class);
        }
        return regLoginBean;
    }

    public void setStuId(int stuId) {
        putInt("stu_id", stuId);
    }

    public int getStuId() {
        return getInt("stu_id");
    }

    public String getUserHeader() {
        return getString("user_header");
    }

    /**
     * 获取当前用户信息
     */
    public UserInfoBean getUserInfo() {
        // Loaded from the blob keyed by the current "user_phone" and kept until login or logout
        // resets it or switchAccount or saveUserInfo replaces it.
        if (userInfo == null) {
            userInfo = JsonUtils.getInstance().fromJson(DataHelper.getStringSF(AppManager.getAppManager().getCurrentActivity(), getUserPhone()), UserInfoBean.class);
        }
        return userInfo;
    }

    public List<AccountsBean> getAccounts() {
        String accountJson = DataHelper.getStringSF(AppManager.getAppManager().getCurrentActivity(),"account_list");
        return JsonUtils.getInstance().fromJsonList(accountJson, AccountsBean.class);
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(UserInfoBean userInfo) {
        // The cache is replaced before the blob is written at the end.
        this.userInfo = userInfo;

        // The phone comes from the first student, not from "user_phone", so the account list and
        // blob follow the server data.
        UserInfoBean.StudentsBean stuBean = this.userInfo.getStudents().get(0);
        String phone = stuBean.getPhone();
        // Stamps the login data, privacy flag and token into the student so that switchAccount can
        // later restore the session from the blob alone.
        stuBean.setRegLoginBean(getRegLoginBean());
        stuBean.setHas_show_privacy(getHasShowPrivacy());
        stuBean.setUser_token(this.getUserToken());

        List<AccountsBean> accountList = JsonUtils.getInstance().fromJsonList(getString("account_list"), AccountsBean.class);
        if (accountList == null || accountList.isEmpty()) {
            accountList = new ArrayList<>();
            AccountsBean newAcc = new AccountsBean();
            newAcc.setEnable(true);
            newAcc.setPhone(phone);
            newAcc.setLoginTime(System.currentTimeMillis());
            accountList.add(newAcc);
        } else {
            // Each login time is compared against the oldest time seen so far to pick minIndex.
            long minTime = accountList.get(0).getLoginTime();
            // Index of the oldest entry, which is evicted if a new phone pushes the list past
            // three.
            int minIndex = 0;
            boolean hasExist = false;
            for (int i = 0; i < accountList.size(); i++) {
                AccountsBean a = accountList.get(i);
                if (a.getLoginTime() < minTime) {
                    minTime = a.getLoginTime();
                    minIndex = i;
                }
                if (a.getPhone().equals(phone)) {
                    hasExist = true;
                    a.setEnable(true);
                } else {
                    a.setEnable(false);
                }
            }
            //判断数据库现有账号是否是新账号,新账号如果添加到3个保留新的去除最老的,旧账号需要把状态设置为true
            if (!hasExist) {
                // Example: stored times 100, 50 and 200 with a new phone give minIndex 1. That
                // entry and its blob are removed and the new entry is appended, so the list stays
                // at 3.
                if (accountList.size() >= 3) {
                    DataHelper.removeSF(AppManager.getAppManager().getCurrentActivity(), accountList.get(minIndex).getPhone());
                    accountList.remove(minIndex);
                }
                AccountsBean newAcc = new AccountsBean();
                newAcc.setEnable(true);
                newAcc.setPhone(phone);
                newAcc.setLoginTime(System.currentTimeMillis());
                accountList.add(newAcc);
            }
        }

        // Settings from the previous blob override the incoming values, so settings changed on
        // this device survive a refresh from the server.
        UserInfoBean origalUser = loadUserInfo(phone);
        if (origalUser != null && !CollectionUtils.isEmpty(origalUser.getStudents())) {
            UserInfoBean.StudentsBean originalStu = origalUser.getStudents().get(0);
            stuBean.setVideo_size(originalStu.getVideo_size());
            stuBean.setTouch_sound(originalStu.getTouch_sound());
            stuBean.setRecord_score(originalStu.getRecord_score());
            stuBean.setRecord_extend(originalStu.getRecord_extend());
            stuBean.setEye_care(originalStu.getEye_care());
        }

        //保存账号列表
        putString("account_list", JsonUtils.getInstance().toJson(accountList));
        // Overwrites the whole blob under the phone key, which is the same key that loadUserInfo,
        // logout and removeAccount use.
        putString(phone, JsonUtils.getInstance().toJson(userInfo));
    }

    /**
     * 加载用户信息
     */
    public UserInfoBean loadUserInfo(String phone) {
        // The phone number is used directly as the preference key, so a null or missing phone
        // simply looks up that key.
        return JsonUtils.getInstance().fromJson(DataHelper.getStringSF(AppManager.getAppManager().getCurrentActivity(), phone), UserInfoBean.class);
    }

    /**
     * 获取用户注册的手机号
     */
    public String getUserPhone() {
        return getString("user_phone");
    }

    public void setVideoSize(Context context, int size) {
        // The flat key is always written; the blob is updated only when it exists with at least
        // one student.
        DataHelper.setIntergerSF(context, "video_size", size);
        String phone = getUserPhone();
        UserInfoBean userInfoBean = loadUserInfo(phone);
        if (userInfoBean != null && !CollectionUtils.isEmpty(userInfoBean.getStudents())) {
            userInfoBean.getStudents().get(0).setVideo_size(size);
            putString(phone, JsonUtils.getInstance().toJson(userInfoBean));
        }
    }

}
