package com.example.kolkataff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as its host would: the process's providers, then the manifest's launcher
 * activity, against the backend that the kolkataff.baseUrl setting names (by default the
 * stand-in on this machine). Prints what the screen shows and writes it to target/app-start.png.
 * With -Dkolkataff.phone=NUMBER it also signs in with that number through the app's own screens
 * and shows home (target/app-home.png). Run by `mvn -q -Dtest=AppStart test`, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.startProviders();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity login = start(launch);
        show(login, "app-start");

        String phone = System.getProperty("kolkataff.phone");
        if (phone == null || login.isFinishing()) return;
        login.findViewById(R.id.login_bt).performClick();
        Activity number = start(shadowOf(login).getNextStartedActivity());
        EditText field = ((TextInputLayout) number.findViewById(R.id.phone_number_text)).getEditText();
        field.setText(phone);
        number.findViewById(R.id.generate_btn).performClick();
        Host.await(() -> number.isFinishing() || ((TextInputLayout) number.findViewById(R.id.phone_number_text)).getError() != null);
        Intent home = shadowOf(number).getNextStartedActivity();
        if (home == null) {
            show(number, "app-start");
            return;
        }
        Activity activity = start(home);
        Host.await(() -> activity.findViewById(R.id.scrollView2) != null && activity.findViewById(R.id.scrollView2).isShown());
        Host.settle();
        show(activity, "app-home");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Host.settle();
        return activity;
    }

    private static void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : Host.texts(root)) System.out.println(text);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("kolkataff.outDir", "target"), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + file);
    }
}
