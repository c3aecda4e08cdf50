package com.jh.patrol;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jh.amaplocationcomponent.location.LocationUtils;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.placerTemplate.placer.WidgetControler;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.pelmedor.commonlib.TestBackend;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A person's steps on the patrol, business and self-inspect screens (issue 16), and the answers
 * that the back-end stand-in gives them.
 */
public final class Steps {

    private Steps() {
    }

    /** The home screen, the one of an earlier test closed as its onDestroy does. */
    public static MainActivity home() {
        MenuBinder.release();
        WidgetControler.clearAndDes();
        TestBackend.runningTask(1);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the view that shows this text (a home grid item by its menu name, a row, a button). */
    public static void tap(Activity screen, String text) throws Exception {
        TestBackend.await(() -> shown(screen.getWindow().getDecorView(), text) != null);
        View view = shown(screen.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) throw new AssertionError("nothing to tap at " + text);
        view.performClick();
        TestBackend.settle(1000);
    }

    /** The view that shows this text, looking also into the items that a list or grid holds. */
    public static View shown(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null && view.getHeight() == 0) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View found = shown(list.getAdapter().getView(i, null, list), text);
                if (found != null) return found;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps row n of a list. */
    public static void item(Activity screen, int listId, int n) throws Exception {
        AdapterView<?> list = screen.findViewById(listId);
        list.performItemClick(list.getChildAt(n), n, list.getItemIdAtPosition(n));
        TestBackend.settle(1000);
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
     * numbers the item's number, flags true and lists two items; "Field=json" sets a field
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
                    else if (field.getType() == String.class) out.append('"').append(field.getName()).append(n).append('"');
                    else sample(field.getGenericType(), n, depth + 1, out, fields);
                }
            }
            out.append('}');
        }
    }
}
