/*
 * A presenter for a room's "request help" button. It tracks whether a help request is pending and
 * who sent it, and switches the button icon between an animated "requesting" drawable and a static
 * one. Clicks in the pending state cancel the request if the current pusher user made it, and show
 * a toast to anyone else. In the idle state the click goes to the RequestHelpListener.
 * refreshState records the room, group and meeting mode, and requestHelp and cancelRequestHelp
 * later send these through CCAtlasClient. The pending or idle state changes only through
 * refreshState or restoreState. Results of the network calls only show toasts, call the listener
 * or record the requester.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

public class RequestHelpPresenter {

    public static final String CANCEL_STATE = "cancel";
    public static final String INVITE_STATE = "invite";
    public static final String REQUEST_HELP_TEXT = "请求协助";
    public static final String REQUESTING_TEXT = "请求中";
    public static final String HELP_REQUEST_SUCCESS_HINT = "请求协助申请已成功，请耐心等待";
    public static final String INVITE_HELP_HINT = "发起请求协助，邀请主持加入小组讨论";
    public static ChangeQuickRedirect changeQuickRedirect;

    private RequestHelpListener listener;

    private boolean isMeeting;
    private AnimationDrawable animation;
    /**
     * Only these two constants are compared. Any value other than INVITE_STATE is handled as the
     * idle case by the click handler and restoreState.
     */
    private String state = CANCEL_STATE;  // 请求协助对应的状态，cancel:请求协助，invite:请求中
    /**
     * Compared against the current pusher user ID on click to decide whether this user may cancel
     * the pending request.
     */
    private String helpUserId = "";  // 请求协助者id

    private Context context;
    private View rootView;
    private ImageView requestHelpIcon;

    /**
     * Set by refreshState and sent with both network calls, so refreshState must run before
     * requestHelp or cancelRequestHelp.
     */
    private String roomId;
    private String groupId;

    public static final String TAG = "RequestHelpPresenter";

    public RequestHelpPresenter(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        requestHelpIcon = rootView.findViewById(R.id.requestHelp);
        rootView.findViewById(R.id.ll_request_help).setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2281, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // While a request is pending only its own sender can cancel it. Other members just
                // get a toast, and in the idle state the listener decides whether to call
                // requestHelp.
                if (state.equals(INVITE_STATE)) {
                    if (helpUserId.equals(CCAtlasClient.getInstance().getUserIdInPusher())) {
                        cancelRequestHelp();
                    } else {
                        Tools.showToast("其他成员已发送协助请求");
                    }
                } else {
                    if (listener != null) {
                        listener.onRequestHelpClick();
                    }
                }
            }
        });
    }

    /**
     * 请求协助
     */
    public void requestHelp(String roomId) {
        if (PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 2276, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first two arguments are the fields stored by refreshState; the third is this
        // method's roomId parameter.
        CCAtlasClient.getInstance().requestGroupHelp(this.roomId, this.groupId, roomId, new CCRequestCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2282, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onRequestHelpSucceeded();
                }
                Tools.showToast(HELP_REQUEST_SUCCESS_HINT);
                // Records this user as the requester so a later click in the pending state cancels
                // instead of showing the other-member toast. The state itself is left for
                // refreshState to change.
                helpUserId = CCAtlasClient.getInstance().getUserIdInPusher();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 2283, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.showToast(msg);
            }
        });
    }

    /**
     * 刷新状态
     */
    public void refreshState(String roomId, String groupId, boolean isMeeting, boolean isSelect) {
        if (PatchProxy.proxy(new Object[]{roomId, groupId, new Byte(isMeeting ? (byte) 1 : (byte) 0), new Byte(isSelect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2280, new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.isMeeting = isMeeting;
        this.roomId = roomId;
        this.groupId = groupId;
        // isSelect chooses the pending look: the hint text, an animated background for meeting or
        // normal mode, and starting its frames. Otherwise the animation is stopped and a static
        // icon is set.
        if (isSelect) {
            state = INVITE_STATE;
            if (listener != null) {
                listener.showHint(REQUESTING_TEXT);
            }
            // A new AnimationDrawable is loaded each time and replaces the field, so the field
            // always holds the one currently on the icon.
            animation = (AnimationDrawable) context.getResources().getDrawable(isMeeting ? R.drawable.meeting_requet_help_select_animation : R.drawable.requet_help_select_animation);
            requestHelpIcon.setBackground(animation);
            animation.start();
        } else {
            state = CANCEL_STATE;
            if (listener != null) {
                listener.showHint(REQUEST_HELP_TEXT);
            }
            if (animation != null) {
                animation.stop();
            }
            requestHelpIcon.setBackground(context.getResources().getDrawable(isMeeting ? R.mipmap.icon_meeting_request_help_normal : R.drawable.cc_request_help_bg));
        }
    }

    /**
     * Drops the Context and stops the icon animation. refreshState and restoreState read context,
     * so they must not be called after this.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        context = null;
        if (animation != null) {
            animation.stop();
        }
    }

    /**
     * 取消请求协助
     */
    public void cancelRequestHelp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2277, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sends the roomId and groupId stored by refreshState. Success only shows a toast; the
        // icon and state stay pending until refreshState or restoreState changes them.
        CCAtlasClient.getInstance().cancelGroupHelp(roomId, groupId, new CCRequestCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2284, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.showToast("请求申请协助已取消");
            }

            @Override
            public void onFailure(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 2285, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.showToast(msg);
            }
        });
    }

    /**
     * 恢复状态
     */
    public void restoreState(String state, String helpUserId) {
        // Applies a state and requester received from outside, such as after rejoining. It uses
        // isMeeting from the last refreshState, which is false if refreshState has not run.
        if (PatchProxy.proxy(new Object[]{state, helpUserId}, this, changeQuickRedirect, false, 2278, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.helpUserId = helpUserId;
        this.state = state;
        // state is dereferenced here, so a null state cannot be passed.
        if (state.equals(INVITE_STATE)) {
            if (listener != null) {
                listener.showHint(REQUESTING_TEXT);
            }
            animation = (AnimationDrawable) (isMeeting ? context.getResources().getDrawable(R.drawable.meeting_requet_help_select_animation) : context.getResources().getDrawable(R.drawable.requet_help_select_animation));
            requestHelpIcon.setBackground(animation);
            animation.start();
        } else {
            if (listener != null) {
                listener.showHint(REQUEST_HELP_TEXT);
            }
            if (animation != null) {
                animation.stop();
            }
            if (isMeeting) {
                requestHelpIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_meeting_request_help_normal));
            } else {
                requestHelpIcon.setBackground(context.getResources().getDrawable(R.drawable.cc_request_help_bg));
                // Only the non-meeting background is reset from the pressed look.
                requestHelpIcon.setPressed(false);
            }
        }
    }

    public void setOnClickRequestHelpListener(RequestHelpListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the hosting view. showHint receives the button label, onRequestHelpSucceeded
     * runs after a request succeeds, and onRequestHelpClick runs when the button is clicked while
     * idle.
     */
    public interface RequestHelpListener {

        /**
         * 显示文本
         */
        void showHint(String hint);

        /**
         * 请求协助成功
         */
        void onRequestHelpSucceeded();

        /**
         * 点击请求协助
         */
        void onRequestHelpClick();
    }
}
