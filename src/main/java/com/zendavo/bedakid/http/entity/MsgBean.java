/*
 * Holds one page of push-message records. result lists the page's messages, and total is a list of
 * this class's own TotalBean holding total_num. ResultBean has setters for type, title, content,
 * detail, read_status and stage but none for id or send_time. Code can therefore change a message
 * in place, for example its read state, while its id and send time stay as received.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

/**
 * 推送消息记录: 一页消息和总条数
 */
public class MsgBean {
    private List<ResultBean> result;
    private List<TotalBean> total;

    public List<ResultBean> getResult() {
        return result;
    }

    public List<TotalBean> getTotal() {
        return total;
    }

    public static class ResultBean {
        private int id;
        private int type;
        private String title;
        private String content;
        private String detail;
        private String send_time;
        /**
         * An int with no setter guard, so any value can be written back through setRead_status.
         */
        private int read_status;
        private int stage;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getSend_time() {
            return send_time;
        }

        public int getRead_status() {
            return read_status;
        }

        public void setRead_status(int read_status) {
            this.read_status = read_status;
        }

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }
    }

    /**
     * A separate type from ConchBean.TotalBean, which the course beans use for their totals.
     */
    public static class TotalBean {
        private int total_num;

        public int getTotal_num() {
            return total_num;
        }
    }
}
