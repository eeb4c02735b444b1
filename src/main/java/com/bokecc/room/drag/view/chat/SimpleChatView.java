/*
 * Shows a compact chat strip that lists messages in a RecyclerView, while a separate ChatView,
 * supplied through setChatView, holds the full chat panel. Tapping the mask opens that panel. Live
 * messages arrive through addChatEntity, which appends them to the strip and forwards them to the
 * ChatView. getHistoryChat fetches earlier messages and puts them in front of the strip's list.
 * Several methods use chatView without a null check, so setChatView has to come before
 * initChatLayout, addChatEntity and the other delegating calls. A tip label stays visible only
 * while the list holds no messages.
 */
package com.bokecc.room.drag.view.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bokecc.common.utils.DensityUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.view.menu.RosterToggleListener;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.ChatMsgHistory;
import com.bokecc.sskt.base.bean.ChatPublic;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.util.SharedPreferencesUtils;

import java.util.ArrayList;

public class SimpleChatView extends FrameLayout {
    private static final String TAG = "SimpleChatView";
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView tipView;
    private RecyclerView recyclerView;
    private FrameLayout rootLayout;
    /**
     * Set to true only for the duration of the scrollToPosition call in scrollToBottom; at every
     * other time it is false.
     */
    private boolean autoScrolling;
    private Activity activity;
    /**
     * Null until setChatView is called; only dispatchIntent, setInspectMode, setChatListener and
     * the mask tap check for null.
     */
    private ChatView chatView;
    private ChatMessageAdapter2 adapter;
    /**
     * The list that addChatEntity and history loading add to before notifying the adapter, and
     * whose size scrollToBottom uses.
     */
    private ArrayList<ChatEntity> chatList;

    public SimpleChatView(Context context) {
        super(context);
        initView(context);
    }

    public SimpleChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SimpleChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1595, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        // Attaches the inflated layout to this FrameLayout, so the findViewById calls below find
        // its children.
        LayoutInflater.from(context).inflate(R.layout.cc_view_simple_chat_saas, this, true);
        rootLayout = findViewById(R.id.simpleRoot);
        tipView = findViewById(R.id.tv_chat_tip);
        tipView.setBackground(Tools.getGradientDrawable(Color.parseColor("#4C000000"), 5));
        recyclerView = findViewById(R.id.chatRecyclerView);
        final View maskView = findViewById(R.id.maskChatView);

        // Scrolling is only allowed while the view scrolls itself to the newest message
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean canScrollVertically() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1609,
                        new Class[0], boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return autoScrolling;
            }
        };
        // Tapping the mask opens the full chat panel; without a chatView the tap does nothing.
        maskView.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1610,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                if (chatView != null) {
                    chatView.showChatPanel();
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        // Uses the saved "chatTextSize" preference; -1 marks a missing value, which falls back to
        // 10.
        int textSize = SharedPreferencesUtils.getInt(context, "chatTextSize", -1);
        if(textSize == -1) {
            textSize = 10;
        }
        // The strip's adapter takes the resolved text size and is given chatList as its items.
        adapter = new ChatMessageAdapter2(context, 1, textSize, null);
        chatList = new ArrayList<>();
        adapter.setItems(chatList);
        recyclerView.setAdapter(adapter);
    }

    private void scrollToBottom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1598, new Class[0], void.class).isSupported) {
            return;
        }
        autoScrolling = true;
        // Targets the last index; with five messages that is position 4.
        recyclerView.scrollToPosition(chatList.size() - 1);
        autoScrolling = false;
        // Shows the tip only when no message has arrived yet.
        tipView.setVisibility(chatList.isEmpty() ? VISIBLE : GONE);
    }

    public void setInspectMode(boolean isInspect) {
        if (PatchProxy.proxy(new Object[]{new Byte(isInspect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                1602, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if(chatView != null) {
            chatView.refreshInputState(isInspect);
        }
        // With client role 3, the tip text changes to the inspect greeting, whatever isInspect is.
        if (3 == CCAtlasClient.getInstance().getRole()) {
            tipView.setText(R.string.cc_saas_inspect_say_hello);
        }
        return;
    }

    public void initChatLayout(final Activity activity, int rightMargin, int width, int topMargin, final int height, RosterToggleListener rosterListener, ChatView.ChatPanelListener chatPanelListener, ChatView.UserSelectListener userSelectListener) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(rightMargin), new Integer(width), new Integer(topMargin),
                        new Integer(height), rosterListener, chatPanelListener, userSelectListener}, this,
                changeQuickRedirect, false, 1596,
                new Class[]{Activity.class, int.class, int.class, int.class, int.class, RosterToggleListener.class,
                        ChatView.ChatPanelListener.class, ChatView.UserSelectListener.class},
                void.class).isSupported) {
            return;
        }
        // Gives the strip a 4dp left padding inside its box.
        int dp4 = DensityUtil.dp2px(activity, 4.0F);
        // The cast requires rootLayout's params to be FrameLayout params. The strip is then sized
        // and pinned to the right with the given margins.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = rightMargin;
        layoutParams.gravity = Gravity.RIGHT;
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setPadding(dp4, 0, 0, 0);

        // Sizes the full panel's chat list with a 333dp value and MATCH_PARENT before the panel is
        // initialised.
        chatView.setChatListLayoutParams(DensityUtil.dp2px(getContext(), 333.0F), ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
        // Order matters: the panel gets its activity and listeners, then loads its data, and only
        // then is history requested for the strip.
        chatView.init(activity, rosterListener, chatPanelListener, userSelectListener);
        chatView.initData();
        getHistoryChat();
    }

    public void dispatchIntent(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1600, new Class[]{Intent.class},
                void.class).isSupported) {
            return;
        }
        if (chatView != null) {
            chatView.handleImageResult(data);
        }
    }

    public void addChatEntity(ChatEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 1599,
                new Class[]{ChatEntity.class}, void.class).isSupported) {
            return;
        }
        // Appends locally, forwards the entry to the full panel, and then notifies only the new
        // last index; with five earlier messages, index 5 is inserted.
        chatList.add(entity);
        chatView.addChatEntity(entity);
        adapter.notifyItemInserted(chatList.size() - 1);
        // Scrolls to the new message and hides the tip now that the list is not empty.
        scrollToBottom();
    }

    public void pauseChat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1605, new Class[0], void.class).isSupported) {
            return;
        }
        // Delegates to the panel's private-user-leave handling.
        chatView.onPrivateUserLeave();
    }

    public void stopChat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1607, new Class[0], void.class).isSupported) {
            return;
        }
        // Hides the full chat panel; the strip itself stays as it is.
        chatView.hideChatPanel();
    }

    public int getChatViewVisibility() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1608, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Reports the full panel's visibility, not this strip's.
        return chatView.getVisibility();
    }

    public void getHistoryChat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1597, new Class[0], void.class).isSupported) {
            return;
        }
        CCAtlasClient.getInstance().getChatHistory(new CCAtlasCallBack<ChatMsgHistory>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ChatMsgHistory chatMsgHistory) {
                if (PatchProxy.proxy(new Object[]{chatMsgHistory}, this, changeQuickRedirect, false, 1611,
                        new Class[]{ChatMsgHistory.class}, void.class).isSupported) {
                    return;
                }
                ArrayList<ChatEntity> list = new ArrayList<>();

                // Converts each history entry into a ChatEntity with type, sender, text,
                // recipient, time, self flag and role.
                for (int i = 0; i < chatMsgHistory.getChatHistoryData().size(); i++) {
                    ChatPublic chatPublic = chatMsgHistory.getChatHistoryData().get(i);
                    ChatEntity entity = new ChatEntity();
                    entity.setType(chatPublic.getMsg().getType());
                    entity.setUserId(chatPublic.getFrom().getUserId());
                    entity.setUserName(chatPublic.getFrom().getUserName());
                    entity.setMsg(chatPublic.getMsg().getMsg());
                    entity.setToUser(chatPublic.getmToUser());
                    String currentTime = chatPublic.getMsg().getTime();
                    String liveTime = CCAtlasClient.getInstance().getInteractBean().getLiveTime();
                    if (currentTime != null && liveTime != null) {
                        // Absolute time is the live start value plus the message offset in seconds
                        // times 1000. A live value of 1000000 and an offset of 30 give 1030000.
                        // Either string being null skips the time, and non-numeric strings make
                        // parseLong throw.
                        entity.setTime(Tools.getTimeLongToString(Long.parseLong(liveTime) + Long.parseLong(currentTime) * 1000));
                    }
                    // Marks the message as the user's own when the sender id equals the current
                    // user's id.
                    entity.setSelf(chatPublic.getFrom().getUserId().equals(CCAtlasClient.getInstance().getInteractBean().getUserId()));
                    entity.setUserRole(chatPublic.getFrom().getUserRole());
                    list.add(entity);
                }
                // History is inserted at index 0, so messages already added by addChatEntity stay
                // after the older history. The entries go only to the strip, not to the panel.
                chatList.addAll(0, list);
                // A whole-list refresh is used because the insertion shifts every existing
                // position.
                adapter.notifyDataSetChanged();
                scrollToBottom();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 1612,
                        new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                // On failure the list is left unchanged, and the tip reflects whether any live
                // message has arrived.
                tipView.setVisibility(chatList.isEmpty() ? VISIBLE : GONE);
            }
        });
    }

    public void setChatListener(ChatView.OperationListener chatListener) {
        if (PatchProxy.proxy(new Object[]{chatListener}, this, changeQuickRedirect, false, 1601,
                new Class[]{ChatView.OperationListener.class}, void.class).isSupported) {
            return;
        }
        // Ignored when no chatView has been set yet.
        if (chatView != null) {
            chatView.setOperationListener(chatListener);
        }
    }

    public void setChatView(ChatView chatView) {
        // Plain assignment; call it before any method that uses chatView without a null check.
        this.chatView = chatView;
    }

    public void setChatViewTextSize(int size) {
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 1606,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Applies the size to both the strip's rows and the full panel.
        adapter.setTextSize(size);
        chatView.setChangeTextSize(size);
    }

    public void setRoomType(int roomType) {
        if (PatchProxy.proxy(new Object[]{new Integer(roomType)}, this, changeQuickRedirect, false, 1603,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        chatView.setRoomType(roomType);
        // For room type 3, the list wraps its content and sits at the bottom, so a few messages
        // hug the lower edge. The cast assumes the list's parent is a FrameLayout.
        if (roomType == 3) {
            LayoutParams layoutParams = (LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    public void setSimpleChatTipString(String tipString) {
        if (PatchProxy.proxy(new Object[]{tipString}, this, changeQuickRedirect, false, 1604, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Replaces any tip text, including the inspect greeting set in setInspectMode.
        tipView.setText(tipString);
    }
}
