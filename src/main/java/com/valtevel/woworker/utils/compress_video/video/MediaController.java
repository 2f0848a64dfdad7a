/*
 * compressVideo opens the source with a MediaExtractor, selects every track and registers each
 * track's format with a MediaMuxer. It then copies the samples one by one in the order the
 * extractor returns them, and the tracks array maps each extractor track index to its muxer index.
 * The longest track duration drives the progress reports. The rotation that readRotation reads is
 * handed to the muxer before it starts. On failure the partial file is deleted, and the finally
 * block releases the extractor and, if one was created, the muxer.
 */
package com.valtevel.woworker.utils.compress_video.video;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.text.TextUtils;

import java.io.File;
import java.nio.ByteBuffer;

import app.storage.UploadTask;
import app.util.Logger2;

/**
 * Prepares a video for upload: its tracks are copied, without re-encoding, into a new MP4 file in
 * the cache, while the upload task shows the progress of this first stage (0 to 90). An empty path
 * means no file was made, and the caller uploads the original.
 */
public class MediaController {

    /**
     * Lazily created single instance; it holds no per-call state, so concurrent calls only share
     * this reference.
     */
    private static MediaController instance;

    public static synchronized MediaController getInstance() {
        if (instance == null) {
            instance = new MediaController();
        }
        return instance;
    }

    public String compressVideo(String sourcePath, Context context, UploadTask task) {
        File output = null;
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(sourcePath);
            // A unique temp name in the app cache, so parallel uploads never write to the same
            // file.
            output = File.createTempFile("video", ".mp4", context.getCacheDir());
            muxer = new MediaMuxer(output.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] tracks = new int[extractor.getTrackCount()];
            long duration = 0;
            // Starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE of any track, so one
            // buffer fits every sample.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < tracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                tracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    // The longest track sets the duration; when no track reports one, duration
                    // stays 0 and progress is not reported.
                    duration = Math.max(duration, format.getLong(MediaFormat.KEY_DURATION));
                }
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            // The orientation hint has to be set before start(); the muxer does not accept it
            // afterwards.
            muxer.setOrientationHint(readRotation(sourcePath));
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // readSampleData returns -1 once no samples remain, and that ends the loop.
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime();
                // Only the sync-sample flag is carried over, translated into the codec's key-frame
                // flag.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                if (duration > 0 && task != null) {
                    // For example, a sample at 5,000,000 µs of a 10,000,000 µs video reports 45;
                    // Math.min keeps later tracks' timestamps from going past 90.
                    task.reportProgress(Math.min(90, 90 * info.presentationTimeUs / duration));
                }
                extractor.advance();
            }
            // stop() writes the container's index; the file is only complete after this.
            muxer.stop();
            return output.getPath();
        } catch (Exception e) {
            // Unreadable input or a codec the MP4 muxer does not take.
            Logger2.error("MediaController", "compressVideo", e);
            if (output != null) {
                output.delete();
            }
            return "";
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (IllegalStateException ignored) {
                    // Already failed before start; nothing left to free.
                }
            }
        }
    }

    private int readRotation(String sourcePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(sourcePath);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // The rotation is stored as a decimal text such as "90"; missing metadata means 0.
            return TextUtils.isEmpty(rotation) ? 0 : Integer.parseInt(rotation);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // release() declares IOException from API 29 on.
            }
        }
    }
}
