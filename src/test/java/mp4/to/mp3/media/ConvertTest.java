/*
 * Drives the main screen's conversion from end to end under Robolectric. Each test registers a
 * fake video with the shadow media extractor, types its path, clicks button1 and waits for the
 * progress dialog to close. It then checks the written audio file, the toasts and the media
 * scanner. Expected paths and messages are built from the app's own encoded texts, so they follow
 * any change to those texts. A fresh activity with read permission granted is launched before
 * every test.
 */
package mp4.to.mp3.media;

import android.app.ProgressDialog;
import android.media.MediaFormat;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    /**
     * Sample data of the audio track; the success test compares the output file with these bytes
     * one for one, so the track's samples must reach the file unchanged.
     */
    private static final byte[] AUDIO = {1, 2, 3, 4, 5, 6, 7, 8};

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private MainActivity activity;

    @Before
    public void launch() {
        activity = AppHost.launch(true);
    }

    /**
     * A video file that the extractor reads as a video track and, when audioDuration is not null,
     * an audio track of that duration (µs).
     */
    private File video(String name, Long audioDuration) throws IOException {
        // The file itself stays empty: the extractor answers from the tracks registered against
        // its path, not from its contents.
        File file = dir.newFile(name);
        DataSource source = DataSource.toDataSource(file.getPath());
        // The video track is added first, so the audio track, when present, is the second one and
        // the app has to pass over the video track to reach it.
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 16, 16), new byte[]{9, 9});
        if (audioDuration != null) {
            MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
            // A duration of 0 makes the conversion fail with the "/ by zero" message that
            // aZeroDurationShowsTheErrorWithItsMessage expects.
            audio.setLong(MediaFormat.KEY_DURATION, audioDuration);
            ShadowMediaExtractor.addTrack(source, audio, AUDIO);
        }
        return file;
    }

    /**
     * Enters the path, clicks convert and waits for the worker's closing step.
     */
    private ProgressDialog convert(String path) throws InterruptedException {
        MainActivity.editText1Of(activity).setText(path);
        MainActivity.button1Of(activity).performClick();
        // The click must show the dialog at once; a maximum of 100 means progress is reported as a
        // percentage.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(100, progress.getMax());
        // The work runs off the UI thread, so this pumps the main looper every 10 ms, for at most
        // 500 rounds (about 5 s), until the dialog is dismissed.
        AppHost.idleUntil(() -> !progress.isShowing());
        return progress;
    }

    private static String output(File input, String baseName) {
        // Output path is the input's folder, then an encoded piece, the base name and an encoded
        // suffix; for /tmp/x/my.clip.mp4 with base "my.clip" it is the folder, the first piece,
        // "my.clip" and the suffix.
        short[] text = Button1ClickListener.getEncodedText();
        return input.getParent() + ByteHelper.decodeShorts(text, 75, 5, 346) + baseName
                + ByteHelper.decodeShorts(text, 80, 4, 1415);
    }

    @Test
    public void convertsTheAudioTrackBesideTheVideo() throws Exception {
        File input = video("my.clip.mp4", 1000000L);
        convert(input.getPath());
        // Only the text after the last dot is dropped: "my.clip.mp4" keeps "my.clip".
        String output = output(input, "my.clip");
        assertArrayEquals(AUDIO, Files.readAllBytes(new File(output).toPath()));
        assertTrue(AppHost.toasts().contains(
                MediaHelper2.shortsToString(ConvertSuccess.getEncodedText(), 0, 16, 2683) + input.getName()));
        // The new file must also be handed to the media scanner, under the same path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(output));
    }

    @Test
    public void aNameWithoutExtensionIsKeptWhole() throws Exception {
        // With no dot in the name, the whole name is the base.
        File input = video("clip", 1000000L);
        convert(input.getPath());
        assertTrue(new File(output(input, "clip")).exists());
    }

    @Test
    public void aVideoWithoutAudioSaysSoAndWritesNothing() throws Exception {
        // Null gives a file with a video track only.
        File input = video("silent.mp4", null);
        convert(input.getPath());
        assertTrue(AppHost.toasts().contains(ConstantsA.decode(NoAudioTrack.getEncodedText(), 0, 35, 1267)));
        // No audio track means no output file at all.
        assertFalse(new File(output(input, "silent")).exists());
    }

    @Test
    public void aZeroDurationShowsTheErrorWithItsMessage() throws Exception {
        File input = video("empty.mp4", 0L);
        convert(input.getPath());
        assertTrue(AppHost.toasts().contains(
                FeatureGateA.decodeChars(ConvertError.getEncodedText(), 0, 24, 2236) + "/ by zero"));
        // The muxer that the failure interrupted is stopped and released: its output is closed.
        assertTrue(ReflectionHelpers.<Map<?, ?>>getStaticField(ShadowMediaMuxer.class, "outputStreams").isEmpty());
    }

    @Test
    public void anEmptyFieldOrAMissingFileOnlyToasts() {
        short[] text = Button1ClickListener.getEncodedText();
        // Whitespace alone counts as an empty field and gets the first message.
        MainActivity.editText1Of(activity).setText("   ");
        MainActivity.button1Of(activity).performClick();
        assertEquals(ConstantsA.decode(text, 0, 30, 926), AppHost.toasts().get(AppHost.toasts().size() - 1));

        // A path inside the temporary folder that is never created.
        MainActivity.editText1Of(activity).setText(new File(dir.getRoot(), "gone.mp4").getPath());
        MainActivity.button1Of(activity).performClick();
        assertEquals(ByteHelper.decodeShorts(text, 30, 43, 2213), AppHost.toasts().get(AppHost.toasts().size() - 1));
        // Neither case gets far enough to open the progress dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
