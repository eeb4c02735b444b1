/*
 * Builds each chat row as one styled TextView line: the sender name cut to six characters, a role
 * label chosen from the sender's role, then the message text or a picture placeholder.
 * bindViewHolder reads the shared textSize field and assembles a SpannableString with three color
 * ranges. It passes that string through EmojiHelper and sets a translucent rounded background.
 * setTextSize changes the field and redraws every row, and onBindViewHolder routes RecyclerView's
 * bind calls into bindViewHolder.
 */
package com.bokecc.room.drag.view.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.EmojiHelper;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;
import com.bokecc.sskt.base.CCAtlasClient;

public class ChatMessageAdapter2 extends BaseListAdapter<BaseListAdapter.BaseViewHolder, ChatEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Font size for message text; bindViewHolder honours only 16 and 13 and treats every other
     * value as 10.
     */
    private int textSize;
    private static final int MAX_NAME_LENGTH = 6; // 定义名字最大长度为6

    public ChatMessageAdapter2(Context mContext, int type, int textSize, ChatItemListener listener) {
        super(mContext);
        this.textSize = textSize;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // When the PatchProxy result reports isSupported, the body is skipped and nothing is
        // bound; the same guard opens most methods here.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1592, new Class[]{BaseViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ChatEntity entity = items.get(position);
        // The cast holds because newViewHolder creates only MessageViewHolder instances.
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        // e.g. a textSize of 14 matches neither branch and shows text at size 10.
        if (textSize == 16) {
            messageViewHolder.contentView.setTextSize(16);
        } else if (textSize == 13) {
            messageViewHolder.contentView.setTextSize(13);
        } else {
            messageViewHolder.contentView.setTextSize(10);
        }

        // 截取用户名
        String username = entity.getUserName().length() > MAX_NAME_LENGTH
                ? entity.getUserName().substring(0, MAX_NAME_LENGTH)
                : entity.getUserName();
        // username is at most MAX_NAME_LENGTH characters, so "Alexander" becomes "Alexan" while
        // "Tom" stays whole; name then appends the role label after it.
        String name;
        int roleColor;
        // Any role other than presenter or assistant, including unknown values, falls to the
        // student label and color.
        if (entity.getUserRole() == CCAtlasClient.PRESENTER) {
            name = username + Tools.getString(R.string.cc_chat_teacher); // 老师显示name+老师
            roleColor = Color.parseColor("#3DB875"); // 设置老师角色字体颜色
        } else if (entity.getUserRole() == CCAtlasClient.ASSISTANT) {
            name = username + Tools.getString(R.string.cc_chat_ass); // ASS角色显示name+助教
            roleColor = Color.parseColor("#44A3FC"); // 设置助教的颜色
        } else {
            name = username + Tools.getString(R.string.cc_chat_student); // 学生显示name+学生
            roleColor = Color.parseColor("#FF9502"); // 设置学生的颜色
        }

        String message;
        // Type 1 messages show a fixed picture string instead of getMsg(), so their stored text is
        // never displayed.
        if (entity.getType() == 1) {
            message = Tools.getString(R.string.cc_saas_pic);
        } else {
            message = entity.getMsg();
        }
        SpannableString stringText = new SpannableString(name + message);
        int nameColor = Color.parseColor("#FFFFFFFF"); // 名字颜色（白色）
        if (entity.getUserRole() == CCAtlasClient.PRESENTER) { // 老师角色
        } else if (entity.getUserRole() == CCAtlasClient.ASSISTANT) { // ASS角色
        } else { // 学生角色
        }

        // stringText is name followed by message, so this index is where the message begins; e.g.
        // "Alexan" plus a 4-character label gives 10, making spans 0–6 name color, 6–10 role
        // color, 10 to the end white.
        int nameEndIndex = name.length();

        // 设置名字部分的前景色
        stringText.setSpan(new ForegroundColorSpan(nameColor), 0, Math.min(entity.getUserName().length(), MAX_NAME_LENGTH), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 角色标签使用角色颜色，消息内容为白色
        stringText.setSpan(new ForegroundColorSpan(roleColor), Math.min(entity.getUserName().length(), MAX_NAME_LENGTH), nameEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The min(...) used in the two spans above equals username.length(), so the three spans
        // meet end to end without overlapping.
        stringText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), nameEndIndex, stringText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The prefix length is handed to EmojiHelper along with the spanned text, and its return
        // value is what the row displays.
        messageViewHolder.contentView.setText(EmojiHelper.replaceEmojiSpans(mContext, stringText, nameEndIndex));
        // The background drawable is requested again on every bind rather than stored once for all
        // rows.
        Drawable background = Tools.getGradientDrawable(Color.parseColor("#33000000"), 3);
        messageViewHolder.contentView.setBackground(background);
    }

    @Override
    public BaseViewHolder newViewHolder(View view, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(viewType)}, this, changeQuickRedirect, false, 1593, new Class[]{View.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxy.isSupported) {
            return (BaseViewHolder) proxy.result;
        }
        return new MessageViewHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses the same item layout.
        return R.layout.cc_view_simple_chat_saas_item;
    }

    final class MessageViewHolder extends BaseViewHolder {
        TextView contentView;

        MessageViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.contentView);
        }
    }

    /**
     * Changing the size redraws all rows, since each bind reads textSize afresh.
     */
    public void setTextSize(int textSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(textSize)}, this, changeQuickRedirect, false, 1594, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.textSize = textSize;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView's own bind callback is forwarded so the cast and styling in bindViewHolder
        // apply.
        bindViewHolder((BaseViewHolder) holder, position);
    }
}
