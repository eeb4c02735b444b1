/*
 * Binds a list of ChatEntity items into one shared RecyclerView row layout, showing each row as a
 * join/leave tip, a text bubble or an image depending on the entity's type. The row's time tip is
 * shown or hidden using lastTimeRange, which holds the hour and minute of the last tip shown and
 * is shared by all rows, so the result depends on the order rows are first bound; each entity
 * caches that decision. Text goes through bindMessage, which adds clickable link spans and emoji
 * before display. Translation moves an entity through statuses 0 to 3 via TranslateRequest
 * callbacks and notifyItemChanged. Nearly every method first calls PatchProxy.proxy and returns
 * its result when that result is supported.
 */
package com.bokecc.room.drag.view.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.ccglide.CCGlide;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.TranslateRequest;
import com.bokecc.room.drag.common.utils.EmojiHelper;
import com.bokecc.room.drag.model.CCTranslateBean;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatMessageAdapter extends BaseListAdapter<BaseListAdapter.BaseViewHolder, ChatEntity> {
    /**
     * Passed to each PatchProxy.proxy call in this class together with a per-method number;
     * whenever the returned result reports isSupported, the method returns that result (or just
     * returns) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Names longer than this (measured after trim) are cut to this many characters plus "...",
     * e.g. "abcdefghi" becomes "abcdef...".
     */
    private static final int maxNameLength = 6;
    private ChatItemListener itemListener;
    private CCAtlasClient atlasClient;
    /**
     * Only the value 0 attaches a UserNameSpan to messages from other users.
     */
    private int nameClickMode;
    /**
     * Only 16 and 13 are used as given; bindViewHolder maps any other value to a 10sp text size.
     */
    private int fontSize;
    /**
     * Hour and minute of the last time tip that was shown; -1 in either slot means none has been
     * shown yet.
     */
    private int[] lastTimeRange = {-1, -1};
    /**
     * The value 4 switches the role labels to cc_saas_president and cc_saas_mate instead of the
     * teacher and assistant strings.
     */
    private int roomType;
    private final int timeTipMode = 2;

    /**
     * The CCAtlasClient instance is fetched once here and later read for the online user list in
     * UserNameSpan.
     */
    public ChatMessageAdapter(Context context, int nameClickMode, int roomType, int fontSize, ChatItemListener listener) {
        super(context);
        itemListener = listener;
        atlasClient = CCAtlasClient.getInstance();
        this.fontSize = fontSize;
        this.nameClickMode = nameClickMode;
        this.roomType = roomType;
    }

    // hides the time tip when it is close to the last one shown
    private boolean shouldShowTime(String timeString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{timeString}, this, changeQuickRedirect, false, 1487,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // Only strings with exactly three colon-separated parts are compared; anything else
            // returns true and leaves lastTimeRange unchanged.
            if (timeString != null && timeString.length() > 0) {
                String[] times = timeString.split(":");
                if (times != null && times.length == 3) {
                    int curHour = Integer.parseInt(times[0]);
                    int curMins = Integer.parseInt(times[1]);
                    if (lastTimeRange != null && lastTimeRange[0] != -1 && lastTimeRange[1] != -1) {
                        // Example: with lastTimeRange {10, 30}, "10:31:05" gives hour 10 <= 10 and
                        // 31 - 30 = 1 < 2, so the tip is hidden and the range stays {10, 30};
                        // "10:33:00" gives 3, so it is shown.
                        if (curHour <= lastTimeRange[0] && (curMins - lastTimeRange[1]) < 2) {
                            return false;
                        }
                    }
                    // The range moves forward only when a tip is shown, so hidden tips are always
                    // compared against the last visible one.
                    lastTimeRange[0] = curHour;
                    lastTimeRange[1] = curMins;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The scheme is optional through the empty alternative; it matches a dotted host or an IPv4
     * address, then an optional port and path.
     */
    Pattern urlPattern = Pattern.compile("(([hH][tT]{2}[pP]|[hH][tT]{2}[pP][sS]|[fF][tT][pP])://|)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?");
    /**
     * Filled by parseLinks; bindMessage turns every entry into a LinkSpan on each bind.
     */
    private ArrayList<LinkInfo> links = new ArrayList<>();

    private String parseLinks(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 1490,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Tokens are appended back to back with no space between them, so the returned text can be
        // shorter than the input.
        String[] cs = content.split(" ");
        StringBuilder builder = new StringBuilder();
        int position = 0;
        for (String c : cs) {
            String timOne = c;
            // A token such as "[uri_a.com]" is unwrapped to "a.com", and if urlPattern finds a
            // match it is recorded as a link over the appended text.
            if (timOne.startsWith("[uri_") && timOne.endsWith("]")) {
                timOne = timOne.substring(5, timOne.length() - 1);
                Matcher matcher = urlPattern.matcher(timOne);
                if (matcher.find()) {
                    builder.append(timOne);
                    LinkInfo info = new LinkInfo();
                    info.url = timOne;
                    info.start = position;
                    info.end = position + timOne.length();
                    links.add(info);
                } else {
                    builder.append(timOne);
                }
            } else {
                builder.append(timOne);
            }
            position = timOne.length();
        }
        return builder.toString();
    }

    /**
     * Builds the displayed text for message: the whole message is white, link spans are added, and
     * then emoji spans are applied. The result is written into textView, which is either the
     * original bubble text or the translated text.
     */
    private void bindMessage(String message, ChatEntity model, int position, TextView textView) {
        if (PatchProxy.proxy(new Object[]{message, model, position, textView}, this, changeQuickRedirect, false, 1489,
                new Class[]{String.class, ChatEntity.class, int.class, TextView.class}, void.class).isSupported) {
            return;
        }
        SpannableString spanString = new SpannableString(message);
        int color = 0xFFF27C19;
        if (model.isSelf()) {
            color = 0xFFFC6551;
        }
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spanString.setSpan(span, 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This span covers the full message, so the text shows white even where the earlier color
        // span sits.
        spanString.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The name span is added only when names are clickable (mode 0) and the message is not the
        // user's own.
        if (nameClickMode == 0 && !model.isSelf()) {
            UserNameSpan nameSpan = new UserNameSpan(position);
            spanString.setSpan(nameSpan, 0, 0,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern p = Pattern.compile("((http|https)://|(www))(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?");
        Matcher m = p.matcher(message);
        while (m.find()) {
            LinkSpan urlSpan = new LinkSpan(m.group());
            spanString.setSpan(urlSpan, 0 + m.start(), 0 + m.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Entries from the shared links list are applied to every message bound, with offsets used
        // as stored.
        for (LinkInfo info : links) {
            LinkSpan urlSpan = new LinkSpan(info.url);
            spanString.setSpan(urlSpan, 0 + info.start, 0 + info.end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Emoji replacement runs last, on the text that already carries its spans.
        textView.setText(EmojiHelper.replaceEmojiSpans(mContext, spanString, 0));
    }

    /**
     * Clickable span for a sender name, holding the adapter position of the message rather than
     * the entity.
     */
    private final class UserNameSpan extends ClickableSpan {
        public ChangeQuickRedirect changeQuickRedirect;
        private int position;

        UserNameSpan(int p) {
            position = p;
        }

        @Override
        public void onClick(View widget) {
            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 1502, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            // The entity is looked up at click time, so the position must still point at the same
            // item.
            String userId = ((ChatEntity) getItems().get(position)).getUserId();
            // If the sender's id is in the client's current user list, the click does nothing
            // further.
            if (atlasClient.getUserList() != null
                    && atlasClient.getUserList().size() > 0) {
                for (CCUser cu : atlasClient.getUserList()) {
                    if (userId.equals(cu.getUserId())) {
                        return;
                    }
                }
            }
            // For an auditor sender that is not in the list, a CCUser is built from the entity's
            // name, id and role.
            if (((ChatEntity) getItems().get(position)).getUserRole() == CCAtlasClient.AUDITOR) {
                CCUser ccUser = new CCUser();
                ccUser.setUserName(((ChatEntity) getItems().get(position)).getUserName());
                ccUser.setUserId(userId);
                ccUser.setUserRole(((ChatEntity) getItems().get(position)).getUserRole());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 1503,
                    new Class[]{TextPaint.class}, void.class).isSupported) {
                return;
            }
            // Names stay without underline, unlike LinkSpan.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Marks the message at position as translating, refreshes its row, and sends its text to
     * TranslateRequest; the callbacks set status 2 with the target text on success or status 3 on
     * failure, refreshing the same row each time.
     */
    private void translateMessage(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1493,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        ChatEntity chatEntity = (ChatEntity) items.get(position);
        // Status 1 goes in before the request so the row shows the cc_translationing text while
        // waiting, and the icon click ignores taps during this state.
        chatEntity.setTranslateStatus(1);
        notifyItemChanged(position);
        new TranslateRequest(chatEntity.getMsg(), new CCRequestCallback<CCTranslateBean>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void handleTranslation(CCTranslateBean translation) {
                if (PatchProxy.proxy(new Object[]{translation}, this, changeQuickRedirect, false, 1500,
                        new Class[]{CCTranslateBean.class}, void.class).isSupported) {
                    return;
                }
                // chatEntity is captured by the callback, so the result is stored on that entity
                // even if rows have moved; only the captured position is refreshed.
                chatEntity.setTargetText(translation.getTargetText());
                chatEntity.setTranslateStatus(2);
                notifyItemChanged(position);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 1501,
                        new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                chatEntity.setTranslateStatus(3);
                notifyItemChanged(position);
            }

            @Override
            public void onSuccess(CCTranslateBean translation) {
                handleTranslation(translation);
            }

        });
    }

    /**
     * One link found by parseLinks: its url and its start and end offsets in the text.
     */
    private final class LinkInfo {
        String url;
        int start;
        int end;
    }

    /**
     * 链接处理
     */
    private final class LinkSpan extends ClickableSpan {
        /**
         * Holds the matched text as it appeared in the message; onClick normalizes it.
         */
        public ChangeQuickRedirect changeQuickRedirect;
        private String url;

        LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 1504, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            String target = url.contains("://") ? url : "http://" + url;
            String scheme = target.split(":")[0];
            String rest = target.substring(scheme.length());
            String fullUrl = scheme.toLowerCase() + rest;
            Log.e("tag", "onClick: " + fullUrl);
            Uri uri = Uri.parse(fullUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Opens the URL with an ACTION_VIEW intent started from the adapter's context.
            mContext.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 1505,
                    new Class[]{TextPaint.class}, void.class).isSupported) {
                return;
            }
            // Links are drawn white and underlined so they stand out from plain text.
            ds.setColor(Color.parseColor("#ffffff"));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Holds every view of the shared row layout; bindViewHolder shows or hides groups of them
     * according to the entity type and sender.
     */
    final class ChatItemViewHolder extends BaseViewHolder {
        TextView timeTip;

        // login logout tip
        LinearLayout intoTipLayout;
        TextView intoTipName1;
        TextView intoTipName2;
        TextView inOutText;

        // chat message
        RelativeLayout rightTitleLayout;
        TextView rightTitle;
        TextView rightName;
        LinearLayout leftTitleLayout;
        TextView leftTitle;
        TextView leftName;
        RelativeLayout contentLayout;
        TextView contentText;
        ImageView contentImage;

        ImageView translationIcon;
        LinearLayout contentBubble;
        TextView translateLine;
        ImageView reloadIcon;
        TextView translatedText;

        ChatItemViewHolder(View itemView) {
            super(itemView);
            timeTip = itemView.findViewById(R.id.view_chat_list_saas_item_time_tip);

            intoTipLayout = itemView.findViewById(R.id.view_chat_list_saas_item_into_tip_ll);
            intoTipName1 = itemView.findViewById(R.id.view_chat_list_saas_item_into_tip_tv1);
            intoTipName2 = itemView.findViewById(R.id.view_chat_list_saas_item_into_tip_tv2);
            inOutText = itemView.findViewById(R.id.tv_in_out);

            rightTitleLayout = itemView.findViewById(R.id.chat_item_title_ll_right);
            rightTitle = itemView.findViewById(R.id.chat_item_title_right);
            rightName = itemView.findViewById(R.id.chat_item_name_right);
            leftTitleLayout = itemView.findViewById(R.id.chat_item_title_ll_left);
            leftTitle = itemView.findViewById(R.id.chat_item_title_left);
            leftName = itemView.findViewById(R.id.chat_item_name_left);
            contentLayout = itemView.findViewById(R.id.chat_item_content_rl);
            contentText = itemView.findViewById(R.id.chat_item_content);
            contentImage = itemView.findViewById(R.id.chat_item_img_content);
            translationIcon = itemView.findViewById(R.id.chat_item_translation);
            contentBubble = itemView.findViewById(R.id.chat_item_content_ll);

            translateLine = itemView.findViewById(R.id.chat_item_line);
            reloadIcon = itemView.findViewById(R.id.chat_item_reload);
            translatedText = itemView.findViewById(R.id.chat_item_content2);
        }
    }

    @Override
    public void bindViewHolder(BaseViewHolder baseHolder, final int position) {
        if (PatchProxy.proxy(new Object[]{baseHolder, position}, this, changeQuickRedirect, false, 1488,
                new Class[]{BaseViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // Views are recycled, so every branch below sets visibility explicitly rather than relying
        // on the layout defaults.
        final ChatEntity model = (ChatEntity) items.get(position);
        final ChatItemViewHolder holder = (ChatItemViewHolder) baseHolder;
        // isShowTime 0 means undecided. The first bind asks shouldShowTime and stores 1 (show) or
        // 2 (hide), so later rebinds reuse the stored answer and do not move lastTimeRange again.
        if (model.getIsShowTime() == 0) {
            if (!shouldShowTime(model.getTime())) {
                model.setIsShowTime(2);
                holder.timeTip.setVisibility(View.GONE);
            } else {
                model.setIsShowTime(1);
                holder.timeTip.setVisibility(View.VISIBLE);
                holder.timeTip.setText(model.getTime());
            }
        } else if (model.getIsShowTime() == 1) {
            holder.timeTip.setVisibility(View.VISIBLE);
            holder.timeTip.setText(model.getTime());
        } else {
            holder.timeTip.setVisibility(View.GONE);
        }
        // Example: fontSize 16 gives 16sp, 13 gives 13sp, and 12 or any other value gives 10sp;
        // both the original and translated text use it.
        float size = 10f;
        if (fontSize == 16) {
            size = 16f;
        } else if (fontSize == 13) {
            size = 13f;
        }
        holder.contentText.setTextSize(size);
        holder.translatedText.setTextSize(size);

        // All sections are hidden and both role labels made visible first, so a recycled row
        // carries no state from its last item.
        holder.intoTipLayout.setVisibility(View.GONE);
        holder.leftTitleLayout.setVisibility(View.GONE);
        holder.rightTitleLayout.setVisibility(View.GONE);
        holder.contentLayout.setVisibility(View.GONE);
        holder.rightTitle.setVisibility(View.VISIBLE);
        holder.leftTitle.setVisibility(View.VISIBLE);
        holder.contentImage.setVisibility(View.GONE);

        // Types 0 (text) and 1 (image) are chat messages; any other type shows the join/leave tip
        // with the entity's message text.
        if (model.getType() != 0 && model.getType() != 1) {
            holder.intoTipLayout.setVisibility(View.VISIBLE);
            String user = model.getUserName();
            if (user.trim().length() > maxNameLength) {
                user = user.substring(0, maxNameLength) + "...";
            }
            holder.intoTipName1.setText(user);
            // The badge next to the name is colored by role: presenter, assistant, or any other
            // role.
            if (model.getUserRole() == CCAtlasClient.PRESENTER) {
                holder.intoTipName2.setBackgroundColor(0xFF3DB875);
            } else if (model.getUserRole() == CCAtlasClient.ASSISTANT) {
                holder.intoTipName2.setBackgroundColor(0xFF44A3FC);
            } else {
                holder.intoTipName2.setBackgroundColor(0xFFFF9502);
            }
            holder.inOutText.setText(model.getMsg());
        } else {
            RelativeLayout.LayoutParams params;
            // Own messages use the right-hand title, and the bubble is pinned right.
            if (model.isSelf()) {
                holder.rightTitleLayout.setVisibility(View.VISIBLE);
                String ta = model.getUserName();

                // With no target user the full name is shown; otherwise the name is truncated and
                // the target user's name is appended.
                if (TextUtils.isEmpty(model.getToUser().getUserName())) {
                    holder.rightName.setText(ta);
                } else {
                    if (ta.trim().length() > maxNameLength) {

                        ta = ta.substring(0, maxNameLength) + "...";
                    }
                    holder.rightName.setText(ta + " 发送至 " + model.getToUser().getUserName());
                }
                if (model.getUserRole() == CCAtlasClient.PRESENTER) {
                    holder.rightTitle.setText(roomType != 4 ? R.string.cc_saas_teacher : R.string.cc_saas_president);
                    holder.rightTitle.setTextColor(0xFF3DB875);
                    holder.rightTitle.setBackgroundResource(R.drawable.menu_chat_list_role_teacher_bg_shap);
                } else if (model.getUserRole() == CCAtlasClient.ASSISTANT) {
                    holder.rightTitle.setText(roomType != 4 ? R.string.cc_saas_assint : R.string.cc_saas_mate);
                    holder.rightTitle.setTextColor(0xFF44A3FC);
                    holder.rightTitle.setBackgroundResource(R.drawable.menu_chat_list_role_assistant_bg_shap);
                } else {
                    holder.rightTitle.setVisibility(View.GONE);
                }

                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.contentLayout.setGravity(Gravity.RIGHT);

                // The bubble keeps a 30dp gap on the side away from its edge, leaving room for the
                // translation icon.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.setMargins(Tools.dipToPixel(30f), 0, 0, 0);
                holder.contentBubble.setLayoutParams(lp);

                // The icon sits beside the bubble, and its negative 30dp margin pulls it back into
                // that gap.
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.LEFT_OF, R.id.chat_item_content_ll);
                params.setMargins(0, 0, -Tools.dipToPixel(30f), 0);
            } else {
                holder.leftTitleLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(model.getToUser().getUserName())) {
                    holder.leftName.setText(model.getUserName());
                } else {
                    String ta = model.getUserName();

                    if (ta.trim().length() > maxNameLength) {
                        ta = ta.substring(0, maxNameLength) + "...";
                    }
                    // For others' private messages, only the appended private marker is colored,
                    // from the end of the truncated name to the end of the text.
                    SpannableString span = new SpannableString(ta + "(私聊)");
                    ForegroundColorSpan privateSpan = new ForegroundColorSpan(Color.parseColor("#ff9502"));
                    span.setSpan(privateSpan, ta.length(), span.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.leftName.setText(span);
                }

                if (model.getUserRole() == CCAtlasClient.PRESENTER) {
                    holder.leftTitle.setText(roomType != 4 ? R.string.cc_saas_teacher : R.string.cc_saas_president);
                    holder.leftTitle.setTextColor(0xFF3DB875);
                    holder.leftTitle.setBackgroundResource(R.drawable.menu_chat_list_role_teacher_bg_shap);
                } else if (model.getUserRole() == CCAtlasClient.ASSISTANT) {
                    holder.leftTitle.setText(roomType != 4 ? R.string.cc_saas_assint : R.string.cc_saas_mate);
                    holder.leftTitle.setTextColor(0xFF44A3FC);
                    holder.leftTitle.setBackgroundResource(R.drawable.menu_chat_list_role_assistant_bg_shap);
                } else {
                    holder.leftTitle.setVisibility(View.GONE);
                }

                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.contentLayout.setGravity(Gravity.LEFT);

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.setMargins(0, 0, Tools.dipToPixel(30f), 0);
                holder.contentBubble.setLayoutParams(lp);

                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.chat_item_content_ll);
                params.setMargins(-Tools.dipToPixel(30f), 0, 0, 0);
            }
            // The icon params come from whichever branch ran, mirroring left and right for own and
            // others' messages.
            holder.translationIcon.setLayoutParams(params);
            if (model.getType() == 0) {
                holder.contentBubble.setVisibility(View.VISIBLE);

                // The translation icon appears only when the client reports that translation is
                // enabled.
                if (CCAtlasClient.getInstance().getTranslate()) {
                    holder.translationIcon.setVisibility(View.VISIBLE);
                    holder.translationIcon.setOnClickListener(new View.OnClickListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1496,
                                    new Class[]{View.class}, void.class).isSupported) {
                                return;
                            }
                            // Status 0 starts a translation, 1 (in progress) is ignored, and 2 or
                            // 3 resets to 0 and hides the translation views directly without
                            // notifying the adapter.
                            if (model.getTranslateStatus() == 0) {
                                translateMessage(position);
                            } else if (model.getTranslateStatus() != 1) {
                                model.setTranslateStatus(0);
                                holder.translateLine.setVisibility(View.GONE);
                                holder.reloadIcon.setVisibility(View.GONE);
                                holder.translatedText.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    holder.translationIcon.setVisibility(View.GONE);
                }

                holder.contentImage.setVisibility(View.GONE);
                // The translated text below is also passed through bindMessage, so links in it get
                // spans as well.
                bindMessage(model.getMsg(), model, position, holder.contentText);

                if (model.isSelf()) {
                    holder.contentBubble.setBackgroundResource(R.drawable.menu_chat_list_text_bg_self_shap);
                } else {
                    holder.contentBubble.setBackgroundResource(R.drawable.menu_chat_list_text_bg_shap);
                }
                // Status 1 shows the in-progress string, 2 shows the translated text, 3 shows the
                // failure string with a reload icon that retries, and 0 hides the whole
                // translation area.
                switch (model.getTranslateStatus()) {
                    case 1:
                        holder.translateLine.setVisibility(View.VISIBLE);
                        holder.reloadIcon.setVisibility(View.GONE);
                        holder.translatedText.setVisibility(View.VISIBLE);
                        holder.translatedText.setText(R.string.cc_translationing);
                        break;
                    case 2:
                        holder.translateLine.setVisibility(View.VISIBLE);
                        holder.reloadIcon.setVisibility(View.GONE);
                        holder.translatedText.setVisibility(View.VISIBLE);
                        bindMessage(model.getTargetText(), model, position, holder.translatedText);
                        break;
                    case 3:
                        holder.translateLine.setVisibility(View.VISIBLE);
                        holder.reloadIcon.setVisibility(View.VISIBLE);
                        holder.reloadIcon.setOnClickListener(new View.OnClickListener() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1497,
                                        new Class[]{View.class}, void.class).isSupported) {
                                    return;
                                }
                                translateMessage(position);
                            }

                        });
                        holder.translatedText.setVisibility(View.VISIBLE);
                        holder.translatedText.setText(R.string.cc_chat_translation_fail);
                        break;
                    case 0:
                        holder.translateLine.setVisibility(View.GONE);
                        holder.reloadIcon.setVisibility(View.GONE);
                        holder.translatedText.setVisibility(View.GONE);
                }

            } else {
                // For images the message text is used as the image source for CCGlide, and the
                // text bubble and translation icon are hidden.
                holder.contentBubble.setVisibility(View.GONE);
                holder.translationIcon.setVisibility(View.GONE);
                holder.contentImage.setVisibility(View.VISIBLE);
                CCGlide.with(mContext).load(model.getMsg())
                        .into(holder.contentImage);
                holder.contentImage.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1498,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        // The current item's message is read at click time and passed to the
                        // listener's onTextSelected.
                        String url = ((ChatEntity) getItems().get(position)).getMsg();
                        itemListener.onTextSelected(url);
                    }
                });
            }
        }

        // The long press hands the position, the bubble view and the own-message flag to the
        // listener, and returns true so the press is consumed even when no listener is set.
        holder.contentBubble.setOnLongClickListener(new View.OnLongClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1499,
                        new Class[]{View.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (itemListener != null) {
                    itemListener.onItemAction(position, holder.contentBubble, model.isSelf());
                }
                return true;
            }
        });
    }

    @Override
    public BaseViewHolder newViewHolder(View itemView, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemView, viewType}, this, changeQuickRedirect, false,
                1492, new Class[]{View.class, int.class}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        // Every view type gets the same holder, since all rows share one layout.
        return new ChatItemViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1491,
                new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The entity type becomes the view type, so recycling is split by type even though
        // getLayoutId returns the same layout.
        return ((ChatEntity) getItems().get(position)).getType();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cc_saas_view_chat_list_saas_item_layout;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView binds are routed into bindViewHolder, which holds all the row logic.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public void setRoomType(int roomType) {
        if (PatchProxy.proxy(new Object[]{roomType}, this, changeQuickRedirect, false, 1494,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Role labels read roomType during binding, so every row is rebound to pick up the new
        // value.
        this.roomType = roomType;
        notifyDataSetChanged();
    }

    public void setFontSize(int fontSize) {
        if (PatchProxy.proxy(new Object[]{fontSize}, this, changeQuickRedirect, false, 1495,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Text sizes are applied during binding, so every row is rebound; the time tip decisions
        // stay cached on the entities.
        this.fontSize = fontSize;
        notifyDataSetChanged();
    }
}
