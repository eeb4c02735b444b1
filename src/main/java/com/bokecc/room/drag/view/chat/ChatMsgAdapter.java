/*
 * Binds chat entries into rows that show the sender's name, sometimes with a role title in front,
 * followed by the message text or an image. bindViewHolder reads the current textSize and roomType
 * for every row. That is why setTextSize and setRoomType store the new value and then rebind all
 * rows. The sender name is cut to MAX_NAME_LENGTH characters and ends with a full-width colon.
 * Presenters and assistants also get a title prefix, drawn with a rounded background span, and a
 * role color. When the patch proxy reports a call as handled, each guarded method returns at once
 * without running its own body.
 */
package com.bokecc.room.drag.view.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.ccglide.CCGlide;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.EmojiHelper;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;
import com.bokecc.room.drag.view.widget.RoundBackgroundSpan;
import com.bokecc.sskt.base.CCAtlasClient;

public class ChatMsgAdapter extends BaseListAdapter<BaseListAdapter.BaseViewHolder, ChatEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must stay equal to the literal 6 that cuts the name in bindViewHolder. The span offsets
     * subtract this value to find where the title prefix ends.
     */
    private static final int MAX_NAME_LENGTH = 6;
    /**
     * Only 16 and 13 are applied as given; any other value renders row text at size 10.
     */
    private int textSize;

    final class ChatMsgViewHolder extends BaseViewHolder {
        View parentView;
        TextView contentView;
        ImageView imageView;

        ChatMsgViewHolder(View convertView) {
            super(convertView);
            parentView = convertView.findViewById(R.id.ll_parent);
            contentView = (TextView) convertView.findViewById(R.id.contentView);
            imageView = (ImageView) convertView.findViewById(R.id.image);
        }
    }
    /**
     * Room type 4 switches the role titles; the value is read again on every bind.
     */
    private int roomType;

    public ChatMsgAdapter(Context context, int textSize, int roomType) {
        super(context);
        this.roomType = roomType;
        this.textSize = textSize;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1468,
                new Class[]{BaseViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        ChatEntity chatEntity = items.get(position);
        ChatMsgViewHolder chatHolder = (ChatMsgViewHolder) holder;
        if (textSize == 16) {
            chatHolder.contentView.setTextSize(16);
        } else if (textSize == 13) {
            chatHolder.contentView.setTextSize(13);
        } else {
            chatHolder.contentView.setTextSize(10);
        }
        String whiteColor = "#FFFFFFFF";
        int roleColor = Color.parseColor(whiteColor);
        // A name longer than six characters keeps its first six; a nine-character name becomes six
        // characters plus the colon.
        String userName = chatEntity.getUserName().length() > 6 ? chatEntity.getUserName().substring(0, 6) : chatEntity.getUserName();
        userName = userName + "：";
        // Role 0 is the teacher, role 4 the assistant; room type 4 uses other titles
        if (chatEntity.getUserRole() == CCAtlasClient.PRESENTER) {
            if (roomType == 4) {
                userName = Tools.getString(R.string.cc_saas_president) + userName;
            } else {
                userName = Tools.getString(R.string.cc_saas_teacher) + userName;
            }
            roleColor = Color.parseColor("#ff9502");
        } else if (chatEntity.getUserRole() == CCAtlasClient.ASSISTANT) {
            if (roomType == 4) {
                userName = Tools.getString(R.string.cc_saas_mate) + userName;
            } else {
                userName = Tools.getString(R.string.cc_saas_assint) + userName;
            }
            roleColor = Color.parseColor("#3db875");
        }

        // The span gets the role color, white text and the raw textSize field, not the clamped
        // size applied above.
        RoundBackgroundSpan roundBackgroundSpan = new RoundBackgroundSpan(roleColor, Color.WHITE, textSize);
        String msg;
        // Type 1 is an image message
        if (chatEntity.getType() == 1) {
            // Visibility is set on both branches because holders are recycled and may still show
            // an earlier row's image. For image messages, getMsg() is what CCGlide loads, and the
            // text shows only the name.
            chatHolder.imageView.setVisibility(View.VISIBLE);
            CCGlide.with(mContext).load(chatEntity.getMsg()).into(chatHolder.imageView);
            msg = "";
        } else {
            chatHolder.imageView.setVisibility(View.GONE);
            msg = chatEntity.getMsg();
        }
        SpannableString spannableString = new SpannableString(userName + msg);
        // i is the length of title plus name plus colon. With a two-character title and a name cut
        // to six, i is 9, and 9 - 6 - 1 = 2. The rounded background then covers [0,2), the role
        // color covers [2,9) for name and colon, and white covers the message from 9.
        int i = userName.length();

        spannableString.setSpan(new ForegroundColorSpan(roleColor), i - Math.min(chatEntity.getUserName().length(), MAX_NAME_LENGTH) - 1, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(roundBackgroundSpan, 0, i - Math.min(chatEntity.getUserName().length(), MAX_NAME_LENGTH) - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(whiteColor)), i, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Passes i as the offset where the message text starts within the spannable.
        chatHolder.contentView.setText(EmojiHelper.replaceEmojiSpans(mContext, spannableString, i));
        // Every row gets the same translucent dark background, whatever the sender's role.
        Drawable gradientDrawable = Tools.getGradientDrawable(Color.parseColor("#33000000"), 3);
        chatHolder.parentView.setBackground(gradientDrawable);
    }

    @Override
    public BaseViewHolder newViewHolder(View itemView, int position) {
        return createViewHolder(itemView, position);
    }

    public ChatMsgViewHolder createViewHolder(View itemView, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemView, new Integer(position)}, this,
                changeQuickRedirect, false, 1469, new Class[]{View.class, int.class}, ChatMsgViewHolder.class);
        if (result.isSupported) {
            // A patched result is returned in place of the holder this method would build.
            return (ChatMsgViewHolder) result.result;
        }
        return new ChatMsgViewHolder(itemView);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.cc_view_board_chat_saas_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView's bind entry point; it casts the holder and runs the same path as
        // bindViewHolder.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public void setRoomType(int roomType) {
        if (PatchProxy.proxy(new Object[]{new Integer(roomType)}, this, changeQuickRedirect, false, 1470,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.roomType = roomType;
        // Role titles are resolved at bind time, so all rows are rebound to pick up the new room
        // type.
        notifyDataSetChanged();
    }
    public void setTextSize(int textSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(textSize)}, this, changeQuickRedirect, false, 1471,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.textSize = textSize;
        // Rows apply the size only while binding, so all rows are rebound.
        notifyDataSetChanged();
    }

}
