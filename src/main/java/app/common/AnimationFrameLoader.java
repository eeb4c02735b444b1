/*
 * Plays an animation-list XML resource on an ImageView frame by frame. loadAnimation hands the
 * resource to parseFrames, which reads each item's raw image bytes and duration into a Frame on a
 * new thread and posts the list back to the main looper. The callback then starts playFrame at
 * frame 0, and each playFrame schedules the next one after the current frame's duration. A bitmap
 * exists only while its frame is shown, and the static cancelled flag ends each chain at its next
 * step.
 */
package app.common;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AnimationFrameLoader {

    /**
     * Shared by all animations and read at the start of each playFrame. loadAnimation resets it to
     * false, so a cancel only takes effect if it comes after the load starts.
     */
    private static boolean cancelled = false;

    public static void loadAnimation(int resourceID, ImageView view) {
        cancelled = false;
        loadFrames(resourceID, view.getContext(), new FrameLoadCallback() {
            @Override
            public void onFramesLoaded(List<Frame> frames, boolean isOneShot) {
                playFrames(frames, view, isOneShot);
            }
        });
    }

    /**
     * Schedules the next step on a Handler bound to the calling thread's looper, so this needs a
     * looper thread, normally the main thread where the load callback runs. Example with 3 frames:
     * indexes 0 and 1 move on, while index 2 restarts at 0 unless one-shot and then runs any
     * callback.
     */
    private static void playFrame(final List<Frame> frames, final ImageView view, final Runnable callback, final int index, final boolean isOneShot) {
        if (cancelled) {
            return;
        }

        Frame frame = frames.get(index);
        // Decoding here rather than at load time keeps only the shown frame as a bitmap; the
        // encoded bytes stay in data.
        if (frame.drawable == null) {
            frame.drawable = new BitmapDrawable(view.getContext().getResources(), BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length));
        }
        view.setImageDrawable(frame.drawable);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Drops the decoded bitmap when the frame's time ends; a looping pass decodes it
                // again from data.
                frames.get(index).drawable = null;
                if (index < frames.size() - 1) {
                    playFrame(frames, view, callback, index + 1, isOneShot);
                } else {
                    if (!isOneShot) {
                        playFrame(frames, view, callback, 0, isOneShot);
                    }

                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        }, frame.duration);
    }

    public static void playFrames(List<Frame> frames, ImageView view, boolean isOneShot) {
        playFrame(frames, view, null, 0, isOneShot);
    }

    /**
     * Reading runs off the main thread because each item loads a whole raw resource. The list is
     * built only on that thread and handed over by a post, so the callback runs on the main
     * thread.
     */
    private static void parseFrames(int resourceID, Context context, FrameLoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                List<Frame> frames = new ArrayList<>();

                // Playback is one-shot unless animation-list sets oneshot; an unparsable value
                // reads as false, which means loop.
                boolean isOneShot = true;
                XmlResourceParser parser = context.getResources().getXml(resourceID);
                try {
                    int eventType = parser.getEventType();
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType != XmlPullParser.START_DOCUMENT) {
                            if (eventType == XmlPullParser.START_TAG) {
                                if (parser.getName().equals("animation-list")) {
                                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                                        if (parser.getAttributeName(i).equals("oneshot")) {
                                            isOneShot = parser.getAttributeBooleanValue(i, false);
                                        }
                                    }
                                }

                                if (parser.getName().equals("item")) {
                                    byte[] imageData = null;
                                    // In milliseconds, as postDelayed takes them; this is used
                                    // when duration is missing or not an int.
                                    int duration = 1000;

                                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                                        if (parser.getAttributeName(i).equals("drawable")) {
                                            // Drops the first character of the value and parses
                                            // the rest as a decimal resource ID, then reads that
                                            // resource's bytes in full.
                                            final String resourcePath = parser.getAttributeValue(i).substring(1);
                                            int drawableID = Integer.parseInt(resourcePath);
                                            try (InputStream in = context.getResources().openRawResource(drawableID)) {
                                                imageData = IOUtils.toByteArray(in);
                                            }
                                        } else if (parser.getAttributeName(i).equals("duration")) {
                                            duration = parser.getAttributeIntValue(i, 1000);
                                        }

                                    }

                                    Frame frame = new Frame();
                                    frame.data = imageData;
                                    frame.duration = duration;
                                    frames.add(frame);
                                }
                            }
                        }
                        eventType = parser.next();
                    }
                } catch (IOException | XmlPullParserException e) {
                    // Frames read before the error are still delivered below, so the list may be
                    // partial or empty.
                    e.printStackTrace();
                } finally {
                    parser.close();
                }
                final boolean finalIsOneShot = isOneShot;
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFramesLoaded(frames, finalIsOneShot);
                        }
                    }
                });
            }
        }).start();
    }

    public static void loadFrames(int resourceID, Context context, FrameLoadCallback listener) {
        parseFrames(resourceID, context, listener);
    }

    public interface FrameLoadCallback {
        void onFramesLoaded(List<Frame> frames, boolean isOneShot);
    }

    /**
     * Holds the encoded image bytes, the display time in milliseconds, and the decoded drawable
     * only while the frame is shown.
     */
    public static class Frame {
        byte[] data;
        int duration;
        Drawable drawable;
    }

    public static void setCancelled(boolean cancelled) {
        AnimationFrameLoader.cancelled = cancelled;
    }
}
