/*
 * Points the fixed device path /data/data/<package> at Robolectric's per-test data folder, so
 * DataBaseHelper's path resolves during tests; every test class calls link() in its setup.
 */
package com.selvanor.hearttouchingromanticlovepoems;

import com.selvanor.hearttouchingromanticlovepoems.utils.MobyiUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * What a device has: the app's data folder at /data/data/<package>, where DataBaseHelper reads and
 * writes. Under Robolectric that folder is a temporary one, so the path is linked to it.
 */
final class DeviceDataFolder {

    static void link() throws IOException {
        Path link = Paths.get("/data/data", MobyiUtils.PACKAGE_NAME);
        Files.createDirectories(link.getParent());
        // createSymbolicLink fails if the path already exists, and each test has a new data
        // folder, so the old link is removed first; deleting a link leaves its target alone.
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, Paths.get(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir));
    }
}
