/*
 * Keeps one socket.io websocket connection between a user and an IM server, while subclasses
 * supply the event bindings and react to connection callbacks. connect and connectWithOptions
 * close any earlier socket, store the credentials, and ask ServerAddressRequest for a master and a
 * backup host. They then open a socket to the master, with the user's details in the query string.
 * Each socket that openSocket builds gets the lifecycle listeners and then the subclass's
 * bindInteractEvent. When the library gives up reconnecting, counters kept in fields decide
 * whether to switch hosts, and the fourth switch ends in closeSocket and onDisconnect. emit and
 * sendWithAck go through whichever socket is current.
 */
package com.bokecc.sskt.base.im;

import com.bokecc.common.utils.Tools;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import com.bokecc.sskt.base.im.net.GroupImCallback;
import com.bokecc.sskt.base.im.net.ServerAddressRequest;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses implement the five abstract hooks; the three error hooks further down have empty
 * defaults and may be overridden.
 */
public abstract class BaseImClient {
    protected Socket socket;
    /**
     * Counts connect_error events; zeroed by openSocket and by a successful connect, but kept by
     * closeSocket.
     */
    private int connectErrorCount = 0;
    /**
     * Counts reconnecting events; zeroed on connect, by openSocket, by closeSocket and at each
     * host switch.
     */
    private int reconnectCount = 0;
    /**
     * Compared with both counters in the reconnect_failed listener; openSocket separately sets the
     * library's reconnectionAttempts to the same 5.
     */
    private final int maxReconnectAttempts = 5;
    private ConnectListener connectListener;
    private String roomId = "";
    private String token = "";
    private String userId = "";
    private String userName = "";
    protected String eventPrefix = "CCImEvent";
    protected String serviceName = "actionsky";
    protected JSONArray filterArray = null;
    private String groupId;

    /**
     * Holds the master address first, if the response has one, then the backup; closeSocket
     * empties it, so each address response fills it afresh.
     */
    private List<String> serverUrls = new ArrayList<String>();
    /**
     * Only ever 0 or 1; it picks the entry of serverUrls used for the current socket.
     */
    private int serverIndex = 0;
    /**
     * Counts host switches since the last successful connect; the fourth switch makes the client
     * give up.
     */
    private int failoverCount = 0;
    /** The address lookup under way; closeSocket drops it, so that an answer after a close opens no socket. */
    private ServerAddressRequest addressRequest;

    public interface ConnectListener {
        void onSuccess();
    }

    /**
     * Only ANDROID is sent, as the clientType query value in buildConnectUrl.
     */
    enum ClientType {
        ANDROID("ANDROID"),
        IOS("IOS"),
        WEB("WEB");

        public final String value;

        ClientType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * openSocket calls this for every new socket, right after the lifecycle listeners, so the
     * bindings always land on the current socket.
     */
    public abstract void bindInteractEvent();

    /**
     * Gets "EVENT_CONNECT:" followed by the event arguments, at most once per socket, because its
     * listener is registered with once.
     */
    public abstract void onConnet(String string);

    public abstract void onReconnect(String string);

    public abstract void onReconnecting(String string);

    /**
     * Within this class it is called only when host switching gives up; the "disconnect" listener
     * below does nothing.
     */
    public abstract void onDisconnect(String string);



    private void registerSocketListeners() {
        // A successful connect zeroes all three counters, so a later outage starts the failover
        // count from scratch.
        socket.once("connect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                reconnectCount = 0;
                connectErrorCount = 0;
                failoverCount = 0;
                onConnet("EVENT_CONNECT:"+ Arrays.toString(args));
            }
        });
        // 断开连接
        socket.on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
            }
        });
        //连接超时
        socket.on("connect_timeout", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // 连接超时不做处理，等待socket内部自动重连
                onConnectTimeout();
            }
        });

        // Each failed attempt raises connectErrorCount, which reconnect_failed checks against
        // maxReconnectAttempts.
        socket.on("connect_error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                onConnectError();
                //手动记录socket 连接错误次数
                connectErrorCount++;
            }
        });

        // 正在重连
        socket.on("reconnecting", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                onReconnecting("EVENT_RECONNECTING:"+Arrays.toString(args));
                reconnectCount++;
            }
        });
        // 重连成功
        socket.on("reconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                onReconnect("EVENT_RECONNECT:"+Arrays.toString(args));
            }
        });
        // 重连失败 这里失败包涵重连出错
        socket.on("reconnect_error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                onReConnectError();
            }
        });

        // Fires when the library has used up its reconnection attempts. With master and backup
        // present, repeated failures go to backup, master, backup, then master again; on that
        // fourth switch the new socket is opened and at once closed, and onDisconnect is called.
        socket.on("reconnect_failed", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    //如果重连次数达到maxReconnectAttempts或者socket连接错误次数也达到了，自动连接备用服务器
                    if (reconnectCount >= maxReconnectAttempts || connectErrorCount >= maxReconnectAttempts) {
                        //初始化计数
                        reconnectCount = 0;

                        //记录切换次数
                        failoverCount++;

                        //服务器index来回切换 0 、1
                        if (serverIndex == 0 && serverUrls.size() > 1) {
                            serverIndex = 1;
                        } else if (serverIndex == 1) {
                            serverIndex = 0;
                        }
                        //连接切换后的服务器
                        String connUrl = buildConnectUrl(serverUrls.get(serverIndex), userId, token, userName);
                        openSocket(connUrl);
                    }

                    // Checked after the switch, so the fourth switch still calls openSocket before
                    // closeSocket tears that socket down.
                    if (failoverCount >= 4){
                        //切换次数达到上限后 关闭socket 并通知断开
                        closeSocket();
                        onDisconnect("EVENT_RECONNECT_FAILED:"+Arrays.toString(args));
                        failoverCount = 0;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    public void onConnectError(){};
    public void onConnectTimeout(){};
    public void onReConnectError(){};

    private String buildConnectUrl(String addr, String userId, String token, String userName) {
        return  addr + "/?userId=" + encodeParam(userId) + "&token=" + encodeParam(token) + "&userName=" + encodeParam(userName) + "&clientVersion=6.39.4"
                + "&clientType=" + ClientType.ANDROID.getValue();
    }

    /**
     * A null value becomes the text "null" before encoding. UTF-8 is a charset every Java platform
     * must support, so the unencoded fallback is not reached in practice.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    public void connect(String token, String userId, String roomId, String userName , final GroupImCallback callback) {
        // A null token or userId returns at once: the old socket stays open and the callback is
        // never called.
        if (token == null || userId == null) {
            return;
        }
        // This must come before the request, because closeSocket empties serverUrls; otherwise an
        // older host would stay at index 0.
        closeSocket();
        this.roomId = roomId;
        this.token = token;
        this.userId = userId;
        this.userName = userName;


        addressRequest = new ServerAddressRequest(token,new GroupImCallback() {
            public void parseServers(String response) {
                try {
                    JSONObject serverJson = new JSONObject(response);
                    // If only backup is present, it becomes index 0. If neither key is present,
                    // get(0) throws, and the catch below turns that into a RuntimeException.
                    if(serverJson.has("master")) {
                        String serviceAddr = "https://" + serverJson.getString("master");
                        serverUrls.add(serviceAddr);
                    }
                    if(serverJson.has("backup")) {
                        String serviceAddr = "https://" + serverJson.getString("backup");
                        serverUrls.add(serviceAddr);
                    }

                    //取主服务器
                    serverIndex = 0;
                    String serverAddr = buildConnectUrl(serverUrls.get(serverIndex),userId, token, userName);
                    openSocket(serverAddr);
                    // openSocket leaves socket null when the address does not parse.
                    if (socket == null) {
                        callback.onFailure(-1, "IM server address does not parse");
                        return;
                    }

                    callback.onSuccess(true);

                } catch(Exception e) {
                    // Only the message is kept, and callback.onFailure is not called for these
                    // errors.
                    throw new RuntimeException(e.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode,errorMsg);
            }

            @Override
            public void onSuccess(Object object) {
                parseServers((String) object);
            }
        });

    }

    public void connectWithOptions(String token, String userId, String roomId, String userName , String serviceName , String eventPrefix , JSONArray filterArray , final GroupImCallback callback)  {
        if (token == null || userId == null) {
            return;
        }
        // closeSocket sets filterArray to null, so it has to run before the new filterArray is
        // assigned below.
        closeSocket();
        this.roomId = roomId;
        this.token = token;
        this.userId = userId;
        this.userName = userName;

        this.serviceName = serviceName;
        this.eventPrefix = eventPrefix;
        this.filterArray = filterArray;


        addressRequest = new ServerAddressRequest(token,new GroupImCallback() {
            public void parseServers(String response) {
                try {
                    JSONObject serverJson = new JSONObject(response);
                    if(serverJson.has("master")) {
                        String serviceAddr = "https://" + serverJson.getString("master");
                        serverUrls.add(serviceAddr);
                    }
                    if(serverJson.has("backup")) {
                        String serviceAddr = "https://" + serverJson.getString("backup");
                        serverUrls.add(serviceAddr);
                    }

                    if(serverJson.has("groupId")) {
                        groupId = serverJson.optString("groupId");
                    }

                    //取主服务器
                    serverIndex = 0;
                    String serverAddr = buildConnectUrl(serverUrls.get(serverIndex),userId, token, userName);
                    openSocket(serverAddr);
                    if (socket == null) {
                        callback.onFailure(-1, "IM server address does not parse");
                        return;
                    }

                    // groupId is not cleared between calls, so a response without "groupId"
                    // reports the value from an earlier call, or null if none was ever set.
                    callback.onSuccess(groupId);        // 设置GroupId回调

                } catch(Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode,errorMsg);
            }

            @Override
            public void onSuccess(Object object) {
                parseServers((String) object);
            }
        });
    }

    public void setConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    /**
     * The event goes to the socket even while it is disconnected; the socket.io client buffers it
     * until a connection is made, and the warning only notes this.
     */
    public void emit(String eventName, Object... args) {
        try {
            Tools.log("--socket--", "emit  massage");
            if (socket != null) {
                socket.emit(eventName, args);
                if(!socket.connected()) {
                    Tools.logw("--socket--","massage try to save im pusher offline please wait...");
                }
            } else {
                Tools.logw("--socket--","im pusher is null...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendWithAck(String eventName, final com.bokecc.sskt.base.im.net.AckCallback ackCallback, Object... args) {
        try {
            // When the socket is missing or not connected, nothing is sent and ackCallback is
            // never invoked.
            if (socket != null && socket.connected()) {
                socket.emit(eventName, args, new Ack() {
                    @Override
                    public void call(Object... args) {
                        if (ackCallback != null) {
                            try {
                                // The first ack argument must be a JSON string. A missing
                                // "success" key reports false, and unparsable JSON reports nothing
                                // at all.
                                JSONObject jsonObject = new JSONObject((String)args[0]);
                                if (jsonObject.has("success")) {
                                    boolean success = jsonObject.getBoolean("success");
                                    ackCallback.onResponse(success);
                                } else {
                                    ackCallback.onResponse(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            } else {
                Tools.logw("--socket--","im pusher offline please wait...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openSocket(String serverAddr) {
        try {
            IO.Options options = new IO.Options();
            // forceNew 每次连接都重新构建socket连接
            options.forceNew = true;
            options.reconnection = true;
            options.reconnectionAttempts = 5; // 客户端重试次数
            // The library retries up to 5 times, with delays growing from 1 second to at most 10
            // seconds.
            options.reconnectionDelay = 1000; // 重试请求间隔时间
            options.reconnectionDelayMax = 10 * 1000; // 最大重试请求间隔时间
            options.transports = new String[]{"websocket"};
            // If the address does not parse, the exception is thrown here, before the assignment,
            // so socket keeps its earlier value; connect's parse callbacks have already nulled it
            // through closeSocket.
            socket = IO.socket(serverAddr, options);
            socket.connect();
            registerSocketListeners();
            bindInteractEvent();
            connectErrorCount = 0;
            this.reconnectCount = 0;
            // This fires once the socket is built and asked to connect, not on the server's
            // "connect" event, so the link may not be up yet.
            if (connectListener != null) {
                connectListener.onSuccess();
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops an address lookup under way, disconnects, then removes every listener so events from the
     * old socket no longer reach this client. failoverCount and connectErrorCount are left unchanged.
     */
    public void closeSocket() {
        try {
            // Emptying the list here means an address response that arrives after a new connect
            // fills it only with fresh hosts.
            serverUrls.clear();
            if (addressRequest != null) {
                addressRequest.cancleRequest();
                addressRequest = null;
            }
            if (socket != null) {
                socket.disconnect();
            }
            if (socket != null) {
                socket.off();
            }
            socket = null;
            reconnectCount = 0;
            // The options given to connectWithOptions do not outlive the socket; serviceName and
            // eventPrefix, however, keep their last values.
            filterArray = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
