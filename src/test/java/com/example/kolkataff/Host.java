package com.example.kolkataff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.ContentProvider;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What a device does around the app in Robolectric: its process start, its main loop, its screen. */
public final class Host {
    private Host() {
    }

    /** Starts the manifest's content providers, as a device does when the app's process starts. */
    @SuppressWarnings("unchecked")
    public static void startProviders() {
        try {
            PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers)
                Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper, with the simulated clock keeping pace (Picasso and animations wait on
     * it), until the condition holds, or fails after ten seconds.
     */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            sleep();
        }
    }

    /** Lets replies that are already on their way arrive, for checks that something did not happen. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        // at least 300 ms of real time for replies and of simulated time for layout and animations
        for (int i = 0; i < 30 || System.currentTimeMillis() < end; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep();
        }
    }

    /** The texts that a person sees under a view, in screen order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** The fragment that an activity shows in fragment_container, once pending work has run. */
    public static Fragment shown(FragmentActivity activity) {
        settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** A row of a list, made and bound by the list's own adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Binds a list's first three rows, of status 1, 2 and 3, and checks each one's word and colour. */
    public static void assertStatuses(RecyclerView list, int id, String... words) {
        int[] colours = {Color.parseColor("#FF3700B3"), Color.parseColor("#689f38"), Color.parseColor("#B4FF0000")};
        for (int i = 0; i < 3; i++) {
            TextView status = row(list, i).findViewById(id);
            assertEquals("status " + (i + 1), words[i], status.getText().toString());
            assertEquals(colours[i], status.getCurrentTextColor());
        }
    }

    /** Clicks a button whose request the server answers with an error status: the error shows and the progress dialog closes. */
    public static void assertRefused(View button, int status) {
        ShadowToast.reset();
        button.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("HTTP " + status));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Types into a screen's text field. */
    public static TextInputLayout field(Activity activity, int id, String text) {
        TextInputLayout field = activity.findViewById(id);
        field.getEditText().setText(text);
        return field;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
