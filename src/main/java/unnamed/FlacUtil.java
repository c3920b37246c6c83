package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Reads and peeks FLAC stream markers and metadata blocks.
 */
public final class FlacUtil {

  /** FLAC stream marker ("fLaC"). */
  public static final int FLAC_STREAM_MARKER = 0x664C6143;
  /** FLAC frame sync code. The first 14 bits must be 11111111111110. */
  public static final int FRAME_SYNC_CODE = 0x3FFE;
  /** Length of a seek point in the seek table */
  public static final int SEEK_POINT_SIZE = 18;
  /** Holder for a FlacStreamMetadata object, to be used as a mutable reference. */
  public static final class MetadataHolder {
    @Nullable
    public FlacStreamMetadata metadata;

    public MetadataHolder(@Nullable FlacStreamMetadata metadata) {
      this.metadata = metadata;
    }
  }

  /**
   * Peeks the FLAC frame sync code.
   *
   * @param input The input stream.
   * @return The first two bytes of the frame.
   * @throws IOException If peeking from the input fails.
   *
   */
  public static int peekFrameSyncCode(ExtractorInput input)
      throws IOException {
    input.resetPeekPosition();
    ParsableByteArray scratch = new ParsableByteArray(2);
    input.peekFully(scratch.getData(), 0, 2);
    int frameStartMarker = scratch.readUnsignedShort();
    if (frameStartMarker >> 2 != FRAME_SYNC_CODE) {
      input.resetPeekPosition();
      throw ParserException.createForMalformedContainer(
          "First frame does not start with sync code.",
          /* cause= */ null);
    }
    input.resetPeekPosition();
    return frameStartMarker;
  }

  /**
   * Peeks ID3 metadata from the stream and skips over the peeked bytes.
   *
   * @param input The {@link ExtractorInput} to peek from.
   * @param parseData Whether to fully parse the ID3 frames.
   * @return Parsed ID3 metadata, if found. Null otherwise.
   * @throws IOException If peeking from the input fails.
   *
   */
  @Nullable
  public static Metadata peekId3Metadata(ExtractorInput input,
      boolean parseData)
      throws IOException {
    input.resetPeekPosition();
    long initialPosition = input.getPeekPosition();
    Metadata id3Metadata = readId3Metadata(input, parseData);
    input.skipFully((int) (input.getPeekPosition() - initialPosition));
    return id3Metadata;
  }

  /**
   * Reads ID3 metadata from the input.
   *
   * @param input The {@link ExtractorInput} to read from.
   * @param parseData Whether to fully parse the ID3 frames.
   * @return Parsed ID3 metadata, if found and not empty. Null otherwise.
   * @throws IOException If reading from the input fails.
   *
   */
  @Nullable
  public static Metadata readId3Metadata(ExtractorInput input,
      boolean parseData)
      throws IOException {
    @Nullable
    Id3Decoder.FramePredicate frameFilter = parseData ? null : Id3Decoder.NO_FRAMES_PREDICATE;
    Metadata metadata = new Id3Peeker().peekId3Data(input, frameFilter);
    return metadata != null && metadata.length() != 0 ? metadata : null;
  }

  /**
   * Reads one metadata block from an {@link ExtractorInput} and stores the updated
   * {@link FlacStreamMetadata} in the holder.
   *
   * @param input The {@link ExtractorInput} to read from.
   * @param metadataHolder Holder of the metadata read so far.
   * @return Whether the block read is the last metadata block.
   * @throws IOException If reading data fails.
   *
   */
  public static boolean readMetadataBlock(ExtractorInput input, MetadataHolder metadataHolder)
      throws IOException {
    input.resetPeekPosition();
    ParsableBitArray scratch = new ParsableBitArray(new byte[4]);
    input.peekFully(scratch.data, 0, 4);
    boolean lastFlag = scratch.readBit();
    int type = scratch.readBits(7);
    int length = 4 + scratch.readBits(24);
    @Nullable FlacStreamMetadata metadata = metadataHolder.metadata;
    if (type == 0) {
      metadata = readStreamInfo(input);
    } else {
      if (metadata == null) {
        throw new IllegalArgumentException();
      }
      if (type == 3) {
        FlacStreamMetadata.SeekTable seekTable = readSeekTable(input, length);
        metadata = metadata.copyWithSeekTable(seekTable);
      } else if (type == 4) {
        List<String> vorbisComments = readVorbisComments(input, length);
        metadata = metadata.copyWithVorbisComments(vorbisComments);
      } else if (type == 6) {
        ParsableByteArray scratchData = new ParsableByteArray(length);
        input.readFully(scratchData.getData(), 0, length);
        scratchData.skipBytes(4);
        metadata = metadata.copyWithPictureFrames(
            ImmutableList.of(PictureFrame.fromPictureBlock(scratchData)));
      } else {
        input.skipFully(length);
      }
    }
    metadataHolder.metadata = metadata;
    return lastFlag;
  }

  /**
   * Returns whether the data peeked from an input starts with a flac stream marker.
   *
   * @param input The {@link ExtractorInput} to peek from.
   * @return True if a flac stream marker was found. False otherwise.
   * @throws IOException If peeking from the input fails.
   *
   */
  public static boolean peekStreamMarker(ExtractorInput input)
      throws IOException {
    ParsableByteArray scratch = new ParsableByteArray(4);
    input.peekFully(scratch.getData(), 0, 4);
    return scratch.readUnsignedInt() == FLAC_STREAM_MARKER;
  }

  /**
   * Checks that the input starts with a flac stream marker and reads past it.
   *
   * @param input The {@link ExtractorInput} to read from.
   * @throws IOException If reading data fails.
   *
   */
  public static void expectStreamMarker(ExtractorInput input)
      throws IOException {
    ParsableByteArray scratch = new ParsableByteArray(4);
    input.readFully(scratch.getData(), 0, 4);
    if (scratch.readUnsignedInt() != FLAC_STREAM_MARKER) {
      throw ParserException.createForMalformedContainer(
          "Failed to read FLAC stream marker.", /* cause= */ null);
    }
  }

  public static FlacStreamMetadata readStreamInfo(ExtractorInput input) throws IOException {
    byte[] scratch = new byte[38];
    input.readFully(scratch, 0, 38);
    return new FlacStreamMetadata(scratch, 4);
  }

  /**
   * Reads vorbis comment data from the metadata block.
   *
   * @param input The {@link ExtractorInput} to read from.
   * @param length The length of vorbis comment data in the flac stream.
   * @return The vorbis comments.
   */
  public static List<String> readVorbisComments(ExtractorInput input, int length)
      throws IOException {
    ParsableByteArray scratchData = new ParsableByteArray(length);
    input.readFully(scratchData.getData(), 0, length);
    scratchData.skipBytes(4);
    return Arrays.asList(
        VorbisUtil.readVorbisCommentHeader(scratchData, /* hasMetadataBlockFlag= */ false,
    /* hasUpdatedFormat= */ false).comments);
  }

  public static FlacStreamMetadata.SeekTable readSeekTable(ExtractorInput input, int length)
      throws IOException {
    ParsableByteArray scratchData = new ParsableByteArray(length);
    input.readFully(scratchData.getData(), 0, length);
    return parseSeekTable(scratchData);
  }

  public static FlacStreamMetadata.SeekTable parseSeekTable(ParsableByteArray scratchData) {
    scratchData.skipBytes(1);
    int length = scratchData.readUnsignedInt24();
    long startOffset = scratchData.getPosition();
    long seekTableLong = length / SEEK_POINT_SIZE;
    long[] pointTimesUs = new long[(int) seekTableLong];
    long[] pointOffsets = new long[(int) seekTableLong];

    for (int i = 0; i < seekTableLong; ++i) {
      long timeUs = scratchData.readLong();
      // A value of -1 marks a placeholder point; the table ends there.
      if (timeUs == -1) {
        pointTimesUs = Arrays.copyOf(pointTimesUs, i);
        pointOffsets = Arrays.copyOf(pointOffsets, i);
        break;
      }
      pointTimesUs[i] = timeUs;
      pointOffsets[i] = scratchData.readLong();
      scratchData.skipBytes(2);
    }
    scratchData.skipBytes((int) (startOffset + length - scratchData.getPosition()));
    return new FlacStreamMetadata.SeekTable(pointTimesUs, pointOffsets);
  }
}
