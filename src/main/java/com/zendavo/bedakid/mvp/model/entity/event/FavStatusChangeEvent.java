/*
 * Mutable event carrying a resource level, resource id and favorite state as plain ints, set
 * through the constructor or setters and read through getters.
 */
package com.zendavo.bedakid.mvp.model.entity.event;

/**
 * 收藏状态更新
 */

public class FavStatusChangeEvent {
    private int level;   //资源级别
    private int id;      //资源ID
    private int fav;     //收藏状态

    /**
     * Values are stored as given, with no range check.
     */
    public FavStatusChangeEvent(int level, int id, int fav) {
        this.level = level;
        this.id = id;
        this.fav = fav;
    }

    public int getFav() {
        return fav;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
