package com.pelmedor.commonlib;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.common.app.application.JHApplication;
import com.jh.common.login.LoginActivity;

import backend.Backend;

import java.io.File;
import java.time.Duration;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

/**
 * One back-end stand-in for the whole test run: Robolectric loads each test class's statics anew,
 * while AddressConfig reads the address once, so the server and its folder are found again by
 * system properties.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static synchronized File folder() throws IOException {
        String folder = System.getProperty("backend.folder");
        if (folder == null) {
            String data = System.getProperty("start.data", "");
            File dir = data.isEmpty() ? Files.createTempDirectory("backend").toFile() : new File(data);
            Backend backend = Backend.start(dir, Integer.getInteger("start.port", 0)); // a launcher run may name its port
            System.setProperty("backend.folder", dir.getPath());
            System.setProperty("backend.address", "http://127.0.0.1:" + backend.port() + "/");
            if (data.isEmpty()) {
                // the app signs in anonymously before its first request
                store("Pelmedor.AMP.App.SV.UserAppSV.svc/UserRegisterLoginBind",
                        "{\"IsSuccess\":true,\"ContextDTO\":{\"LoginUserID\":\"a1\",\"SessionID\":\"s0\"}}");
            }
            System.setProperty("backend.socketport", String.valueOf(backend.socketPort()));
            return dir;
        }
        return new File(folder);
    }

    /** Stores the answer for a request path, e.g. "a/b.svc/Get". */
    public static void store(String path, String json) throws IOException {
        File file = new File(folder(), path + ".json");
        file.getParentFile().mkdirs();
        // written aside and moved in, so that a request still under way from an earlier test
        // never reads the file half written
        java.nio.file.Path written = Files.createTempFile(file.getParentFile().toPath(), file.getName(), ".tmp");
        Files.write(written, json.getBytes(StandardCharsets.UTF_8));
        Files.move(written, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.ATOMIC_MOVE);
    }

    /** The body of the last request to the path, or null. */
    public static String body(String path) throws IOException {
        return last(path, 3);
    }

    /** The query of the last request to the path, or null. */
    public static String query(String path) throws IOException {
        return last(path, 2);
    }

    /** How many requests the back end was sent at the path. */
    public static int asked(String path) throws IOException {
        File log = new File(folder(), "requests.log");
        int n = 0;
        if (!log.exists()) return 0;
        for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t", -1);
            if (cols.length >= 4 && cols[1].equals(path)) n++;
        }
        return n;
    }

    private static String last(String path, int column) throws IOException {
        File log = new File(folder(), "requests.log");
        String found = null;
        if (!log.exists()) return null;
        for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t", -1);
            if (cols.length >= 4 && cols[1].equals(path)) found = cols[column];
        }
        return found;
    }

    /**
     * As a person: logs in through LoginActivity, the stand-in answering MobLogin with user u1 of
     * organisation o1 (the fields of ContextDTO that the parts read).
     */
    public static void login() throws Exception {
        store("Pelmedor.AMP.CBC.SV.UserSV.svc/MobLogin", "{\"IsSuccess\":true,\"Message\":\"\",\"StatusCode\":\"200\","
                + "\"ContextDTO\":{\"LoginUserID\":\"u1\",\"LoginUserCode\":\"13800000000\",\"LoginUserName\":\"Tom\","
                + "\"LoginOrg\":\"o1\",\"EmployeeId\":\"e1\",\"SessionID\":\"s1\"}}");
        await(() -> ((JHApplication) RuntimeEnvironment.getApplication()).isDefaultProcess());
        runningTask(2);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.load_account)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.load_password)).setText("secret1");
        activity.findViewById(R.id.load_buttong).performClick();
        if (!await(activity::isFinishing)) throw new AssertionError("login did not finish");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** As the host: opens the activity that the app last asked to start, with its caller's intent. */
    public static <T extends Activity> T next() throws Exception {
        T activity = opened();
        settle(1000);
        return activity;
    }

    /** As {@link #next()}, but returns as soon as the activity is shown, before the main looper runs on. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T opened() throws Exception {
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) // on a loaded machine the answer that starts it may come later
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) throw new AssertionError("no activity was started; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * As a person: taps the shown text (e.g. a home grid item by its menu name), that is the nearest
     * view around it that takes clicks, once it shows, and lets the tap's work land.
     */
    public static void clickText(Activity screen, String text) throws Exception {
        await(() -> shows(screen, text), 90000); // it fails without the text, so a slow screen may take its time
        View view = null;
        for (View window : windows(screen)) if (view == null) view = findText(window, text);
        if (view == null) throw new AssertionError("no text \"" + text + "\" shown");
        tap(view);
        settle(1000);
    }

    /**
     * As a finger in the phone's notification shade: taps the posted notification whose title or text holds
     * the text, once it is posted (its content intent is sent, as the shade does), and lets the tap's work land.
     */
    public static android.app.Notification tapNotification(String text) throws Exception {
        android.app.NotificationManager shade = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification[] found = new android.app.Notification[1];
        await(() -> {
            for (android.app.Notification notice : shadowOf(shade).getAllNotifications()) {
                if (String.valueOf(shadowOf(notice).getContentTitle()).contains(text)
                        || String.valueOf(shadowOf(notice).getContentText()).contains(text)) found[0] = notice;
            }
            return found[0] != null;
        }, 90000); // it fails without the notification, so a slow push may take its time
        if (found[0] == null) throw new AssertionError("no notification holds \"" + text + "\"");
        found[0].contentIntent.send();
        settle(1000);
        return found[0];
    }

    /**
     * As a finger on the view: taps the nearest view around it that takes clicks or, for a list row whose
     * views take none, the row as its list's item click; false when nothing around it takes the tap.
     */
    public static boolean tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners() || clicksItself(v)) {
                View under = v == view ? null : under(v, view);
                touch(under != null ? under : v);
                return true;
            }
            if (v.getParent() instanceof AdapterView) {
                View under = v == view ? null : under(v, view); // a control of the row under the word
                if (under != null) {
                    under.performClick();
                    return true;
                }
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return true;
            }
        }
        View under = under(view.getRootView(), view);
        if (under != null) under.performClick();
        return under != null;
    }

    /**
     * Taps the control: a click, or for a control that reads its own touches (a switch that toggles when the
     * touch is lifted) a touch down and up at its centre, which clicks it as the platform does.
     */
    private static void touch(View control) {
        if (!readsTouches(control)) {
            control.performClick();
            return;
        }
        long now = android.os.SystemClock.uptimeMillis();
        float x = control.getWidth() / 2f, y = control.getHeight() / 2f;
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            control.dispatchTouchEvent(event);
            event.recycle();
        }
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle(); // the click that the lifted touch posts
    }

    /** A clickable control that acts on its own click without a listener (a switch, a tab). */
    private static boolean clicksItself(View control) {
        try {
            return control.isClickable() && control.getClass().getMethod("performClick").getDeclaringClass() != View.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** A control of the app's own (no group) that handles touches itself. */
    private static boolean readsTouches(View control) {
        if (control instanceof ViewGroup) return false;
        for (Class<?> c = control.getClass(); !c.getName().startsWith("android."); c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("onTouchEvent", android.view.MotionEvent.class);
                return true;
            } catch (NoSuchMethodException e) {
                // its parent class may
            }
        }
        return false;
    }

    /**
     * As a finger on a word laid over a control: the view that takes clicks under the word's centre,
     * inside the group, found as the touch goes (the top child first), or null when none but the group does.
     */
    private static View under(View group, View word) {
        int[] at = new int[2];
        word.getLocationOnScreen(at);
        View found = hit(group, at[0] + word.getWidth() / 2, at[1] + word.getHeight() / 2);
        return found == group ? null : found;
    }

    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        return view.hasOnClickListeners() ? view : null;
    }

    /** As a person: the screen, or a dialog or popup over it, shows the text. */
    public static boolean shows(Activity screen, String text) {
        for (View window : windows(screen)) if (findText(window, text) != null) return true;
        return false;
    }

    /** The screen's windows, the top one first: the dialogs and popups that it shows, then the screen itself. */
    public static List<View> windows(Activity screen) {
        List<View> windows = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context owner = root.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (owner == screen && root != screen.getWindow().getDecorView() && root.isShown()) windows.add(0, root);
        }
        windows.add(screen.getWindow().getDecorView());
        return windows;
    }

    /** The shown word in the view, as a person sees it, or null. */
    public static View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that shows the text, once the screen shows it. */
    public static View row(Activity screen, String text) throws Exception {
        org.junit.Assert.assertTrue(await(() -> shows(screen, text)));
        View row = findText(screen.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof android.widget.ListView)) row = (View) row.getParent();
        return row;
    }

    /**
     * As a person reads it: how far a shown word stands out from what its window draws under the
     * middle of its first line (1 = not at all, 21 = black on white). Needs @GraphicsMode(NATIVE).
     */
    public static double contrast(TextView word) {
        View root = word.getRootView();
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(drawn);
        canvas.drawColor(android.graphics.Color.WHITE);
        android.content.res.ColorStateList colours = word.getTextColors();
        float radius = word.getShadowRadius(), dx = word.getShadowDx(), dy = word.getShadowDy();
        int shadow = word.getShadowColor(), colour = word.getCurrentTextColor();
        word.setTextColor(android.graphics.Color.TRANSPARENT); // the ground without the word
        word.setShadowLayer(0, 0, 0, 0);
        root.draw(canvas);
        word.setTextColor(colours);
        word.setShadowLayer(radius, dx, dy, shadow);
        int[] at = new int[2];
        word.getLocationInWindow(at);
        android.text.Layout line = word.getLayout();
        int x = at[0] + word.getTotalPaddingLeft() + (int) ((line.getLineLeft(0) + line.getLineRight(0)) / 2) - word.getScrollX();
        int y = at[1] + word.getTotalPaddingTop() + (line.getLineTop(0) + line.getLineBottom(0)) / 2 - word.getScrollY();
        return contrast(drawn.getPixel(x, y), colour);
    }

    /** How far two colours stand apart, as a person reads one on the other (1 = not at all, 21 = black on white). */
    public static double contrast(int a, int b) {
        double la = android.graphics.Color.luminance(a), lb = android.graphics.Color.luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static Application servicesApp;
    private static int startId;

    /**
     * As the host: runs the services that the app asked to start since the last call, as a phone
     * does (each created once, then handed every start), e.g. the upload service after a photo is
     * queued for upload. Returns how many starts were delivered.
     */
    @SuppressWarnings("unchecked")
    public static int runServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (app != servicesApp) {
            services.clear();
            servicesApp = app;
        }
        int started = 0;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() == null) continue;
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
            started++;
        }
        return started;
    }

    /**
     * As a person with the phone's camera app: taps the view that asks for a photo, and
     * the camera writes a picture to the file that the app named and hands it back as taken.
     */
    public static void photo(Activity screen, View tap) throws Exception {
        Robolectric.setupContentProvider(MediaScanner.class, android.provider.MediaStore.AUTHORITY);
        tap.performClick();
        camera(screen, shadowOf(screen).getNextStartedActivityForResult().intent);
    }

    /** As the phone's camera app, asked by the screen: writes a picture to the file that the app named and hands it back as taken. */
    public static void camera(Activity screen, Intent camera) throws Exception {
        android.net.Uri file = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        if (file == null) { // no file named: the camera app hands the picture back in the result ("data")
            shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent()
                    .putExtra("data", android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)));
            return;
        }
        try (java.io.OutputStream out = "file".equals(file.getScheme()) ? new java.io.FileOutputStream(file.getPath())
                : screen.getContentResolver().openOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    /** As a person: presses the back key, which goes to the top window (a popup, a dialog, or the screen itself). */
    public static void back(Activity screen) {
        View top = windows(screen).get(0);
        top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
    }

    /** As a finger: drags across the view from its centre by (dx, dy) pixels, in ten moves over half a second. */
    public static void drag(View view, float dx, float dy) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** As the phone's media provider: the camera's file, scanned, is given back under its own address. */
    public static class MediaScanner extends PhoneProvider {
        @Override public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new File(arg)));
            return out;
        }
    }

    /** A phone's content provider as these stand-ins need it: what one of them doesn't give answers nothing. */
    public abstract static class PhoneProvider extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** As the user of the phone's contacts app: taps the view that asks for a phone number, and picks the contact "NAME,NUMBER". */
    public static void pick(Activity screen, View tap, String contact) {
        tap.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        if (asked != null) contacts(screen, asked.intent, contact);
    }

    /**
     * As the phone's contacts app, asked by the screen to pick a phone (ACTION_PICK of Phone.CONTENT_TYPE): hands back the
     * phone row of the contact "NAME,NUMBER", which the contacts provider then answers; with no contact, the pick cancelled.
     */
    public static void contacts(Activity screen, Intent pick, String contact) {
        if (contact.isEmpty()) {
            shadowOf(screen).receiveResult(pick, Activity.RESULT_CANCELED, null);
            return;
        }
        Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY).contact = contact.split(",", 2);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(
                android.content.ContentUris.withAppendedId(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 1)));
    }

    /** As the phone's contacts provider: the picked phone row gives the contact's name and number. */
    public static class Contacts extends PhoneProvider {
        String[] contact;
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor row = new android.database.MatrixCursor(p);
            Object[] values = new Object[p.length];
            for (int i = 0; i < p.length; i++) {
                values[i] = p[i].equals(android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? contact[0]
                        : p[i].equals(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER) ? contact[1] : null;
            }
            row.addRow(values);
            return row;
        }
    }

    /** As a user who allows what the app asks for: the permissions that the manifest asks are granted. */
    public static void allow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** As the host: the running task holds this many activities. */
    public static void runningTask(int numActivities) {
        runningTask(numActivities, null, null);
    }

    /** As the host: the running task holds this many activities, with the given top and base (or none). */
    public static void runningTask(int numActivities, android.content.ComponentName top, android.content.ComponentName base) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = numActivities;
        task.topActivity = top;
        task.baseActivity = base;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** As the host: the home screen is the top of the running task. */
    public static void homeOnTop() {
        runningTask(0, new android.content.ComponentName(RuntimeEnvironment.getApplication(), com.jh.placerTemplate.activity.MainActivity.class), null);
    }

    /** As the phone turned: the screen is made anew from its saved state, and the new one is returned. */
    public static <T extends Activity> T turn(T screen) throws Exception {
        screen.recreate();
        settle(1000);
        return controller(screen).get();
    }

    /** The controller that drives a started screen through its life. */
    public static <T extends Activity> org.robolectric.android.controller.ActivityController<T> controller(T screen) {
        return org.robolectric.util.ReflectionHelpers.getField(shadowOf(screen), "controller");
    }

    /** The text of one of the app's assets. */
    public static String asset(String name) throws IOException {
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Runs the main looper, with its clock, for the given time: background work and its answers land. */
    public static void settle(long millis) throws Exception {
        await(() -> false, millis);
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds (a loaded machine is slow). */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        return await(condition, 30000);
    }

    private static boolean await(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * As a person: the home screen, the one of an earlier test closed as its onDestroy
     * does, so that its menu binder and widgets don't keep the earlier screen.
     */
    public static com.jh.placerTemplate.activity.MainActivity home() {
        leaveHome();
        com.jh.templateinterface.menu.clickbinder.MenuBinder.release();
        com.jh.placerTemplate.placer.WidgetControler.clearAndDes();
        home = Robolectric.buildActivity(com.jh.placerTemplate.activity.MainActivity.class).setup();
        return home.get();
    }

    private static org.robolectric.android.controller.ActivityController<com.jh.placerTemplate.activity.MainActivity> home;

    /**
     * As the host, after a test: closes the home screen that home() opened, so that it no
     * longer answers the next test's events (a login redraws a home screen) nor keeps its menu binder.
     */
    public static void leaveHome() {
        if (home != null) {
            // the closed home's redraw, queued 300 ms after a layout update, would run over the next home
            for (android.support.v4.app.Fragment tab : home.get().getSupportFragmentManager().getFragments()) {
                if (!(tab instanceof com.jh.placerTemplate.activity.TabFragment)) continue;
                try {
                    java.lang.reflect.Field redraw = com.jh.placerTemplate.activity.TabFragment.class.getDeclaredField("handler");
                    redraw.setAccessible(true);
                    ((android.os.Handler) redraw.get(tab)).removeMessages(0);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
            home.pause().stop().destroy();
            home = null;
        }
        // the screens' location client, which the test's open screens never stopped, would post its next fix
        // into the next test's set-up, before that test has an application to show its toast in
        com.jh.amaplocationcomponent.location.LocationUtils.getInstance().unregisterDistanceListener();
    }
}
