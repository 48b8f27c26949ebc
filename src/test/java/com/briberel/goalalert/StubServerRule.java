package com.briberel.goalalert;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import server.StubServer;

/**
 * Starts the stub server for one test on a copy of the sample data (so a test may change it),
 * points the app's two base URLs at it and gives the device its id. Afterwards it stops the server
 * and drops the event bus that the test's screens registered on.
 */
public class StubServerRule extends ExternalResource {

    public static final String DEVICE = "test-device";

    private final TemporaryFolder folder = new TemporaryFolder();
    public StubServer server;
    public File data;

    @Override
    protected void before() throws Throwable {
        folder.create();
        data = folder.newFolder("data");
        // This relative path resolves against the working directory of the test run.
        Path source = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk yields a directory before its contents, so each parent exists before a
            // file is copied into it.
            for (Path path : (Iterable<Path>) files::iterator) {
                Path target = data.toPath().resolve(source.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Port 0 lets the server take a free port, so its URLs are read back from it.
        server = StubServer.start(0, data);
        // The app must read these properties after this rule has run.
        System.setProperty("goalalert.cdn.url", server.getCdnUrl());
        System.setProperty("goalalert.api.url", server.getApiUrl());
        Device.setAndroidId(DEVICE);
    }

    @Override
    protected void after() {
        server.stop();
        folder.delete();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // Clearing EventBus's default instance gives the next test a fresh bus. Otherwise
            // screens registered in this test would still receive its events.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes a data file of the server, e.g. write("json/config/android/4.2.10.json", json). */
    public void write(String path, String content) throws IOException {
        // This overwrites the whole file. The parent folders must already exist.
        Files.write(data.toPath().resolve(path), content.getBytes("UTF-8"));
    }

    public String read(String path) throws IOException {
        return new String(Files.readAllBytes(data.toPath().resolve(path)), "UTF-8");
    }
}
