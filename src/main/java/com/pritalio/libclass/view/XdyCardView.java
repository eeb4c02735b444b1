/*
 * Card view that inflates its own layout and finds the inner views by id each time a getter is
 * called. On touch down it records the finger's position relative to the current drag offset and
 * notifies the listener. On a move while isOpenDrag is set, it shifts the card by translation,
 * clamped so the card stays inside the rectangle given by docX, docY, docW and docH. resetView
 * removes the offset.
 */
package com.pritalio.libclass.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritalio.libclass.R;

/**
 * One user's video card: the video, the audio-only picture, the name and the card's buttons. A touch
 * reports the card; where the page allows dragging, the card follows the finger inside the document
 * area (docX, docY, docW, docH).
 */
public class XdyCardView extends CardView {
    /**
     * Bounds for dragging, filled in by the owner. They are compared with getLeft and getRight, so
     * they must use the same coordinates as the card's own edges.
     */
    public int docX;
    public int docY;
    public int docW;
    public int docH;
    public int viewW;
    public int viewH;
    public boolean isOpenZoomControl;
    public boolean isOpenDrag;
    public boolean isUp;
    private float touchX;
    private float touchY;
    private CardTouchListener touchListener;

    public XdyCardView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.xdy_card_view, this, true);
    }

    public interface CardTouchListener {
        void touchCallBack(View v);
    }

    public void setTouchCallBack(CardTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Plain accessor for the public isUp field; nothing in this class reads or sets it otherwise.
     */
    public boolean getIsUp() {
        return isUp;
    }

    public void setIsUp(boolean isUp) {
        this.isUp = isUp;
    }

    /** Takes back a drag. */
    public void resetView() {
        setTranslationX(0);
        setTranslationY(0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Subtracting the current translation lets a second drag continue from where the first
            // one left the card. Example: with a translation of 30, a touch down at rawX 200
            // stores 170, so a move to rawX 210 gives an offset of 40 rather than 10.
            touchX = event.getRawX() - getTranslationX();
            touchY = event.getRawY() - getTranslationY();
            // The listener hears about every touch down, whether or not dragging is allowed.
            if (touchListener != null) {
                touchListener.touchCallBack(this);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && isOpenDrag) {
            // The offset is kept between the shift that brings the left edge to docX and the shift
            // that brings the right edge to docX+docW. Example: with docX 0, docW 1000, left 100
            // and right 300, the offset stays within -100..700. If the card is wider than the
            // area, max wins and the card pins to the left bound.
            float left = Math.max(docX - getLeft(), Math.min(event.getRawX() - touchX, docX + docW - getRight()));
            float top = Math.max(docY - getTop(), Math.min(event.getRawY() - touchY, docY + docH - getBottom()));
            setTranslationX(left);
            setTranslationY(top);
        }
        // True for every action, so the card consumes all its touches and nothing passes through
        // to views behind it.
        return true;
    }

    public FrameLayout getVideoParentView() {
        return findViewById(R.id.video_parent);
    }

    public ImageView getAudioPlayImgView() {
        return findViewById(R.id.audio_play);
    }

    public TextView getNameTextView() {
        return findViewById(R.id.name_text);
    }

    public ImageButton getSoundBtn() {
        return findViewById(R.id.soundBtn);
    }

    public ImageButton getZoomBtn() {
        return findViewById(R.id.zoomBtn);
    }

    public ImageButton getmUnpulshBtn() {
        return findViewById(R.id.unpulish);
    }

    public ImageButton getmAudioMuteBtn() {
        return findViewById(R.id.audiomute);
    }

    public ImageButton getmVideoMuteBtn() {
        return findViewById(R.id.videomute);
    }
}
