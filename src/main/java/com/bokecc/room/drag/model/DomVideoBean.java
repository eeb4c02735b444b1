/*
 * Plain data holder for one room message, nested four levels deep. The outer envelope (action,
 * message_from, operatorId, roomId, time) wraps a ValueBean payload, which wraps a DataBean
 * holding an item's state; DataBean in turn uses PositionBean, Offset, PropertyBean and
 * ParentBean, all declared inside it. No class here parses, validates or derives anything, and
 * every field keeps its Java default (null, 0 or false) until a setter runs. Because of that, a
 * reader must null-check each level before descending. The classes are linked only through these
 * references and share no other state.
 */
package com.bokecc.room.drag.model;

public class DomVideoBean {

    private String action;
    private String message_from;
    private String operatorId;
    private String roomId;
    private long time;
    /**
     * Payload; null until setValue is called, so getValue().getData() throws NullPointerException
     * on a message built without it.
     */
    private ValueBean value;

    public String getAction() {
        return action;
    }

    public String getMessage_from() {
        return message_from;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getTime() {
        return time;
    }

    public ValueBean getValue() {
        return value;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMessage_from(String message_from) {
        this.message_from = message_from;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    /**
     * Payload of the message: the strings liveid, rid, userid and viewerid, a mode, operation and
     * type, a receive time, and the DataBean with the item's state.
     */
    public static class ValueBean{

        private DataBean data;
        private String liveid;
        private int mode;
        private String operation;
        /**
         * Kept apart from the outer time field; nothing here copies one into the other.
         */
        private long receiveTime;
        private String rid;
        private String type;
        private String userid;
        private String viewerid;

        public DataBean getData() {
            return data;
        }

        public String getLiveid() {
            return liveid;
        }

        public int getMode() {
            return mode;
        }

        public String getOperation() {
            return operation;
        }

        public long getReceiveTime() {
            return receiveTime;
        }

        public String getRid() {
            return rid;
        }

        public String getType() {
            return type;
        }

        public String getUserid() {
            return userid;
        }

        public String getViewerid() {
            return viewerid;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setLiveid(String liveid) {
            this.liveid = liveid;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setReceiveTime(long receiveTime) {
            this.receiveTime = receiveTime;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setViewerid(String viewerid) {
            this.viewerid = viewerid;
        }

        /**
         * Item state: display flags, handle data, position, offset, scroll target, properties,
         * parent size, step, page and docId. Its nested classes are static, so they can be built
         * without a DataBean instance, e.g. new DomVideoBean.ValueBean.DataBean.Offset().
         */
        public static class DataBean {
            private int display;
            private String time;
            private String id;
            /**
             * Stored as data but reached only through getHandleData and setHandleData. Do not
             * confuse it with ValueBean.getData, which returns this whole DataBean.
             */
            private String data;
            private int pptDisplay;
            private PositionBean position;
            private Offset offset;
            private DocScrollData scrollTo;
            private PropertyBean property;
            private ParentBean parent;
            private int step;
            /**
             * Held as a String, so callers that need a number parse it themselves and must handle
             * null or non-numeric text.
             */
            private String pageNum;
            private String docId;

            public int getDisplay() {
                return display;
            }

            public String getDocId() {
                return docId;
            }

            public String getHandleData() {
                return data;
            }

            public String getId() {
                return id;
            }

            public Offset getOffset() {
                return offset;
            }

            public String getPageNum() {
                return pageNum;
            }

            public ParentBean getParent() {
                return parent;
            }

            public PositionBean getPosition() {
                return position;
            }

            public int getPptDisplay() {
                return pptDisplay;
            }

            public PropertyBean getProperty() {
                return property;
            }

            public DocScrollData getScrollTo() {
                return scrollTo;
            }

            public int getStep() {
                return step;
            }

            public String getTime() {
                return time;
            }

            public void setDisplay(int display) {
                this.display = display;
            }

            public void setDocId(String docId) {
                this.docId = docId;
            }

            public void setHandleData(String data) {
                this.data = data;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Unlike the other setters, this one returns this so it can be used in an expression,
             * e.g. value.setData(new DataBean().setOffset(o)).
             */
            public DataBean setOffset(Offset offset) {
                this.offset = offset;
                return this;
            }

            public void setPageNum(String pageNum) {
                this.pageNum = pageNum;
            }

            public void setParent(ParentBean parent) {
                this.parent = parent;
            }

            public void setPosition(PositionBean position) {
                this.position = position;
            }

            public void setPptDisplay(int pptDisplay) {
                this.pptDisplay = pptDisplay;
            }

            public void setProperty(PropertyBean property) {
                this.property = property;
            }

            public void setScrollTo(DocScrollData scrollTo) {
                this.scrollTo = scrollTo;
            }

            public void setStep(int step) {
                this.step = step;
            }

            public void setTime(String time) {
                this.time = time;
            }

        /**
         * Rectangle with doubles for left, top, width and height, plus an integer zIndex for
         * stacking order; the field pre is exposed as the normal position.
         */
        public static class PositionBean {
            private double height;
            private double left;
            private double top;
            private double width;
            private int zIndex;
            private CCDomPosition pre;

            public double getHeight() {
                return height;
            }

            public double getLeft() {
                return left;
            }

            /**
             * Returns the pre field; the accessor name and the field name differ, so search for
             * both when tracing it.
             */
            public CCDomPosition getNormalPosition() {
                return pre;
            }

            public double getTop() {
                return top;
            }

            public double getWidth() {
                return width;
            }

            public int getzIndex() {
                return zIndex;
            }

            public void setHeight(double height) {
                this.height = height;
            }

            public void setLeft(double left) {
                this.left = left;
            }

            public void setNormalPosition(CCDomPosition pre) {
                this.pre = pre;
            }

            public void setTop(double top) {
                this.top = top;
            }

            public void setWidth(double width) {
                this.width = width;
            }

            public void setzIndex(int zIndex) {
                this.zIndex = zIndex;
            }
        }

        /**
         * Holds three floats, s, x and y, with only accessors. toString prints them in the order
         * x, y, s, e.g. Offset{x=1.0, y=2.0, s=0.5}.
         */
        public static class Offset {
            private float s;
            private float x;
            private float y;

            public float getS() {
                return s;
            }

            public float getX() {
                return x;
            }

            public float getY() {
                return y;
            }

            public void setS(float s) {
                this.s = s;
            }

            public void setX(float x) {
                this.x = x;
            }

            public void setY(float y) {
                this.y = y;
            }

            @Override
            public String toString() {
                return "Offset{" +
                        "x=" + x +
                        ", y=" + y +
                        ", s=" + s +
                        '}';
            }
        }

        /**
         * Adds the strings role, flag, uid and streamId to whatever DocPageInfo supplies; a
         * PropertyBean can be passed wherever a DocPageInfo is expected.
         */
        public static class PropertyBean extends DocPageInfo{
            private String role;
            private String flag;
            private String uid;
            private String streamId;

            public String getFlag() {
                return flag;
            }

            public String getRole() {
                return role;
            }

            public String getStreamId() {
                return streamId;
            }

            public String getUid() {
                return uid;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public void setStreamId(String streamId) {
                this.streamId = streamId;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }

        /**
         * Stores width and height as doubles, yet its setters take int, so values set through them
         * are whole numbers: setWidth(1280) makes getWidth() return 1280.0.
         */
        public static class ParentBean {

            private double height;
            private double width;

            public double getHeight() {
                return height;
            }

            public double getWidth() {
                return width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
        }
    }
}
