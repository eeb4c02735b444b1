/*
 * Robolectric tests that build room views and requests directly and check what they produce: the
 * JSON a finished whiteboard stroke sends, the coloured text of chat lines, feedback parsing, the
 * rush button's timeout, a remind group, a vote result and a filled courseware shape. The main
 * looper is paused, so posted work runs only when a test idles it. Helpers build chat entities,
 * bind adapter rows, inject touches and compare path entries.
 */
package com.bokecc.room.drag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bokecc.room.drag.common.network.FeedBackListRequest;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.model.FeedBackInfo;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;
import com.bokecc.room.drag.view.chat.ChatMessageAdapter2;
import com.bokecc.room.drag.view.drawboard.CCDrawView;
import com.bokecc.room.drag.view.drawboard.widget.CCBrushCoursewareView;
import com.bokecc.room.drag.view.interact.CCRushAnswerView;
import com.bokecc.room.drag.view.interact.VoteResultDialog;
import com.bokecc.room.drag.view.widget.CLassRemindGroupView;
import com.bokecc.sskt.base.bean.CCCoursewareInfo;
import com.bokecc.sskt.base.bean.VoteResult;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import rtc.RtcLauncher;

/** Rules of the room that run on the host: a whiteboard stroke as it is sent, a chat line as it is shown. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomRulesTest {

    @Before
    public void context() {
        // Before each test, passes the application to CCSaasRoomInteractSDK through RtcLauncher.
        RtcLauncher.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aStrokeIsSentAsItsPathBoxAndPenWithTheTopOffsetAdded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CCDrawView board = new CCDrawView(activity);
        activity.setContentView(board, new FrameLayout.LayoutParams(400, 300));
        // Raw 400 and 300 used as measure specs carry the UNSPECIFIED mode; the layout call after
        // them fixes the 400 by 300 size that is sent as canvasW and canvasH.
        board.measure(400, 300);
        board.layout(0, 0, 400, 300);
        AtomicReference<JSONObject> sent = new AtomicReference<>();
        board.setDrawCompleteListener(new CCDrawView.DrawCompleteListener() {
            @Override
            public void onDrawComplete(JSONObject stroke) {
                sent.set(stroke);
            }

            @Override
            public int getTopOffset() {
                // This offset is added to every y the stroke sends, so 20, 40 and 60 become 120,
                // 140 and 160.
                return 100;
            }
        });
        board.setColor("#78a7f5");
        board.setCurrentPaintTool(1); // the pen
        board.setStrokeWidth(4);
        board.setCanCollection(true);

        // The move point never appears on its own in the path; it only sets the midpoint that ends
        // the Q segment.
        touch(board, MotionEvent.ACTION_DOWN, 10, 20);
        touch(board, MotionEvent.ACTION_MOVE, 30, 40);
        touch(board, MotionEvent.ACTION_UP, 50, 60);
        long until = SystemClock.uptimeMillis() + 5000;
        // Polls in real time for up to five seconds, idling the main looper on each pass, so a
        // stroke delivered after the touch calls is still caught.
        while (sent.get() == null && SystemClock.uptimeMillis() < until) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONObject stroke = sent.get();
        assertNotNull("the finished stroke reaches the listener", stroke);

        // M at the press, Q through the previous point to the midpoint, L to the release; every y
        // has the offset of the board's top added.
        JSONArray path = stroke.getJSONArray("path");
        assertEquals(3, path.length());
        assertPoint(path.getJSONArray(0), "M", 10, 120);
        // The control point is the press at (10,120); the end is the midpoint of (10,20) and
        // (30,40), which is (20,30), shifted to (20,130).
        assertPoint(path.getJSONArray(1), "Q", 10, 120, 20, 130);
        assertPoint(path.getJSONArray(2), "L", 50, 160);
        // the box around the stroke, its centre, and the canvas it was drawn on
        assertEquals(10, stroke.getInt("left"));
        assertEquals(120, stroke.getInt("top"));
        // The width is 50 − 10 = 40 and the height is 160 − 120 = 40, so the centre is (10 + 20,
        // 120 + 20) = (30, 140).
        assertEquals(40, stroke.getInt("width"));
        assertEquals(40, stroke.getInt("height"));
        assertEquals(30, stroke.getJSONObject("centerPoint").getInt("centerX"));
        assertEquals(140, stroke.getJSONObject("centerPoint").getInt("centerY"));
        assertEquals(400, stroke.getInt("canvasW"));
        assertEquals(300, stroke.getInt("canvasH"));
        // the pen's colour goes out opaque, at the width chosen
        assertEquals("#FF78a7f5", stroke.getString("stroke"));
        assertEquals(4.0, stroke.getDouble("strokeWidth"), 0.001);
    }

    @Test
    public void aTapIsSentAsABoxAsWideAsThePen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CCDrawView board = new CCDrawView(activity);
        activity.setContentView(board, new FrameLayout.LayoutParams(400, 300));
        AtomicReference<JSONObject> sent = new AtomicReference<>();
        board.setDrawCompleteListener(new CCDrawView.DrawCompleteListener() {
            @Override
            public void onDrawComplete(JSONObject stroke) {
                sent.set(stroke);
            }

            @Override
            public int getTopOffset() {
                return 0;
            }
        });
        board.setCurrentPaintTool(1);
        board.setStrokeWidth(6);
        board.setCanCollection(true);
        touch(board, MotionEvent.ACTION_DOWN, 100, 100);
        // A press and release at one point leave a zero-sized box, which is sent as 6 by 6, the
        // pen width.
        touch(board, MotionEvent.ACTION_UP, 100, 100);
        long until = SystemClock.uptimeMillis() + 5000;
        while (sent.get() == null && SystemClock.uptimeMillis() < until) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, sent.get().getInt("width"));
        assertEquals(6, sent.get().getInt("height"));
    }

    @Test
    public void aChatLineIsTheShortenedNameTheRoleAndTheMessageInTheirColours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The 13 is the text size in scaled pixels, as the scaledDensity check below confirms.
        ChatMessageAdapter2 adapter = new ChatMessageAdapter2(activity, 1, 13, null);
        // Role values 0, 1 and 4 show as Teacher, Student and Assistant; type 1 makes a picture
        // line whose message text is not shown.
        List<ChatEntity> lines = new ArrayList<>(Arrays.asList(
                line("Annabelle", 0, 0, "Open your books"),
                line("Tom", 1, 0, "OK"),
                line("Lisa", 4, 1, "ignored for a picture")));
        adapter.setItems(lines);
        FrameLayout parent = new FrameLayout(activity);

        TextView teacher = bind(adapter, parent, 0);
        // "Annabelle" is cut to its first six letters.
        assertEquals("Annabe (Teacher): Open your books", teacher.getText().toString());
        assertEquals(13, teacher.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01);
        Spanned spans = (Spanned) teacher.getText();
        assertColour(spans, 0, Color.WHITE);                      // the name, cut to six letters
        // Index 6 is the space after the name, so the role colour starts right there rather than
        // at the bracket.
        assertColour(spans, 6, Color.parseColor("#3DB875"));      // the teacher's label
        assertColour(spans, spans.length() - 1, Color.WHITE);     // the message

        TextView student = bind(adapter, parent, 1);
        assertEquals("Tom (Student): OK", student.getText().toString());
        // For "Tom", index 3 is again the space after the name.
        assertColour((Spanned) student.getText(), 3, Color.parseColor("#FF9502"));

        TextView picture = bind(adapter, parent, 2);
        // The picture line shows the cc_saas_pic string in place of its message.
        assertEquals("Lisa (Assistant): " + activity.getString(com.zendavo.bedakid.R.string.cc_saas_pic),
                picture.getText().toString());
        assertColour((Spanned) picture.getText(), 4, Color.parseColor("#44A3FC"));
    }

    @Test
    public void aFeedbackListKeepsEachIssuesId() throws Exception {
        FeedBackListRequest request = new FeedBackListRequest("acc", "room", null);
        // Only parseFeedBackList is checked here: each element of the data array becomes a
        // FeedBackInfo that keeps its issueId and desc.
        request.cancleRequest();
        List<FeedBackInfo> list = request.parseFeedBackList(new JSONObject("{\"data\":[{\"issueId\":3,\"desc\":\"No sound\"}]}"));
        assertEquals(3, list.get(0).getIssueId());
        assertEquals("No sound", list.get(0).getDesc());
    }

    @Test
    public void aRushButtonLeftAloneHidesOnceAndStopsMoving() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CCRushAnswerView rush = new CCRushAnswerView(activity);
        activity.setContentView(rush);
        rush.showAnswer("rush-1");
        // Thirty seconds of looper time run every task that falls due in that span, including any
        // timed hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.GONE, rush.findViewById(com.zendavo.bedakid.R.id.cc_rush_answer_layout).getVisibility());
        // A zero next-task time means the main looper has nothing scheduled, so no repeating task
        // outlives the hide.
        assertEquals("nothing left queued", Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void aRemindShownAsTheViewIsMadeShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CLassRemindGroupView remind = new CLassRemindGroupView(activity);
        // The remind is shown right after construction, before the view is attached or laid out.
        remind.showRemind("delay_end_time", "10");
        // Exactly one child is added under the first child.
        assertEquals(1, ((ViewGroup) remind.getChildAt(0)).getChildCount());
    }

    @Test
    public void aTrueFalseVoteResultShowsItsSymbols() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A vote whose correct option is 0, with one answer counted for option 1.
        VoteResult result = new Gson().fromJson("{\"voteType\":0,\"answerCount\":1,\"correctOptionSingle\":0,"
                + "\"statisics\":[{\"option\":0,\"count\":0},{\"option\":1,\"count\":1}]}", VoteResult.class);
        // The user's own answer list holds option 1.
        VoteResultDialog dialog = new VoteResultDialog(activity, result, new ArrayList<>(Arrays.asList(1)));
        assertEquals("√", ((TextView) dialog.findViewById(com.zendavo.bedakid.R.id.id_cc_vote_result_right_answer)).getText().toString());
        // The expected text keeps its trailing space, so the comparison is exact.
        assertEquals("X ", ((TextView) dialog.findViewById(com.zendavo.bedakid.R.id.id_cc_vote_result_self_answer)).getText().toString());
    }

    @Test
    public void aShapeFilledGreenIsFilledGreen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A closed square path with a green fill and a black outline, on the same 400 by 300
        // canvas size.
        CCCoursewareInfo info = new CCCoursewareInfo("add", new JSONObject("{\"mode\":2,\"pathId\":\"t_1\","
                + "\"path\":[[\"M\",10,10],[\"L\",60,10],[\"L\",60,60],[\"z\"]],\"fill\":\"#00FF00\","
                + "\"stroke\":\"#000000\",\"strokeWidth\":2,\"left\":10,\"top\":10,\"width\":50,\"height\":50,"
                + "\"canvasW\":400,\"canvasH\":300}"));
        CCBrushCoursewareView shape = new CCBrushCoursewareView(activity, info, 400, 300, null);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        shape.draw(canvas);
        // The first path drawn on the shadow canvas; its paint must fill, in opaque green.
        Paint paint = shadowOf(canvas).getDrawnPathPaint(0);
        assertEquals(Paint.Style.FILL, paint.getStyle());
        assertEquals(Color.GREEN, paint.getColor());
    }

    private static ChatEntity line(String name, int role, int type, String message) {
        ChatEntity entity = new ChatEntity();
        entity.setUserName(name);
        entity.setUserRole(role);
        entity.setType(type);
        entity.setMsg(message);
        return entity;
    }

    private static TextView bind(ChatMessageAdapter2 adapter, FrameLayout parent, int position) {
        // Every row, the picture line included, is created with view type 0.
        BaseListAdapter.BaseViewHolder holder = (BaseListAdapter.BaseViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        // Each row's text is read from its contentView TextView.
        return holder.itemView.findViewById(com.zendavo.bedakid.R.id.contentView);
    }

    private static void assertColour(Spanned text, int at, int colour) {
        // Exactly one foreground span must cover the character at that index.
        ForegroundColorSpan[] spans = text.getSpans(at, at + 1, ForegroundColorSpan.class);
        assertEquals("one colour at " + at, 1, spans.length);
        assertEquals("colour at " + at, colour, spans[0].getForegroundColor());
    }

    private static void touch(CCDrawView board, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are equal and no meta keys are pressed; the event goes
        // straight to onTouchEvent, skipping dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        board.onTouchEvent(event);
        // The obtained event goes back to the pool once the board has handled it.
        event.recycle();
    }

    private static void assertPoint(JSONArray entry, String command, double... values) throws Exception {
        assertEquals(command, entry.getString(0));
        // The entry must hold the command and then exactly the given values, compared as doubles
        // within 0.001.
        assertEquals(values.length + 1, entry.length());
        for (int i = 0; i < values.length; i++) {
            assertEquals(command + " value " + i, values[i], entry.getDouble(i + 1), 0.001);
        }
    }
}
