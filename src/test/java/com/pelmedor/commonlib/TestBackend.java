package com.pelmedor.commonlib;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import backend.Backend;

import java.io.File;
import java.time.Duration;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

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
            Backend backend = Backend.start(dir, 0);
            System.setProperty("backend.folder", dir.getPath());
            System.setProperty("backend.address", "http://127.0.0.1:" + backend.port() + "/");
            return dir;
        }
        return new File(folder);
    }

    /** Stores the answer for a request path, e.g. "a/b.svc/Get". */
    public static void store(String path, String json) throws IOException {
        File file = new File(folder(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The body of the last request to the path, or null. */
    public static String body(String path) throws IOException {
        File log = new File(folder(), "requests.log");
        String body = null;
        if (!log.exists()) return null;
        for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t", -1);
            if (cols.length >= 4 && cols[1].equals(path)) body = cols[3];
        }
        return body;
    }

    /** As the host: the running task holds this many activities. */
    public static void runningTask(int numActivities) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = numActivities;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** Runs the main looper, with its clock, for the given time: background work and its answers land. */
    public static void settle(long millis) throws Exception {
        await(() -> false, millis);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        return await(condition, 10000);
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
}
