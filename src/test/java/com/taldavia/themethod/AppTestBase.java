package com.taldavia.themethod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldavia.themethod.module.user.LoginActivity;
import com.taldavia.themethod.utils.ActivityCollector;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Runs the app under Robolectric against the backend replacement in stubs/, which starts once on
 * a free port; each test begins from its seed and with no open screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = new Backend(0);
            System.setProperty("themethod.base_url", backend.baseUrl());
        }
        backend.reset();
        ActivityCollector.removeAllActivity();
    }

    /** Idles the main looper until the condition holds, while requests run on Rx's io thread. */
    protected static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Destroys a screen that has finished, as the system does. */
    protected static void close(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) controller.pause().stop().destroy();
        }
    }

    /** Brings a screen to the front again once the one above it has closed, as the system does. */
    protected static void resume(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) controller.pause().resume();
        }
    }

    /** Closes every screen the test opened, as the system does, so none outlives its test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the test
            }
        }
        opened.clear();
    }

    /** The screen that the activity started next, opened as the system would open it. */
    protected static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return openIntent(next[0]);
    }

    @SuppressWarnings("unchecked")
    protected static Activity openIntent(Intent intent) {
        try {
            return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the steps with the backend down, as with no network, then starts it again on its port from the seed. */
    protected static void offline(Runnable steps) throws IOException {
        int port = URI.create(backend.baseUrl()).getPort();
        backend.stop();
        try {
            steps.run();
        } finally {
            backend = new Backend(port);
        }
    }

    /** The pull-down gesture: Robolectric can't drag, so the spinner is shown and the layout's refresh listener called as the gesture would. */
    protected static void pullDown(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Types into the login form, taps Log in and follows the screen the app routes to. */
    protected static Activity signIn(String email) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        return follow(login);
    }

    /** Taps the button, types the value into the number dialog it opens and taps Save. */
    protected static void enterNumber(Activity activity, int button, String value) {
        activity.findViewById(button).performClick();
        until(() -> activity.getFragmentManager().findFragmentByTag("InputNumber") != null);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("InputNumber");
        until(() -> dialog.getDialog() != null && dialog.getDialog().findViewById(R.id.et_content) != null);
        ((EditText) dialog.getDialog().findViewById(R.id.et_content)).setText(value);
        dialog.getDialog().findViewById(R.id.btn_save).performClick();
    }

    private static File picked;
    private static byte[] pickedBytes;

    /** Picks a JPEG from the gallery in the picker dialog that the activity shows, as a member does. */
    protected static void pickPhotoFromGallery(Activity activity) throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tapInDialog("Choose from gallery");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        gallery.mkdirs();
        picked = File.createTempFile("photo", ".jpg", gallery);
        try (OutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.WHITE}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        pickedBytes = Files.readAllBytes(picked.toPath());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /** The photo uploaded to url is the app's upright copy, and the picked photo is byte for byte as it was. */
    protected static void assertUploadedCopyOfPickedPhoto(String url) throws Exception {
        assertArrayEquals(pickedBytes, Files.readAllBytes(picked.toPath()));
        try (InputStream in = new URL(url).openStream()) {
            assertFalse(Arrays.equals(pickedBytes, in.readAllBytes()));
        }
    }

    /** Every text shown under the view, for reading what the screen shows. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The texts of the dialog shown last that is still up. */
    protected static String dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !texts(shown.get(i).getWindow().getDecorView()).isEmpty()) {
                return String.join("\n", texts(shown.get(i).getWindow().getDecorView()));
            }
        }
        return "";
    }

    /** Whether a screen's loading spinner is up. */
    protected static boolean loading() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(android.R.id.content) != null
                    && ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar) return true;
        }
        return false;
    }

    /** Taps the button with this text in the dialog shown last. */
    protected static void tapInDialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View button = find(shown.get(i).getWindow().getDecorView(), text);
            if (shown.get(i).isShowing() && button != null) {
                button.performClick();
                return;
            }
        }
        fail("no dialog button " + text);
    }

    /** The shown view whose text is this. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static String screen(Activity activity) {
        assertNotNull(activity);
        return String.join("\n", texts(activity.getWindow().getDecorView()));
    }
}
