/*
 * Shows one loading animation at a time, over a single view's parent, the whole content area, or a
 * given container. Each show method calls showBase, which wraps the inflated loading_overlay
 * layout in a FrameLayout and adds it to a target ViewGroup. The show method then styles the
 * overlay, starts the frame animation and marks it shown. hideOverlay stops the animation and
 * removes the wrapper. A single shared instance holds the current views and the isShow flag, which
 * keeps a second show call from adding another overlay.
 */
package app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zendavo.bedakid.R;
import com.jess.arms.integration.AppManager;

public class LoadingOverlay {

    private FrameLayout layout;
    private View view;
    private ImageView imageView;
    private boolean isShow = false;

    /**
     * When an overlay is already shown this returns at once, and the calling show method then
     * restyles the existing view and reloads its animation instead of adding a new one.
     */
    private void showBase(ViewGroup viewGroup) {
        if (isShow) {
            return;
        }
        layout = new FrameLayout(viewGroup.getContext().getApplicationContext());
        view = LayoutInflater.from(viewGroup.getContext().getApplicationContext()).inflate(R.layout.loading_overlay, viewGroup, false);
        layout.addView(view);
        viewGroup.addView(layout, viewGroup.getLayoutParams());

        imageView = (ImageView) view.findViewById(R.id.iv_loading);
    }

    private static LoadingOverlay instance = null;

    public static LoadingOverlay getInstance() {
        if (LoadingOverlay.instance == null) {
            synchronized (LoadingOverlay.class) {
                if (LoadingOverlay.instance == null) {
                    LoadingOverlay.instance = new LoadingOverlay();
                }
            }
        }
        return LoadingOverlay.instance;
    }


    private void setShow() {
        this.isShow = true;
    }

    // 隐藏
    public void hideOverlay() {
        // Cancelling comes first, so the animation is stopped even when no overlay is attached.
        AnimationFrameLoader.setCancelled(true);

        if (layout == null) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) layout.getParent();
        if (viewGroup == null) {
            return;
        }
        this.isShow = false;

        if (viewGroup.indexOfChild(layout) != -1) {
            viewGroup.removeView(layout);
        }
    }

    // 全屏
    public void showFullScreen() {

        //  只对Activity 有效
        ViewGroup viewGroup = (ViewGroup) AppManager.getAppManager().getCurrentActivity().findViewById(android.R.id.content);
        // Works only when the current activity has a content view; otherwise nothing is shown.
        if (viewGroup == null) {
            return;
        }

        showBase(viewGroup);

        view.findViewById(R.id.tv_loading).setVisibility(View.GONE);
        // A translucent black backdrop covers the content area, and the text label is hidden in
        // this full-screen mode.
        view.setBackgroundColor(0x80000000);
        AnimationFrameLoader.loadAnimation(R.drawable.anim_loading_full, imageView);
        setShow();
    }

    /**
     * The overlay is added to the reference view's parent, not to the view itself; a view without
     * a parent gets no overlay.
     */
    public void showOverView(View referenceView) {
        ViewParent parent = referenceView.getParent();
        if (parent == null) {
            return;
        }
        showBase((ViewGroup) parent);
        AnimationFrameLoader.loadAnimation(R.drawable.anim_loading, imageView);
        setShow();
    }


    public void showWithColor(ViewGroup viewGroup, int colorId) {
        showBase(viewGroup);
        // colorId is a color resource id, resolved through the container's resources.
        view.setBackgroundColor(viewGroup.getContext().getResources().getColor(colorId));
        AnimationFrameLoader.loadAnimation(R.drawable.anim_loading, imageView);
        setShow();
    }
}
