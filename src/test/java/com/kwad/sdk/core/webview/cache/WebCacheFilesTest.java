/*
 * Tests WebCacheFiles.unzip and UrlWhitelist.isAllowed. The unzip test writes an archive in a
 * temporary folder holding a normal entry, an entry whose name climbs out with "..", and a third
 * entry. It expects the first file to be written, nothing to appear outside the target folder, and
 * the third entry not to be extracted, so unpacking ends at the first escaping entry. The
 * whitelist test checks one accepted and one refused value.
 */
package com.kwad.sdk.core.webview.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** K7: unpacking offline packages and the resource whitelist. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebCacheFilesTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void unzipStopsAtAnEntryLeavingItsFolder() throws Exception {
        File zip = temp.newFile("pkg.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Order matters: the escaping entry sits between the other two, so late.js shows
            // whether extraction stops there or only skips it.
            for (String name : new String[] {"index.html", "../evil.txt", "late.js"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        File target = new File(temp.getRoot(), "pkg");

        WebCacheFiles.unzip(RuntimeEnvironment.getApplication(), zip.getPath(), target.getPath());

        assertTrue(new File(target, "index.html").isFile());
        // If the ".." entry were followed, evil.txt would land in the temporary root, one level
        // above target.
        assertFalse(new File(temp.getRoot(), "evil.txt").exists());
        assertFalse(new File(target, "late.js").exists());
    }

    @Test
    public void whitelistHoldsOnlyItsHiddenEntries() {
        // all fifteen hidden MIME types are "", so only "" matches
        assertTrue(UrlWhitelist.isAllowed(""));
        assertFalse(UrlWhitelist.isAllowed("text/html"));
    }
}
