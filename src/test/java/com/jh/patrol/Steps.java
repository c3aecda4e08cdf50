package com.jh.patrol;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jh.amaplocationcomponent.location.LocationUtils;
import com.pelmedor.commonlib.TestBackend;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A person's steps on the patrol, business and self-inspect screens, and the answers
 * that the back-end stand-in gives them.
 */
public final class Steps {

    private Steps() {
    }

    /** The screen that the app opens once the stand-in has answered. */
    public static <T extends Activity> T opened() throws Exception {
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return TestBackend.next();
    }

    /** Waits until the screen shows this text. */
    public static boolean shows(Activity screen, String text) throws Exception {
        for (int tries = 0; tries < 3; tries++) { // a loaded machine is slow
            if (TestBackend.await(() -> texts(screen).contains(text))) return true;
        }
        return false;
    }

    /** Taps row n of a list. */
    public static void item(Activity screen, int listId, int n) throws Exception {
        item((AdapterView<?>) screen.findViewById(listId), n);
    }

    public static void item(AdapterView<?> list, int n) throws Exception {
        list.performItemClick(list.getChildAt(n), n, list.getItemIdAtPosition(n));
        TestBackend.settle(1000);
    }

    /** The n-th view (from 0) of the screen with this id, as when pages of a pager share a layout. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T nth(Activity screen, int id, int n) {
        List<View> found = new java.util.ArrayList<>();
        all(screen.getWindow().getDecorView(), id, found);
        return (T) found.get(n);
    }

    private static void all(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /**
     * As the phone's camera: the shutter gives a picture (Robolectric's camera gives an empty one),
     * for the app's watermark camera page (CameraImpl). Tests that take photos name it in @Config(shadows).
     */
    @org.robolectric.annotation.Implements(android.hardware.Camera.class)
    public static class PictureCamera extends org.robolectric.shadows.ShadowCamera {
        public static volatile int previews;

        @org.robolectric.annotation.Implementation
        protected void startPreview() {
            super.startPreview();
            previews++;
        }

        @org.robolectric.annotation.Implementation
        protected void takePicture(android.hardware.Camera.ShutterCallback shutter, android.hardware.Camera.PictureCallback raw,
                android.hardware.Camera.PictureCallback jpeg) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /** On the camera page that the app opened, a person presses the shutter; the photo goes back to the app and is uploaded. */
    public static void photograph() throws Exception {
        int before = PictureCamera.previews;
        Activity camera = opened();
        shoot(before, camera.findViewById(com.pelmedor.commonlib.R.id.button));
        if (!TestBackend.await(camera::isFinishing)) throw new AssertionError("no photo taken");
        TestBackend.await(() -> TestBackend.runServices() > 0);
        TestBackend.settle(1000);
    }

    /** The picture on the tile (or in the row) has gone up to the file server: its progress no longer shows. */
    public static boolean uploaded(android.view.View tile) throws Exception {
        android.view.View progress = tile.findViewById(com.pelmedor.commonlib.R.id.progressBar);
        return TestBackend.await(() -> TestBackend.runServices() >= 0 && !progress.isShown());
    }

    /** Once the camera's preview runs (after the `before` previews counted), a person presses the shutter. */
    public static void shoot(int before, View shutter) throws Exception {
        if (!TestBackend.await(() -> PictureCamera.previews > before)) throw new AssertionError("no camera preview");
        shutter.performClick();
    }

    /** The screen that the caller opened closes: its result goes back to the caller. */
    public static void back(Activity caller, Activity closed) throws Exception {
        shadowOf(caller).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        TestBackend.settle(1000);
    }

    /** As the phone's location service: a fix with its address arrives. */
    public static void locate(double latitude, double longitude, String address) throws Exception {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAddress(address);
        fix.setErrorCode(0);
        Field listener = LocationUtils.class.getDeclaredField("locationListener");
        listener.setAccessible(true);
        ((AMapLocationListener) listener.get(LocationUtils.getInstance())).onLocationChanged(fix);
        TestBackend.settle(1000);
    }

    /** The texts that a screen shows, in order. */
    public static String texts(Activity screen) {
        StringBuilder out = new StringBuilder();
        texts(screen.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * An answer of the DTO's shape: each text field holds its name and the item's number (StoreName1),
     * colours #43A047, dates (…Date, …Time) 2026-12-0n 09:30:00, numbers the item's number, flags true and lists two items; "Field=json" sets a field
     * wherever it stands.
     */
    public static String sample(Class<?> dto, String... fields) {
        StringBuilder out = new StringBuilder();
        sample(dto, 1, 0, out, fields);
        return out.toString();
    }

    private static void sample(Type type, int n, int depth, StringBuilder out, String[] fields) {
        Class<?> cls = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        if (List.class.isAssignableFrom(cls)) {
            Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
            out.append('[');
            sample(item, 1, depth + 1, out, fields);
            out.append(',');
            sample(item, 2, depth + 1, out, fields);
            out.append(']');
        } else if (cls == String.class) {
            out.append("\"").append(n).append("\"");
        } else if (cls == boolean.class || cls == Boolean.class) {
            out.append("true");
        } else if (cls.isPrimitive() || Number.class.isAssignableFrom(cls)) {
            out.append(n);
        } else if (depth > 4 || cls.getName().startsWith("java.") || cls.getName().startsWith("android.")) {
            out.append("null");
        } else {
            out.append('{');
            boolean first = true;
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || field.isSynthetic()) continue;
                    if (!first) out.append(',');
                    first = false;
                    out.append('"').append(field.getName()).append("\":");
                    String set = null;
                    for (String f : fields) if (f.startsWith(field.getName() + "=")) set = f.substring(field.getName().length() + 1);
                    if (set != null) out.append(set);
                    else if (field.getType() == String.class && field.getName().toLowerCase().contains("color")) out.append("\"#43A047\"");
                    else if (field.getType() == String.class && field.getName().matches(".*(Date|Time)")) out.append("\"2026-12-0").append(n).append(" 09:30:00\"");
                    else if (field.getType() == String.class) out.append('"').append(field.getName()).append(n).append('"');
                    else sample(field.getGenericType(), n, depth + 1, out, fields);
                }
            }
            out.append('}');
        }
    }
}
