package com.pelmedor.commonlib;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.ViewAnimator;

import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Does the host's part: starts the back-end stand-in on -Dstart.data, starts the manifest's launcher
 * entry (or -Dstart.activity with the string extras of -Dstart.extras=k=v,k=v) in the Application that
 * the manifest names, with the manifest's permissions granted, the phone on Wi-Fi and the GPS fix -Dstart.location=LAT,LNG,
 * the located street address -Dstart.address, takes the photos that the app asks of the camera,
 * picks the contact -Dstart.contact=NAME,NUMBER when the app asks to pick a phone number (none: the pick cancelled),
 * delivers -Dstart.steps=click:ID,click:text:TEXT,notification:TEXT,type:ID=TEXT,enter:ID,page:ID=N,drag:ID=DX,DY,back and prints the
 * screen (its view tree, and its dialogs') after each, saving a PNG of it under target/; it runs the
 * services that the app starts and opens and closes screens as a phone does. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppStart.Gps.class, AppStart.Address.class, com.jh.patrol.Steps.PictureCamera.class})
public class AppStart {

    /** Runs before the Application is created, so that AddressConfig reads the stand-in's port. */
    @BeforeClass
    public static void backEnd() throws Exception {
        File folder = TestBackend.folder();
        System.out.println("== back-end stand-in at " + System.getProperty("backend.address") + ", folder " + folder);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        String extras = System.getProperty("start.extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        // as the phone: it has been on for a while (the location SDK paces its fixes from the clock's start), and the installed app is signed
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofHours(1));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[] {new android.content.pm.Signature("0123456789abcdef")};
        // as a user who allows what the app asks for
        TestBackend.allow();
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo(); // the phone's camera app (see follow)
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Shoot";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Robolectric.setupContentProvider(TestBackend.MediaScanner.class, android.provider.MediaStore.AUTHORITY); // and its media provider
        // on Wi-Fi (the network "store"), as a phone beside a store's cameras is
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        shadowOf(net).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(net).setActiveNetworkInfo(wifi);
        android.net.wifi.WifiInfo joined = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("store");
        shadowOf((android.net.wifi.WifiManager) app.getSystemService(Application.WIFI_SERVICE)).setConnectionInfo(joined);
        new Handler(Looper.getMainLooper()).post(new Runnable() { // the GPS, on: a fix every second
            @Override public void run() {
                gps();
                new Handler(Looper.getMainLooper()).postDelayed(this, 1000);
            }
        });
        settle(); // the Application's own start-up (its AppInit list) runs before the first screen
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10 * 60 * 1000, 0)); // as the device: sounds play, for minutes
        open(intent, false);
        Activity screen = stack.peek().get();
        int shot = 0;
        show(screen, shot++);
        screen = follow(screen, shot++);
        String steps = System.getProperty("start.steps", "");
        for (String step : steps.split(",(?![-0-9])")) { // a drag's ",DY" stays in its step
            if (step.isEmpty()) continue;
            System.out.println("== step " + step);
            String[] kv = step.substring(step.indexOf(':') + 1).split("=", 2);
            if (step.equals("back")) { // the back key goes to the popup or dialog over the screen, if one shows
                TestBackend.back(screen);
            } else if (step.startsWith("drag:")) {
                String[] by = kv[1].split(",");
                TestBackend.drag(find(screen, kv[0]), Float.parseFloat(by[0]), Float.parseFloat(by[1]));
            } else if (step.startsWith("notification:")) { // a tap on the posted notification, in the phone's shade
                android.app.Notification notice = TestBackend.tapNotification(step.substring(13));
                System.out.println("== tapped the notification \"" + shadowOf(notice).getContentTitle() + "\" \"" + shadowOf(notice).getContentText() + "\"");
            } else if (step.startsWith("click:")) { // a text as an id, once it shows: the settle below runs at once the services that the tap starts
                Activity shown = screen;
                if (step.startsWith("click:text:")) TestBackend.await(() -> TestBackend.shows(shown, step.substring(11)));
                View view = find(screen, step.substring(6));
                if (!TestBackend.tap(view)) view.performClick(); // as a finger, on a switch too
            } else if (step.startsWith("type:")) { // the keyboard that the field asks for gives only what it takes (a number field: digits)
                TextView field = (TextView) find(screen, kv[0]);
                CharSequence typed = kv.length > 1 ? kv[1] : "", kept = field.getKeyListener() instanceof android.text.InputFilter
                        ? ((android.text.InputFilter) field.getKeyListener()).filter(typed, 0, typed.length(), new android.text.SpannedString(""), 0, 0) : null;
                field.setText(kept != null ? kept : typed);
            } else if (step.startsWith("enter:")) { // the keyboard's action key (search, done, go...) on the field
                TextView field = (TextView) find(screen, kv[0]);
                field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
            } else if (step.startsWith("page:")) {
                page(find(screen, kv[0]), Integer.parseInt(kv[1]));
            }
            settle();
            show(screen, shot++);
            screen = follow(screen, shot++);
        }
    }

    /** The opened screens, the current one on top, and the intents of those started for a result. */
    private static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private static final Map<Activity, Intent> forResult = new HashMap<>();
    private static final Map<Activity, Activity> callers = new HashMap<>();

    /**
     * As the phone: the activities that the app started open over the screen, which pauses and stops;
     * a finished screen is paused, stopped and destroyed, its result goes to the screen below, and
     * that one, if it was covered, becomes the current screen again.
     */
    private static Activity follow(Activity screen, int shot) throws Exception {
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            boolean asked = shadowOf(screen).getNextStartedActivityForResult().requestCode >= 0;
            if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) && asked) {
                System.out.println("== the camera app takes a photo");
                TestBackend.camera(stack.peek().get(), next);
                settle();
                show(stack.peek().get(), shot); // the screen with the photo handed back
            }
            if (Intent.ACTION_PICK.equals(next.getAction()) && android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE.equals(next.getType()) && asked) {
                String contact = System.getProperty("start.contact", "");
                System.out.println(contact.isEmpty() ? "== the contacts app: none picked" : "== the contacts app picks " + contact);
                TestBackend.contacts(stack.peek().get(), next, contact);
                settle();
                show(stack.peek().get(), shot); // the screen with the pick handed back
            }
            if (next.getComponent() == null) continue;
            System.out.println("== started " + next.getComponent().getClassName());
            ActivityController<? extends Activity> below = stack.peek();
            below.pause();
            open(next, asked);
            below.stop();
        }
        for (ActivityController<? extends Activity> top = stack.peek(); top != null && top.get().isFinishing(); top = stack.peek()) {
            ActivityController<? extends Activity> closed = stack.pop();
            closed.pause();
            if (!stack.isEmpty()) {
                result(closed.get());
                stack.peek().restart().resume();
            }
            closed.stop().destroy();
        }
        for (ActivityController<? extends Activity> under : stack.toArray(new ActivityController<?>[0])) {
            if (under.get().isFinishing() && under != stack.peek()) { // finished while covered
                stack.remove(under);
                result(under.get());
                under.destroy();
            }
        }
        task();
        settle();
        if (stack.isEmpty() || stack.peek().get() == screen) return screen;
        show(stack.peek().get(), shot);
        return stack.peek().get();
    }

    /** Hands a finished screen's result to the screen that started it for one, if that one is still open. */
    private static void result(Activity closed) {
        Intent asked = forResult.remove(closed);
        Activity caller = callers.remove(closed);
        if (asked != null && stack.stream().anyMatch(open -> open.get() == caller)) {
            shadowOf(caller).receiveResult(asked, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        }
    }

    @SuppressWarnings("unchecked")
    private static void open(Intent intent, boolean asked) throws Exception {
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        if (!stack.isEmpty()) callers.put(controller.get(), stack.peek().get());
        if (asked) forResult.put(controller.get(), intent);
        stack.push(controller);
        task();
        controller.setup();
        settle();
    }

    /** As the host: the running task holds the open screens, the current one on top. */
    private static void task() {
        TestBackend.runningTask(stack.size(), stack.isEmpty() ? null : stack.peek().getIntent().getComponent(),
                stack.isEmpty() ? null : stack.peekLast().getIntent().getComponent());
    }

    /** As a person's swipes: turns the pager (a ViewPager, or a flipper that turns on a swipe) to page n. */
    private static void page(View pager, int n) {
        if (pager instanceof ViewPager) {
            ((ViewPager) pager).setCurrentItem(n);
            return;
        }
        ViewAnimator flipper = (ViewAnimator) pager;
        for (int i = 0; i < flipper.getChildCount() && flipper.getDisplayedChild() != n; i++) {
            boolean on = flipper.getDisplayedChild() < n;
            float y = pager.getHeight() / 2f, x = pager.getWidth() * 0.9f, x2 = pager.getWidth() * 0.1f;
            long t = SystemClock.uptimeMillis();
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, on ? x : x2, y, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, on ? x2 : x, y, 0));
        }
    }

    /**
     * Lets background tasks (requests to the stand-in) finish and their answers reach the screen,
     * and runs the services that the app started meanwhile, as a phone does.
     */
    private static void settle() throws Exception {
        long end = System.currentTimeMillis() + Long.getLong("start.wait", 3000);
        do { // a started service runs at once, as on a phone
            TestBackend.settle(100);
            try {
                TestBackend.runServices();
            } catch (Exception e) {
                System.out.println("== a service failed: " + e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * The phone's location service for an app that targets SDK 28: it takes GpsStatus listeners
     * (Robolectric refuses them past SDK 30), and a GPS that is on hands a new listener its current fix at once.
     */
    @Implements(LocationManager.class)
    public static class Gps extends ShadowLocationManager {
        @Implementation
        protected void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener, Looper looper) {
            super.requestLocationUpdates(provider, minTime, minDistance, listener, looper);
            Location fix = getLastKnownLocation(provider);
            if (fix != null) listener.onLocationChanged(fix);
        }

        @Implementation
        protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
            return true;
        }

        @Implementation
        protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        }
    }

    /** As the AMap location SDK on a phone, which looks each fix's street address up: its fixes carry -Dstart.address. */
    @Implements(AMapLocationClient.class)
    public static class Address {
        @RealObject private AMapLocationClient client;

        @Implementation
        protected void setLocationListener(AMapLocationListener listener) {
            String address = System.getProperty("start.address", "");
            reflector(Client.class, client).setLocationListener(address.isEmpty() || listener == null ? listener : fix -> {
                if (fix != null && fix.getErrorCode() == 0 && TextUtils.isEmpty(fix.getAddress())) fix.setAddress(address);
                listener.onLocationChanged(fix);
            });
        }

        @ForType(AMapLocationClient.class)
        interface Client {
            @Direct
            void setLocationListener(AMapLocationListener listener);
        }
    }

    /** As the phone's GPS: its providers are on and give the fix of -Dstart.location=LAT,LNG. */
    public static void gps() {
        String[] at = System.getProperty("start.location", "39.9,116.4").split(",");
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Application.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(Double.parseDouble(at[0]));
            fix.setLongitude(Double.parseDouble(at[1]));
            fix.setAccuracy(10);
            fix.setAltitude(50);
            android.os.Bundle satellites = new android.os.Bundle(); // the platform's GPS names how many it used
            satellites.putInt("satellites", 8);
            fix.setExtras(satellites);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(gps).setProviderEnabled(provider, true);
            shadowOf(gps).simulateLocation(fix);
        }
    }

    /** The shown view of the id (or, for "hint:TEXT", the field with that hint; for "text:TEXT", the text) on the screen or a dialog over it. */
    private static View find(Activity screen, String idName) {
        int id = screen.getResources().getIdentifier(idName, "id", screen.getPackageName());
        for (boolean inSight : new boolean[] {true, false}) { // one in sight first (not on a pager's page aside)
            for (View window : TestBackend.windows(screen)) {
                View view = find(window, idName, id, inSight);
                if (view != null) return view;
            }
        }
        throw new IllegalArgumentException("no view with id " + idName);
    }

    private static View find(View view, String idName, int id, boolean inSight) {
        if (!view.isShown() || inSight && !view.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        if (id != 0 ? view.getId() == id : view instanceof TextView && (idName.equals("hint:" + ((TextView) view).getHint()) || idName.equals("text:" + ((TextView) view).getText()))) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), idName, id, inSight);
            if (found != null) return found;
        }
        return null;
    }

    private static int toasts;

    private static void show(Activity screen, int shot) throws Exception {
        System.out.println("== screen " + screen.getClass().getName()
                + (screen.isFinishing() ? " (finishing)" : ""));
        View root = screen.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        java.util.List<View> windows = TestBackend.windows(screen);
        for (int i = windows.size() - 1; i >= 0; i--) { // the screen, then the dialogs over it
            View window = windows.get(i);
            if (window != root) System.out.println("== dialog over the screen");
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if (window != root && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(android.graphics.Color.argb((int) (params.dimAmount * 255), 0, 0, 0)); // as the phone dims behind a dialog
            }
            print(window, "");
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        if (ShadowToast.shownToastCount() > toasts) { // a toast shown since the last screen
            toasts = ShadowToast.shownToastCount();
            System.out.println("== toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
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
        if (view instanceof TextView && ((TextView) view).getHint() != null) text += " hint \"" + ((TextView) view).getHint() + "\"";
        String shown = view.isShown() ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
