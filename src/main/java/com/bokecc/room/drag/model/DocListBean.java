/*
 * Plain holder of one list entry's id, name, type and docType, plus a select flag. The setters
 * store values unchecked.
 */
package com.bokecc.room.drag.model;

/**
 * One entry of the room's open-document list. type 1 is media, 3 a library document.
 */
public class DocListBean {
    private String id;
    private String name;
    private int type;
    /**
     * docType is kept apart from type; setting one never changes the other.
     */
    private int docType;
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
