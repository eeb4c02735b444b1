package com.bokecc.room.drag.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import com.bokecc.ccdocview.DocView;
import com.bokecc.ccdocview.model.DrawInfo;
import com.bokecc.room.drag.view.multimedia.inter.CCInterMediaAudioView;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.UserSetting;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.activity.CourseActivity;
import com.zendavo.bedakid.mvp.ui.activity.MainActivity;

import app.common.ClickThrottle;

import launch.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import rtc.RtcLauncher;

import stubserver.ClassroomCloud;

/**
 * A lesson's join (eclass 3) goes through RtcLauncher to the room screen its role names and joins the room
 * on the classroom cloud stand-in; the student's room opens with its menus (a join the cloud refuses ends
 * in a message), and does its in-class jobs as the teacher's client drives the class through the stand-in:
 * the class starts, a chat line comes back, a raised hand, a vote (another student in the room; a single choice
 * changed back), the teacher's timer started again, a ballot, a roll
 * call, a reward and its history, a brainstorm answered, the dice rolled, drawing, writing and clearing the board
 * once allowed, the teacher's document on the board following its pages, a clip inserted, replaced and closed,
 * a colour picked in the pen's settings, the settings' camera switch, the camera as it was after the class's end,
 * pen practice with the smart pen's dialogs, a group's own room entered and left, the small whiteboard drawn on,
 * committed and published (and one opened again counting down), and leaving back to the lessons.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class RoomScreenTest {
    private final AppHarness harness = new AppHarness();
    private Activity host;
    private ClassroomCloud cloud;

    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Before
    public void sdk() {
        cloud = AppHarness.startCloud();
        RtcLauncher.getInstance().init(AppHarness.app());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopCloud() {
        // the room is left, so the next test's client starts with no room, as a new process would
        CCAtlasClient.getInstance().leave(new CCAtlasCallBack<Void>() {
            @Override
            public void onSuccess(Void nothing) {
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        cloud.stop();
    }

    @Test
    public void aLessonsJoinEntersItsRoomBeforeClass() {
        SaasStudentRoomActivity room = fromLessons();
        Intent intent = room.getIntent();
        assertEquals("cc-room-3002", intent.getStringExtra("RoomIdKey"));
        assertEquals("cc-account-1", intent.getStringExtra("UserAccountKey"));
        assertEquals(1, intent.getIntExtra("KeyLayoutMode", 0));
        assertEquals("Tom", CCAtlasClient.getInstance().getInteractBean().getUserName());
        assertFalse(CCAtlasClient.getInstance().isRoomLive());
        assertEquals(room.getString(R.string.cc_saas_view_no_class), text(room, R.id.refresh));
    }

    @Test
    public void leavingGoesBackToTheLessons() {
        fromLessons();
        harness.tap(harness.find("menu_exit_btn"));
        harness.tap(harness.dialog().findViewById(R.id.cc_confirm_right));
        assertTrue(harness.waitFor(CourseActivity.class, 5000));
    }

    @Test
    public void theTeacherStartsTheClass() {
        SaasStudentRoomActivity room = joinedRoom();
        cloud.teacher("start", "");
        assertTrue(harness.idleUntil(() -> CCAtlasClient.getInstance().isRoomLive()
                && !room.findViewById(R.id.cc_board_view_begin_class_content).isShown(), 5000));
    }

    @Test
    public void aChatLineComesBackFromTheRoom() {
        SaasStudentRoomActivity room = startedRoom();
        harness.tap(room.findViewById(R.id.maskChatView));
        ((EditText) room.findViewById(R.id.cc_chat_input)).setText("Hello, Mr Ben!");
        harness.tap(room.findViewById(R.id.cc_chat_send));
        assertTrue(harness.idleUntil(() -> harness.findText("Hello, Mr Ben!") != null, 5000));
        assertEquals("Tom", text(room, R.id.chat_item_name_right));
    }

    @Test
    public void aRaisedHandReachesTheRoom() {
        SaasStudentRoomActivity room = joinedRoom();
        // a hand raised before the class has started is turned down
        View hand = room.findViewById(R.id.menu_handup_iv);
        press(hand, MotionEvent.ACTION_DOWN);
        press(hand, MotionEvent.ACTION_UP);
        harness.settle();
        assertEquals(room.getString(R.string.cc_live_not_start_handup_hind), ShadowToast.getTextOfLatestToast());

        cloud.teacher("start", "");
        assertTrue(harness.idleUntil(() -> CCAtlasClient.getInstance().isRoomLive(), 5000));
        press(hand, MotionEvent.ACTION_DOWN);
        press(hand, MotionEvent.ACTION_UP);
        // the room's own list hears the hand back from the cloud; the button counts down meanwhile
        assertTrue(harness.idleUntil(() -> CCAtlasClient.getInstance().getUserList().stream()
                .anyMatch(user -> user.getUserId().equals("stu_1001") && user.isHandup()), 5000));
        assertEquals("20", text(room, R.id.menu_handup_iv));
    }

    @Test
    public void aVoteIsAnsweredAndItsResultShown() {
        SaasStudentRoomActivity room = startedRoom();
        // another student in the room: the answer is still Tom's
        cloud.student("Sam", "");
        cloud.teacher("vote", "4");
        assertTrue(harness.idleUntil(() -> room.findViewById(R.id.vote_view).isShown(), 5000));
        // option B: the second option's button
        harness.tap(((ViewGroup) ((ViewGroup) room.findViewById(R.id.id_vote_select_zone)).getChildAt(1)).getChildAt(0));
        harness.tap(room.findViewById(R.id.id_vote_commit));
        // the cloud counts the answer it was sent in the result it hands out
        assertTrue(harness.idleUntil(() -> cloud.log().stream().anyMatch(line -> line.endsWith("answered by Tom: [1]")), 5000));
        cloud.teacher("vote", "end B");
        assertTrue(harness.idleUntil(() -> harness.dialog() != null, 5000));
        assertEquals("1", text(harness.dialog().getWindow().getDecorView(), R.id.id_cc_vote_result_statistics));
        assertEquals("B ", text(harness.dialog().getWindow().getDecorView(), R.id.id_cc_vote_result_self_answer));
    }

    @Test
    public void aSingleChoiceVoteGoesBackToTheFirstPick() {
        SaasStudentRoomActivity room = startedRoom();
        cloud.teacher("vote", "4");
        assertTrue(harness.idleUntil(() -> room.findViewById(R.id.vote_view).isShown(), 5000));
        ViewGroup options = room.findViewById(R.id.id_vote_select_zone);
        // A, then B, then A again: the answer is A
        for (int option : new int[]{0, 1, 0}) {
            harness.tap(((ViewGroup) options.getChildAt(option)).getChildAt(0));
        }
        harness.tap(room.findViewById(R.id.id_vote_commit));
        assertTrue(harness.idleUntil(() -> cloud.log().stream().anyMatch(line -> line.endsWith("answered by Tom: [0]")), 5000));
    }

    @Test
    public void aTimerStartedAgainCountsDownOnceASecond() {
        SaasStudentRoomActivity room = startedRoom();
        View timer = room.findViewById(R.id.id_student_timer_dialog);
        cloud.teacher("timer", "60");
        assertTrue("the timer shows", harness.idleUntil(timer::isShown, 5000));
        // the teacher starts it again while it runs, five seconds on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        cloud.teacher("timer", "60");
        assertTrue("the timer starts again", harness.idleUntil(() -> seconds(timer) >= 59, 5000));
        int before = seconds(timer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int after = seconds(timer);
        assertTrue("ten seconds counted, from " + before + " to " + after, before - after >= 9 && before - after <= 11);
    }

    /** The seconds the timer shows, from its five "MM:SS" characters. */
    private static int seconds(View timer) {
        String shown = text(timer, R.id.id_named_time_1) + text(timer, R.id.id_named_time_2) + text(timer, R.id.id_named_time_4)
                + text(timer, R.id.id_named_time_5);
        return Integer.parseInt(shown.substring(0, 2)) * 60 + Integer.parseInt(shown.substring(2));
    }

    @Test
    public void aBallotIsAnsweredAndItsResultShown() {
        startedRoom();
        cloud.teacher("ballot", "Which pet do you like Cats,Dogs,Fish");
        assertTrue(harness.idleUntil(() -> harness.findText("B. Dogs") != null, 5000));
        harness.tap(harness.findText("B. Dogs"));
        harness.tap(harness.findText("OK"));
        assertTrue(harness.idleUntil(() -> cloud.log().stream().anyMatch(line -> line.endsWith("answered by Tom: [1]")), 5000));
        // the result counts the answer the cloud recorded
        cloud.teacher("ballot", "end");
        assertTrue(harness.idleUntil(() -> harness.dialog() != null && harness.dialog().findViewById(R.id.id_ballot_result_statistics) != null, 5000));
        View result = harness.dialog().getWindow().getDecorView();
        assertEquals("（so far 1 people voted）", text(result, R.id.id_ballot_result_statistics));
        assertEquals(3, ((RecyclerView) result.findViewById(R.id.id_ballot_result_content)).getAdapter().getItemCount());
        assertTrue(result.findViewById(R.id.id_ballot_result_right_img1).isShown());
    }

    @Test
    public void aRollCallIsAnswered() {
        SaasStudentRoomActivity room = startedRoom();
        cloud.teacher("rollcall", "30");
        assertTrue(harness.idleUntil(() -> room.findViewById(R.id.call_name_view).isShown(), 5000));
        harness.tap(room.findViewById(R.id.id_cc_named_ok));
        assertTrue(harness.idleUntil(() -> room.getString(R.string.cc_saas_sign_in_suc).equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void aRewardShowsAndTheRewardHistoryKeepsIt() {
        SaasStudentRoomActivity room = startedRoom();
        cloud.teacher("reward", "cup");
        assertTrue(harness.idleUntil(() -> room.findViewById(R.id.room_cup_view).isShown(), 5000));
        assertNotNull(harness.findText("Tom"));
        // joined again, the room asks the cloud for the class's rewards; asked up to the mic, Tom's tile counts his cup
        room.finish();
        harness.settle();
        joinedRoom();
        cloud.teacher("mic", "");
        assertTrue(harness.idleUntil(() -> harness.findText("x 1") != null, 5000));
    }

    @Test
    public void aBrainstormIsAnswered() {
        startedRoom();
        cloud.teacher("brainstorm", "Animals");
        assertTrue(harness.idleUntil(() -> harness.dialog() != null, 5000));
        View card = harness.dialog().getWindow().getDecorView();
        ((EditText) card.findViewById(R.id.text_info)).setText("Cats and dogs");
        harness.tap(card.findViewById(R.id.id_brain_commit));
        assertTrue(harness.idleUntil(() -> cloud.log().stream().anyMatch(line -> line.startsWith("brainstorm answered by Tom")
                && line.contains("\"data\":\"Cats and dogs\"")), 5000));
        assertNull(harness.dialog());
    }

    @Test
    public void theDiceRollsAndStopsOnThePointTheRoomHears() {
        SaasStudentRoomActivity room = startedRoom();
        // the room's dice first hears the cloud's record (no dice yet, which sets a mode that shows the tap hint)
        assertTrue(harness.idleUntil(() -> room.findViewById(R.id.tv_roll_dice_click_tip).getVisibility() == View.VISIBLE, 5000));
        cloud.teacher("dice", "");
        assertTrue(harness.idleUntil(() -> room.findViewById(R.id.roll_dice_view).isShown(), 5000));
        harness.tap(room.findViewById(R.id.iv));
        // the dice draws its point and sends it to the cloud, which keeps it under the student its token names
        assertTrue(harness.idleUntil(() -> cloud.log().stream().anyMatch(line -> line.startsWith("Tom rolled ")), 5000));
        int point = Integer.parseInt(cloud.log().stream().filter(line -> line.startsWith("Tom rolled ")).findFirst().get().substring(11));
        AnimationDrawable faces = (AnimationDrawable) room.findViewById(R.id.iv).getBackground();
        assertTrue(harness.idleUntil(() -> !faces.isRunning(), 10000));
        assertSame(faces.getFrame(point - 1), faces.getCurrent());
        // the room's rolls list it
        harness.tap(room.findViewById(R.id.ll_roll_dice_recod));
        assertTrue(harness.idleUntil(() -> room.findViewById(R.id.tv_roll_dice_name) != null
                && "Tom".equals(text(room, R.id.tv_roll_dice_name)), 5000));
    }

    @Test
    public void drawingWritingAndClearingTheBoardOnceTheTeacherAllows() {
        SaasStudentRoomActivity room = startedRoom();
        cloud.teacher("draw", "on");
        assertTrue(harness.idleUntil(() -> room.findViewById(R.id.doc_tools_widget).isShown(), 5000));
        DocView board = (DocView) AppHarness.ofClass(room.getWindow().getDecorView(), DocView.class);
        int[][][] strokes = {{{200, 200}, {300, 260}, {400, 300}}, {{200, 400}, {300, 340}, {400, 320}}, {{300, 150}, {300, 300}, {300, 450}}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int s = 0; s < strokes.length; s++) {
            if (s == 2) {
                // the third stroke with the tools' eraser
                harness.tap(room.findViewById(R.id.iv_doc_tools_eraser));
            }
            long down = SystemClock.uptimeMillis();
            for (int i = 0; i < actions.length; i++) {
                MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), actions[i], strokes[s][i][0], strokes[s][i][1], 0);
                board.dispatchTouchEvent(event);
                event.recycle();
            }
            // the stroke goes to the room, and the board keeps it (with those before) once the room hands it back
            int kept = s + 1;
            assertTrue("stroke " + kept + " stays on the board", harness.idleUntil(() -> board.getCurrentData() != null
                    && board.getCurrentData().values().stream().mapToInt(lines -> lines.size()).sum() >= kept, 5000));
        }
        assertTrue(cloud.log().contains("draw from Tom relayed to the room"));
        List<DrawInfo.DrawGraphic> page = board.getCurrentData().values().iterator().next();
        assertEquals("the pen's two strokes, then the eraser's", "EraserDrawDetail", page.get(page.size() - 1).getClass().getSimpleName());

        // the tools' delete empties the page
        harness.tap(room.findViewById(R.id.iv_doc_tools_delete));
        assertTrue("the board is empty", harness.idleUntil(() -> board.getCurrentData().values().iterator().next().isEmpty(), 5000));

        // with the text tool, a tap on the board opens the room's text box; the text sent stays on the board as a text
        harness.tap(room.findViewById(R.id.iv_doc_tools_text));
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, down, action, 300, 250, 0);
            board.dispatchTouchEvent(event);
            event.recycle();
        }
        EditText box = room.findViewById(R.id.room_chat_input);
        assertTrue("the text box is up", harness.idleUntil(box::isFocused, 5000));
        box.setText("Cat");
        harness.tap(room.findViewById(R.id.room_chat_send));
        assertTrue("the text stays on the board", harness.idleUntil(() -> board.getCurrentData().values().iterator().next().stream()
                .anyMatch(graphic -> graphic.getClass().getSimpleName().equals("TextDrawDetail")), 5000));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aColourPickedInThePenSettingsDrawsTheNextStroke() {
        SaasStudentRoomActivity room = startedRoom();
        cloud.teacher("draw", "on");
        assertTrue(harness.idleUntil(() -> room.findViewById(R.id.doc_tools_widget).isShown(), 5000));
        // a second tap on the chosen pen opens its settings
        harness.tap(room.findViewById(R.id.iv_doc_tools_pen));
        Dialog settings = harness.dialog();
        assertNotNull("the pen's settings", settings);
        // a finger on the fourth swatch (blue), through the dialog's window as the screen hands it a touch
        RecyclerView colours = settings.findViewById(R.id.id_draw_bubble_colors);
        View swatch = colours.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.paint_width);
        int[] at = new int[2];
        swatch.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, down, action, at[0] + swatch.getWidth() / 2f, at[1] + swatch.getHeight() / 2f, 0);
            settings.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        harness.settle();
        assertFalse("a pick closes the settings", settings.isShowing());

        // the next stroke, once the room hands it back, is drawn blue
        DocView board = (DocView) AppHarness.ofClass(room.getWindow().getDecorView(), DocView.class);
        int[][] stroke = {{200, 200}, {300, 260}, {400, 300}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        down = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), actions[i], stroke[i][0], stroke[i][1], 0);
            board.dispatchTouchEvent(event);
            event.recycle();
        }
        assertTrue("the stroke stays on the board", harness.idleUntil(() -> board.getCurrentData() != null
                && board.getCurrentData().values().stream().mapToInt(lines -> lines.size()).sum() >= 1, 5000));
        Bitmap drawn = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(drawn));
        assertEquals(Color.parseColor("#3D5AFE"), drawn.getPixel(300, 260));
    }

    @Test
    public void theCameraSwitchTurnsTheCameraAndNotTheMicrophone() {
        SaasStudentRoomActivity room = startedRoom();
        harness.tap(room.findViewById(R.id.menu_setting_iv));
        boolean microphone = setting().isAllowAudio();
        // the switch acts only when pressed: on, then off again, as the room hears it back
        View camera = room.findViewById(R.id.menu_switch_camera);
        for (boolean on : new boolean[]{true, false}) {
            press(camera, MotionEvent.ACTION_DOWN);
            press(camera, MotionEvent.ACTION_UP);
            assertTrue("the camera follows the switch", harness.idleUntil(() -> setting().isAllowVideo() == on, 5000));
            assertEquals("the microphone stays as it was", microphone, setting().isAllowAudio());
        }
    }

    @Test
    public void theBoardOpensTheTeachersDocumentAndFollowsItsPages() {
        SaasStudentRoomActivity room = startedRoom();
        cloud.teacher("doc", "open Animals.pdf");
        assertTrue("the document at its first page", harness.idleUntil(() -> harness.findText("1/3") != null, 5000));
        assertEquals("Animals.pdf", text(room, R.id.topTitle));
        cloud.teacher("doc", "page 2");
        assertTrue("turned with the teacher", harness.idleUntil(() -> harness.findText("2/3") != null, 5000));
        // joined again, the room gets the documents open on the board from the cloud, at their pages
        room.finish();
        harness.settle();
        joinedRoom();
        assertTrue("the document again, at its page", harness.idleUntil(() -> harness.findText("2/3") != null, 5000));
    }

    @Test
    public void anInsertedClipReplacedAndClosedLeavesTheBoard() {
        SaasStudentRoomActivity room = startedRoom();
        ViewGroup media = (ViewGroup) room.findViewById(R.id.cc_board_multimedia_mid_ff);
        cloud.teacher("media", "video");
        assertTrue("the video on the board", harness.idleUntil(() -> media.getChildCount() == 1, 5000));
        // the audio clip takes the video's place, and closed, it leaves the board
        cloud.teacher("media", "audio");
        assertTrue("the audio clip on the board", harness.idleUntil(() -> media.getChildCount() > 0
                && media.getChildAt(media.getChildCount() - 1) instanceof CCInterMediaAudioView, 5000));
        assertEquals(1, media.getChildCount());
        cloud.teacher("media", "close");
        assertTrue("closed", harness.idleUntil(() -> media.getChildCount() == 0, 5000));
    }

    @Test
    public void theClassEndLeavesTheCameraFacingAsItWas() {
        SaasStudentRoomActivity room = startedRoom();
        cloud.teacher("end", "");
        // the class is over and the menu bar's settings switches are reset: the front camera stays
        assertTrue(harness.idleUntil(() -> room.findViewById(R.id.student_room_status_tip).isShown(), 5000));
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("CCAtlasClient")) {
            assertFalse(log.msg.equals("1-5/switchCamera"));
        }
    }

    @Test
    public void aRefusedJoinIsToldAndTheMenusStillOpen() {
        // a session the cloud never opened: the join is refused
        SaasStudentRoomActivity room = (SaasStudentRoomActivity) harness.openRoom(host, "cc-room-3002", "session-1", "talker", 1);

        // layout 1 is the one-to-one room: the menu bar along the top and the small chat; the
        // other layout's menus stay hidden
        assertEquals(View.VISIBLE, room.findViewById(R.id.menu_view_left_1V1).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.simple_chat_view).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.menu_view_rl).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.menu_view_left).getVisibility());
        assertEquals(room.getString(R.string.cc_saas_view_no_class),
                ((TextView) room.findViewById(R.id.refresh)).getText().toString());

        // the information button opens the class information under the bar
        harness.tap(room.findViewById(R.id.menu_iv));
        assertEquals(View.VISIBLE, room.findViewById(R.id.menu_status_ll).getVisibility());
        // the settings button opens the settings instead
        harness.tap(room.findViewById(R.id.menu_setting_iv));
        assertEquals(View.VISIBLE, room.findViewById(R.id.menu_setting_ll).getVisibility());

        // the room says why in a dialog
        assertTrue("the join's outcome is shown", harness.idleUntil(() -> harness.dialog() != null
                && harness.dialog().findViewById(R.id.cc_confirm_message) != null, 5000));
        assertEquals("The session is not open for this room", text(harness.dialog().getWindow().getDecorView(), R.id.cc_confirm_message));
    }

    @Test
    public void penPracticeOpensThePairingDialogAndTheLowBatteryNotice() {
        SaasStudentRoomActivity room = startedRoom();
        Settings.Secure.putInt(room.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);

        // the teacher starts pen practice: the practice page covers the board and, with no pen
        // connected yet, the pairing dialog opens at its first step
        View pen = room.findViewById(R.id.smart_pen_view);
        assertEquals(View.GONE, pen.getVisibility());
        cloud.teacher("pen", "on");
        assertTrue(harness.idleUntil(() -> room.findViewById(R.id.cc_practice).isShown(), 5000));
        assertEquals(View.VISIBLE, room.findViewById(R.id.no_connect_layout).getVisibility());
        assertEquals(View.VISIBLE, pen.getVisibility());
        assertEquals(View.VISIBLE, pen.findViewById(R.id.connect_hint).getVisibility());
        // closed, it opens again from the practice page's "connect now"
        pen.findViewById(R.id.pen_close).performClick();
        assertEquals(View.GONE, pen.getVisibility());
        room.findViewById(R.id.cc_saas_connect_now).performClick();
        harness.settle();
        assertEquals(View.VISIBLE, pen.getVisibility());
        // searching: with no Bluetooth on this device the room asks to turn it on
        pen.findViewById(R.id.start_connect_btn).performClick();
        harness.settle();
        assertEquals(room.getString(R.string.cc_saas_please_open_blue), ShadowToast.getTextOfLatestToast());
        pen.findViewById(R.id.pen_close).performClick();
        assertEquals(View.GONE, pen.getVisibility());

        // the pen warns that its battery is low: the notice opens over the board; OK closes it
        View notice = room.findViewById(R.id.smart_pen_low_battery_view);
        assertEquals(View.GONE, notice.getVisibility());
        room.onPenWarning(5);
        assertEquals(View.VISIBLE, notice.getVisibility());
        notice.findViewById(R.id.id_ok).performClick();
        assertEquals(View.GONE, notice.getVisibility());

        // when practice ends, a later warning opens nothing
        cloud.teacher("pen", "off");
        assertTrue(harness.idleUntil(() -> !room.findViewById(R.id.cc_practice).isShown(), 5000));
        room.onPenWarning(5);
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void theStudentGoesIntoTheGroupsRoomAsksForHelpAndComesBack() {
        SaasStudentRoomActivity room = startedRoom();
        // the teacher creates two groups: the picker shows them; Tom picks the second
        cloud.teacher("group", "create 2");
        RecyclerView groups = room.findViewById(R.id.cc_room_group_rv);
        assertTrue("the picker", harness.idleUntil(() -> groups.isShown() && groups.getChildCount() == 2, 5000));
        harness.tap(groups.getChildAt(1).findViewById(R.id.btn_add));
        assertTrue(harness.idleUntil(() -> cloud.log().contains("Tom picked Group 2"), 5000));

        // the groups start: after the countdown Tom is in his group's own room, with his session there
        cloud.teacher("group", "start");
        assertTrue("the group's room", harness.waitFor(SaasStudentGroupActivity.class, 10000));
        SaasStudentGroupActivity group = (SaasStudentGroupActivity) harness.top();
        View help = group.findViewById(R.id.requestHelpView);
        assertTrue("joined", harness.idleUntil(() -> "cc-room-3002-group-2".equals(CCAtlasClient.getInstance().getRoomId())
                && help.isShown(), 5000));
        assertTrue(text(group, R.id.group_title).endsWith("Group 2"));

        // Tom asks for help with a prompt: the cloud records it
        harness.tap(help.findViewById(R.id.ll_request_help));
        ((EditText) help.findViewById(R.id.et_input)).setText("Question 3, please");
        harness.tap(help.findViewById(R.id.btn_commit));
        assertTrue(harness.idleUntil(() -> cloud.log().contains("help asked in Group 2 by Tom: Question 3, please"), 5000));

        // the groups end: after the countdown Tom is back in the class room, on its push again
        cloud.teacher("group", "end");
        assertTrue("back in class", harness.idleUntil(() -> harness.top() != null && harness.top().getClass() == SaasStudentRoomActivity.class
                && "cc-room-3002".equals(CCAtlasClient.getInstance().getRoomId()) && CCAtlasClient.getInstance().isRoomLive()
                && CCSocketManager.getInstance().isConnected(), 10000));
        assertTrue(group.isFinishing() || group.isDestroyed());
    }

    @Test
    public void onTheMicInTheGroupsRoomTheStudentLeavesItOnce() {
        SaasStudentRoomActivity room = startedRoom();
        cloud.teacher("group", "create 2");
        RecyclerView groups = room.findViewById(R.id.cc_room_group_rv);
        assertTrue("the picker", harness.idleUntil(() -> groups.isShown() && groups.getChildCount() == 2, 5000));
        harness.tap(groups.getChildAt(1).findViewById(R.id.btn_add));
        assertTrue(harness.idleUntil(() -> cloud.log().contains("Tom picked Group 2"), 5000));
        cloud.teacher("group", "start");
        assertTrue("the group's room", harness.waitFor(SaasStudentGroupActivity.class, 10000));
        assertTrue(harness.idleUntil(() -> "cc-room-3002-group-2".equals(CCAtlasClient.getInstance().getRoomId())
                && CCSocketManager.getInstance().isConnected(), 5000));
        // the teacher asks Tom up to the mic in the group's room
        cloud.teacher("mic", "");
        assertTrue("on the mic", harness.idleUntil(() -> room.getString(R.string.cc_saas_mai_suc).equals(ShadowToast.getTextOfLatestToast()), 5000));

        // back, OK: Tom leaves the group's room for one class room
        harness.top().onBackPressed();
        harness.settle();
        harness.tap(harness.dialog().findViewById(R.id.cc_confirm_right));
        // the class room, joined again, asks to join the group: its IM has heard Tom on his first join and on his return only
        assertTrue("in the class room", harness.idleUntil(() -> harness.top().getClass() == SaasStudentRoomActivity.class
                && "cc-room-3002".equals(CCAtlasClient.getInstance().getRoomId()) && harness.findText("Join Group 2?") != null
                && imJoins("Tom") >= 2, 10000));
        // a second leave would join it a third time
        assertFalse(harness.idleUntil(() -> imJoins("Tom") > 2, 3000));
    }

    private long imJoins(String name) {
        return cloud.log().stream().filter(line -> line.equals(name + " joined the room's IM")).count();
    }

    @Test
    public void theSmallWhiteboardIsDrawnOnAndCommitted() {
        SaasStudentRoomActivity room = joinedRoom();
        // the room joins the room's IM (the cloud's socket.io over TLS), which the small whiteboard's events come over
        assertTrue(harness.idleUntil(() -> cloud.log().contains("Tom joined the room's IM"), 5000));
        cloud.teacher("start", "");
        assertTrue(harness.idleUntil(() -> CCAtlasClient.getInstance().isRoomLive(), 5000));
        cloud.teacher("board", "open 120");
        View board = room.findViewById(R.id.litter_white_board);
        assertTrue("the small whiteboard opens", harness.idleUntil(board::isShown, 5000));

        // a stroke on it reaches the cloud
        View ware = ((ViewGroup) board.findViewById(R.id.white_board)).getChildAt(0);
        long down = SystemClock.uptimeMillis();
        float[][] points = {{50, 50}, {150, 100}, {250, 80}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent touch = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, points[i][0], points[i][1], 0);
            ware.dispatchTouchEvent(touch);
            touch.recycle();
        }
        assertTrue(harness.idleUntil(() -> cloud.log().stream().anyMatch(line -> line.endsWith("of Tom: 1 strokes")), 5000));

        // Commit, and Commit in its dialog: the cloud records the commit and the board closes
        harness.tap(board.findViewById(R.id.header).findViewById(R.id.btn_commit));
        View dialog = board.findViewById(R.id.commit_dialog);
        assertTrue(dialog.isShown());
        harness.tap(dialog.findViewById(R.id.btn_commit));
        assertTrue(harness.idleUntil(() -> cloud.log().stream().anyMatch(line -> line.endsWith("committed by Tom: 1 strokes")), 5000));
        assertTrue("the board closes once committed", harness.idleUntil(() -> !board.isShown(), 5000));
    }

    @Test
    public void aSmallWhiteboardOpenedAgainCountsDownOnceASecond() {
        SaasStudentRoomActivity room = joinedRoom();
        assertTrue(harness.idleUntil(() -> cloud.log().contains("Tom joined the room's IM"), 5000));
        cloud.teacher("start", "");
        assertTrue(harness.idleUntil(() -> CCAtlasClient.getInstance().isRoomLive(), 5000));
        View board = room.findViewById(R.id.litter_white_board);
        cloud.teacher("board", "open 120");
        assertTrue("the small whiteboard opens", harness.idleUntil(board::isShown, 5000));
        // closed before its time is up, and a new one opened
        cloud.teacher("board", "close");
        assertTrue("the small whiteboard closes", harness.idleUntil(() -> !board.isShown(), 5000));
        cloud.teacher("board", "open 120");
        assertTrue("the new one opens", harness.idleUntil(board::isShown, 5000));
        TextView time = board.findViewById(R.id.tv_time);
        String before = time.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        String after = time.getText().toString();
        int gone = Integer.parseInt(before.substring(0, 2)) * 60 + Integer.parseInt(before.substring(3))
                - Integer.parseInt(after.substring(0, 2)) * 60 - Integer.parseInt(after.substring(3));
        assertTrue("ten seconds counted, from " + before + " to " + after, gone >= 9 && gone <= 11);
    }

    @Test
    public void aPublishedSmallWhiteboardShowsWithItsStrokes() {
        theSmallWhiteboardIsDrawnOnAndCommitted();
        View board = harness.top().findViewById(R.id.litter_white_board);
        // the teacher publishes Tom's committed board: it shows, read-only, with his name and the stroke he committed
        cloud.teacher("board", "publish Tom");
        ViewGroup strokes = (ViewGroup) ((ViewGroup) ((ViewGroup) board.findViewById(R.id.white_board)).getChildAt(0)).getChildAt(0);
        assertTrue(harness.idleUntil(() -> board.isShown() && strokes.getChildCount() == 1, 5000));
        assertEquals("Tom", text(board, R.id.tv_public_name));
        assertFalse(board.findViewById(R.id.bottom).isShown());
    }

    /** The student's room joined on the cloud with the session a lesson's join opens, before class. */
    private SaasStudentRoomActivity joinedRoom() {
        return (SaasStudentRoomActivity) harness.joinRoom(host, "cc-room-3002", "talker", "stu_1001", "Tom", 1);
    }

    private SaasStudentRoomActivity startedRoom() {
        SaasStudentRoomActivity room = joinedRoom();
        cloud.teacher("start", "");
        assertTrue("in class", harness.idleUntil(() -> CCAtlasClient.getInstance().isRoomLive(), 5000));
        return room;
    }

    /** Tom signs in, opens the lessons and joins tomorrow's eclass 3 lesson (room cc-room-3002, "talker"). */
    private SaasStudentRoomActivity fromLessons() {
        harness.launch();
        harness.tap(harness.find("btnEnsure"));
        ((EditText) harness.find("vElPhone").findViewById(R.id.et)).setText("13800000001");
        ((EditText) harness.find("vElPassword").findViewById(R.id.et)).setText("abc123");
        harness.tap(harness.find("vCbAgreement"));
        harness.tap(harness.find("vTvLogin"));
        assertTrue(harness.waitFor(MainActivity.class, 5000));
        harness.tap(harness.find("vIvClass"));
        assertTrue(harness.waitFor(CourseActivity.class, 5000));
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        RecyclerView rows = (RecyclerView) harness.find("rv_course");
        rows.scrollToPosition(1);
        harness.settle();
        ClickThrottle.lastClickId = 0;
        harness.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvEnterClassroom));
        assertTrue("the student's room", harness.waitFor(SaasStudentRoomActivity.class, 5000));
        SaasStudentRoomActivity room = (SaasStudentRoomActivity) harness.top();
        assertTrue("joined", harness.idleUntil(() -> room.findViewById(R.id.cc_board_view_begin_class_content).isShown()
                && harness.dialog() == null, 5000));
        return room;
    }

    private static UserSetting setting() {
        return CCAtlasClient.getInstance().getInteractBean().getUserSetting();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void press(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 5, 5, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void anAllowSubscribeMessageLeavesTheTeachersOwnCamera() {
        Activity room = harness.joinRoom(host, "cc-room-subscribe", "presenter", "presenter_1", "Ben", 0);
        ViewGroup tiles = room.findViewById(R.id.id_top_videos);
        assertTrue("Ben's own camera", harness.idleUntil(() -> tiles.getChildCount() == 1, 5000));
        CCSocketManager.getInstance().socketHandleEventData("{\"event\":\"down_mai_self\",\"data\":{\"allowSubscribe\":0}}");
        harness.settle();
        assertEquals(1, tiles.getChildCount());
    }

    @Test
    public void aRefusalNeverToBeAskedAgainIsTakenAsSuch() {
        // no rationale to show: the system asks no more
        int[] refused = {PackageManager.PERMISSION_DENIED};
        Activity teacher = harness.joinRoom(host, "cc-room-refusal", "presenter", "presenter_1", "Ben", 0);
        teacher.onRequestPermissionsResult(20, new String[]{Manifest.permission.CAMERA}, refused);
        assertEquals("相机权限被拒绝并不再提示，请至设置页面开启相机权限", ShadowToast.getTextOfLatestToast());
        teacher.finish();
        String session = ClassroomCloud.session("cc-room-refusal-2", "Unit 2 My School", "talker", "talker_Tom", "Tom", "Mr Ben");
        Activity room = harness.open(new Intent(host, SaasMeetingStudentRoomActivity.class).putExtra("RoomIdKey", "cc-room-refusal-2")
                .putExtra("UserAccountKey", "cc-account-1").putExtra("SeesionidKey", session).putExtra("KeyLayoutMode", 2));
        assertTrue("joined", harness.idleUntil(() -> session.equals(CCAtlasClient.getInstance().getInteractBean().getUserSessionId()), 5000));
        room.onRequestPermissionsResult(10, new String[]{Manifest.permission.RECORD_AUDIO}, refused);
        room.onRequestPermissionsResult(11, new String[]{Manifest.permission.CAMERA}, refused);
        List<String> heard = ShadowLog.getLogsForTag("Lianmai").stream().map(log -> log.msg).collect(Collectors.toList());
        assertTrue(heard.toString(), heard.containsAll(List.of("doRequestAudioNeverAsk", "doRequestCameraNeverAsk")));
    }

    @Test
    public void aCallToTalkWhileTheHandIsUpAsksToTakeItDown() {
        SaasStudentRoomActivity room = startedRoom();
        // Tom's hand is up, as the room marks it once the cloud takes a hand (the stand-in serves no hand-up request)
        room.setOnMicStatus(2);
        // the room makes Tom a talker again: he is asked whether to take his hand down, and OK does
        CCSocketManager.getInstance().socketHandleEventData("{\"event\":\"change_to_talker\",\"data\":{}}");
        harness.settle();
        assertNotNull("the prompt", harness.findText(room.getString(R.string.cc_saas_cancel_hand)));
        harness.tap(harness.findText(room.getString(R.string.cc_saas_affirm)));
        assertTrue(ShadowLog.getLogsForTag("CCBarleyMananger").stream().anyMatch(log -> log.msg.equals("handsUpCancel")));
    }

    // The meeting room (SaasMeetingStudentRoomActivity): a presenter on the mic leaves it, on the mic a talker's mic opens
    // its menu, and the streams played are those of the users on stage

    @Test
    public void aPresenterOnTheMicLeavesTheMeetingRoom() {
        Activity room = meetingRoom("cc-room-meeting-ben", "presenter", "presenter_1", "Ben", 2);
        cloud.teacher("start", "");
        assertTrue("on the mic", harness.idleUntil(() -> published() >= 1, 8000));
        harness.tap(room.findViewById(R.id.iv_exit_room));
        harness.tap(harness.dialog().findViewById(R.id.cc_confirm_right));
        assertTrue("left", harness.idleUntil(() -> room.isFinishing() || room.isDestroyed(), 5000));
    }

    @Test
    public void onTheMicTheMeetingRoomsMicOpensItsMenu() {
        meetingRoom("cc-room-meeting-menu", "talker", "talker_Tom", "Tom", 2);
        cloud.teacher("start", "");
        assertTrue(harness.idleUntil(() -> CCAtlasClient.getInstance().isRoomLive(), 5000));
        // once the RTC channel has Tom in, the teacher asks him up to the mic
        harness.idleUntil(() -> false, 1500);
        cloud.teacher("mic", "");
        assertTrue("on the mic", harness.idleUntil(() -> published() >= 1, 5000));
        // the room asks Tom to talk again: his mic's menu opens
        CCSocketManager.getInstance().socketHandleEventData("{\"event\":\"change_to_talker\",\"data\":{}}");
        assertTrue(harness.idleUntil(() -> harness.findText("Switch camera") != null, 5000));
    }

    @Test
    public void theMeetingRoomPlaysTheStreamsOfThoseOnStageOnly() throws Exception {
        meetingRoom("cc-room-meeting-stage", "talker", "talker_Tom", "Tom", 3);
        cloud.teacher("start", "");
        assertTrue(harness.idleUntil(() -> CCAtlasClient.getInstance().isRoomLive(), 5000));
        // Ben's camera, on stage, and a shared screen, which no one on stage publishes
        harness.rtc(2000000000, true);
        cloud.teacher("camera", "2000000000");
        harness.rtc(2000000001, true);
        assertTrue(harness.idleUntil(() -> CCAtlasClient.getInstance().mAllRemoteStreams.size() == 2
                && CCAtlasClient.getInstance().getUserList().stream().anyMatch(user -> "2000000000".equals(user.getStreamId())), 5000));
        int before = ShadowLog.getLogs().size();
        CCSocketManager.getInstance().socketHandleEventData("{\"event\":\"down_mai_self\",\"data\":{\"allowSubscribe\":1}}");
        harness.settle();
        assertEquals(List.of("1-6/playAudio?streamId2000000000"), ShadowLog.getLogs().stream().skip(before).map(log -> log.msg)
                .filter(msg -> msg != null && msg.startsWith("1-6/playAudio")).collect(Collectors.toList()));
    }

    /** The meeting room, by its intent, joined with a session the cloud opens for the user, with the camera and mic allowed. */
    private Activity meetingRoom(String roomId, String role, String userId, String name, int layout) {
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        String session = ClassroomCloud.session(roomId, "Unit 2 My School", role, userId, name, "Mr Ben");
        Activity room = harness.open(new Intent(host, SaasMeetingStudentRoomActivity.class).putExtra("RoomIdKey", roomId)
                .putExtra("UserAccountKey", "cc-account-1").putExtra("SeesionidKey", session).putExtra("KeyLayoutMode", layout));
        assertTrue("joined", harness.idleUntil(() -> session.equals(CCAtlasClient.getInstance().getInteractBean().getUserSessionId())
                && CCSocketManager.getInstance().isConnected(), 5000));
        return room;
    }

    /** How often the room's stream has gone up. */
    private static long published() {
        return ShadowLog.getLogsForTag("AgoraLiveManager").stream().filter(log -> log.msg.equals("startPublish?result=0")).count();
    }
}
