package com.bokecc.sskt.base;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCGroupInfo;
import com.bokecc.sskt.base.bean.CCGroupListInfo;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCRoomInfo;
import com.bokecc.sskt.base.bean.CCSharePBaseUtil;
import com.bokecc.sskt.base.bean.CCStartBean;
import com.bokecc.sskt.base.bean.CCSubScriptionBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.ChatMsgHistory;
import com.bokecc.sskt.base.bean.NamedInfo;
import com.bokecc.sskt.base.bean.PicToken;
import com.bokecc.sskt.base.bean.Room;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.exception.ApiException;
import com.bokecc.sskt.base.common.network.CCChatHistoryRequest;
import com.bokecc.sskt.base.common.network.CCGetWarmVideoRequest;
import com.bokecc.sskt.base.common.network.CCGroupInfosRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.CCRoomInfoRequest;
import com.bokecc.sskt.base.common.network.live.LiveStatusRequest;
import com.bokecc.sskt.base.common.network.net.EasyCall;
import com.bokecc.sskt.base.common.network.net.EasyCallback;
import com.bokecc.sskt.base.common.network.net.EasyResponse;
import com.bokecc.sskt.base.common.network.pic.PicTokenRequest;
import com.bokecc.sskt.base.common.util.ConnectionStatsWrapper;
import com.bokecc.sskt.base.common.util.ObjectHelper;
import com.bokecc.sskt.base.common.util.ParseUtil;
import com.bokecc.stream.bean.CCStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public final class CCAtlasClient {

    public static ChangeQuickRedirect changeQuickRedirect;
    CCInteractBean interactBean;
    int role;
    private NamedInfo namedInfo;

    private String lastPPtDocRoomId;
    private String sessionId;
    private String loginToken;
    private int font_size;
    private int platform;
    private String mRoomId;

    private boolean openRoomGroup;
    private boolean muteAllAudio;
    private boolean muteAllVideo;
    private Map<String, CCUser> groupUsers;

    /**
     * The last entry is treated as the latest PPT message id.
     */
    private ArrayList<String> pptMsgIds;
    private CopyOnWriteArrayList<CCSubScriptionBean> subScriptionBeans;
    com.bokecc.sskt.base.ApiClient apiService;
    /**
     * Maps an id to a count that getCupNum and getFlowerNum read back as an int.
     */
    HashMap cachedSurfaces;
    /**
     * 预览文档信息
     */
    private JSONObject extraJson;

    /**
     * 获取聊天记录
     */
    public void getChatHistory(final CCAtlasCallBack<ChatMsgHistory> callback) {
        // When a patch registered in changeQuickRedirect supports this call, the patch has already
        // run and the body below is skipped. The same guard opens every method that carries one,
        // including the anonymous callbacks.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 246, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // The callback is checked before the request is built, so a null one fails at the call
        // site instead of inside the asynchronous response.
        ObjectHelper.requireNonNull(callback, "callBack == null");
        new CCChatHistoryRequest(sessionId, getRoomId(), loginToken, new CCRequestCallback<ChatMsgHistory>() {
            public static com.bokecc.robust.ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ChatMsgHistory chatMsgHistory) {
                if (com.bokecc.robust.PatchProxy.proxy(new Object[]{chatMsgHistory}, this, changeQuickRedirect, false, 518, new Class[]{ChatMsgHistory.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onSuccess(chatMsgHistory);
            }

            @Override
            public void onFailure(int i, String s) {
                if (com.bokecc.robust.PatchProxy.proxy(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 519, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(i, s);
            }
        });
    }

    @Deprecated
    public void getConnectionSubStats(CCStream stream, CCAtlasCallBack<ConnectionStatsWrapper> callback) {
        if (subScriptionBeans.size() > 0) {
            for (int i = 0; i < subScriptionBeans.size(); i++) {
                subScriptionBeans.get(i).getStream().getStreamId().equals(stream.getStreamId());
            }
        }
    }

    public int getCupNum(String id) {
        // For methods that return a value, the patch's result is returned in place of the body's.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 180, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // A missing id counts as 0. A stored value is unboxed by the cast, so it has to be an
        // Integer.
        Object count = cachedSurfaces.get(id);
        return count == null ? 0 : (int) count;
    }

    public int getDefaultResolution() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111, new Class[]{}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        Tools.log("CCAtlasClient", "1-5/getDefaultResolution");
        int i = 240;
        if (interactBean != null) {
            i = interactBean.getDefault_resolution();
            // Only 240, 480, 720 and 1080 pass through unchanged. Any other value is clamped: 900
            // or 2000 gives 720, and 360 or 0 gives 240. With no interact bean the result stays
            // 240.
            if (i == 240 || i == 480 || i == 720 || i == 1080) {
                return i;
            }
            if (i > 720) {
                return 720;
            } else {
                return 240;
            }
        }
        return i;
    }

    public String getDomainUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 88, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // This reads the value stored under the key "severUrl". The key must match the spelling
        // used where it is written.
        return CCSharePBaseUtil.getInstance().getString("severUrl");
    }

    public int getFlowerNum(String id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 181, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // A missing id counts as 0. A stored value is unboxed by the cast, so it has to be an
        // Integer.
        Object count = cachedSurfaces.get(id);
        return count == null ? 0 : (int) count;
    }

    public int getFontSize() {
        return font_size;
    }

    /**
     * 获取 Group 信息
     */
    public void getGroupInfo(final CCAtlasCallBack<CCGroupListInfo> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 195, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        new CCGroupInfosRequest(getRoomId(),
                sessionId, new CCRequestCallback<CCGroupListInfo>() {
            public static com.bokecc.robust.ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(CCGroupListInfo groupListInfo) {
                if (com.bokecc.robust.PatchProxy.proxy(new Object[]{groupListInfo}, this, changeQuickRedirect, false, 477, new Class[]{CCGroupListInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                CCGroupListInfo info = assignUsersToGroups(groupListInfo);
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(int i, String s) {
                if (com.bokecc.robust.PatchProxy.proxy(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 478, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 错误码为 2006 时，使用本地默认分组信息
                if (i == 2006) {
                    // A single group named 1 is built and users are assigned to it, so the caller
                    // gets onSuccess instead of an error for this code.
                    CCGroupListInfo info = new CCGroupListInfo();
                    CCGroupInfo groupInfo = new CCGroupInfo();
                    groupInfo.setGroupName(1);
                    info.getGroups().add(groupInfo);
                    CCGroupListInfo groupListInfo = assignUsersToGroups(info);
                    callback.onSuccess(groupListInfo);
                } else {
                    callback.onFailure(i, s);
                }
            }
        });
    }

    @Deprecated
    public int getHuoDePlatform() {
        return platform;
    }

    public boolean getInsertMediaType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 184, new Class[]{}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // This returns false only when the insert media type is 1 and the platform is none of 1,
        // 6, 7 or 8. Every other combination returns true. interactBean must already be set, since
        // it is dereferenced here without a null check.
        if (interactBean.getInsertMediaType() == 1 && platform != 1 && platform != 6 && platform != 7 && platform != 8) {
            return false;
        }
        return true;
    }

    public CCInteractBean getInteractBean() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 74, new Class[]{}, CCInteractBean.class);
        if (proxy.isSupported) {
            return (CCInteractBean) proxy.result;
        }
        checkSdkInit();
        // This never returns null. Before the bean is loaded, a fresh empty CCInteractBean is
        // returned and not stored, so changes made to it are not kept on this client.
        return interactBean == null ? new CCInteractBean() : interactBean;
    }

    public String getIntercutAudioUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 75, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // This is null when no bean is loaded or the bean reports no audio media. optString gives
        // "" if the audio object has no "src".
        if (null != interactBean && interactBean.getHasAudioMedia()) {
            return interactBean.getAudio().optString("src");
        }
        return null;
    }

    public String getIntercutVideoUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 76, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // This is null when no bean is loaded or the bean reports no video media. optString gives
        // "" if the video object has no "src".
        if (null != interactBean && interactBean.getHasVideoMedia()) {
            return interactBean.getVideo().optString("src");
        }
        return null;
    }

    public String getLastPPtDocRoomId() {
        return lastPPtDocRoomId;
    }

    public String getLastPPtMsgId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 250, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The most recent id is the last one added. An empty list gives "" rather than null.
        return pptMsgIds.size() == 0 ? "" : pptMsgIds.get(pptMsgIds.size() - 1);
    }

    /**
     * 获取直播详情
     */
    public void getLiveStatus(final CCAtlasCallBack<CCStartBean> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 99, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-5/getLiveStatus");
        // This fails at once with 1009, because the request needs the room id held by the interact
        // bean.
        if (interactBean == null) {
            callback.onFailure(1009, "ERR_NO_InteractBean");
            return;
        }
        new LiveStatusRequest(interactBean.getRoom().getRoomId(), new CCRequestCallback<CCStartBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(CCStartBean data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 397, new Class[]{CCStartBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The live id is stored on the interact bean before the caller is notified, so
                // code running inside the callback already sees it. The field is read again when
                // the response arrives, hence the second null check.
                if (null != interactBean) {
                    interactBean.setLiveId(data.getLiveId());
                }
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int i, String s) {
                if (PatchProxy.proxy(new Object[]{i, s}, this, changeQuickRedirect, false, 398, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(i, s);
            }
        });
    }

    public String getLiveTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 82, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Without an interact bean, the current time in milliseconds is returned as a string. The
        // temporary bean is not kept, so each such call gives a new value.
        if (interactBean == null) {
            CCInteractBean interactBean = new CCInteractBean();
            interactBean.setLiveTime(System.currentTimeMillis() + "");
            return interactBean.getLiveTime();
        }
        return interactBean.getLiveTime();
    }

    @Deprecated
    public String getLocalStreamId() {
        return "";
    }

    public int getMediaMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 87, new Class[]{}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        checkSdkInit();
        // Mode 1 is the fallback when no interact bean has been loaded.
        if (interactBean == null) {
            return 1;
        }
        return interactBean.getMediaMode();
    }

    /**
     * 插播媒体的地址
     */
    public void getMediaVideoUrl(String videoId, int mediaType, final CCAtlasCallBack<String> callback) {
        if (PatchProxy.proxy(new Object[]{videoId, mediaType, callback}, this, changeQuickRedirect, false, 73, new Class[]{String.class, Integer.TYPE, CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-2/getMediaVideoUrl?videoId=" + videoId + "&mediaType=" + mediaType);
        // This fails with 9002 without sending any request when no interact bean is loaded.
        if (interactBean == null) {
            callback.onFailure(9002, "mInteractBean==null");
            return;
        }
        new CCGetWarmVideoRequest(sessionId,
                videoId, mediaType, new CCRequestCallback<String>() {
            public static com.bokecc.robust.ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String url) {
                if (com.bokecc.robust.PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 543, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onSuccess(url);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (com.bokecc.robust.PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, 544, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(errorCode, msg);
            }
        });

    }

    /**
     * 全员音频禁音标识
     */
    public boolean getMuteAllAudio() {
        return muteAllAudio;
    }

    /**
     * 全员视频禁用标识
     */
    public boolean getMuteAllVideo() {
        return muteAllVideo;
    }

    public CCUser getMuteUserMap(String userID) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userID}, this, changeQuickRedirect, false, 196, new Class[]{String.class}, CCUser.class);
        if (proxy.isSupported) {
            return (CCUser) proxy.result;
        }
        // A null or empty map gives null, the same result as an unknown user id.
        if (groupUsers == null || groupUsers.size() <= 0) {
            return null;
        }
        return groupUsers.get(userID);
    }

    public boolean getOpenRoomGroup() {
        return openRoomGroup;
    }

    /**
     * 获取图片上传的 token
     */
    public void getPicUploadToken(final CCAtlasCallBack<PicToken> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 248, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        ObjectHelper.requireNonNull(callback, "callBack == null");
        // This fails with 1004, because the user id for the token request comes from the interact
        // bean.
        if (interactBean == null) {
            callback.onFailure(1004, "mInteractBean == null");
            return;
        }
        new PicTokenRequest(interactBean.getUserId(), getRoomId(), new CCRequestCallback<PicToken>() {
            public static com.bokecc.robust.ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(PicToken picTokenInfo) {
                if (com.bokecc.robust.PatchProxy.proxy(new Object[]{picTokenInfo}, this, changeQuickRedirect, false, 522, new Class[]{PicToken.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onSuccess(picTokenInfo);
            }

            @Override
            public void onFailure(int i, String s) {
                if (com.bokecc.robust.PatchProxy.proxy(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 523, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(i, s);
            }
        });
    }

    /**
     * 获取播放 url
     */
    @Deprecated
    public void getPlayerVideoUrl(String textId, final CCAtlasCallBack<String> callback) {
        apiService.getPlayUrl(sessionId, textId, new EasyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(EasyCall call, EasyResponse response) {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 559, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                String result = response.string();
                try {
                    // A missing or null "app_playurl" is delivered as a null URL. When the body
                    // cannot be parsed, the stack trace is printed and the callback is not
                    // invoked. On a network failure the error is only logged.
                    JSONObject jsonData = ParseUtil.getJsonObj(result).getJSONObject("data");
                    String playUrl = null;
                    if (!jsonData.isNull("app_playurl")) {
                        playUrl = jsonData.getString("app_playurl");
                    }
                    callbackOnMain(callback, playUrl);
                } catch (JSONException | ApiException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(EasyCall call, Throwable error) {
                if (PatchProxy.proxy(new Object[]{call, error}, this, changeQuickRedirect, false, 560, new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "onFailure: " + error.getMessage());
            }
        });
    }

    public JSONObject getPreviewDocJson() {
        return extraJson;
    }

    @Deprecated
    public int getRecorderStatus() {
        return 0;
    }

    @Deprecated
    public void getRegion(CCStream stream, CCAtlasCallBack<String> callBack) {
        ObjectHelper.requireNonNull(stream, "stream == null");
    }

    public int[] getResolution() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 110, new Class[]{}, int[].class);
        if (proxy.isSupported) {
            return (int[]) proxy.result;
        }
        Tools.log("CCAtlasClient", "1-5/getResolution");
        if (interactBean == null) {
            return new int[]{240, 480, 720, 1080};
        }
        int defaultResolution = interactBean.getDefault_resolution();
        // The list runs from 240 up to the default, so 720 yields {240, 480, 720}. A default
        // outside the four known values, or a missing interact bean, yields all four.
        if (defaultResolution == 240) {
            return new int[]{240};
        } else if (defaultResolution == 480) {
            return new int[]{240, 480};
        } else if (defaultResolution == 720) {
            return new int[]{240, 480, 720};
        } else if (defaultResolution == 1080) {
            return new int[]{240, 480, 720, 1080};
        }
        return new int[]{240, 480, 720, 1080};
    }

    public void getRewardHistory(final CCAtlasCallBack<ArrayList<CCUser>> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 182, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // 9001 is reported before any request when the room or its id is not available.
        if (interactBean == null || interactBean.getRoom() == null || interactBean.getRoom().getRoomId() == null) {
            callback.onFailure(9001, "data error");
            return;
        }
        getLiveStatus(new CCAtlasCallBack<CCStartBean>() {
            @Override
            public void onSuccess(CCStartBean ccStartBean) {
                if (ccStartBean != null) {
                    interactBean.setLiveId(ccStartBean.getLiveId());
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // Failures of the live status request are passed straight to the caller.
                callback.onFailure(i, s);
            }
        });
    }

    public int getRole() {
        return role;
    }

    public NamedInfo getRollCallInfo() {
        return namedInfo;
    }

    public Room getRoom() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 81, new Class[]{}, Room.class);
        if (proxy.isSupported) {
            return (Room) proxy.result;
        }
        checkSdkInit();
        return interactBean != null ? interactBean.getRoom() : null;
    }

    /**
     * 获取 room id
     */
    public String getRoomId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        checkSdkInit();
        // Once the interact bean is loaded, its room id takes precedence over mRoomId, and the
        // bean's room must then be non-null. Before that, a null mRoomId is returned as "", never
        // null.
        if (interactBean != null) {
            return interactBean.getRoom().getRoomId();
        }
        return mRoomId == null ? "" : mRoomId;
    }

    /**
     * 请求房间信息
     */
    public synchronized void getRoomInfo(int classCode, final CCAtlasCallBack<CCRoomInfo> listener) {
        if (PatchProxy.proxy(new Object[]{classCode, listener}, this, changeQuickRedirect, false, 63, new Class[]{Integer.TYPE, CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-2/getRoomMsg?classCode=" + classCode);
        ObjectHelper.requireNonNull(classCode, "classCode == null");
        new CCRoomInfoRequest(classCode, new CCRequestCallback<CCRoomInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(CCRoomInfo roomInfo) {
                if (PatchProxy.proxy(new Object[]{roomInfo}, this, changeQuickRedirect, false, 376, new Class[]{CCRoomInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                listener.onSuccess(roomInfo);
            }

            @Override
            public void onFailure(int i, String s) {
                if (PatchProxy.proxy(new Object[]{i, s}, this, changeQuickRedirect, false, 377, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                listener.onFailure(i, s);
            }
        });
    }

}
