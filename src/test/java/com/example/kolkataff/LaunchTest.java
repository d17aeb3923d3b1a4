/*
 * Checks LoginActivity's three starts: signed out, signed in, and with no network. Each test
 * begins with TestServer.reset. The screen is built through Robolectric, and started activities
 * and dialogs are read back from the shadows.
 */
package com.example.kolkataff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
    }

    @Test
    public void signedOutStaysOnLoginAndBothButtonsOpenPhoneNumber() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Signed out, the screen must stay open.
        assertTrue(!activity.isFinishing());
        activity.findViewById(R.id.login_bt).performClick();
        // Both buttons must start PhonNumberActivity; each click's start is taken off the shadow's
        // queue in turn.
        assertEquals(PhonNumberActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.newAccount_bt).performClick();
        assertEquals(PhonNumberActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInGoesHome() {
        // Signing in before the screen is built must send it straight on.
        FirebaseAuth.getInstance().signInWithPhoneNumber("+919876543210");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Having sent the user home, the login screen must finish itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNetworkShowsDialogWhoseButtonRecreates() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen's start must show the recheck dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The recheck button must rebuild the screen, and settle lets that rebuild and its start
        // run.
        dialog.findViewById(R.id.btn_recheck_internet).performClick();
        Host.settle();
        // the screen was built again, and its start ran the check once more
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
