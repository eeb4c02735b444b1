/*
 * Bean for a video entry from the document library, filled by Gson. Each field takes the JSON key
 * of the same name under Gson's default naming, except creationtime, which is mapped explicitly.
 * Plain getters and setters follow, with no checks or derived values, so renaming a field changes
 * which key it reads.
 */
package com.bokecc.room.drag.model;

import com.google.gson.annotations.SerializedName;

public class DocLibVideoBean {

    private String uploaduserid;
    private int mediaType;
    private String category;
    private String playurl;
    private int hasvideofile;
    private int isvalid;
    private String desp;
    private int duration;
    /**
     * The field is a long that Gson fills directly, while setFilesize takes an int that widens on
     * assignment.
     */
    private long filesize;
    /**
     * The key "creation-time" contains a hyphen, which a Java identifier cannot hold, so this
     * annotation binds it to creationtime.
     */
    @SerializedName("creation-time")
    private String creationtime;

    public String getUploaduserid() {
        return uploaduserid;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getCategory() {
        return category;
    }

    public String getPlayurl() {
        return playurl;
    }

    public int getHasvideofile() {
        return hasvideofile;
    }

    public int getIsvalid() {
        return isvalid;
    }

    public String getDesp() {
        return desp;
    }

    public int getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public String getCreationtime() {
        return creationtime;
    }

    public String getTitle() {
        return title;
    }

    public String getUserid() {
        return userid;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_warm() {
        return is_warm;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Declaration order does not matter to Gson; names such as is_warm keep their underscore so
     * they match their keys under default naming.
     */
    private String title;
    private String userid;
    private String id;
    private int is_warm;
    private int type;
    private int status;
    private String tags;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFilesize(int filesize) {
        this.filesize = filesize;
    }

    public void setHasvideofile(int hasvideofile) {
        this.hasvideofile = hasvideofile;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_warm(int is_warm) {
        this.is_warm = is_warm;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUploaduserid(String uploaduserid) {
        this.uploaduserid = uploaduserid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
