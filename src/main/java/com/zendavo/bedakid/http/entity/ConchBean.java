/*
 * Holds a parsed reply of conch records plus totals. Each stuConchRecords entry has the student it
 * concerns, the creating user, count and count_diff, a tag number with its text, and recoup
 * fields. total is a list of TotalBean wrappers, each holding one int. No annotations are used, so
 * every JSON key must equal its field name, including the camelCase stuConchRecords and
 * createUser.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

public class ConchBean {

    private List<StuConchRecordsBean> stuConchRecords;
    /**
     * A list even though each element holds a single number. Code that wants one total must check
     * for null and for an empty list before reading element 0.
     */
    private List<TotalBean> total;

    public List<StuConchRecordsBean> getStuConchRecords() {
        return stuConchRecords;
    }

    public List<TotalBean> getTotal() {
        return total;
    }

    public void setStuConchRecords(List<StuConchRecordsBean> stuConchRecords) {
        this.stuConchRecords = stuConchRecords;
    }

    public void setTotal(List<TotalBean> total) {
        this.total = total;
    }

    public static class StuConchRecordsBean {

        private int id;
        private StudentBean student;
        private CreateUserBean createUser;
        private String create_time;
        /**
         * count and count_diff are separate ints; nothing here derives either one from the other
         * or from the student's conch_count.
         */
        private int count;
        /**
         * tag holds a number and tag_str holds text. Both are stored as sent, with no check that
         * they agree.
         */
        private int tag;
        private String tag_str;
        /**
         * Typed Object, so Gson stores whatever JSON shape arrives: a number becomes a Double, an
         * object a map, an array a list, and null stays null. Check the runtime type before
         * casting.
         */
        private Object recoup;
        private int recoup_reason;
        /**
         * Also typed Object, with the same parsing rules as recoup.
         */
        private Object d;
        private String remark;
        private int count_diff;

        public int getId() {
            return id;
        }

        public StudentBean getStudent() {
            return student;
        }

        public CreateUserBean getCreateUser() {
            return createUser;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getCount() {
            return count;
        }

        public int getTag() {
            return tag;
        }

        public String getTag_str() {
            return tag_str;
        }

        public Object getRecoup() {
            return recoup;
        }

        public int getRecoup_reason() {
            return recoup_reason;
        }

        public Object getD() {
            return d;
        }

        public String getRemark() {
            return remark;
        }

        public int getCount_diff() {
            return count_diff;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStudent(StudentBean student) {
            this.student = student;
        }

        public void setCreateUser(CreateUserBean createUser) {
            this.createUser = createUser;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setTag_str(String tag_str) {
            this.tag_str = tag_str;
        }

        public void setRecoup(Object recoup) {
            this.recoup = recoup;
        }

        public void setRecoup_reason(int recoup_reason) {
            this.recoup_reason = recoup_reason;
        }

        public void setD(Object d) {
            this.d = d;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCount_diff(int count_diff) {
            this.count_diff = count_diff;
        }

        public static class StudentBean {

            private int id;
            /**
             * A String, so leading zeros and symbols survive parsing.
             */
            private String phone;
            private String en_name;
            /**
             * Held on the student as its own value, separate from the record's count.
             */
            private int conch_count;

            public int getId() {
                return id;
            }

            public String getPhone() {
                return phone;
            }

            public String getEn_name() {
                return en_name;
            }

            public int getConch_count() {
                return conch_count;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setEn_name(String en_name) {
                this.en_name = en_name;
            }

            public void setConch_count(int conch_count) {
                this.conch_count = conch_count;
            }
        }

        public static class CreateUserBean {

            private int id;
            /**
             * Text, not a number, so it is never parsed or range-checked.
             */
            private String work_number;
            private String real_name;

            public int getId() {
                return id;
            }

            public String getWork_number() {
                return work_number;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setWork_number(String work_number) {
                this.work_number = work_number;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }
        }
    }

    public static class TotalBean {

        private int total_num;

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }
    }
}
