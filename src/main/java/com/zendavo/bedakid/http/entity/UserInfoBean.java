/*
 * Models an account response: top-level wxbind_qrcode and ws_id strings plus a list of
 * StudentsBean records. Each student nests advisor, head teacher, head image and user objects and
 * a RegLoginBean reference. AdvisorBean and HeadTeacherBean both hold the outer WxQrcodeBean type.
 * PackagesBean is also declared at the outer level. Every class is a plain holder with getters and
 * setters, and no method validates or converts. Unset ints read 0, booleans false and references
 * null, except video_size, which starts at 1.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

public class UserInfoBean {


    /**
     * A String here, unlike the advisor and head teacher wx_qrcode fields, which are WxQrcodeBean
     * objects with an id and a name.
     */
    private String wxbind_qrcode;
    private String ws_id;
    /**
     * Null when not set; getStudents returns this list itself, so callers that add or remove
     * entries change the bean.
     */
    private List<StudentsBean> students;

    public String getWxbind_qrcode() {
        return wxbind_qrcode;
    }

    public String getWs_id() {
        return ws_id;
    }

    public List<StudentsBean> getStudents() {
        return students;
    }

    public void setWxbind_qrcode(String wxbind_qrcode) {
        this.wxbind_qrcode = wxbind_qrcode;
    }

    public void setWs_id(String ws_id) {
        this.ws_id = ws_id;
    }

    public void setStudents(List<StudentsBean> students) {
        this.students = students;
    }

    /**
     * Its counts come in pairs, holidays with total_holidays and lessons with total_lessons, all
     * plain ints. Nothing here keeps the first of each pair at or below the second, so callers
     * should not assume it.
     */
    public static class PackagesBean {
        private int holidays;
        private int id;
        private int lessons;
        private String name;
        /**
         * Kept as a raw String; no date parsing or expiry check happens here.
         */
        private String out_of_date;
        private int total_holidays;
        private int total_lessons;
        /**
         * A plain int with no named constants in this file, so callers interpret its values
         * themselves.
         */
        private int type;

        public int getHolidays() {
            return holidays;
        }

        public int getId() {
            return id;
        }

        public int getLessons() {
            return lessons;
        }

        public String getName() {
            return name;
        }

        public String getOut_of_date() {
            return out_of_date;
        }

        public int getTotal_holidays() {
            return total_holidays;
        }

        public int getTotal_lessons() {
            return total_lessons;
        }

        public int getType() {
            return type;
        }

        public void setHolidays(int holidays) {
            this.holidays = holidays;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLessons(int lessons) {
            this.lessons = lessons;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOut_of_date(String out_of_date) {
            this.out_of_date = out_of_date;
        }

        public void setTotal_holidays(int total_holidays) {
            this.total_holidays = total_holidays;
        }

        public void setTotal_lessons(int total_lessons) {
            this.total_lessons = total_lessons;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Used as the type of both AdvisorBean.wx_qrcode and HeadTeacherBean.wx_qrcode, so changing
     * its fields changes both shapes.
     */
    public static class WxQrcodeBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One student record. Besides its own scalar fields, it nests AdvisorBean, HeadTeacherBean,
     * HeadImgBean and UserBean, all declared inside it, and holds a RegLoginBean reference.
     */
    public static class StudentsBean {

        /**
         * Held and returned as is; no method in this class reads into it.
         */
        private RegLoginBean regLoginBean;
        private String address;
        private AdvisorBean advisor;
        /**
         * birthday and create_time are Strings and nothing here parses them, so callers handle any
         * date logic and format.
         */
        private String birthday;
        /**
         * conch_count, datebook_num and experience are plain ints with no bounds checks; they read
         * 0 when never set.
         */
        private int conch_count;
        private String create_time;
        private int datebook_num;
        private String en_name;
        /**
         * enable and recommend_menu_show are the only booleans in StudentsBean, which is why they
         * are read through isEnable and isRecommend_menu_show rather than get-prefixed methods.
         */
        private boolean enable;
        private int experience;
        /**
         * eye_care, has_show_privacy and touch_sound are ints, not booleans, so they default to 0
         * and can hold any int value.
         */
        private int eye_care;
        private int gender;
        private int grade;
        private int has_show_privacy;
        /**
         * headImg and headTeacher are null until set, so callers chaining into them, as in
         * getHeadImg().getName(), must check for null first.
         */
        private HeadImgBean headImg;
        private HeadTeacherBean headTeacher;
        /**
         * id, user_id and user.getId() are three separate ints; nothing here keeps them equal, so
         * callers must pick the one they mean.
         */
        private int id;
        private String parent_name;
        /**
         * Stored as a String, so any formatting in the value is kept as given.
         */
        private String phone;
        /**
         * An int, so only whole numbers can be stored.
         */
        private int purchase_amount;
        /**
         * recommend_code is a String, recommend_status an int and recommend_menu_show a boolean;
         * each is set on its own and nothing ties them together.
         */
        private String recommend_code;
        private boolean recommend_menu_show;
        private int recommend_status;
        private int record_extend;
        private int record_score;
        private int touch_sound;
        private UserBean user;
        private String user_header;
        private int user_id;
        private int voucher;
        private String zh_name;
        /**
         * Starts at 1, not 0, so a student built without setVideo_size reads 1; it is the only
         * field initializer in this file.
         */
        private int video_size=1;
        /**
         * Kept as a plain String and returned as is by getUser_token; nothing here checks its
         * form.
         */
        private String user_token;

        public String getUser_token() {
            return user_token;
        }

        public int getVideo_size() {
            return video_size;
        }



        public RegLoginBean getRegLoginBean() {
            return regLoginBean;
        }

        public String getAddress() {
            return address;
        }

        public AdvisorBean getAdvisor() {
            return advisor;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getConch_count() {
            return conch_count;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getDatebook_num() {
            return datebook_num;
        }

        public String getEn_name() {
            return en_name;
        }

        public boolean isEnable() {
            return enable;
        }

        public int getExperience() {
            return experience;
        }

        public int getEye_care() {
            return eye_care;
        }

        public int getGender() {
            return gender;
        }

        public int getGrade() {
            return grade;
        }

        public int getHas_show_privacy() {
            return has_show_privacy;
        }

        public HeadImgBean getHeadImg() {
            return headImg;
        }

        public HeadTeacherBean getHeadTeacher() {
            return headTeacher;
        }

        public int getId() {
            return id;
        }

        public String getParent_name() {
            return parent_name;
        }

        public String getPhone() {
            return phone;
        }

        public int getPurchase_amount() {
            return purchase_amount;
        }

        public String getRecommend_code() {
            return recommend_code;
        }

        public boolean isRecommend_menu_show() {
            return recommend_menu_show;
        }

        public int getRecommend_status() {
            return recommend_status;
        }

        public int getRecord_extend() {
            return record_extend;
        }

        public int getRecord_score() {
            return record_score;
        }

        public int getTouch_sound() {
            return touch_sound;
        }

        public UserBean getUser() {
            return user;
        }

        public String getUser_header() {
            return user_header;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getVoucher() {
            return voucher;
        }

        public String getZh_name() {
            return zh_name;
        }

        public void setRegLoginBean(RegLoginBean regLoginBean) {
            this.regLoginBean = regLoginBean;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAdvisor(AdvisorBean advisor) {
            this.advisor = advisor;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setConch_count(int conch_count) {
            this.conch_count = conch_count;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDatebook_num(int datebook_num) {
            this.datebook_num = datebook_num;
        }

        public void setEn_name(String en_name) {
            this.en_name = en_name;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public void setEye_care(int eye_care) {
            this.eye_care = eye_care;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setHas_show_privacy(int has_show_privacy) {
            this.has_show_privacy = has_show_privacy;
        }

        public void setHeadImg(HeadImgBean headImg) {
            this.headImg = headImg;
        }

        public void setHeadTeacher(HeadTeacherBean headTeacher) {
            this.headTeacher = headTeacher;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setParent_name(String parent_name) {
            this.parent_name = parent_name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPurchase_amount(int purchase_amount) {
            this.purchase_amount = purchase_amount;
        }

        public void setRecommend_code(String recommend_code) {
            this.recommend_code = recommend_code;
        }

        public void setRecommend_menu_show(boolean recommend_menu_show) {
            this.recommend_menu_show = recommend_menu_show;
        }

        public void setRecommend_status(int recommend_status) {
            this.recommend_status = recommend_status;
        }

        public void setRecord_extend(int record_extend) {
            this.record_extend = record_extend;
        }

        public void setRecord_score(int record_score) {
            this.record_score = record_score;
        }

        public void setTouch_sound(int touch_sound) {
            this.touch_sound = touch_sound;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setUser_header(String user_header) {
            this.user_header = user_header;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_token(String user_token) {
            this.user_token = user_token;
        }

        public void setVoucher(int voucher) {
            this.voucher = voucher;
        }

        public void setZh_name(String zh_name) {
            this.zh_name = zh_name;
        }

        /**
         * Accepts any int, including 0 or negatives, and replaces the default of 1 without a
         * check.
         */
        public void setVideo_size(int video_size) {
            this.video_size = video_size;
        }

        /**
         * Has the same fields as HeadTeacherBean except type.
         */
        public static class AdvisorBean {

            private int id;
            private String name;
            private String phone;
            private String user_name;
            /**
             * A String, so leading zeros or letters are kept as given.
             */
            private String work_number;
            private String wx_id;
            /**
             * Refers to the outer UserInfoBean.WxQrcodeBean, which is reachable by its simple name
             * because StudentsBean is nested inside UserInfoBean.
             */
            private WxQrcodeBean wx_qrcode;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getWork_number() {
                return work_number;
            }

            public String getWx_id() {
                return wx_id;
            }

            public WxQrcodeBean getWx_qrcode() {
                return wx_qrcode;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setWork_number(String work_number) {
                this.work_number = work_number;
            }

            public void setWx_id(String wx_id) {
                this.wx_id = wx_id;
            }

            public void setWx_qrcode(WxQrcodeBean wx_qrcode) {
                this.wx_qrcode = wx_qrcode;
            }
        }

        /**
         * Holds only an int id and a String name. It has the same shape as WxQrcodeBean but is a
         * separate type, so the two cannot be used in place of each other.
         */
        public static class HeadImgBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Repeats AdvisorBean field for field and adds an int type. The two classes share no
         * supertype, so code that handles both must treat them separately.
         */
        public static class HeadTeacherBean {

            private int id;
            private String name;
            private String phone;
            /**
             * A plain int with no constants defining its values in this file.
             */
            private int type;
            private String user_name;
            private String work_number;
            private String wx_id;
            private WxQrcodeBean wx_qrcode;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public int getType() {
                return type;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getWork_number() {
                return work_number;
            }

            public String getWx_id() {
                return wx_id;
            }

            public WxQrcodeBean getWx_qrcode() {
                return wx_qrcode;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setWork_number(String work_number) {
                this.work_number = work_number;
            }

            public void setWx_id(String wx_id) {
                this.wx_id = wx_id;
            }

            public void setWx_qrcode(WxQrcodeBean wx_qrcode) {
                this.wx_qrcode = wx_qrcode;
            }
        }

        /**
         * service_openid and unionid are Strings held as given, and follow and wx_protect are ints
         * with no range checks.
         */
        public static class UserBean {

            private int follow;
            private int id;
            private String service_openid;
            private String unionid;
            /**
             * Read through getWx_protect and reads 0 when never set.
             */
            private int wx_protect;

            public int getFollow() {
                return follow;
            }

            public int getId() {
                return id;
            }

            public String getService_openid() {
                return service_openid;
            }

            public String getUnionid() {
                return unionid;
            }

            public int getWx_protect() {
                return wx_protect;
            }

            public void setFollow(int follow) {
                this.follow = follow;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setService_openid(String service_openid) {
                this.service_openid = service_openid;
            }

            public void setUnionid(String unionid) {
                this.unionid = unionid;
            }

            public void setWx_protect(int wx_protect) {
                this.wx_protect = wx_protect;
            }
        }
    }
}
