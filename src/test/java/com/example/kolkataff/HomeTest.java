/*
 * Checks HomeActivity's landing screen and its navigation against replies queued before it is
 * built. setUp queues the user, the admin details and one schedule per endpoint, then builds the
 * activity so that its first requests find those replies. The tests then read card states, the
 * marquee and the wallet, or click through cards, the bottom navigation and the toolbar menu. They
 * read the fragment in fragment_container through Host.shown.
 */
package com.example.kolkataff;

import static com.example.kolkataff.Host.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;


import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Schedule with all eight bazis closed; setUp also builds a variant of it with only the eighth
     * bazi open.
     */
    static final String EIGHT_CLOSED = "{\"Id\":1,\"First_bazi\":0,\"Second_bazi\":0,\"Third_Bazi\":0,\"Forth_Bazi\":0,"
            + "\"Fifth_Bazi\":0,\"Six_Bazi\":0,\"Seven_Bazi\":0,\"Eight_Bazi\":0}";
    HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        FirebaseAuth.getInstance().signInWithPhoneNumber("+919876543210");
        TestServer.reply("getuserdetails.php", "{\"Balenc\":750,\"PhonNom\":\"+919876543210\"}");
        TestServer.reply("getadmildetails.php", "{\"mq_text\":\"Results at 8 pm\",\"img1\":\"a.png\",\"img2\":\"b.png\",\"img3\":\"c.png\"}");
        // The one open bazi must leave both the Kolkata and the Guntur card at PLAY, the two games
        // read from getbazitime.
        TestServer.reply("getbazitime.php", EIGHT_CLOSED.replace("\"Eight_Bazi\":0", "\"Eight_Bazi\":1"));
        TestServer.reply("getbazitimedk.php", EIGHT_CLOSED);
        // MainBazar's two flags, 0 and 2, must both leave its card closed.
        TestServer.reply("getbazitimem.php", "{\"Id\":1,\"First_bazi\":0,\"Second_bazi\":2}");
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Reads a view's text from the activity's current layout.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cardsFollowTheSchedulesAndTheMarqueeAndWalletShow() {
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        // The title "₹750" comes from the Balenc reply; the scroll view appears once home is
        // shown.
        Host.await(() -> "₹750".contentEquals(toolbar.getTitle()) && activity.findViewById(R.id.scrollView2).isShown());
        // Lets the remaining schedule replies land before the card states are read.
        Host.settle();
        assertEquals(" PLAY ", text(R.id.textkol_PC));
        assertEquals(" PLAY ", text(R.id.textkol_PC2));
        assertEquals("CLOSE", text(R.id.textmainb_PC));
        assertEquals("CLOSE", text(R.id.textdkmat_PC));
        assertTrue(activity.findViewById(R.id.card_kolkata_bt).isEnabled());
        assertTrue(activity.findViewById(R.id.card_kou_mursi_bt).isEnabled());
        assertFalse(activity.findViewById(R.id.card_mainBazr_bt).isEnabled());
        assertFalse(activity.findViewById(R.id.card_dkmatka_bt).isEnabled());
        assertEquals("Results at 8 pm", text(R.id.marqueeText));
        // the banner's first slide is fetched from the backend
        Host.await(() -> !TestServer.requests("image/a.png").isEmpty());
    }

    @Test
    public void eachCardOpensItsGame() {
        Object[][] cards = {{R.id.card_kolkata_bt, KolkataFFFragment.class}, {R.id.card_kou_mursi_bt, GunturFFFragment.class},
                {R.id.card_mainBazr_bt, MainBazarFragment.class}, {R.id.card_dkmatka_bt, DKmatkaFragment.class}};
        for (Object[] card : cards) {
            // Lets earlier replies land so that the click reaches a laid-out home screen.
            Host.settle();
            activity.findViewById((Integer) card[0]).performClick();
            assertEquals(card[1], shown(activity).getClass());
            // Pops the card's transaction so that the next card is found on home again.
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void navigationOpensEachScreenAndTheResultMenuEachGame() {
        BottomNavigationView nav = activity.findViewById(R.id.bottomNavigationView);
        // Result is selected last, so that ResultFragment is on screen for the card clicks below.
        Object[][] items = {{R.id.butt_add_money, AddMoneyFragment.class}, {R.id.butt_withdraw, WithdrawMoneyFragment.class},
                {R.id.butt_support, SupportFragment.class}, {R.id.butt_home, HomeFragment.class}, {R.id.butt_result, ResultFragment.class}};
        for (Object[] item : items) {
            nav.setSelectedItemId((Integer) item[0]);
            assertEquals(item[1], shown(activity).getClass());
        }
        Object[][] results = {{R.id.card_kolkata_bt, KolResultFragment.class}, {R.id.card_mainBazr_bt, MBResultFragment.class},
                {R.id.card_dkmatka_bt, DKResultFragment.class}, {R.id.card_guntur_bt, GUNResultFragment.class}};
        for (Object[] result : results) {
            // The game cards inside ResultFragment open each game's result fragment.
            shown(activity).requireView().findViewById((Integer) result[0]).performClick();
            assertEquals(result[1], shown(activity).getClass());
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's bets item must show MybetsFragment.
        toolbar.getMenu().performIdentifierAction(R.id.your_bet_mnu, 0);
        assertEquals(MybetsFragment.class, shown(activity).getClass());
    }
}
