package com.evteria.it.jobportal;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** The tests' hold on the stand-in site in stubs/site, run as its README says, and on time. */
final class Site {
    private Site() {
    }

    static String baseUrl() {
        return RuntimeEnvironment.getApplication().getString(R.string.baseUrl);
    }

    private static int port() {
        return Uri.parse(baseUrl()).getPort();
    }

    private static boolean listening() {
        try (Socket ignored = new Socket("localhost", port())) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static void up() throws Exception {
        if (listening()) {
            return;
        }
        Process site = new ProcessBuilder("java", "stubs/site/PortalSite.java", String.valueOf(port()))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(site::destroy));
        for (int i = 0; i < 300 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    static void down() throws Exception {
        ProcessHandle.allProcesses()
                .filter(p -> p.info().commandLine().orElse("").contains("PortalSite.java"))
                .forEach(ProcessHandle::destroy);
        for (int i = 0; i < 100 && listening(); i++) {
            Thread.sleep(100);
        }
    }

    static String get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds (answers from the site come on it). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
