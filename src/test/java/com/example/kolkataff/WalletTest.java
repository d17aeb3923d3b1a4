/*
 * Checks the wallet screens end to end against TestServer: the add-money and withdraw tabs of
 * HomeActivity, the add-money form and its help page, the bank-details form, the support tab, the
 * push-message notification, and how failed or late replies are handled. setUp signs in, keeps the
 * uid to compare with the uid sent in requests, and registers default user and admin details. A
 * test overrides a default by calling reply again for the same path, which replaces the earlier
 * answer. Screens are built with Robolectric, driven by clicks, and then checked through their
 * views, the recorded requests, started intents, dialogs and toasts.
 */
package com.example.kolkataff;

import static com.example.kolkataff.Host.assertStatuses;
import static com.example.kolkataff.Host.field;
import static com.example.kolkataff.Host.row;
import static com.example.kolkataff.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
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

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * "1000" occurs only once in this string, so USER.replace("1000", "400") changes just the
     * balance. Bank_Dtails 1 makes the withdraw tab offer to change the bank details; 0 makes it
     * offer to add them.
     */
    static final String USER = "{\"Balenc\":1000,\"PhonNom\":\"+919876543210\",\"Bank_Dtails\":1,\"Bank_Name\":\"State Bank\","
            + "\"Bank_Account_Holder_Name\":\"Asha Roy\",\"Bank_Account_Number\":\"00123456789\",\"IFSC_Code\":\"SBIN0000001\",\"PhonPe_gpay\":\"9123456780\"}";
    /**
     * Withdrawl 1 shows the withdrawal block. The two contact numbers are shown with a +91 prefix.
     * UPI_no fills all three payment-number fields. The three image names are fetched under the
     * "image/" path.
     */
    static final String ADMIN = "{\"Withdrawl\":1,\"Whatsapp_No\":\"9000000001\",\"Email_Id\":\"help@example.com\",\"Call_No\":\"9000000002\","
            + "\"UPI_Id\":\"pay@upi\",\"UPI_no\":\"9000000003\",\"paytm_trns\":\"p.png\",\"phonpe_tran_img\":\"q.png\",\"gpay_trns\":\"g.png\"}";
    String uid;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        // Signs in before any screen is built, so requests carry this uid.
        uid = FirebaseAuth.getInstance().signInWithPhoneNumber("+919876543210").getUid();
        TestServer.reply("getuserdetails.php", USER);
        TestServer.reply("getadmildetails.php", ADMIN);
    }

    /**
     * Builds HomeActivity, switches the bottom navigation to the given tab, and settles before the
     * test reads that tab's views.
     */
    private HomeActivity homeOn(int item) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        Host.settle();
        return home;
    }

    /**
     * Robolectric removes the intent from the queue, so each call returns the next activity
     * started after the one before.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void addMoneyShowsTheWalletAndTheRequests() {
        // The three rows have status 1, 2 and 3, which the check further down expects to read
        // Pending, Approve and Rejected.
        TestServer.reply("addmoneylist.php", "[{\"id\":1,\"amount\":100,\"r_id\":4321,\"status\":1,\"methed\":\"PhonePe\",\"date\":\"2026/12/16\"},"
                + "{\"id\":2,\"amount\":200,\"r_id\":4322,\"status\":2,\"methed\":\"Paytm\",\"date\":\"2026/12/15\"},"
                + "{\"id\":3,\"amount\":300,\"r_id\":4323,\"status\":3,\"methed\":\"Google Pay\",\"date\":\"2026/12/14\"}]");
        HomeActivity home = homeOn(R.id.butt_add_money);
        RecyclerView list = home.findViewById(R.id.ad_money_recyle);
        // The balance is shown as "₹" followed by Balenc with no space, so 1000 becomes "₹1000".
        Host.await(() -> list.getAdapter() != null && "₹1000".equals(text(home, R.id.blance_tx)));
        assertEquals(uid, TestServer.requests("addmoneylist.php").get(0).params.get("uid"));
        TextView phone = home.findViewById(R.id.phnom);
        assertEquals("+919876543210", phone.getText().toString());
        // The view keeps the full number, but the transformation shows it as two stars, spaces,
        // four stars and the last four digits.
        assertEquals("**   ****3210", new StringBuilder(phone.getTransformationMethod().getTransformation(phone.getText(), phone)).toString());
        assertTrue(text(home, R.id.update_time_tx).startsWith("Updated at "));
        View first = row(list, 0);
        assertEquals("4321", text(first, R.id.id_text));
        // Row amounts get "₹ " with a space, unlike the balance.
        assertEquals("₹ 100", text(first, R.id.amount_text));
        assertEquals("PhonePe", text(first, R.id.meth_txt));
        assertEquals("2026/12/16", text(first, R.id.date_txt));
        assertStatuses(list, R.id.status_text, "Pending", "Approve", "Rejected");
        // On this tab ad_money_bt opens the add-money form; on the withdraw tab the same id opens
        // the bank form.
        home.findViewById(R.id.ad_money_bt).performClick();
        assertEquals(UploadAddMoneyActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void addMoneyRequestIsCheckedThenPostedWithItsKeys() {
        TestServer.reply("addmoneyrequst.php", "{\"id\":9,\"amount\":250}");
        Activity activity = Robolectric.buildActivity(UploadAddMoneyActivity.class).setup().get();
        TextInputLayout amount = field(activity, R.id.amount_tx, "");
        TextInputLayout trans = field(activity, R.id.trans_id_tx, "");
        // Checks stop at the first missing input, in this order: amount, then transaction number,
        // then payment method. No request is sent until all three are present.
        activity.findViewById(R.id.submit_bt).performClick();
        assertEquals("Enter Amount", amount.getError());
        amount.getEditText().setText("250");
        activity.findViewById(R.id.submit_bt).performClick();
        assertEquals("Enter Transaction No", trans.getError());
        trans.getEditText().setText("T12345");
        activity.findViewById(R.id.submit_bt).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.radio_error).getVisibility());
        Host.settle();
        assertTrue(TestServer.requests("addmoneyrequst.php").isEmpty());

        RadioButton phonePe = activity.findViewById(R.id.radio_phonepe);
        phonePe.setChecked(true);
        activity.findViewById(R.id.submit_bt).performClick();
        Host.await(() -> ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog);
        TestServer.Request sent = TestServer.requests("addmoneyrequst.php").get(0);
        assertEquals("250", sent.params.get("amount"));
        int rId = Integer.parseInt(sent.params.get("r_id"));
        // r_id is a number the app makes for each request; the test accepts any value from 1000 to
        // 10000.
        assertTrue(rId >= 1000 && rId <= 10000);
        // A new request is sent with status 1, which the list shows as Pending.
        assertEquals("1", sent.params.get("status"));
        // methed is the label of the checked radio button.
        assertEquals(phonePe.getText().toString(), sent.params.get("methed"));
        assertEquals("+919876543210", sent.params.get("phone_number"));
        assertEquals("T12345", sent.params.get("trans_id"));
        assertEquals(uid, sent.params.get("uid"));
        // The date is sent as four digits, two digits and two digits separated by slashes, the
        // same form the list rows show.
        assertTrue(sent.params.get("date").matches("\\d{4}/\\d\\d/\\d\\d"));
        assertFalse(sent.params.get("time").isEmpty());
        // Confirming the success dialog closes the form.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void howToPageShowsTheUpiDetailsAndTheTransactionImages() {
        // a 1x1 PNG
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");
        // Registered under the names that ADMIN gives for the three payment apps' images.
        for (String image : new String[]{"image/g.png", "image/p.png", "image/q.png"}) TestServer.reply(image, png);
        Activity upload = Robolectric.buildActivity(UploadAddMoneyActivity.class).setup().get();
        upload.findViewById(R.id.how_to_bnt).performClick();
        // The intent started by the help button is reused to build HowToFindActivity, so any
        // extras it carries reach that screen.
        Intent intent = next(upload);
        assertEquals(HowToFindActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(HowToFindActivity.class, intent).setup().get();
        Host.await(() -> activity.findViewById(R.id.scroll_view).isShown());
        // All three payment-number fields show the same UPI_no.
        assertEquals("pay@upi", text(activity, R.id.upi_id));
        assertEquals("9000000003", text(activity, R.id.g_pay));
        assertEquals("9000000003", text(activity, R.id.paytm_id));
        assertEquals("9000000003", text(activity, R.id.phonepe_id));
        // each spinner goes once its image has come from the backend
        Host.await(() -> !activity.findViewById(R.id.progress_gpay).isShown() && !activity.findViewById(R.id.progress_paytm).isShown()
                && !activity.findViewById(R.id.progress_phonepe).isShown());
        assertFalse(TestServer.requests("image/g.png").isEmpty());
    }

    @Test
    public void withdrawalIsCheckedPostedAndTheListsReload() {
        // Withdrawal rows use the keys Amount, R_id, Status and Date, not the lower-case keys of
        // the add-money rows. Status 2 reads Approve.
        TestServer.reply("withdrallist.php", "[{\"id\":1,\"Amount\":700,\"R_id\":5555,\"Status\":2,\"Date\":\"2026/12/10\"}]");
        TestServer.reply("withdrawrequst.php", "{\"id\":2,\"Amount\":600}");
        HomeActivity home = homeOn(R.id.butt_withdraw);
        RecyclerView list = home.findViewById(R.id.ad_money_recyle);
        // This tab shows the balance as the bare number, with no "₹".
        Host.await(() -> list.getAdapter() != null && "1000".equals(text(home, R.id.blance_tx2)));
        Host.settle();
        assertTrue(home.findViewById(R.id.view_infrastructure_status3).isShown());
        assertEquals("Change Bank Details", text(home, R.id.ad_money_bt));
        View first = row(list, 0);
        assertEquals("5555", text(first, R.id.id_tx));
        assertEquals("₹ 700", text(first, R.id.amount_tx));
        assertEquals("Approve", text(first, R.id.status_tx));

        // amount_text2 is the button that submits the withdrawal.
        TextInputLayout amount = field(home, R.id.w_amount, "");
        home.findViewById(R.id.amount_text2).performClick();
        assertEquals("Enter Amount", amount.getError());
        // 1001 is above the balance of 1000, so it is refused as insufficient. 499 is below the
        // minimum of 500, so it is refused too. Neither sends a request.
        amount.getEditText().setText("1001");
        home.findViewById(R.id.amount_text2).performClick();
        Host.await(() -> Host.texts(home.getWindow().getDecorView()).contains("insufficient balance"));
        amount.getEditText().setText("499");
        home.findViewById(R.id.amount_text2).performClick();
        // a snackbar still showing from before leaves first
        Host.await(() -> Host.texts(home.getWindow().getDecorView()).contains("Minimum Withdraw ₹500"));
        assertTrue(TestServer.requests("withdrawrequst.php").isEmpty());

        // The counts are taken before the valid withdrawal, so the checks below measure only the
        // new requests.
        int users = TestServer.requests("getuserdetails.php").size(), lists = TestServer.requests("withdrallist.php").size();
        // The answer now gives a balance of 400, so the reload after the withdrawal must show 400
        // in the tab and "₹400" in the toolbar title.
        TestServer.reply("getuserdetails.php", USER.replace("1000", "400"));
        amount.getEditText().setText("600");
        home.findViewById(R.id.amount_text2).performClick();
        MaterialToolbar toolbar = home.findViewById(R.id.toolbar);
        Host.await(() -> "400".equals(text(home, R.id.blance_tx2)) && "₹400".contentEquals(toolbar.getTitle()));
        TestServer.Request sent = TestServer.requests("withdrawrequst.php").get(0);
        assertEquals("600", sent.params.get("Amount"));
        assertEquals("1", sent.params.get("Status"));
        assertEquals(uid, sent.params.get("UID"));
        int rId = Integer.parseInt(sent.params.get("R_id"));
        assertTrue(rId >= 1000 && rId <= 10000);
        // The withdrawal leads to at least two more user-details requests, and the list is fetched
        // again.
        assertTrue(TestServer.requests("getuserdetails.php").size() >= users + 2);
        Host.await(() -> TestServer.requests("withdrallist.php").size() > lists);

        home.findViewById(R.id.ad_money_bt).performClick();
        assertEquals(AddBankActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void withdrawalClosedHidesTheBlockAndNoBankSaysAdd() {
        // Withdrawl 0 hides the withdrawal block, and Bank_Dtails 0 changes the button label to
        // "Add Bank Details". An empty list keeps the tab from waiting on rows.
        TestServer.reply("getadmildetails.php", ADMIN.replace("\"Withdrawl\":1", "\"Withdrawl\":0"));
        TestServer.reply("getuserdetails.php", USER.replace("\"Bank_Dtails\":1", "\"Bank_Dtails\":0"));
        TestServer.reply("withdrallist.php", "[]");
        HomeActivity home = homeOn(R.id.butt_withdraw);
        Host.await(() -> "1000".equals(text(home, R.id.blance_tx2)));
        Host.settle();
        assertEquals(View.GONE, home.findViewById(R.id.view_infrastructure_status3).getVisibility());
        assertEquals("Add Bank Details", text(home, R.id.ad_money_bt));
    }

    @Test
    public void bankFormIsFilledCheckedAndPosted() {
        TestServer.reply("userupdatedetails.php", USER);
        Activity activity = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        // The form is filled from the saved user details once they arrive.
        Host.await(() -> activity.findViewById(R.id.scroll_view).isShown());
        assertEquals("State Bank", ((TextInputLayout) activity.findViewById(R.id.w_bank)).getEditText().getText().toString());
        assertEquals("00123456789", ((TextInputLayout) activity.findViewById(R.id.w_acount_no)).getEditText().getText().toString());
        // Each field in turn is set to a single space and then restored, so every error comes from
        // that one field. A space counts as empty, so input is checked after trimming. No request
        // may go out during these checks.
        int[] required = {R.id.w_bank, R.id.w_acount_hol, R.id.w_acount_no, R.id.w_ifsc};
        String[] errors = {"Enter Bank Name", "Enter Account Holder Name", "Enter Account Number", "Enter IFSC Code"};
        for (int i = 0; i < required.length; i++) {
            TextInputLayout field = activity.findViewById(required[i]);
            String before = field.getEditText().getText().toString();
            field.getEditText().setText(" ");
            activity.findViewById(R.id.ad_banks_bt).performClick();
            assertEquals(errors[i], field.getError());
            field.getEditText().setText(before);
        }
        Host.settle();
        assertTrue(TestServer.requests("userupdatedetails.php").isEmpty());

        // Only the IFSC code changes. The other sent values come from the prefilled details, and
        // Bank_Dtails is sent as "1".
        field(activity, R.id.w_ifsc, "HDFC0000002");
        activity.findViewById(R.id.ad_banks_bt).performClick();
        Host.await(() -> ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog);
        TestServer.Request sent = TestServer.requests("userupdatedetails.php").get(0);
        assertEquals("State Bank", sent.params.get("Bank_Name"));
        assertEquals("Asha Roy", sent.params.get("Bank_Account_Holder_Name"));
        assertEquals("00123456789", sent.params.get("Bank_Account_Number"));
        assertEquals("HDFC0000002", sent.params.get("IFSC_Code"));
        assertEquals("9123456780", sent.params.get("PhonPe_gpay"));
        assertEquals("1", sent.params.get("Bank_Dtails"));
        assertEquals(uid, sent.params.get("UID"));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void supportShowsTheContactsAndStartsDialMailAndWhatsApp() {
        HomeActivity home = homeOn(R.id.butt_support);
        Host.await(() -> home.findViewById(R.id.constaint_ly).isShown());
        // The call and chat numbers are shown with the +91 prefix; the email address is shown as
        // stored.
        assertEquals("+919000000002", text(home, R.id.id_text1));
        assertEquals("help@example.com", text(home, R.id.id_text12));
        assertEquals("+919000000001", text(home, R.id.id_text123));
        home.findViewById(R.id.id_text2).performClick();
        Intent dial = next(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent uses the prefixed number.
        assertEquals("tel:+919000000002", dial.getDataString());
        home.findViewById(R.id.id_text22).performClick();
        Intent mail = next(home);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // The mail link carries the help subject.
        assertTrue(mail.getDataString().startsWith("mailto:help@example.com?&subject=Kolkata%20FF%20Help"));
        home.findViewById(R.id.id_text223).performClick();
        Intent chat = next(home);
        // The chat intent is a SENDTO to the prefixed number, tied to the single package checked
        // below.
        assertEquals(Intent.ACTION_SENDTO, chat.getAction());
        assertEquals("smsto:+919000000001", chat.getDataString());
        assertEquals("com.whatsapp", chat.getPackage());
    }

    @Test
    public void aDeliveredNoticeIsPostedAsTheCustomNotification() {
        Context context = RuntimeEnvironment.getApplication();
        // An intent that carries a notification title and body in the extras Firebase messaging
        // uses for a delivered message.
        Intent delivery = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "Result out")
                .putExtra("gcm.notification.body", "Bazi 3: 128");
        Robolectric.buildService(MyFirebaseMessagingService.class, delivery).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts with id 0, on the channel "notification_channel", with the custom
        // notification layout. Tapping the notification opens LoginActivity.
        Notification notice = shadowOf(manager).getNotification(0);
        assertEquals("notification_channel", notice.getChannelId());
        assertEquals(R.layout.notification, notice.contentView.getLayoutId());
        View shown = notice.contentView.apply(context, new FrameLayout(context));
        assertEquals("Result out", text(shown, R.id.title));
        assertEquals("Bazi 3: 128", text(shown, R.id.message));
        Intent opens = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), opens.getComponent().getClassName());

        // After clearing, a delivery with only a data extra and no title or body must post nothing
        // at id 0.
        manager.cancelAll();
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent().putExtra("data", "x")).create().startCommand(0, 2);
        assertNull(shadowOf(manager).getNotification(0));
    }

    @Test
    public void serverFailureKeepsTheFormAndShowsTheError() {
        // Status 200 with a non-JSON body: the toast appears, the progress dialog is dismissed,
        // and the typed transaction number stays in the form.
        TestServer.fail("addmoneyrequst.php", 200, "<html>busy</html>");
        Activity activity = Robolectric.buildActivity(UploadAddMoneyActivity.class).setup().get();
        field(activity, R.id.amount_tx, "250");
        field(activity, R.id.trans_id_tx, "T1");
        ((RadioButton) activity.findViewById(R.id.radio_paytm)).setChecked(true);
        activity.findViewById(R.id.submit_bt).performClick();
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error Internet Server"));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        assertEquals("T1", ((TextInputLayout) activity.findViewById(R.id.trans_id_tx)).getEditText().getText().toString());
    }

    @Test
    public void errorRepliesCloseTheProgressAndShowTheError() {
        // The bank form, the add-money form and the withdrawal each get an HTTP error status, and
        // each must close its progress and report that status.
        TestServer.fail("userupdatedetails.php", 400, "{}");
        Activity bank = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        Host.await(() -> bank.findViewById(R.id.scroll_view).isShown());
        Host.assertRefused(bank.findViewById(R.id.ad_banks_bt), 400);

        TestServer.fail("addmoneyrequst.php", 500, "{}");
        Activity upload = Robolectric.buildActivity(UploadAddMoneyActivity.class).setup().get();
        field(upload, R.id.amount_tx, "250");
        field(upload, R.id.trans_id_tx, "T1");
        ((RadioButton) upload.findViewById(R.id.radio_paytm)).setChecked(true);
        Host.assertRefused(upload.findViewById(R.id.submit_bt), 500);

        TestServer.reply("withdrallist.php", "[]");
        TestServer.fail("withdrawrequst.php", 400, "{}");
        HomeActivity home = homeOn(R.id.butt_withdraw);
        Host.await(() -> "1000".equals(text(home, R.id.blance_tx2)));
        field(home, R.id.w_amount, "600");
        Host.assertRefused(home.findViewById(R.id.amount_text2), 400);

        // the saved details asked for when the bank form opens
        TestServer.fail("getuserdetails.php", 500, "{}");
        // Clears earlier toasts, so the wait below can succeed only on the toast from this screen.
        ShadowToast.reset();
        Robolectric.buildActivity(AddBankActivity.class).setup();
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("HTTP 500"));
    }

    @Test
    public void aWithdrawalAnsweredAfterTheScreenIsRebuiltIsQuiet() {
        TestServer.reply("withdrallist.php", "[]");
        TestServer.reply("withdrawrequst.php", "{\"id\":2,\"Amount\":600}");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.butt_withdraw);
        Host.await(() -> "1000".equals(text(home, R.id.blance_tx2)));
        field(home, R.id.w_amount, "600");
        home.findViewById(R.id.amount_text2).performClick();
        controller.recreate();
        Host.await(() -> !TestServer.requests("withdrawrequst.php").isEmpty());
        Host.settle();
    }
}
