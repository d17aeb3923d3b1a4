/*
 * Drives the phone-number sign-in screen the way a user would: it types into the phone field,
 * clicks the generate button, and then checks the field error, the requests that reached
 * TestServer, the signed-in Firebase user and the next activity. setUp resets TestServer before
 * the activity is built, so the base URL property is set and the last test's requests and replies
 * are gone. Each test registers its canned reply before the click, because the server looks up the
 * reply only when the request arrives.
 */
package com.example.kolkataff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    PhonNumberActivity activity;
    TextInputLayout phone;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        activity = Robolectric.buildActivity(PhonNumberActivity.class).setup().get();
        phone = activity.findViewById(R.id.phone_number_text);
    }

    /**
     * Each call replaces the field's text and clicks again, so one test can run the button's check
     * on several inputs in turn.
     */
    private void submit(String number) {
        phone.getEditText().setText(number);
        activity.findViewById(R.id.generate_btn).performClick();
    }

    @Test
    public void emptyOrShortNumberIsRefusedAndNothingSent() {
        // Empty input gives "Enter Mobile Number", while five digits give "Enter 10 digits", so
        // the check for length comes after the check for emptiness.
        submit("");
        assertEquals("Enter Mobile Number", phone.getError());
        submit("98765");
        assertEquals("Enter 10 digits", phone.getError());
        Host.settle();
        assertTrue(TestServer.requests("accountcreate.php").isEmpty());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void goodNumberCreatesTheAccountAndGoesHome() {
        // Without this reply the server would answer 404 with "{}".
        TestServer.reply("accountcreate.php", "{\"id\":1,\"Balenc\":0,\"PhonNom\":\"+919876543210\"}");
        submit("9876543210");
        Host.await(activity::isFinishing);
        TestServer.Request sent = TestServer.requests("accountcreate.php").get(0);
        // The ten digits typed are sent with the +91 prefix added.
        assertEquals("+919876543210", sent.params.get("PhonNom"));
        // UID equals the current Firebase user's uid, so sign-in had finished before the account
        // request was built.
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), sent.params.get("UID"));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverFailureShowsTheErrorToast() {
        // The status is 200, so the failure comes only from a body that is not JSON. The test
        // expects the error toast, and the button enabled again for a retry.
        TestServer.fail("accountcreate.php", 200, "<html>down</html>");
        submit("9876543210");
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error Internet Server"));
        assertTrue(activity.findViewById(R.id.generate_btn).isEnabled());
        assertNotNull(phone);
    }
}
