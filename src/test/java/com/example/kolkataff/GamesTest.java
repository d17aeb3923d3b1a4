/*
 * Runs each of the four games through its home cards and its bet screen, one row of GAMES at a
 * time, with every test looping over all four rows. Each test first resets TestServer, signs in
 * and queues a balance of 500. It then queues replies or failures for the game's endpoints before
 * the click or screen start that sends the request. Host.await or Host.settle runs the main looper
 * until those replies have landed. betScreen keeps the controller of the bet screen in front, so
 * that the next call tears that screen down before building another.
 */
package com.example.kolkataff;

import static com.example.kolkataff.Host.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    /**
     * Schedule-reply keys in bazi order, so index i is bazi i+1; a game with 2 bazis uses only the
     * first two keys.
     */
    static final String[] FLAGS = {"First_bazi", "Second_bazi", "Third_Bazi", "Forth_Bazi", "Fifth_Bazi", "Six_Bazi", "Seven_Bazi", "Eight_Bazi"};
    /**
     * Card buttons, index-aligned with FLAGS and STATUS, so bazi i+1 is FLAGS[i], CARDS[i] and
     * STATUS[i].
     */
    static final int[] CARDS = {R.id.card_bazi1_bt, R.id.card_bazi2_bt, R.id.card_bazi3_bt, R.id.card_bazi4_bt,
            R.id.card_bazi5_bt, R.id.card_bazi6_bt, R.id.card_bazi7_bt, R.id.card_bazi8_bt};
    /**
     * Status labels of the cards, index-aligned with FLAGS and CARDS.
     */
    static final int[] STATUS = {R.id.textView8, R.id.textView82, R.id.textView83, R.id.textView84,
            R.id.textView85, R.id.textView86, R.id.textView87, R.id.textView88};

    /** fragment, bet screen, schedule endpoint, bazis, single endpoint, patti endpoint */
    static final Object[][] GAMES = {
            {KolkataFFFragment.class, KolkataFFActivity.class, "getbazitime.php", 8, "kolkataffsingle.php", "kolkataffpatti.php"},
            {GunturFFFragment.class, GunturFFActivity.class, "getbazitime.php", 8, "gunturffsingle.php", "gunturffpatti.php"},
            {DKmatkaFragment.class, DKmatkaActivity.class, "getbazitimedk.php", 8, "dkmatkasingle.php", "dkmatkapatti.php"},
            {MainBazarFragment.class, MainBazarActivity.class, "getbazitimem.php", 2, "mainbazarsingle.php", "mainbazarpatti.php"}};

    /**
     * Id of the user signed in by setUp, compared with the UID that a single bet posts.
     */
    String uid;

    /**
     * Clears queued replies and recorded requests left by earlier tests. The balance of 500 queued
     * here is what betScreen waits to see.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        // The returned user's id is kept so the bet posts can be checked against it.
        uid = FirebaseAuth.getInstance().signInWithPhoneNumber("+919876543210").getUid();
        TestServer.reply("getuserdetails.php", "{\"Balenc\":500}");
    }

    @Test
    public void cardsFollowTheFlagsAndAnOpenCardStartsItsBetScreen() throws Exception {
        for (Object[] game : GAMES) {
            // Number of bazis the game's schedule carries and its home screen shows: 8, or 2 for
            // MainBazar.
            int bazis = (Integer) game[3];
            // A fresh HomeActivity for each game hosts that game's fragment over the three rounds.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // three rounds, bazi i open where bit k of i is set, tell every card's flag from the others
            for (int k = 0; k < 3; k++) {
                // Each round starts with no reply or recorded request left from the round before.
                TestServer.reset();
                StringBuilder flags = new StringBuilder("{\"Id\":1");
                // Worked example for k = 1: i = 2 (binary 10) has bit 1 set and gets 1 (open), i =
                // 1 gets 2 and i = 4 gets 0, so a closed bazi is sent as 0 or as 2 and both must
                // read CLOSE. Over k = 0..2 the eight indices have distinct open/closed patterns.
                for (int i = 0; i < bazis; i++) flags.append(",\"").append(FLAGS[i]).append("\":").append((i >> k & 1) == 1 ? 1 : i % 2 * 2);
                // Queued under the game's own schedule endpoint, which KolkataFF and GunturFF
                // share.
                TestServer.reply((String) game[2], flags.append('}').toString());
                // The fragment is made through its no-argument constructor, and commitNow attaches
                // it before the wait below.
                home.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, (Fragment) ((Class<?>) game[0]).getConstructor().newInstance()).commitNow();
                Host.await(() -> home.findViewById(R.id.scrollView2).isShown());
                // the start and the resume each ask; both replies land before the fragment is replaced
                Host.settle();
                // An open bazi must read " PLAY ", spaces included, with its card enabled; a
                // closed one must read "CLOSE" with its card disabled.
                for (int i = 0; i < bazis; i++) {
                    boolean open = (i >> k & 1) == 1;
                    assertEquals(game[0] + " bazi " + (i + 1), open ? " PLAY " : "CLOSE", ((TextView) home.findViewById(STATUS[i])).getText().toString());
                    assertEquals(open, home.findViewById(CARDS[i]).isEnabled());
                }
            }
            // The second card, whose bet screen must receive bazi 2.
            home.findViewById(CARDS[1]).performClick();
            // Read from the application's shadow, which records activity starts from any context.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) game[1]).getName(), started.getComponent().getClassName());
            // The default of 0 makes a missing extra fail rather than pass.
            assertEquals(2, started.getIntExtra("bazi", 0));
        }
    }

    /** The bet screen in front; the next one pauses it, and a bet screen finishes when it pauses. */
    ActivityController<Activity> front;

    /**
     * Builds the game's bet screen for bazi 2 and returns only after the balance label reads
     * "500". Every test that changes the getuserdetails reply therefore queues 500 again before
     * its next call.
     */
    private Activity betScreen(Object[] game) {
        // Ends the previous bet screen's lifecycle so that only one bet screen is live.
        if (front != null) front.pause().stop().destroy();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), (Class<?>) game[1]).putExtra("bazi", 2);
        @SuppressWarnings("unchecked")
        ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) game[1], intent).setup();
        front = controller;
        Activity activity = controller.get();
        // contentEquals compares the CharSequence text directly, without turning it into a String.
        Host.await(() -> "500".contentEquals(((TextView) activity.findViewById(R.id.balenc_tx)).getText()));
        return activity;
    }

    @Test
    public void singleAndPattiBetsPostToTheGamesEndpointsThenClearAndReload() {
        for (Object[] game : GAMES) {
            // Replies for both bet endpoints are queued before the screen exists.
            TestServer.reply((String) game[4], "{\"Bazi\":2,\"Rs\":50,\"Number\":7}");
            TestServer.reply((String) game[5], "{\"Bazi\":2,\"Rs\":20,\"Number\":123}");
            Activity activity = betScreen(game);
            // The toolbar title carries the bazi taken from the intent extra.
            assertTrue(((com.google.android.material.appbar.MaterialToolbar) activity.findViewById(R.id.toolbar))
                    .getTitle().toString().endsWith("(Bazi 2)"));
            field(activity, R.id.single_bj, "7");
            field(activity, R.id.single_rs, "50");
            // Queued before the click, so the balance reloaded after the bet reads 450; the wait
            // on "450" is what proves that reload happened.
            TestServer.reply("getuserdetails.php", "{\"Balenc\":450}");
            activity.findViewById(R.id.btn_submit_sin).performClick();
            Host.await(() -> "450".contentEquals(((TextView) activity.findViewById(R.id.balenc_tx)).getText()));
            // The first single bet that the game's endpoint recorded.
            TestServer.Request single = TestServer.requests((String) game[4]).get(0);
            assertEquals("2", single.params.get("Bazi"));
            assertEquals("50", single.params.get("Rs"));
            assertEquals("7", single.params.get("Number"));
            assertEquals(uid, single.params.get("UID"));
            // After a successful bet the number field is cleared.
            assertEquals("", ((TextInputLayout) activity.findViewById(R.id.single_bj)).getEditText().getText().toString());
            assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);

            // The patti toggle leaves the single layout INVISIBLE, not GONE.
            activity.findViewById(R.id.image_view_patti).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayout_patti).getVisibility());
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.relativeLayout_single).getVisibility());
            field(activity, R.id.patti_bj, "123");
            field(activity, R.id.patti_rs, "20");
            activity.findViewById(R.id.pat_btn_submit).performClick();
            // The patti post is only awaited, since its balance reply is unchanged.
            Host.await(() -> !TestServer.requests((String) game[5]).isEmpty());
            TestServer.Request patti = TestServer.requests((String) game[5]).get(0);
            assertEquals("123", patti.params.get("Number"));
            assertEquals("20", patti.params.get("Rs"));
            Host.await(() -> ((TextInputLayout) activity.findViewById(R.id.patti_rs)).getEditText().getText().length() == 0);
            // Restores 500 so the next game's betScreen wait can succeed.
            TestServer.reply("getuserdetails.php", "{\"Balenc\":500}");
        }
    }

    /**
     * The single form checks an empty number, then an empty amount, then an amount under 10, then
     * 501 against a balance of 500. The patti form needs exactly three characters. None of these
     * may post.
     */
    @Test
    public void checksRefuseAndSendNothing() {
        for (Object[] game : GAMES) {
            Activity activity = betScreen(game);
            TextInputLayout number = field(activity, R.id.single_bj, "");
            TextInputLayout amount = field(activity, R.id.single_rs, "50");
            activity.findViewById(R.id.btn_submit_sin).performClick();
            assertEquals("Enter Baji", number.getError());
            number.getEditText().setText("4");
            amount.getEditText().setText("");
            activity.findViewById(R.id.btn_submit_sin).performClick();
            assertEquals("Enter Amount", amount.getError());
            amount.getEditText().setText("9");
            activity.findViewById(R.id.btn_submit_sin).performClick();
            assertEquals("Minimum 10 Rupees", amount.getError());
            amount.getEditText().setText("501");
            activity.findViewById(R.id.btn_submit_sin).performClick();
            // The balance refusal is searched as visible text anywhere on the screen, because it
            // is not a field error.
            Host.await(() -> Host.texts(activity.getWindow().getDecorView()).contains("Insufficient Balance"));

            activity.findViewById(R.id.image_view_patti).performClick();
            TextInputLayout patti = field(activity, R.id.patti_bj, "12");
            field(activity, R.id.patti_rs, "50");
            activity.findViewById(R.id.pat_btn_submit).performClick();
            assertEquals("Enter 3 characters", patti.getError());
            // Gives any request that did go out time to be recorded before the emptiness checks.
            Host.settle();
            assertTrue(TestServer.requests((String) game[4]).isEmpty());
            assertTrue(TestServer.requests((String) game[5]).isEmpty());
        }
    }

    /**
     * A 200 reply whose body is HTML, not JSON, must close the progress dialog and show a toast
     * starting "Error Internet Server".
     */
    @Test
    public void serverFailureClosesTheProgressDialogAndShowsTheError() {
        for (Object[] game : GAMES) {
            // Set before betScreen, so the failure is waiting for the single post.
            TestServer.fail((String) game[4], 200, "<html>error</html>");
            Activity activity = betScreen(game);
            field(activity, R.id.single_bj, "3");
            field(activity, R.id.single_rs, "10");
            ShadowToast.reset();
            activity.findViewById(R.id.btn_submit_sin).performClick();
            Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error Internet Server"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /**
     * Error statuses on both bet posts, and on the balance fetch at start, must each close the
     * progress dialog and show a toast.
     */
    @Test
    public void errorRepliesCloseTheProgressDialogAndShowTheError() {
        for (Object[] game : GAMES) {
            // Host.assertRefused looks for "HTTP 400" and "HTTP 500" in the toast text.
            TestServer.fail((String) game[4], 400, "{}");
            TestServer.fail((String) game[5], 500, "{}");
            Activity activity = betScreen(game);
            field(activity, R.id.single_bj, "3");
            field(activity, R.id.single_rs, "10");
            Host.assertRefused(activity.findViewById(R.id.btn_submit_sin), 400);
            activity.findViewById(R.id.image_view_patti).performClick();
            field(activity, R.id.patti_bj, "123");
            field(activity, R.id.patti_rs, "10");
            Host.assertRefused(activity.findViewById(R.id.pat_btn_submit), 500);

            // the balance asked for when the screen starts
            TestServer.fail("getuserdetails.php", 500, "{}");
            // Clears the earlier toasts so the wait below sees only the start-up failure.
            ShadowToast.reset();
            @SuppressWarnings("unchecked")
            Class<Activity> screen = (Class<Activity>) game[1];
            // A second bet screen, built without a bazi extra, only to make its start ask for the
            // failing balance.
            Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup();
            Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Restores the balance reply for the next game's betScreen.
            TestServer.reply("getuserdetails.php", "{\"Balenc\":500}");
        }
    }
}
