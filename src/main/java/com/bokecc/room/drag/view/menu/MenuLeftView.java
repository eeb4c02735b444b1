/*
 * Builds a left-side menu strip inside this RelativeLayout and forwards nearly every public call
 * to a RoomMenuToolPresenter that it creates during construction. The presenter sends class-time
 * text back through its MenuEventListener into the refresh TextView. The two feedback views send
 * their clicks to a MenuStateProvider, which stays null until bindListener supplies it.
 * refreshFeedback reads room flags from the CCAtlasClient singleton to decide which feedback views
 * appear. Each method first offers its call to PatchProxy and returns early when the proxy reports
 * it as supported, so the body below that check runs only when no redirect takes the call.
 */
package com.bokecc.room.drag.view.menu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CustomFeedBackInfo;

public class MenuLeftView extends RelativeLayout {
    /**
     * Passed to every PatchProxy check in this class; each anonymous listener below carries its
     * own field of the same name for its own check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = MenuLeftView.class.getSimpleName();
    /**
     * Created once in init and never replaced. Every delegating method except setInspectView calls
     * it without a null check, so those methods rely on init having run to the end.
     */
    private RoomMenuToolPresenter presenter;
    private TextView refreshText;
    private TextView customFeedBackButton;
    private ImageView feedbackIcon;
    /**
     * Null until bindListener runs. Both click handlers check it, so clicks that arrive before
     * binding do nothing.
     */
    private MenuStateProvider listener;

    public MenuLeftView(Context context) {
        super(context);
        init(context);
    }

    public MenuLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MenuLeftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors, so each inflation path builds the same child views and the
     * same presenter wiring.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2793, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // With attachToRoot set to true, the inflater adds the layout's children to this view and
        // returns this view itself, so the lookups below search inside this menu.
        View menuLayoutRoot = LayoutInflater.from(context).inflate(R.layout.cc_saas_view_menu_left_layout, this, true);

        refreshText = menuLayoutRoot.findViewById(R.id.refresh);
        customFeedBackButton = menuLayoutRoot.findViewById(R.id.custom_feed_back_button);
        // A click on the custom feedback button calls pauseLive on the bound provider, if one has
        // been bound.
        customFeedBackButton.setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2815, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.pauseLive();
                }
            }
        });
        feedbackIcon = menuLayoutRoot.findViewById(R.id.iv_feedback);
        // A click on the feedback icon calls resumeLive instead, with the same null guard.
        feedbackIcon.setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2816, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.resumeLive();
                }
            }
        });

        //添加presenter
        presenter = new RoomMenuToolPresenter(context, this, true, new RoomMenuToolPresenter.MenuEventListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClassTimeUpdate(String classTime) {
                if (PatchProxy.proxy(new Object[]{classTime}, this, changeQuickRedirect, false, 2817, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Writes class-time strings from the presenter straight into the refresh TextView;
                // only this callback changes that text.
                refreshText.setText(classTime);
            }

            @Override
            public void onMenuOpened() {
            }

            @Override
            public void onHandupClick() {
            }
        });
        // Asks for a class-time update at once, so the text fills in without waiting for a later
        // presenter event. This call must come after refreshText is assigned, because the callback
        // writes to it.
        presenter.updateClassTime();
    }

    /**
     * Called only from reset, after the setting layout has been hidden.
     */
    private void release() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2799, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        presenter.hideStatusBar();
    }

    public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2798, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        presenter.resetControls();
    }

    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2797, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        presenter.enableControls();
    }

    /**
     * Keeps the provider for the click handlers and passes the same provider and the role to the
     * presenter. For the proxy check, the boolean is boxed as a Byte of 1 or 0.
     */
    public void bindListener(boolean isTeacher, MenuStateProvider listener) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (isTeacher ? 1 : 0)), listener}, this, changeQuickRedirect, false, 2794, new Class[]{boolean.class, MenuStateProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listener = listener;
        presenter.setCallbackAndRole(isTeacher, listener);
    }

    public void start() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2808, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        presenter.release();
    }

    /**
     * Passes the three readings through unchanged, in the order ping, total down, speed down.
     */
    public void setCounts(int ping, int totalDown, int speedDown) {
        if (PatchProxy.proxy(new Object[]{new Integer(ping), new Integer(totalDown), new Integer(speedDown)}, this, changeQuickRedirect, false, 2806, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        presenter.updateNetworkStatus(ping, totalDown, speedDown);
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2805, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        presenter.resetSwitches();
    }

    /**
     * Order matters here: the settings panel is hidden first, then release hides the status bar.
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2795, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        presenter.hideSettingLayout();

        release();
    }

    public void show() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2796, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        presenter.syncUserSetting();
    }

    public void hide() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2800, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        presenter.toggleStatusBar();
    }

    public void enableControls() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2810, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        presenter.hideOrientationLayout();

    }

    public void disableControls() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2811, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        presenter.hideMicEnableLayout();
    }

    public void refreshFeedback() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2814, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Fetches the interact settings again on each call, so the views follow whatever the
        // client singleton currently holds.
        CCInteractBean ccInteractBean = CCAtlasClient.getInstance().getInteractBean();
        // The icon is shown or removed from layout on every call, following the allow-feedback
        // flag.
        feedbackIcon.setVisibility(ccInteractBean.isAllow_feedback() ? View.VISIBLE : View.GONE);
        CustomFeedBackInfo customFeedBackInfo = ccInteractBean.getCustomFeedBackInfo();
        if (customFeedBackInfo != null) {
            // The custom button is shown only when both the open flag and non-empty button text
            // are present. When either is missing, or the info is null, its visibility is left as
            // it was, so this method can show the button but never hides it.
            if (customFeedBackInfo.isOpen() && !TextUtils.isEmpty(customFeedBackInfo.getButton())) {
                customFeedBackButton.setText(customFeedBackInfo.getButton());
                customFeedBackButton.setVisibility(VISIBLE);
            }
        }
    }

    public void setCameraStatus(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (enable ? 1 : 0))}, this, changeQuickRedirect, false, 2804, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        presenter.setCameraStatus(enable);
    }

    public void setInspectView(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (isShow ? 1 : 0))}, this, changeQuickRedirect, false, 2809, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the other delegates, this one accepts a null presenter and then does nothing.
        if (presenter != null) presenter.setInspectView(isShow);
    }

    public void setMicClickStatus(boolean isDown) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (isDown ? 1 : 0))}, this, changeQuickRedirect, false, 2803, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        presenter.setMicClickStatus(isDown);
    }

    /**
     * Boxes the flag as a Byte of 1 or 0 for the proxy check, then hands the original boolean to
     * the presenter unchanged.
     */
    public void setMicStatus(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (enable ? 1 : 0))}, this, changeQuickRedirect, false, 2802, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        presenter.setMicStatus(enable);
    }

    public void setRoomMode(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2812, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        presenter.setRoomMode(type);
    }

    public void setRoomType(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2813, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        presenter.setRoomType(type);
    }

    public void setStatusBar(boolean useDbClick) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (useDbClick ? 1 : 0))}, this, changeQuickRedirect, false, 2801, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        presenter.setStatusBar(useDbClick);
    }

    public void setStopLiveEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (enable ? 1 : 0))}, this, changeQuickRedirect, false, 2807, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        presenter.setStopLiveEnable(enable);
    }

}
