/*
 * Exercises the two ways the main screen picks media. The FAB opens a multi-select picker: the
 * first file goes into the path field and is previewed in a dialog as a decoded image, a video
 * frame, or the gallery icon when no frame can be read, and OK plays a video. Button2 opens a
 * picker with request code 100; the returned uri becomes a file path through the content resolver,
 * or through the uri's own path when that query fails. Each result is fed back with
 * ShadowActivity.receiveResult, and the main looper is idled before checking.
 */
package mp4.to.mp3.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Clicks the FAB and answers its picker with the given files; returns the preview's image.
     */
    private static ImageView pickWithFab(MainActivity activity, File... files) {
        // Takes the request off the queue, so each call answers its own click.
        MainActivity.fabOf(activity).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Intent result = new Intent();
        // The first file starts the clip and the rest are added as extra items; at least one file
        // is needed.
        ClipData clip = ClipData.newRawUri(null, Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        result.setClipData(clip);
        // Answered on the same intent that was requested, so the activity matches the result to
        // its request code.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        AppHost.idle();
        // The dialog's custom view is a LinearLayout whose first child is the preview image.
        LinearLayout preview = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        return (ImageView) preview.getChildAt(0);
    }

    @Test
    public void fabPicksAnyFilesAndPreviewsTheFirstImage() throws IOException {
        MainActivity activity = AppHost.launch(true);
        MainActivity.fabOf(activity).performClick();
        // Peek leaves the request queued, so pickWithFab can take it afterwards.
        ShadowActivity.IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(activity.REQ_CD_FP, request.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("*/*", request.intent.getType());
        assertTrue(request.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        File image = dir.newFile("pic.png");
        // A real 4 by 3 PNG; the second file stays empty.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", image);
        ImageView preview = pickWithFab(activity, image, dir.newFile("other.png"));
        // Only the first picked file's path goes into the field.
        assertEquals(image.getPath(), MainActivity.editText1Of(activity).getText().toString());
        assertEquals(MediaHelper2.shortsToString(MainActivity.keys(), 574, 12, 2247),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The image must be decoded at its full 4 pixel width.
        assertEquals(4, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void videoPreviewShowsItsFrameAndOkPlaysIt() throws IOException {
        MainActivity activity = AppHost.launch(true);
        File video = dir.newFile("clip.mp4");
        Bitmap frame = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // The frame is registered against the file path; the preview must show it at its own 8 by
        // 6 size.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1000000, frame);
        // Registered under the activity and the parsed plain path, so the player created for OK
        // can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(video.getPath())),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] played = new MediaPlayer[1];
        // Captures each player the app creates from here on, so played[0] ends as the one started
        // by OK.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = player);

        ImageView preview = pickWithFab(activity, video);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(8, shown.getWidth());
        assertEquals(6, shown.getHeight());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // OK must start playback and close the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertTrue(played[0].isPlaying());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unreadableVideoShowsTheGalleryIcon() throws IOException {
        MainActivity activity = AppHost.launch(true);
        File video = dir.newFile("broken.mkv");
        // The retriever throws for this path, so no frame can be read and the preview falls back
        // to the icon.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(video.getPath()), new IllegalArgumentException());
        ImageView preview = pickWithFab(activity, video);
        assertEquals(android.R.drawable.ic_menu_gallery, shadowOf(preview.getDrawable()).getCreatedFromResId());
    }

    /**
     * Clicks button2 and answers request 100 with the given uri.
     */
    private static void pickWithButton2(MainActivity activity, Uri uri) {
        MainActivity.button2Of(activity).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        // The activity must reuse one stored intent for every button2 pick.
        assertSame(MainActivity.filePickIntentOf(activity), request.intent);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        AppHost.idle();
    }

    @Test
    public void button2PutsThePickedVideosDataPathInTheField() {
        MainActivity activity = AppHost.launch(true);
        // Registered under the authority "picker" that the uris below use.
        DataProvider provider = Robolectric.setupContentProvider(DataProvider.class, "picker");
        Uri uri = Uri.parse("content://picker/video/7");
        // The `_data` value the app must copy into the field.
        provider.rows.put(uri, "/storage/emulated/0/Movies/clip.mp4");
        pickWithButton2(activity, uri);
        assertEquals("/storage/emulated/0/Movies/clip.mp4", MainActivity.editText1Of(activity).getText().toString());
        // A toast confirms the pick.
        assertTrue(AppHost.toasts().contains(ByteHelper.decodeShorts(MainActivity.keys(), 557, 17, 1502)));
    }

    @Test
    public void button2FallsBackToTheUrisPathWhenTheQueryFails() {
        MainActivity activity = AppHost.launch(true);
        // Every query now throws, so the app has to use the uri itself.
        Robolectric.setupContentProvider(DataProvider.class, "picker").failing = true;
        pickWithButton2(activity, Uri.parse("content://picker/sdcard/clip.mp4"));
        assertEquals("/sdcard/clip.mp4", MainActivity.editText1Of(activity).getText().toString());
    }
}
