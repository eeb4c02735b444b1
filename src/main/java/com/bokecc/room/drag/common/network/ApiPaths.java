/*
 * Holds the host and path strings for the classroom's network calls. A host is joined to a path by
 * plain string concatenation, as CoursewareDetailRequest does with eventHost plus detailPath and
 * CoursewareSnapshotRequest does with eventHost plus snapshotPath.
 */
package com.bokecc.room.drag.common.network;

/**
 * Holds only static String constants. Each path starts with a slash and no host ends with one, so
 * host plus path gives a complete URL.
 */
public final class ApiPaths {
    /**
     * 白板服务器请求链接
     */
    public static final String interactiveWhiteboardHost = "https://interactive-whiteboard.classroom-cloud.example";
    //画图接口
    public static final String drawPath = "/whiteboard/draw";
    //提交授权用户接口
    public static final String userSubmitPath = "/whiteboard/user/submit";

    /**
     * 用户信息
     */
    //获取自身信息接口
    public static final String oneselfInfoPath = "/whiteboard/oneself/info";
    //获取授权用户信息接口
    public static final String userInfosPath = "/whiteboard/user/infos";

    /**
     * 活动服务器请求链接
     */
    public static final String eventHost = "https://event.classroom-cloud.example";
    //课件快照接口
    public static final String snapshotPath = "/api/interact/snapshot";
    //课件详情接口
    public static final String detailPath = "/api/interact/detail";

    //课件快照接口
    public static final String snapshotV2Path = "/api/v2/interact/snapshot";
    //互动操作详情接口
    public static final String hdbOperateDetailPath = "/api/v2/interact/hdb_operate/detail";

    //翻译接口
    public static final String translatePath = "/openapi/text/translate";

    /**
     * 核心服务请求链接
     */
    //获取直播花名册
    public static final String audiencesPath = "/cloudclass-core-api/api/user/audiences";
    //举手上台
    public static final String raiseHandPath = "/cloudclass-core-api/api/user/interactive/raiseHand";
}
