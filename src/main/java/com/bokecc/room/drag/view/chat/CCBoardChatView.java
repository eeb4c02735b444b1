/*
 * A board overlay that shows at most the three latest chat messages in a RecyclerView and dims to
 * 70% opacity three seconds after the last activity. Live messages and the history fetched from
 * CCAtlasClient both go through addChatEntity, which drops the oldest entry and starts a fade-in.
 * Fading runs on a background HandlerThread whose messages post the alpha changes back to the UI
 * thread through the host Activity. The thread is started at construction, quit on detach and
 * recreated on reattach. Visibility depends on the is_open_chat preference and the room type, and
 * every visibility method here hides room types 1, 2 and 3.
 */
package com.bokecc.room.drag.view.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.ChatMsgHistory;
import com.bokecc.sskt.base.bean.ChatPublic;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class CCBoardChatView extends LinearLayout {
    //聊天视图变淡的延迟时间
    public static final int HIDE_DELAY_MILLIS = 3000;
    /**
     * MSG_FADE_OUT sets alpha to 0.7; MSG_FADE_IN restores 1.0 and schedules the next fade-out.
     */
    public static final int MSG_FADE_OUT = 0x1001;
    public static final int MSG_FADE_IN = 0x1002;
    //最大消息条数
    public static final int MAX_CHAT_COUNT = 3;
    private RecyclerView chatRecyclerView;
    private ChatMsgAdapter chatAdapter;
    /**
     * Bound to handlerThread's looper rather than the main one, so handleMessage runs off the UI
     * thread and must post view changes through runOnUiThread.
     */
    private Handler handler;
    private HandlerThread handlerThread;
    //聊天列表
    private ArrayList<ChatEntity> chatEntities = new ArrayList<>(MAX_CHAT_COUNT);
    /**
     * Still 0 when initView passes it to the adapter; setRoomType forwards the real value later.
     */
    private int roomType;

    public CCBoardChatView(Context context) {
        super(context);
        initView(context);
    }

    public CCBoardChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CCBoardChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initHandler() {
        handlerThread = new HandlerThread("chat_alph");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    switch (msg.what) {
                        case MSG_FADE_OUT:
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CCBoardChatView.this.setAlpha(0.7f);
                                }
                            });
                            break;
                        case MSG_FADE_IN:
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CCBoardChatView.this.setAlpha(1.0f);
                                    // The pending fade-out is removed before a new one is queued,
                                    // so a burst of messages restarts the three-second timer
                                    // instead of stacking several dims.
                                    handler.removeMessages(MSG_FADE_OUT);
                                    handler.sendEmptyMessageDelayed(MSG_FADE_OUT,
                                            HIDE_DELAY_MILLIS);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Exceptions are only logged, so one bad message does not stop the handler
                    // thread.
                    Tools.log(Arrays.toString(e.getStackTrace()));
                }
            }
        };
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.cc_view_board_chat, null);
        chatRecyclerView = (RecyclerView) view.findViewById(R.id.rv_board_chat_view);
        // -1 means no size has been saved, and the text size falls back to 10.
        int chatSize = SharedPreferencesUtils.getInt(context, "chatTextSize", -1);
        int textSize;
        if (chatSize == -1) {
            textSize = 10;
        } else {
            textSize = chatSize;
        }
        chatAdapter = new ChatMsgAdapter(context, textSize, roomType);
        chatRecyclerView.setAdapter(chatAdapter);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        chatAdapter.setItems(chatEntities);
        addView(view);

        // The handler is created after the views because the fade messages change this view's
        // alpha.
        initHandler();
    }

    /**
     * 添加新聊天
     */
    public void addChatEntity(ChatEntity chatEntity) {
        // The fade-in runs only while the view is visible; a GONE view keeps whatever alpha it
        // had.
        if (getVisibility() == VISIBLE) {
            handler.sendEmptyMessage(MSG_FADE_IN);
        }
        //最大条数默认维护为3条
        if (chatEntities.size() >= MAX_CHAT_COUNT) {
            chatEntities.remove(0);
        }
        chatEntities.add(chatEntity);
        chatAdapter.notifyDataSetChanged();
        // Keeps the newest message, the last item, in view.
        chatRecyclerView.scrollToPosition(chatEntities.size() - 1);
    }

    //刷新聊天显示
    public void refreshVisibility(Context context) {
        // With the preference missing the default is false, so chat stays hidden until it has been
        // turned on.
        boolean chatShowEnable = SharedPreferencesUtils.getBoolean(context, "is_open_chat", false);
        //房间类型为1，2，3时不显示
        boolean enable = chatShowEnable && roomType != 1 && roomType != 2 && roomType != 3;
        setVisibility(enable ? VISIBLE : GONE);
        if (getVisibility() == VISIBLE) {
            handler.sendEmptyMessage(MSG_FADE_IN);
        }
        // History is fetched again on every refresh and replaces the entries currently shown.
        getHistoryChat();
    }

    //获取历史聊天数据
    public void getHistoryChat() {
        CCAtlasClient.getInstance().getChatHistory(new CCAtlasCallBack() {
            @Override
            public void onSuccess(Object data) {
                addHistoryEntries((ChatMsgHistory) data);
            }

            @Override
            public void onFailure(int errcode, String msg) {
            }

            // Each entry goes through addChatEntity, so history also triggers the cap and the
            // fade-in.
            private void addHistoryEntries(ChatMsgHistory msgHistory) {
                //最多添加3条历史数据
                int startPos = msgHistory.getChatHistoryData().size() > MAX_CHAT_COUNT
                        ? msgHistory.getChatHistoryData().size() - MAX_CHAT_COUNT : 0;
                chatEntities.clear();
                chatAdapter.notifyDataSetChanged();
                for (int i = startPos; i < msgHistory.getChatHistoryData().size(); i++) {
                    ChatPublic chatPublic = msgHistory.getChatHistoryData().get(i);
                    ChatEntity chatEntity = new ChatEntity();
                    chatEntity.setType(chatPublic.getMsg().getType());
                    chatEntity.setUserId(chatPublic.getFrom().getUserId());
                    chatEntity.setUserName(chatPublic.getFrom().getUserName());
                    chatEntity.setMsg(chatPublic.getMsg().getMsg());
                    String time = chatPublic.getMsg().getTime();
                    String liveTime = CCAtlasClient.getInstance().getInteractBean().getLiveTime();
                    // The message time is treated as seconds and added to the live start in
                    // milliseconds: liveTime 1000000 with time 5 gives 1005000. When either value
                    // is null the entry gets no time.
                    if (time != null && liveTime != null) {
                        chatEntity.setTime(Tools.getTimeLongToString(Long.parseLong(liveTime) + Long.parseLong(time) * 1000));
                    }
                    // Marks the message as the local user's own when the sender id equals the
                    // interact bean's user id.
                    chatEntity.setSelf(chatPublic.getFrom().getUserId()
                            .equals(CCAtlasClient.getInstance().getInteractBean().getUserId()));
                    chatEntity.setUserRole(chatPublic.getFrom().getUserRole());
                    // Goes through addChatEntity, so history also triggers the cap and the
                    // fade-in. The list is cleared first, so history replaces earlier entries.
                    addChatEntity(chatEntity);
                }

            }
        });

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already starts a thread, so this only acts after a detach has nulled the
        // field.
        if (handlerThread == null) {
            initHandler();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Queued fade messages are dropped before the looper stops, and clearing the field lets
        // the next attach start a fresh thread.
        handler.removeCallbacksAndMessages(null);
        handlerThread.quit();
        handlerThread = null;
        super.onDetachedFromWindow();
    }

    public void setBoardBottomMargin(int margin) {
        // Requires the view to already have FrameLayout layout params from its parent.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.bottomMargin = margin;
        setLayoutParams(params);

    }

    /**
     * Applies the same rule as refreshVisibility but does not fetch history again.
     */
    public void setBoardChatViewVisiable(Context context) {
        //获取聊天状态
        boolean chatShowEnable = SharedPreferencesUtils.getBoolean(context, "is_open_chat", false);
        //房间类型为1，2，3时不显示
        boolean enable = chatShowEnable && roomType != 1 && roomType != 2 && roomType != 3;
        //根据状态显示或隐藏视图
        setVisibility(enable ? VISIBLE : GONE);
        if (getVisibility() == VISIBLE) {
            handler.sendEmptyMessage(MSG_FADE_IN);
        }
    }

    public void setBoardEndMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Sets rightMargin directly, not a start or end margin.
        params.rightMargin = margin;
        setLayoutParams(params);
    }

    /**
     * Passes the size to the adapter only; the chatTextSize preference read in initView is not
     * updated.
     */
    public void setChangeTextSize(int textSize) {
        chatAdapter.setTextSize(textSize);
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
        //非1，2，3的情况展示视图
        if (roomType == 1 || roomType == 2 || roomType == 3) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        // Forwarded so the adapter replaces the 0 it received at construction.
        if (chatAdapter != null) {
            chatAdapter.setRoomType(roomType);
        }
    }
}
