/*
 * Constant-bitrate MP3 seeker whose bitrate and frame size come from the given MPEG audio header,
 * with time lookups delegated to the base seek map.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.mp3.Seeker;

/**
 * Seeker for streams with a constant bitrate.
 */
public final class Mp3Seeker extends ConstantBitrateSeekMap implements Seeker {

    public Mp3Seeker(long inputLength, long firstFramePosition, MpegAudioUtil.Header metadata, boolean hasSeamlessReuse) {
        // Only the bitrate and frame size are taken from the header.
        super(inputLength, firstFramePosition, metadata.bitrate, metadata.frameSize, hasSeamlessReuse);
    }

    @Override
    public long getTimeUs(long position) {
        return getTimeUsAtPosition(position);
    }

    @Override
    public long getDataEndPosition() {
        return -1L;
    }
}
