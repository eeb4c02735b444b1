/*
 * Robolectric tests drive the app's room activities against a local classroom cloud and RTC layer:
 * each test joins or opens a room from a plain host activity, pushes teacher, student or RTC
 * events through the cloud or harness, then polls views, toasts, the SDK's state or the cloud's
 * log until they match. The main looper is paused, so harness.idleUntil advances it until its
 * condition holds or its timeout in milliseconds runs out. The server starts once for the class,
 * while a new cloud and RTC init come before every test and the cloud stops after it. Small
 * helpers find a user's tile, list row or share-screen view, check who is on stage, or bring a
 * class live with a second user in it.
 */
package com.bokecc.room.drag.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;

import com.bokecc.room.drag.view.fragment.DocLibDocFragment;
import com.bokecc.room.drag.view.multimedia.sharescreen.CCShareScreenView;
import com.bokecc.room.drag.view.video.widget.StreamVideoView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.zendavo.bedakid.R;

import launch.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import rtc.RtcLauncher;

import stubserver.ClassroomCloud;

/**
 * The room's video on the classroom cloud and RTC stand-ins: the teacher's camera and a shared screen that the
 * RTC cloud reports are placed by the student's room (the teacher's tile, the board) and a screen that ends
 * leaves the board, as does a video on the board when the class ends; the teacher's, assistant's and inspector's
 * rooms that RtcLauncher opens by role join the
 * cloud, and the teacher's room starts and ends a class, opens a document from its library, acts on a student from
 * its user list (one taken off stage leaves its video strip) and its roll call counts a student's answer, and an
 * assistant who joins the class going on sees its time counting; the meeting room, by its intent, starts a class and shows a chat line back from the
 * room. Each test has a room of its own, so that no earlier
 * test's RTC users share its channel.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class RoomVideoTest {
    /**
     * A new instance per test (JUnit's rule), so no harness state carries from one test to the
     * next.
     */
    private final AppHarness harness = new AppHarness();
    /**
     * Set in sdk() before each test and stopped in stopCloud() after it; tests read its log to see
     * what reached other users.
     */
    private ClassroomCloud cloud;
    /**
     * Only the context that rooms are joined or launched from; it is never asserted on.
     */
    private Activity host;

    @BeforeClass
    public static void server() {
        // Static and run once for the class, unlike the cloud, which each test starts afresh.
        AppHarness.startServer();
    }

    @Before
    public void sdk() {
        cloud = AppHarness.startCloud();
        // The RTC launcher is initialised with the application before any room of this test joins.
        RtcLauncher.getInstance().init(AppHarness.app());
        // setup() takes the host through create, start and resume, so it can start other
        // activities.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopCloud() {
        // Stopping here lets the next test's startCloud begin with an empty cloud and log.
        cloud.stop();
    }

    @Test
    public void theTeachersCameraAndASharedScreenArePlaced() throws Exception {
        // The student joins as role "talker" under id stu_1001 with name Tom.
        Activity room = harness.joinRoom(host, "cc-room-video", "talker", "stu_1001", "Tom", 1);
        cloud.teacher("start", "");
        // Wait until the SDK itself reports the class live, not just the teacher's event sent.
        assertTrue("in class", harness.idleUntil(() -> CCAtlasClient.getInstance().isRoomLive(), 5000));

        // An RTC user with this uid publishes first; the camera event then names the same uid as a
        // string, and the tile is expected to show Mr Ben's video only after both.
        harness.rtc(2000000000, true);
        cloud.teacher("camera", "2000000000");
        // All three checks must hold: the first tile is named Mr Ben, its root's first child is a
        // TextureView, and the placeholder is hidden, so a named tile without video fails.
        assertTrue("Mr Ben's video in the teacher's tile", harness.idleUntil(() -> {
            ViewGroup tile = (ViewGroup) room.findViewById(R.id.id_top_videos);
            View first = tile.getChildCount() > 0 ? tile.getChildAt(0) : null;
            return first != null && "Mr Ben".equals(((TextView) first.findViewById(R.id.id_top_video_item_username)).getText().toString())
                    && ((ViewGroup) first.findViewById(R.id.id_top_video_item_root)).getChildAt(0) instanceof TextureView
                    && !first.findViewById(R.id.rl_top_video_placeholder).isShown();
        }, 5000));

        // A second RTC uid, never announced as a camera, is expected to appear as a shared screen
        // on the board.
        harness.rtc(2000000001, true);
        assertTrue("the screen on the board", harness.idleUntil(() -> shareScreen(room) != null, 5000));
        // The same uid leaving RTC should take the share-screen view off the board again.
        harness.rtc(2000000001, false);
        assertTrue("the ended screen off the board", harness.idleUntil(() -> shareScreen(room) == null, 5000));
    }

    @Test
    public void aVideoOnTheBoardBesideTheGridLeavesItWhenTheClassEnds() throws Exception {
        // Mic and camera permissions are granted before the room joins, ahead of the mic step
        // below.
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Activity room = harness.joinRoom(host, "cc-room-board-end", "talker", "stu_1001", "Tom", 1);
        cloud.teacher("start", "");
        assertTrue("in class", harness.idleUntil(() -> CCAtlasClient.getInstance().isRoomLive(), 5000));
        harness.rtc(2000000000, true);
        cloud.teacher("camera", "2000000000");
        cloud.teacher("mic", "");
        // Going on the mic is judged by the latest toast matching the room's string resource.
        assertTrue("Tom on the mic", harness.idleUntil(() -> room.getString(R.string.cc_saas_mai_suc).equals(ShadowToast.getTextOfLatestToast()), 5000));
        cloud.teacher("video", "full Tom");
        // After full-screening Tom, the teacher's video is put on the board; the board container
        // is then searched for a StreamVideoView.
        cloud.teacher("video", "board teacher");
        ViewGroup board = (ViewGroup) room.findViewById(R.id.cc_fl_stream_view);
        assertTrue("Mr Ben's video on the board", harness.idleUntil(() -> AppHarness.ofClass(board, StreamVideoView.class) != null, 5000));

        cloud.teacher("end", "");
        assertTrue("the class ended", harness.idleUntil(() -> !CCAtlasClient.getInstance().isRoomLive(), 5000));
        // Only after the SDK reports the class over is the board checked to hold no
        // StreamVideoView.
        assertTrue("no video left on the board", harness.idleUntil(() -> AppHarness.ofClass(board, StreamVideoView.class) == null, 5000));
    }

    @Test
    public void theOtherRolesRoomsJoinTheCloud() {
        // Each row holds the role sent at join, the room activity class expected for it, and the
        // role number the SDK must then report.
        Object[][] roles = {{"presenter", SaasTeacherRoomActivity.class, 0}, {"assistant", SaasAssistantRoomActivity.class, 4},
                {"inspector", SaasInspectorRoomActivity.class, 3}};
        for (Object[] role : roles) {
            // All three roles join the same room id in turn, each with a user id built as the role
            // plus "_1".
            Activity room = harness.joinRoom(host, "cc-room-roles", (String) role[0], role[0] + "_1", "Ben", 0);
            assertEquals(role[1], room.getClass());
            assertEquals(role[2], CCAtlasClient.getInstance().getRole());
            // The room is finished and the looper settled so the next role joins after this room
            // is gone.
            room.finish();
            harness.settle();
        }
    }

    @Test
    public void theTeachersRoomStartsAndEndsAClass() {
        Activity room = harness.joinRoom(host, "cc-room-teacher", "presenter", "presenter_1", "Ben", 0);
        // The start button is kept so the test can check it hides in class and shows again once
        // the class ends.
        View start = room.findViewById(R.id.cc_start_live_btn);
        harness.tap(start);
        assertTrue("in class", harness.idleUntil(() -> CCAtlasClient.getInstance().isRoomLive() && !start.isShown()
                && harness.find("menu_status_class_time").isShown(), 5000));
        TextView time = (TextView) harness.find("menu_status_class_time");
        // A snapshot of the clock text; the later wait passes only once the text differs, that is,
        // the clock ticked.
        String first = time.getText().toString();
        assertTrue(first, first.startsWith(room.getString(R.string.cc_saas_view_in_class)));
        assertTrue("the class time counts", harness.idleUntil(() -> !time.getText().toString().equals(first), 5000));

        harness.tap(harness.find("cc_stop_live"));
        // The stop tap must raise a confirm dialog with the stop prompt before anything ends.
        assertEquals(room.getString(R.string.cc_saas_is_stop_live), ((TextView) harness.dialog().findViewById(R.id.cc_confirm_message)).getText().toString());
        // The right-hand button confirms; the class should end and the start button return.
        harness.tap(harness.dialog().findViewById(R.id.cc_confirm_right));
        assertTrue("the class ended", harness.idleUntil(() -> !CCAtlasClient.getInstance().isRoomLive() && start.isShown(), 5000));
        assertEquals(room.getString(R.string.cc_saas_live_stop), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAssistantWhoJoinsAClassInProgressSeesItsTimeCounting() {
        // A teacher's room brings the class live with Sam and is closed; the class stays live on
        // the cloud, so the assistant joins one in progress.
        inClassWithSam("cc-room-assistant").finish();
        harness.settle();
        Activity room = harness.joinRoom(host, "cc-room-assistant", "assistant", "assistant_1", "Amy", 0);
        assertTrue("in class", harness.idleUntil(() -> harness.find("menu_status_class_time").isShown(), 5000));
        TextView time = (TextView) harness.find("menu_status_class_time");
        String first = time.getText().toString();
        assertTrue(first, first.startsWith(room.getString(R.string.cc_saas_view_in_class)));
        assertTrue("the class time counts", harness.idleUntil(() -> !time.getText().toString().equals(first), 5000));
        // The assistant, too, is shown the end-class control.
        assertTrue("End class", harness.find("cc_stop_live").isShown());
    }

    @Test
    public void theUserListsRowActionsReachTheStudent() {
        inClassWithSam("cc-room-users");
        harness.tap(harness.find("cc_menu_user_btn"));
        assertTrue("Sam listed", harness.idleUntil(() -> row("Sam") != null, 5000));

        // Parallel to heard: tapping actions[k] on Sam's row must put a log line to Sam containing
        // heard[k]; kick-out is last, since it removes Sam from the list.
        int[] actions = {R.id.view_user_item_cup_iv, R.id.view_user_item_camera_ll, R.id.view_user_item_lianmai_ll, R.id.view_user_item_label_ll,
                R.id.view_user_item_kick_out_ll};
        String[] heard = {"send_cup {\"userId\":\"stu_sam\"", "\"changed\":\"allow_video\"", "room_context {\"i\":\"stu_sam\",\"n\":\"Sam\",\"r\":\"talker\",\"p\":2,\"ls\":3",
                "\"changed\":\"allow_draw\"", "kick_out {\"userid\":\"stu_sam\"}"};
        for (int k = 0; k < actions.length; k++) {
            // Copied to a loop-local variable because the lambda below cannot capture heard[k]
            // with k changing.
            String line = heard[k];
            // The row is looked up again on each pass, since the list may rebind its rows after an
            // action.
            harness.tap(row("Sam").findViewById(actions[k]));
            assertTrue(line, harness.idleUntil(() -> cloud.log().stream().anyMatch(l -> l.startsWith("to Sam: ") && l.contains(line)), 5000));
        }
        // After the kick-out Sam's row must disappear from the list.
        assertTrue("Sam gone from the list", harness.idleUntil(() -> row("Sam") == null, 5000));
    }

    @Test
    public void aStudentTakenOffStageLeavesTheStrip() {
        Activity room = inClassWithSam("cc-room-stage");
        harness.tap(harness.find("cc_menu_user_btn"));
        assertTrue("Sam listed", harness.idleUntil(() -> row("Sam") != null, 5000));
        // The first tap on the stage button asks for Sam to come on stage.
        harness.tap(row("Sam").findViewById(R.id.view_user_item_lianmai_ll));
        // the tile may show before Sam's video is in it or his row is bound on stage; a tap on a row that is not asks nothing
        assertTrue("Sam's video in the strip, his row on stage", harness.idleUntil(() -> tile(room, "Sam") != null
                && ((ViewGroup) tile(room, "Sam").findViewById(R.id.id_top_video_item_root)).getChildAt(0) instanceof TextureView
                && shadowOf(((ImageView) row("Sam").findViewById(R.id.view_user_item_lianmai_iv)).getDrawable()).getCreatedFromResId()
                == R.mipmap.user_icon_lianmai_h, 5000));
        // a row's button takes no second tap for 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The second tap on the same button takes Sam off stage again.
        harness.tap(row("Sam").findViewById(R.id.view_user_item_lianmai_ll));
        // A longer 10000 ms timeout than elsewhere for the tile to leave the strip.
        assertTrue("Sam's tile gone from the strip", harness.idleUntil(() -> tile(room, "Sam") == null, 10000));
    }

    /** The video strip's tile that names the user. */
    private static View tile(Activity room, String name) {
        // Scans the strip's children in order and returns the first whose username label equals
        // name, or null if none does.
        ViewGroup tiles = (ViewGroup) room.findViewById(R.id.id_top_videos);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            // Assumes every child of the strip has a username TextView; a child without one would
            // throw here.
            if (name.equals(((TextView) tiles.getChildAt(i).findViewById(R.id.id_top_video_item_username)).getText().toString())) {
                return tiles.getChildAt(i);
            }
        }
        return null;
    }

    /** Ben's room in class, with Sam put in by the classroom cloud stand-in. */
    private Activity inClassWithSam(String roomId) {
        // Ben joins as presenter; Sam is added by the cloud before the class starts, so he is in
        // the room when it goes live.
        Activity room = harness.joinRoom(host, roomId, "presenter", "presenter_1", "Ben", 0);
        cloud.student("Sam", "");
        harness.tap(room.findViewById(R.id.cc_start_live_btn));
        // The room is returned only once the SDK reports it live.
        assertTrue("in class", harness.idleUntil(() -> CCAtlasClient.getInstance().isRoomLive(), 5000));
        return room;
    }

    /** The user list's row that names the user. */
    private View row(String name) {
        // The list may not be shown yet, in which case find returns null and the loop does not
        // run, giving null.
        ViewGroup rows = (ViewGroup) harness.find("user_list_rv");
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            // Only rows currently attached as children are compared, matched by their name label.
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.view_user_item_name_tv)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theTeachersRollCallCountsAnAnswer() {
        Activity room = inClassWithSam("cc-room-rollcall");
        harness.tap(room.findViewById(R.id.cc_room_tools));
        // The tools menu must be opened before its "Roll call" entry can be found by text.
        harness.tap(harness.findText("Roll call"));
        Dialog rollCall = harness.dialog();
        harness.tap(rollCall.findViewById(R.id.roll_call_start));
        // Once started, the start button shows a 30-second countdown, "30S".
        assertEquals("30S", ((TextView) rollCall.findViewById(R.id.roll_call_start)).getText().toString());
        assertTrue("the roll call reached Sam", harness.idleUntil(() -> cloud.log().stream().anyMatch(line -> line.startsWith("to Sam: start_roll_call")), 5000));

        cloud.student("Sam", "answer");
        ProgressBar signedIn = (ProgressBar) rollCall.findViewById(R.id.check_in_progress);
        // Max 1 is the one student expected; progress 1 means Sam's answer counted, which gives
        // 1/1 and the "100.00%" rate below.
        assertTrue("Sam counted", harness.idleUntil(() -> signedIn.getMax() == 1 && signedIn.getProgress() == 1, 5000));
        assertEquals("100.00%", ((TextView) rollCall.findViewById(R.id.check_in_rate)).getText().toString());
    }

    @Test
    public void aLockedStudentStaysOnStageWhenTheRotationTurns() {
        Activity room = inClassWithSam("cc-room-rotation");
        // Amy joins after Sam, so Sam comes first in the rotation.
        cloud.student("Amy", "");
        harness.tap(harness.find("cc_menu_user_btn"));
        assertTrue("Amy listed", harness.idleUntil(() -> row("Amy") != null, 5000));
        harness.tap(room.findViewById(R.id.cc_room_tools));
        harness.tap(harness.findText("Rotation"));
        ((EditText) room.findViewById(R.id.cc_dialog_cycle_live_et)).setText("30");
        harness.tap(room.findViewById(R.id.cc_dialog_cycle_live_btn));
        // the first turn puts Sam, who came first, on stage, and the open list shows the lock column
        assertTrue("Sam on stage, his lock shown", harness.idleUntil(() -> onStage("Sam")
                && row("Sam").findViewById(R.id.view_user_item_lock_ll).isShown(), 5000));
        // Locking Sam must reach the cloud, seen in its log, before the next turn.
        harness.tap(row("Sam").findViewById(R.id.view_user_item_lock_ll));
        assertTrue("Sam locked", harness.idleUntil(() -> cloud.log().contains("Sam locked on stage"), 5000));
        // The next turn is forced from the cloud, not waited for by the period.
        cloud.rotate();
        assertTrue("Amy on stage, Sam still there", harness.idleUntil(() -> onStage("Amy") && onStage("Sam"), 5000));
        // The cloud's log must show Amy brought on and Sam kept because he was locked.
        assertTrue(cloud.log().contains("rotation: Amy on stage; locked, kept there: Sam"));
    }

    private static boolean onStage(String name) {
        // On stage here means a user with that name in the SDK's user list whose lianmai status is
        // 3.
        return CCAtlasClient.getInstance().getUserList().stream().anyMatch(user -> name.equals(user.getUserName()) && user.getLianmaiStatus() == 3);
    }

    @Test
    public void theMeetingRoomStartsAClassAndShowsAChatLine() {
        // The session carries the room id, the class title, the role, the user id, the user name
        // and the teacher's name.
        String session = ClassroomCloud.session("cc-room-meeting", "Unit 2 My School", "talker", "talker_Tom", "Tom", "Mr Ben");
        Activity room = harness.open(new Intent(host, SaasMeetingStudentRoomActivity.class).putExtra("RoomIdKey", "cc-room-meeting")
                .putExtra("UserAccountKey", "cc-account-1").putExtra("SeesionidKey", session).putExtra("KeyLayoutMode", 2));
        // Joined means the SDK holds its interact data and the socket is connected.
        assertTrue("joined", harness.idleUntil(() -> CCAtlasClient.getInstance().getInteractBean() != null
                && CCSocketManager.getInstance().isConnected(), 5000));
        cloud.teacher("start", "");
        TextView time = (TextView) room.findViewById(R.id.tv_start_time);
        // A clock text starting "00:00:0" means the class started within the last ten seconds,
        // such as 00:00:03.
        assertTrue("in class, the status bar counts the class time", harness.idleUntil(() -> CCAtlasClient.getInstance().isRoomLive()
                && time.isShown() && time.getText().toString().startsWith("00:00:0"), 5000));

        // The chat panel is opened from the tool bar before its input can be found.
        harness.tap(room.findViewById(R.id.ll_chat));
        ((EditText) harness.find("cc_chat_input")).setText("Hello, Mr Ben!");
        harness.tap(harness.find("cc_chat_send"));
        assertTrue("the line back from the room in the tool bar's chat", harness.idleUntil(() -> {
            View line = harness.findText("Hello, Mr Ben!");
            // Walks up from the matched text through its parents; true only if one is
            // meetingStatusView, and false when no text is found.
            for (View v = line; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getId() == R.id.meetingStatusView) {
                    return true;
                }
            }
            return false;
        }, 5000));
    }

    @Test
    public void theTeachersLibraryOpensADocumentThatTurnsWithTheRoom() {
        Activity room = harness.joinRoom(host, "cc-room-library", "presenter", "presenter_1", "Ben", 0);
        // Kept so the wait below can also require the start button to be hidden.
        View start = room.findViewById(R.id.cc_start_live_btn);
        harness.tap(start);
        // in class once the start's answer is in (a new class empties the board)
        assertTrue("in class", harness.idleUntil(() -> CCAtlasClient.getInstance().isRoomLive() && !start.isShown(), 5000));
        // The document list is opened and its entries waited for by name.
        harness.tap(harness.find("paint_tool_select"));
        assertTrue("the library's documents", harness.idleUntil(() -> harness.findText("Animals.pdf") != null, 5000));
        harness.tap(harness.findText("Animals.pdf"));
        // the opening and its first page go to the room, and the page comes back from it
        assertTrue("the document at its first page", harness.idleUntil(() -> harness.findText("1/3") != null, 5000));
        // Opening the document must be logged as relayed to the room.
        assertTrue(cloud.log().contains("dom_operation add doc-animals from Ben relayed to the room"));
        // The ">" control asks for the next page; the counter turns only when the room hands page
        // 2 back.
        harness.tap(harness.findText(">"));
        assertTrue("turned when the room hands the page back", harness.idleUntil(() -> harness.findText("2/3") != null, 5000));
        // The page change, too, must be logged as relayed to the room.
        assertTrue(cloud.log().contains("page_change doc-animals page 2 from Ben relayed to the room"));
    }

    @Test
    public void aLibraryListGivenAStatusColourBeforeItsViewShowsItsStatusPageInIt() {
        Activity room = harness.joinRoom(host, "cc-room-library-status", "presenter", "presenter_1", "Ben", 0);
        // The fragment is built for the room id and given its status colour before it has a view.
        DocLibDocFragment docs = new DocLibDocFragment("cc-room-library-status");
        docs.setStatusColor(Color.LTGRAY);
        ((FragmentActivity) room).getSupportFragmentManager().beginTransaction().add(docs, "docs").commitNow();
        View statusPage = docs.getView().findViewById(R.id.errorHintRoot);
        // The status page passes only if its background is a ColorDrawable in exactly that colour.
        assertTrue("the status page has the colour", statusPage.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) statusPage.getBackground()).getColor() == Color.LTGRAY);
    }

    private static View shareScreen(Activity room) {
        // Searches the multimedia board container for a CCShareScreenView and returns null when
        // there is none.
        return AppHarness.ofClass(room.findViewById(R.id.cc_board_view_multimedia), CCShareScreenView.class);
    }
}
