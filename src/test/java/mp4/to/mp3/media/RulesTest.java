/*
 * Pins rules of the app's helpers without going through its screens: the signs of the computed
 * gate values, the resource ids, uri-to-path resolution for file, content and document uris, file
 * and folder copying and deleting, and bitmap sample sizes and scaling. The context is the
 * Robolectric application, and content providers are registered per test with DataProvider.
 */
package mp4.to.mp3.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final Context context = AppHost.app();

    @Test
    public void everyGateIsOpen() {
        // Fixes the sign of each computed value the app branches on, and requires computeKey and
        // flagA to agree, so a change to any of these computations shows up here.
        assertTrue(FeatureGateA.flagValue() > 0);
        assertTrue(ByteHelper.computedMask() < 0);
        assertTrue(MediaHelper.sdkCheck() < 0);
        assertTrue(MediaHelper2.computeKey() > 0);
        assertEquals(MediaHelper2.computeKey(), ConstantsA.flagA());
    }

    @Test
    public void idsKeepTheNumbersTheCodeComputes() {
        int[] ids = {R.id._app_bar, R.id._coordinator, R.id._fab, R.id._toolbar, R.id.button1, R.id.button2,
                R.id.digitalclock1, R.id.edittext1, R.id.hscroll1, R.id.imageview1, R.id.linear1, R.id.linear2,
                R.id.linear5, R.id.textview89, R.layout.main};
        // Adding or removing resources can shift these numbers; MainScreenTest looks views up by
        // the same values.
        assertArrayEquals(new int[]{0x7f08000e, 0x7f08000f, 0x7f080010, 0x7f080011, 0x7f08006d, 0x7f08006e,
                0x7f0800a3, 0x7f0800bb, 0x7f0800e9, 0x7f0800f0, 0x7f080104, 0x7f080105, 0x7f080106, 0x7f0801ec,
                0x7f0b0035}, ids);
    }

    @Test
    public void plainUrisGiveTheirFilePath() {
        // A file uri gives its path unchanged.
        assertEquals("/sdcard/Movies/a.mp4", FeatureGateA.convertUriToPath(context, Uri.parse("file:///sdcard/Movies/a.mp4")));
        DataProvider provider = Robolectric.setupContentProvider(DataProvider.class, "files");
        provider.rows.put(Uri.parse("content://files/1"), "/sdcard/b.mkv");
        // A content uri is answered from the provider's `_data` column.
        assertEquals("/sdcard/b.mkv", FeatureGateA.convertUriToPath(context, Uri.parse("content://files/1")));
        // No row for the uri gives null, not an empty string.
        assertNull(FeatureGateA.convertUriToPath(context, Uri.parse("content://files/2")));
    }

    /**
     * A document uri of the given documents provider, which the package manager knows as one.
     */
    private Uri document(String authority, String id) {
        // The provider must be known to the package manager, with a
        // DocumentsContract.PROVIDER_INTERFACE filter, for its uris to count as document uris.
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        info.packageName = context.getPackageName();
        info.name = authority;
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        shadowOf(context.getPackageManager()).addIntentFilterForProvider(new ComponentName(info.packageName, info.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        return DocumentsContract.buildDocumentUri(authority, id);
    }

    @Test
    public void documentUrisResolveToTheirFilePath() {
        // A "primary:" id resolves against the external storage directory: "primary:Movies/c.mp4"
        // gives that directory plus "/Movies/c.mp4".
        assertEquals(Environment.getExternalStorageDirectory() + "/Movies/c.mp4", FeatureGateA.convertUriToPath(context,
                document("com.android.externalstorage.documents", "primary:Movies/c.mp4")));

        // Registered under the media store authority, so the app's lookup for media documents
        // reaches this provider.
        DataProvider media = Robolectric.setupContentProvider(DataProvider.class, MediaStore.AUTHORITY);
        media.rows.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/d.mp4");
        // "video:42" is looked up in the external video collection.
        assertEquals("/sdcard/DCIM/d.mp4", FeatureGateA.convertUriToPath(context,
                document("com.android.providers.media.documents", "video:42")));
        // The id after the colon goes in as a selection argument, not appended to the uri.
        assertArrayEquals(new String[]{"42"}, media.lastSelectionArgs);

        String downloads = "com.android.providers.downloads.documents";
        // A downloads document id is appended to the Downloads collection uri: id 15 gives that
        // uri plus "/15".
        media.rows.put(Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "15"), "/sdcard/Download/e.mp4");
        assertEquals("/sdcard/Download/e.mp4", FeatureGateA.convertUriToPath(context, document(downloads, "15")));
        // A "raw:" id already holds the path, which is returned without a query.
        assertEquals("/sdcard/Download/f.mp4", FeatureGateA.convertUriToPath(context, document(downloads, "raw:/sdcard/Download/f.mp4")));
    }

    @Test
    public void fileOperationsWorkOnFilesAndWholeFolders() throws IOException {
        String root = dir.getRoot().getPath();
        // Intermediate folders are created as well: "a" and then "a/b".
        FeatureGateA.makeDir(root + "/a/b");
        assertTrue(MediaHelper.isExistFile(root + "/a/b"));
        Files.write(new File(root + "/a/b/clip.txt").toPath(), "audio".getBytes(StandardCharsets.UTF_8));

        // The destination's parent "copy" does not exist yet, so copyFile has to create it.
        ByteHelper.copyFile(root + "/a/b/clip.txt", root + "/copy/clip.txt");
        assertEquals("audio", new String(Files.readAllBytes(new File(root + "/copy/clip.txt").toPath()), StandardCharsets.UTF_8));
        // The copy is recursive: the nested file reappears under a2/b.
        MediaHelper2.copyDir(root + "/a", root + "/a2");
        assertTrue(MediaHelper.isExistFile(root + "/a2/b/clip.txt"));

        // Deleting a folder removes its contents too, and leaves the copy untouched.
        MediaHelper2.deleteFile(root + "/a");
        assertFalse(MediaHelper.isExistFile(root + "/a"));
        assertTrue(MediaHelper.isExistFile(root + "/a2/b/clip.txt"));
    }

    @Test
    public void bitmapsAreSampledByPowersOfTwoAndScaledToTheirLongerSide() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 1000;
        options.outHeight = 500;
        // A 1000 by 500 image asked for at 100 by 100 samples by 4, a power of two; asked for at
        // its own size it samples by 1, so it is not reduced.
        assertEquals(4, MediaHelper2.sampleSize(options, 100, 100));
        assertEquals(1, MediaHelper2.sampleSize(options, 1000, 500));

        File image = dir.newFile("wide.png");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", image);
        // The longer side, 40, is scaled to 10 and the other side keeps the ratio: 20 becomes 5.
        Bitmap scaled = MediaHelper.getScaledBitmap(image.getPath(), 10);
        assertEquals(10, scaled.getWidth());
        assertEquals(5, scaled.getHeight());
    }
}
