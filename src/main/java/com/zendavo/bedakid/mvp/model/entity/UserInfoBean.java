/*
 * Models a user-info response: an unread message count, a ws_id string, a wxbind_qrcode string, a
 * list of packages with lesson and holiday counters, and a list of students. Each student nests a
 * user account record, an advisor and a head teacher that share the WxQrcodeBean type for their QR
 * code entries, and a head image record. Every class maps JSON keys to fields by their exact
 * names, with no SerializedName, so int fields read 0, booleans false and objects or lists null
 * when keys are missing.
 */
package com.zendavo.bedakid.mvp.model.entity;

import java.util.List;

public class UserInfoBean {

    /**
     * An absent key leaves 0, which reads the same as no unread messages.
     */
    private int unReadMsgCount;
    private String ws_id;
    /**
     * packages and students stay null rather than empty when their keys are missing, so loops over
     * them need a null check first.
     */
    private List<PackagesBean> packages;
    private List<StudentsBean> students;

    /**
     * Returns the stored list itself; no copy is made, so edits through the result change this
     * bean.
     */
    public List<PackagesBean> getPackages() {
        return packages;
    }

    public List<StudentsBean> getStudents() {
        return students;
    }

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public String getWs_id() {
        return ws_id;
    }

    /**
     * Returns wxbind_qrcode, declared at the end of the class; a field's position does not change
     * which key fills it.
     */
    public String getWxbind_qrcode() {
        return wxbind_qrcode;
    }

    public void setPackages(List<PackagesBean> packages) {
        this.packages = packages;
    }

    public void setStudents(List<StudentsBean> students) {
        this.students = students;
    }

    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public void setWs_id(String ws_id) {
        this.ws_id = ws_id;
    }

    public void setWxbind_qrcode(String wxbind_qrcode) {
        this.wxbind_qrcode = wxbind_qrcode;
    }

    /**
     * Declared after the accessors but still an ordinary instance field, filled from the
     * wxbind_qrcode key like the rest.
     */
    private String wxbind_qrcode;

    /**
     * One package entry; holidays and lessons each sit beside a total_ counterpart, so both
     * numbers of a pair, such as lessons 3 and total_lessons 10, come from the same object without
     * extra lookups.
     */
    public static class PackagesBean {

        private int holidays;
        private int id;
        private int lessons;
        private String name;
        /**
         * out_of_date is kept as a raw string; nothing here parses it, so comparing it with a date
         * needs parsing elsewhere.
         */
        private String out_of_date;
        private int total_holidays;
        private int total_lessons;
        /**
         * type is a bare int code; its values are not defined in this class.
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
     * One student record, the largest nested type: scalar profile fields plus four nested objects,
     * user, advisor, headTeacher and headImg, each null when its key is missing, so chaining
     * getters such as getAdvisor().getWx_qrcode() throws NullPointerException when advisor is
     * absent.
     */
    public static class StudentsBean {

        private String address;
        private AdvisorBean advisor;
        /**
         * birthday and create_time stay strings, so no date validation or time zone handling
         * happens during parsing.
         */
        private String birthday;
        /**
         * conch_count, datebook_num and experience are plain int counters with no bounds enforced;
         * negative values from JSON are kept as given.
         */
        private int conch_count;
        private String create_time;
        private int datebook_num;
        private String en_name;
        private int experience;
        /**
         * gender and grade are int codes with no mapping defined here; an absent key gives 0 for
         * both.
         */
        private int gender;
        private int grade;
        /**
         * headImg and headTeacher are nested objects, not ids; Gson builds them from JSON objects,
         * and a JSON string under these keys fails to parse.
         */
        private HeadImgBean headImg;
        private HeadTeacherBean headTeacher;
        private int id;
        private String parent_name;
        private String phone;
        /**
         * purchase_amount and voucher are ints, so a fractional JSON number such as 12.5 fails to
         * parse rather than being rounded.
         */
        private int purchase_amount;
        private String recommend_code;
        /**
         * The only boolean in StudentsBean; Gson fills it from the key recommend_menu_show, and
         * its getter uses the is prefix as isRecommend_menu_show().
         */
        private boolean recommend_menu_show;
        /**
         * recommend_status sits next to recommend_code and recommend_menu_show; as an int it reads
         * 0 when missing.
         */
        private int recommend_status;
        private UserBean user;
        /**
         * user_id sits beside the nested user object, so the number stays readable even if user is
         * null; nothing here checks that it equals user.id.
         */
        private int user_id;
        private int voucher;
        private String zh_name;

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

        public int getExperience() {
            return experience;
        }

        public int getGender() {
            return gender;
        }

        public int getGrade() {
            return grade;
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

        public int getRecommend_status() {
            return recommend_status;
        }

        public UserBean getUser() {
            return user;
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

        public boolean isRecommend_menu_show() {
            return recommend_menu_show;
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

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGrade(int grade) {
            this.grade = grade;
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

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setVoucher(int voucher) {
            this.voucher = voucher;
        }

        public void setZh_name(String zh_name) {
            this.zh_name = zh_name;
        }

        /**
         * Account record nested in a student: follow and wx_protect are int codes, service_openid
         * and unionid are strings, all filled by field name.
         */
        public static class UserBean {

            private int follow;
            private int id;
            private String service_openid;
            private String unionid;
            /**
             * wx_protect is an int, not a boolean, so a JSON true or false here fails to parse.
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

        /**
         * Advisor record; it has the same fields as HeadTeacherBean except type, yet the two are
         * separate types, so code handling both cannot pass one where the other is expected.
         */
        public static class AdvisorBean {

            private int id;
            private String name;
            private String phone;
            private String user_name;
            private String work_number;
            private String wx_id;
            /**
             * Uses the WxQrcodeBean declared in UserInfoBean, not inside StudentsBean, so the
             * advisor and head teacher share one QR code type.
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

        public static class HeadTeacherBean {

            private int id;
            private String name;
            private String phone;
            /**
             * type is the one field HeadTeacherBean has that AdvisorBean lacks; an absent key
             * gives 0.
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
         * Head image record with only an id and a name string; no URL field exists here.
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
    }

    /**
     * Declared at UserInfoBean level and referenced by both AdvisorBean and HeadTeacherBean, so a
     * change here alters the mapping for both.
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
}
