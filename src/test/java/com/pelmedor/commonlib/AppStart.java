package com.pelmedor.commonlib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part: starts the back-end stand-in on -Dstart.data, starts MainActivity (or
 * -Dstart.activity with the string extras of -Dstart.extras=k=v,k=v) in the Application that the
 * manifest names, delivers -Dstart.steps=click:ID,click:text:TEXT,type:ID=TEXT,back and prints the screen (its
 * view tree) after each, saving a PNG of it under target/; it runs the services that the app starts. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Runs before the Application is created, so that AddressConfig reads the stand-in's port. */
    @BeforeClass
    public static void backEnd() throws Exception {
        File folder = TestBackend.folder();
        System.out.println("== back-end stand-in at " + System.getProperty("backend.address") + ", folder " + folder);
    }

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "");
        Intent intent = new Intent();
        intent.setClassName("com.pelmedor.commonlib",
                name.isEmpty() ? "com.jh.placerTemplate.activity.MainActivity" : name);
        String extras = System.getProperty("start.extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        settle(); // the Application's own start-up (its AppInit list) runs before the first screen
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0)); // as the device: sounds play
        Activity screen = open(intent);
        int shot = 0;
        show(screen, shot++);
        screen = follow(screen, shot++);
        String steps = System.getProperty("start.steps", "");
        for (String step : steps.split(",")) {
            if (step.isEmpty()) continue;
            System.out.println("== step " + step);
            if (step.equals("back")) {
                screen.onBackPressed();
            } else if (step.startsWith("click:text:")) {
                TestBackend.clickText(screen, step.substring(11));
            } else if (step.startsWith("click:")) {
                find(screen, step.substring(6)).performClick();
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                ((TextView) find(screen, kv[0])).setText(kv.length > 1 ? kv[1] : "");
            }
            settle();
            show(screen, shot++);
            screen = follow(screen, shot++);
        }
    }

    private static int opened;

    /** The activity that the screen started, if any, becomes the screen. */
    private static Activity follow(Activity screen, int shot) throws Exception {
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return screen;
        System.out.println("== started " + next.getComponent().getClassName());
        Activity started = open(next);
        show(started, shot);
        return started;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // as the host: the running task counts the screens opened so far
        TestBackend.runningTask(++opened);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Lets background tasks (requests to the stand-in) finish and their answers reach the screen,
     * and runs the services that the app started meanwhile, as a phone does.
     */
    private static void settle() throws Exception {
        TestBackend.settle(Long.getLong("start.wait", 3000));
        try {
            if (TestBackend.runServices() > 0) TestBackend.settle(Long.getLong("start.wait", 3000));
        } catch (Exception e) {
            System.out.println("== a service failed: " + e);
        }
    }

    private static View find(Activity screen, String idName) {
        int id = screen.getResources().getIdentifier(idName, "id", screen.getPackageName());
        View view = id == 0 ? null : screen.getWindow().getDecorView().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view with id " + idName);
        return view;
    }

    private static void show(Activity screen, int shot) throws Exception {
        System.out.println("== screen " + screen.getClass().getName()
                + (screen.isFinishing() ? " (finishing)" : ""));
        View root = screen.getWindow().getDecorView();
        print(root, "");
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen-" + shot + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png.getPath());
    }

    private static void print(View view, String indent) {
        String id = "";
        if (view.getId() > 0) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.isShown() ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
