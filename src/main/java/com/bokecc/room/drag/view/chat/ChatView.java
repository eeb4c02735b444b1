/*
 * Holds the room's chat input and message list and routes both to the room client. A host calls
 * init with its activity and listeners before anything else. Until then incoming messages are
 * dropped, the picture button does nothing and the recipient list does not open. Outgoing text
 * goes through CCAtlasClient as a private or public message depending on privateUser, and pictures
 * go through the system picker, ImageUploader and ImageMessageSender. setPrivateUser is the one
 * place the recipient changes, and it updates the label and the UserSelectListener together;
 * OperationListener hears sends, messages from others, and the panel showing or hiding.
 */
package com.bokecc.room.drag.view.chat;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.common.utils.EmojiHelper;
import com.bokecc.room.drag.common.utils.ImageUploader;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.view.menu.RosterToggleListener;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import message.ImageMessageSender;

/**
 * The room's chat panel: the messages, the input with its emoji grid, a picture button, and whom a
 * message goes to (everyone, or one user chosen from the list).
 */
public class ChatView extends FrameLayout {
    /**
     * Created in init; every method here that touches it checks it for null first.
     */
    private ChatMessageAdapter messageAdapter;
    private SelectPrivatePeopleAdapter peopleAdapter;
    private RecyclerView messageList;
    private RecyclerView faceList;
    private RecyclerView peopleList;
    private ChatEditText inputText;
    private TextView targetText;
    private View closeButton;
    private View muteTip;
    private Activity activity;
    /**
     * Current recipient, where null means everyone. It is changed only through setPrivateUser.
     */
    private CCUser privateUser;
    /**
     * Read once, when init builds the adapter; later changes reach the adapter through
     * setRoomType.
     */
    private int roomType;
    /**
     * Only decides whether refreshInputState shows the mute tip; the input is disabled either way.
     */
    private boolean showMute;
    private ChatPanelListener chatPanelListener;
    private UserSelectListener userSelectListener;
    private OperationListener operationListener;
    private KeyboardShowListener keyboardShowListener;

    /** The board-chat and text-size buttons of the panel. */
    public interface ChatPanelListener {
        void onBoardChatClick();

        void onTextSizeClick();
    }

    /** The user chosen to talk to privately; null for everyone. */
    public interface UserSelectListener {
        void onUserSelected(CCUser user);
    }

    /** What happens in the panel; a room listens to the events it needs. */
    public static abstract class OperationListener {
        public void onMessageSend() {
        }

        public void onMessageReceive() {
        }

        public void onChatShow() {
        }

        public void onChatHide() {
        }
    }

    public interface KeyboardShowListener {
        void onKeyboardShow(boolean isShow);
    }

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.cc_view_chat_layout, this, true);
        messageList = findViewById(R.id.cc_chat_list);
        faceList = findViewById(R.id.cc_chat_face_list);
        peopleList = findViewById(R.id.cc_chat_people_list);
        inputText = findViewById(R.id.cc_chat_input);
        targetText = findViewById(R.id.cc_chat_target);
        closeButton = findViewById(R.id.cc_chat_close);
        muteTip = findViewById(R.id.cc_chat_mute_tip);
        messageList.setLayoutManager(new LinearLayoutManager(context));
        // Eight emoji per row; the tapped cell's position is passed with the input to EmojiHelper.
        faceList.setLayoutManager(new GridLayoutManager(context, 8));
        faceList.setAdapter(new FaceListAdapter(context, new FaceListAdapter.FaceClickListener() {
            @Override
            public void onFaceClick(View view, int position) {
                EmojiHelper.insertEmoji(getContext(), inputText, position);
            }
        }));
        peopleList.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.cc_chat_face).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emoji button toggles the grid, so a second tap closes it.
                faceList.setVisibility(faceList.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        findViewById(R.id.cc_chat_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        findViewById(R.id.cc_chat_image).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // activity is null until init, so before that the button does nothing. The picker
                // result comes back to that activity under REQUEST_IMAGE, and its Intent is what
                // handleImageResult expects.
                if (activity != null) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                    activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_IMAGE);
                }
            }
        });
        targetText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (peopleAdapter != null) {
                    // The list is refreshed from the client on each tap, so it shows users who
                    // joined or left since the last tap; a tap while the list is open closes it.
                    peopleAdapter.setItems(CCAtlasClient.getInstance().getUserList());
                    peopleList.setVisibility(peopleList.getVisibility() == VISIBLE ? GONE : VISIBLE);
                }
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideChatPanel();
            }
        });
    }

    /** The request code the picture button starts its picker with. */
    public static final int REQUEST_IMAGE = 102;

    public void init(Activity activity, RosterToggleListener rosterListener, ChatPanelListener chatPanelListener,
                     UserSelectListener userSelectListener) {
        this.activity = activity;
        this.chatPanelListener = chatPanelListener;
        this.userSelectListener = userSelectListener;
        // roomType here is whatever setRoomType stored before init.
        messageAdapter = new ChatMessageAdapter(getContext(), 1, roomType, 14, new ChatItemListener() {
            @Override
            public void onTextSelected(String text) {
                inputText.setText(text);
            }

            @Override
            public void onItemAction(int type, View view, boolean selected) {
            }
        });
        messageList.setAdapter(messageAdapter);
        peopleAdapter = new SelectPrivatePeopleAdapter(getContext(), new SelectPrivatePeopleAdapter.OnUserSelectListener() {
            @Override
            public void onUserSelected(CCUser user, int position) {
                // Choosing a user sets the recipient, marks that row and closes the list.
                setPrivateUser(user);
                peopleAdapter.setSelectedPosition(position);
                peopleList.setVisibility(GONE);
            }
        }, 0);
        peopleList.setAdapter(peopleAdapter);
        // Without a ChatPanelListener, the board-chat and text-size buttons get no click handler.
        if (chatPanelListener != null) {
            findViewById(R.id.cc_chat_board).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatView.this.chatPanelListener.onBoardChatClick();
                }
            });
            findViewById(R.id.cc_chat_text_size).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatView.this.chatPanelListener.onTextSizeClick();
                }
            });
        }
    }

    /** Starts a fresh conversation: no messages, talking to everyone. */
    public void initData() {
        if (messageAdapter != null) {
            messageAdapter.clearItems();
        }
        // Also tells the UserSelectListener that the recipient is everyone again.
        setPrivateUser(null);
    }

    public void addChatEntity(ChatEntity entity) {
        if (messageAdapter == null) {
            return;
        }
        // Appends at the end and scrolls to it. For example, with 5 items the new one goes to
        // index 5 and the list scrolls to 5.
        messageAdapter.insertItem(messageAdapter.getItemCount(), entity);
        messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
        // Only messages from others count as received, so the user's own messages do not trigger
        // onMessageReceive.
        if (!entity.isSelf() && operationListener != null) {
            operationListener.onMessageReceive();
        }
    }

    private void sendMessage() {
        // Trimmed, so input made only of spaces counts as empty and is not sent.
        String text = inputText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            DragUtils.showToast(getContext().getString(R.string.cc_saas_chat_send_empty));
            return;
        }
        // The recipient at the moment of sending decides whether the message is private or public.
        if (privateUser != null) {
            CCAtlasClient.getInstance().sendPrivateMsg(text, privateUser);
        } else {
            CCAtlasClient.getInstance().sendMsg(text);
        }
        // The input is cleared and the emoji grid closed only after a send; an empty send keeps
        // both as they are.
        inputText.setText("");
        faceList.setVisibility(GONE);
        if (operationListener != null) {
            operationListener.onMessageSend();
        }
    }

    /** The picture the picker returned is uploaded, then goes into the chat to the chosen user or everyone. */
    public void handleImageResult(Intent data) {
        // A cancelled picker gives null data or no URI, and both end here without an upload.
        Uri uri = data == null ? null : data.getData();
        if (uri == null || uri.getPath() == null) {
            return;
        }
        // Content URIs are copied into the cache first; any other scheme is taken as a path on
        // disk.
        File file = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ? copyToCache(uri) : new File(uri.getPath());
        if (file == null) {
            return;
        }
        // The recipient is captured before the upload, so choosing someone else while it runs does
        // not redirect the picture.
        final CCUser user = privateUser;
        ImageUploader.uploadPic(file, new CCAtlasCallBack<String>() {
            @Override
            public void onSuccess(String url) {
                if (user != null) {
                    ImageMessageSender.getInstance().sendImageToUser(url, user);
                } else {
                    ImageMessageSender.getInstance().sendImage(url);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // The upload's error message is shown as it is, and nothing is sent.
                DragUtils.showToast(message);
            }
        });
    }

    /** Copies the picture behind a content URI into the cache so it can be uploaded as a file. */
    private File copyToCache(Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // The extension comes from the content's MIME type: image/png gives
            // chat_image_<time>.png, and an unknown type gives a name with no extension.
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContext().getContentResolver().getType(uri));
            File file = new File(getContext().getCacheDir(),
                    "chat_image_" + System.currentTimeMillis() + (ext == null ? "" : "." + ext));
            out = new FileOutputStream(file);
            // Copies in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            // Any read or write failure returns null, so the caller drops the picture.
            return null;
        } finally {
            // Each stream is closed in its own try, so a failing close of the input still lets the
            // output close.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    private void setPrivateUser(CCUser user) {
        privateUser = user;
        targetText.setText(user == null ? getContext().getString(R.string.cc_chat_to_everyone) : user.getUserName());
        if (userSelectListener != null) {
            userSelectListener.onUserSelected(user);
        }
    }

    /** The chosen user left the room: messages go to everyone again. */
    public void onPrivateUserLeave() {
        // The chosen user is kept only if an id in the current user list matches theirs. If the
        // list is null or no id matches, the recipient goes back to everyone. With no recipient
        // chosen, this still calls setPrivateUser(null), so the listener hears "everyone" again.
        if (privateUser != null && CCAtlasClient.getInstance().getUserList() != null) {
            for (CCUser user : CCAtlasClient.getInstance().getUserList()) {
                if (TextUtils.equals(user.getUserId(), privateUser.getUserId())) {
                    return;
                }
            }
        }
        setPrivateUser(null);
    }

    public void showChatPanel() {
        setVisibility(VISIBLE);
        if (operationListener != null) {
            operationListener.onChatShow();
        }
    }

    public void hideChatPanel() {
        // Hiding also closes the emoji grid and the user list, so both start closed when the panel
        // reopens.
        setVisibility(GONE);
        faceList.setVisibility(GONE);
        peopleList.setVisibility(GONE);
        if (operationListener != null) {
            operationListener.onChatHide();
        }
    }

    /** Muted users (or the whole room muted) can read but not write. */
    public void refreshInputState(boolean enabled) {
        inputText.setEnabled(enabled);
        findViewById(R.id.cc_chat_send).setEnabled(enabled);
        // The tip shows only when input is off and setShowMute(true) was called earlier. For
        // example, enabled=false with showMute=false disables the input with no tip.
        muteTip.setVisibility(!enabled && showMute ? VISIBLE : GONE);
    }

    public void setShowMute(boolean showMute) {
        this.showMute = showMute;
    }

    public void setChatHint(String hint) {
        inputText.setHint(hint);
    }

    public void setCloseEnable(boolean enable) {
        closeButton.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
        if (messageAdapter != null) {
            messageAdapter.setRoomType(roomType);
        }
    }

    public void setChangeTextSize(int size) {
        if (messageAdapter != null) {
            // Before init there is no adapter, and the size is dropped.
            messageAdapter.setFontSize(size);
        }
    }

    public void setBottomMargin(int bottomMargin) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view is attached its params are null, and this does nothing.
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).bottomMargin = bottomMargin;
            setLayoutParams(params);
        }
    }

    public void setChatListLayoutParams(int width, int height, int leftMargin, int topMargin) {
        // Replaces the inner panel's params entirely, so any margins or gravity set on it earlier
        // are dropped.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        findViewById(R.id.cc_chat_panel).setLayoutParams(params);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setKeyboardShowListener(KeyboardShowListener keyboardShowListener) {
        this.keyboardShowListener = keyboardShowListener;
        // Each call installs a new focus listener. It reads the field, so after
        // removeKeyboardListener, focus changes are ignored.
        inputText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (ChatView.this.keyboardShowListener != null) {
                    ChatView.this.keyboardShowListener.onKeyboardShow(hasFocus);
                }
            }
        });
    }

    public void removeKeyboardListener() {
        // Only clears the field; the focus listener stays on the input and finds null.
        keyboardShowListener = null;
    }
}
