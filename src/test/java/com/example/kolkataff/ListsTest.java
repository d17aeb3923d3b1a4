/*
 * Checks the your-bets lists and the result lists of the four games, each reached from home
 * through the toolbar menu or the bottom navigation. setUp signs in, queues a balance of 500 and
 * builds HomeActivity. Each test then queues list replies or failures and opens the screens.
 * Host.row binds rows with each list's own adapter, so rows can be read without scrolling. The
 * last two tests send failing replies and remove screens before their replies arrive. The removal
 * test has no assertion and passes when nothing throws.
 */
package com.example.kolkataff;

import static com.example.kolkataff.Host.assertStatuses;
import static com.example.kolkataff.Host.row;
import static com.example.kolkataff.Host.shown;
import static com.example.kolkataff.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Key prefixes of an eight-bazi result row; index i goes with SINGLES[i] and PATTIS[i].
     */
    static final String[] ORDINALS = {"first", "second", "third", "fourth", "fifth", "sixth", "seventh", "eighth"};
    /**
     * The _p_ ids are checked against single values and the _s_ ids against patti values, as the
     * assertions below expect.
     */
    static final int[] SINGLES = {R.id.first_p_text, R.id.second_p_text, R.id.third_p_text, R.id.fourth_p_text,
            R.id.fifth_p_text, R.id.sixth_p_text, R.id.seventh_p_text, R.id.eighth_p_text};
    static final int[] PATTIS = {R.id.first_s_text, R.id.second_s_text, R.id.third_s_text, R.id.fourth_s_text,
            R.id.fifth_s_text, R.id.sixth_s_text, R.id.seventh_s_text, R.id.eighth_s_text};

    HomeActivity home;
    String uid;

    /**
     * Signs in and keeps the user id, which the list and result requests must carry as UID.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        uid = FirebaseAuth.getInstance().signInWithPhoneNumber("+919876543210").getUid();
        TestServer.reply("getuserdetails.php", "{\"Balenc\":500}");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * One bet row in JSON, with Id set to the number. For example bet(3, 50, 7, 1) gives Bazi 3,
     * Rs 50, Number 7, Status 1, which the first row shows as "3 Bazi", "7", "₹ 50" and "Pending".
     */
    private static String bet(int bazi, int rs, int number, int status) {
        return "{\"Id\":" + number + ",\"Bazi\":" + bazi + ",\"Rs\":" + rs + ",\"Number\":" + number + ",\"Status\":" + status
                + ",\"Date\":\"16/12/2026\",\"Time\":\"08:00 PM\",\"Name\":\"x\",\"UID\":\"u\"}";
    }

    @Test
    public void eachGamesBetsShowBothListsFromItsOwnEndpoints() {
        // Card id, expected fragment and endpoint prefix of each game.
        Object[][] games = {{R.id.card_kolkata_bt, KolYourBetsFragment.class, "kol"}, {R.id.card_mainBazr_bt, MainYourBetsFragment.class, "mb"},
                {R.id.card_dkmatka_bt, DKMYourBetsFragment.class, "dk"}, {R.id.card_guntur_bt, GUNMYourBetsFragment.class, "gun"}};
        for (Object[] game : games) {
            // Three singles with statuses 1, 2 and 3, in the order that assertStatuses binds them.
            TestServer.reply(game[2] + "yourbitlist.php", "[" + bet(3, 50, 7, 1) + "," + bet(4, 60, 8, 2) + "," + bet(5, 70, 9, 3) + "]");
            TestServer.reply(game[2] + "pattiyourbitlist.php", "[" + bet(6, 20, 123, 2) + "]");
            ((MaterialToolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.your_bet_mnu, 0);
            // Clicks the game's card inside MybetsFragment, which the menu action opened.
            shown(home).requireView().findViewById((Integer) game[0]).performClick();
            Fragment fragment = shown(home);
            assertEquals(game[1], fragment.getClass());
            View view = fragment.requireView();
            RecyclerView singles = view.findViewById(R.id.your_bit_recyle), pattis = view.findViewById(R.id.your_bit_recyle2);
            // Both adapters are set only once their replies have arrived.
            Host.await(() -> singles.getAdapter() != null && pattis.getAdapter() != null);
            // The content layout shows once the lists are filled.
            assertTrue(view.findViewById(R.id.constant_lay).isShown());
            assertEquals(uid, TestServer.requests(game[2] + "yourbitlist.php").get(0).params.get("UID"));
            assertEquals(uid, TestServer.requests(game[2] + "pattiyourbitlist.php").get(0).params.get("UID"));

            assertEquals(3, singles.getAdapter().getItemCount());
            View first = row(singles, 0);
            assertEquals("3 Bazi", text(first, R.id.slot_text));
            assertEquals("16/12/2026", text(first, R.id.date_text));
            assertEquals("7", text(first, R.id.number_text));
            assertEquals("₹ 50", text(first, R.id.amount_text));
            assertStatuses(singles, R.id.status_text, "Pending", "Win", "Lose");
            View patti = row(pattis, 0);
            assertEquals("6 Bazi", text(patti, R.id.slot_text));
            assertEquals("123", text(patti, R.id.number_text));
            assertEquals("₹ 20", text(patti, R.id.amount_text));

            // Toggling hides the other list with GONE, and the second toggle restores the first
            // state.
            view.findViewById(R.id.image_view_patti).performClick();
            assertEquals(View.GONE, view.findViewById(R.id.scrollView_single).getVisibility());
            assertEquals(View.VISIBLE, view.findViewById(R.id.scrollView_patti).getVisibility());
            view.findViewById(R.id.image_view_single).performClick();
            assertEquals(View.VISIBLE, view.findViewById(R.id.scrollView_single).getVisibility());
            assertEquals(View.GONE, view.findViewById(R.id.scrollView_patti).getVisibility());
        }
    }

    @Test
    public void eachResultScreenShowsItsGamesRows() {
        // For i = 0 the row gets "first_patti":"100" and "first_single":"0", so each slot's values
        // are distinct.
        StringBuilder row = new StringBuilder("{\"id\":1,\"date\":\"16/12/2026\"");
        for (int i = 0; i < 8; i++) row.append(",\"").append(ORDINALS[i]).append("_patti\":\"").append(100 + i)
                .append("\",\"").append(ORDINALS[i]).append("_single\":\"").append(i).append('"');
        String eight = "[" + row.append('}') + "]";
        TestServer.reply("kolresultlist.php", eight);
        // Each game gets a different date, so the date in the first row shows which endpoint fed
        // the screen.
        TestServer.reply("gunresultlist.php", eight.replace("16/12", "14/12"));
        TestServer.reply("dkresultlist.php", eight.replace("16/12", "13/12"));
        // MainBazar's row has open and close fields instead of eight slots.
        TestServer.reply("mbresultlist.php", "[{\"id\":1,\"date\":\"12/12/2026\",\"open_patti\":\"137\",\"open_single\":\"1\","
                + "\"close_patti\":\"458\",\"close_single\":\"7\"}]");
        Object[][] games = {{R.id.card_kolkata_bt, "16/12/2026"}, {R.id.card_guntur_bt, "14/12/2026"},
                {R.id.card_dkmatka_bt, "13/12/2026"}, {R.id.card_mainBazr_bt, "12/12/2026"}};
        BottomNavigationView nav = home.findViewById(R.id.bottomNavigationView);
        for (Object[] game : games) {
            // Selected again on each pass to return to ResultFragment before the next card.
            nav.setSelectedItemId(R.id.butt_result);
            shown(home).requireView().findViewById((Integer) game[0]).performClick();
            View view = shown(home).requireView();
            RecyclerView list = view.findViewById(R.id.kol_result_recyle);
            Host.await(() -> list.getAdapter() != null);
            assertTrue(view.findViewById(R.id.scrollView_result).isShown());
            View first = row(list, 0);
            assertEquals(game[1], text(first, R.id.date_text));
            // MainBazar shows open single and open patti in the first slot's two texts, and close
            // single and close patti in the second.
            if (game[1].equals("12/12/2026")) {
                assertEquals("1", text(first, R.id.first_p_text));
                assertEquals("137", text(first, R.id.first_s_text));
                assertEquals("7", text(first, R.id.second_p_text));
                assertEquals("458", text(first, R.id.second_s_text));
                continue;
            }
            for (int i = 0; i < 8; i++) {
                assertEquals(game[1] + " " + ORDINALS[i] + " single", String.valueOf(i), text(first, SINGLES[i]));
                assertEquals(game[1] + " " + ORDINALS[i] + " patti", String.valueOf(100 + i), text(first, PATTIS[i]));
            }
        }
        // Only the MainBazar result request's UID is checked.
        assertEquals(uid, TestServer.requests("mbresultlist.php").get(0).params.get("UID"));
    }

    /**
     * A 200 reply that is not JSON must show the error toast while the progress view stays up and
     * the content stays GONE.
     */
    @Test
    public void serverFailureShowsTheErrorAndKeepsTheProgressUp() {
        TestServer.fail("kolyourbitlist.php", 200, "oops");
        TestServer.fail("kolpattiyourbitlist.php", 200, "oops");
        TestServer.fail("kolresultlist.php", 200, "oops");
        // The fragment is attached directly, without the menu, so that its requests meet the
        // failures queued above.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new KolYourBetsFragment()).commitNow();
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error Internet Server"));
        // Gives any later work the time to change the progress view before it is read.
        Host.settle();
        assertTrue(home.findViewById(R.id.progress_bg).isShown());
        assertEquals(View.GONE, home.findViewById(R.id.constant_lay).getVisibility());

        // Clears the first failure's toast so the wait below sees only the result screen's.
        ShadowToast.reset();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new KolResultFragment()).commitNow();
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        Host.settle();
        assertTrue(home.findViewById(R.id.progress_bg).isShown());
        assertEquals(View.GONE, home.findViewById(R.id.scrollView_result).getVisibility());
    }

    /**
     * Each screen is added and removed at once, and its replies then arrive after removal. The
     * test only requires that nothing throws.
     */
    @Test
    public void screensLeftBeforeTheirRepliesArriveStayQuiet() {
        Fragment[] screens = {new HomeFragment(), new KolkataFFFragment(), new GunturFFFragment(), new DKmatkaFragment(),
                new MainBazarFragment(), new KolYourBetsFragment(), new GUNMYourBetsFragment(), new DKMYourBetsFragment(),
                new MainYourBetsFragment(), new KolResultFragment(), new GUNResultFragment(), new DKResultFragment(),
                new MBResultFragment(), new AddMoneyFragment(), new SupportFragment()};
        String[] paths = {"getadmildetails.php", "getbazitime.php", "getbazitimedk.php", "getbazitimem.php", "getuserdetails.php",
                "kolyourbitlist.php", "kolpattiyourbitlist.php", "gunyourbitlist.php", "gunpattiyourbitlist.php", "dkyourbitlist.php",
                "dkpattiyourbitlist.php", "mbyourbitlist.php", "mbpattiyourbitlist.php", "kolresultlist.php", "gunresultlist.php",
                "dkresultlist.php", "mbresultlist.php", "addmoneylist.php"};
        // Lets home's own start-up replies land first.
        Host.settle();
        // replies that fail, then replies that the screens show
        for (String body : new String[]{"oops", "{\"Id\":1,\"First_bazi\":1}"}) {
            // In the second pass, endpoints with "list" in their path get "[]" and the others get
            // the object. For example "kolresultlist.php" gets "[]" and "getuserdetails.php" gets
            // {"Id":1,"First_bazi":1}.
            for (String path : paths) TestServer.fail(path, 200, path.contains("list") && !body.equals("oops") ? "[]" : body);
            for (Fragment screen : screens) {
                // Adding and then removing at once leaves the request in flight with no screen
                // attached.
                home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, screen).commitNow();
                home.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
                // Lets this screen's replies arrive before the next screen is added.
                Host.settle();
            }
        }
    }
}
