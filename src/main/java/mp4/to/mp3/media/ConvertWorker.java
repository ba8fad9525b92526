/*
 * Runs on its own thread and copies one selected track from the input file into a new MPEG-4 file
 * at the output path. It uses a MediaExtractor and MediaMuxer and copies samples without decoding
 * them. The chosen track is the first one whose format string, read under one decoded key, starts
 * with a second decoded text. As it copies, it posts a ProgressUpdate for each sample. At the end
 * it posts ConvertSuccess, or NoAudioTrack if no track matched, or ConvertError on any exception.
 * All UI work is posted through MediaHelper.runOnUi with the activity reached via getOwner and
 * getActivity.
 */
package mp4.to.mp3.media;

import android.app.ProgressDialog;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

class ConvertWorker implements Runnable {
        final Button1ClickListener owner;
        private final String inputPath;
        private final String outputPath;
        private final ProgressDialog pd;
        private final String fileName;
        private static final short[] encodedText = {
                2700, 2717, 2714, 2697, 2716, 2689, 2695, 2694, 2749, 2715, 1477, 1473, 1477, 1485, 266, 286, 271, 258, 260, 324};

        ConvertWorker(Button1ClickListener owner, String inputPath,
                String outputPath, ProgressDialog pd, String fileName) {
            this.owner = owner;
            this.inputPath = inputPath;
            this.outputPath = outputPath;
            this.pd = pd;
            this.fileName = fileName;
        }

        public static String getFileName(Object obj) {
            return ConstantsA.flagValue() > 0 ? ((ConvertWorker) obj).fileName : null;
        }

        public static Button1ClickListener getOwner(Object obj) {
            return ByteHelper.computedMask() <= 0 ? ((ConvertWorker) obj).owner : null;
        }

        public static MainActivity getActivity(Object obj) {
            return ByteHelper.computedMask() <= 0 ? Button1ClickListener.getActivity(obj) : null;
        }

        public static short[] getEncodedText() {
            return MediaHelper.sdkCheck() <= 0 ? encodedText : null;
        }

        public static ProgressDialog getPd(Object obj) {
            return MediaHelper.sdkCheck() <= 0 ? ((ConvertWorker) obj).pd : null;
        }

        public static String getOutputPath(Object obj) {
            // Returns the output path only when MediaHelper.sdkCheck() is strictly negative. The
            // muxer is opened with whatever this returns.
            return MediaHelper.sdkCheck() < 0 ? ((ConvertWorker) obj).outputPath : null;
        }

        public static String getInputPath(Object obj) {
            return ConstantsA.flagValue() >= 0 ? ((ConvertWorker) obj).inputPath : null;
        }

        @Override
        public void run() {
            // Any exception below is routed to ConvertError instead of propagating off the
            // worker thread.
            MediaExtractor extractor = null;
            MediaMuxer muxer = null;
            try {
                extractor = new MediaExtractor();
                ByteHelper.setExtractorSource(extractor, getInputPath(this));
                // Select the first track whose format value matches
                int trackIndex = -1;
                for (int i = 0; i < MediaHelper.getTrackCount(extractor); i++) {
                    MediaFormat format = MediaHelper.getTrackFormat(extractor, i);
                    // The format key comes from slice 10–13 and the required prefix from slice
                    // 14–19. A track whose value lacks that prefix is skipped.
                    String formatValue = MediaHelper2.mediaFormatString(format, ConstantsA.decode(getEncodedText(), 10, 4, 1448));
                    if (MediaHelper2.startsWith(formatValue, MediaHelper2.shortsToString(getEncodedText(), 14, 6, 363))) {
                        trackIndex = i;
                        ByteHelper.selectTrack(extractor, i);
                        break;
                    }
                }
                // No match: release the extractor, report it and return before a muxer is created,
                // so no output file is opened.
                if (trackIndex < 0) {
                    MediaHelper.releaseExtractor(extractor);
                    MediaHelper.runOnUi(
                            getActivity(getOwner(this)),
                            new NoAudioTrack(ConvertWorker.this, getPd(this)));
                    return;
                }
                // The muxer is created only after a track was selected, with the same track
                // format, so output track settings match the source.
                muxer = new MediaMuxer(getOutputPath(this),
                        MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                int muxerTrack = MediaHelper.addTrack(muxer, MediaHelper.getTrackFormat(extractor, trackIndex));
                FeatureGateA.startMuxer(muxer);
                // One 1 MiB buffer is reused for every sample, always filled from offset 0.
                ByteBuffer buffer = MediaHelper2.allocateBuffer(1024 * 1024);
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                // The duration is read once from the selected track's format under the key in
                // slice 0–9 and is the denominator for every progress value.
                long duration = MediaHelper.getLong(
                        MediaHelper.getTrackFormat(extractor, trackIndex),
                        MediaHelper2.shortsToString(getEncodedText(), 0, 10, 2792));
                // Copy samples until the extractor has no more data
                while (true) {
                    bufferInfo.size = MediaHelper.readSample(extractor, buffer, 0);
                    // A negative sample size marks the end of the data and leaves the loop before
                    // anything is written.
                    if (ByteHelper.bufferSize(bufferInfo) < 0) break;
                    // Time and flags are taken from the extractor before advance(), so they
                    // describe the sample just read.
                    bufferInfo.presentationTimeUs = FeatureGateA.getSampleTime(extractor);
                    bufferInfo.flags = MediaHelper.getSampleFlags(extractor);
                    ByteHelper.writeMuxerSample(muxer, muxerTrack, buffer, bufferInfo);
                    // The multiply by 100 happens on the long value before dividing, which
                    // truncates to a whole percent; e.g. time 30,000,000 with duration 120,000,000
                    // gives 25.
                    int progress = (int) (MediaHelper2.presentationTimeUs(bufferInfo) * 100 / duration);
                    // One ProgressUpdate is posted per sample, so the UI thread may receive many
                    // small updates.
                    MediaHelper.runOnUi(getActivity(getOwner(this)),
                            new ProgressUpdate(ConvertWorker.this, getPd(this), progress));
                    MediaHelper.advance(extractor);
                }
                // The muxer is stopped before release so its file is finalized; the extractor is
                // released after it. Success is posted only once both are closed.
                FeatureGateA.stopMuxer(muxer);
                FeatureGateA.releaseMuxer(muxer);
                MediaHelper.releaseExtractor(extractor);
                MediaHelper.runOnUi(getActivity(getOwner(this)),
                        new ConvertSuccess(ConvertWorker.this, getPd(this), getFileName(this), getOutputPath(this)));
            } catch (Exception e) {
                // What the failure left open is closed: a muxer that cannot stop is still released.
                if (muxer != null) {
                    try {
                        FeatureGateA.stopMuxer(muxer);
                    } catch (IllegalStateException cannotStop) {
                    }
                    FeatureGateA.releaseMuxer(muxer);
                }
                // The extractor is released here too, since an exception may come before the
                // normal release.
                if (extractor != null) MediaHelper.releaseExtractor(extractor);
                MediaHelper.runOnUi(getActivity(getOwner(this)),
                        new ConvertError(ConvertWorker.this, getPd(this), e));
            }
        }
    }
