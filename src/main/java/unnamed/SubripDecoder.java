/*
 * Parses a SubRip byte buffer into a SubripSubtitle, using the charset found from a byte-order
 * mark. Each block is an integer index line, a timing line matched by timingPattern, and text
 * lines up to a blank line. Each complete block adds a start and an end time in microseconds and
 * two cues, its text cue followed by Cue.r, so both arrays grow in step. Text lines go through
 * stripOverrideTags, are joined with <br> and parsed as HTML, and the first alignment tag found
 * picks the anchors in buildCue. textBuilder and overrideTags are reused for every block, so one
 * instance must not decode on two threads at once.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Log;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A {@link SimpleSubtitleDecoder} for SubRip.
 */
public final class SubripDecoder extends SimpleSubtitleDecoder {

  // Fractional positions for alignment.
  public static final float lineBottom = 0.92f;
  public static final float lineTop = 0.08f;
  public static final float lineMiddle = 0.5f;

  public static final String logTag = "SubripDecoder";

  // A timestamp such as "00:01:14,375"; the hours and the milliseconds are optional.
  public static final String timestampRegex = "(?:(\\d+):)?(\\d+):(\\d+)(?:,(\\d+))?";

  // Two timestamps separated by "-->", with optional whitespace around them.
  public static final Pattern timingPattern = Pattern.compile("\\s*((?:(\\d+):)?(\\d+):(\\d+)(?:,(\\d+))?)\\s*-->\\s*((?:(\\d+):)?(\\d+):(\\d+)(?:,(\\d+))?)\\s*");
  /**
   * The lazy .*? stops at the first }, so "{\b1}x{\i1}" yields two tags rather than one spanning
   * both.
   */
  public static final Pattern overrideTagPattern = Pattern.compile("\\{\\\\.*?\\}");
  public static final String alignmentTagRegex = "\\{\\\\an[1-9]\\}";
  public static final String alignBottomLeftTag = "{\\an1}", alignBottomCenterTag = "{\\an2}", alignBottomRightTag = "{\\an3}";
  public static final String alignMiddleLeftTag = "{\\an4}", alignMiddleCenterTag = "{\\an5}", alignMiddleRightTag = "{\\an6}";
  public static final String alignTopLeftTag = "{\\an7}", alignTopCenterTag = "{\\an8}", alignTopRightTag = "{\\an9}";

  // Buffers to re-use
  public final StringBuilder textBuilder;

  public final ArrayList<String> overrideTags;

  public SubripDecoder() {
    super("SubripDecoder");
    textBuilder = new StringBuilder();
    overrideTags = new ArrayList<>();
  }

  @Override
  public Subtitle decode(byte[] bytes, int length, boolean reset) {
    ArrayList<Cue> cues = new ArrayList<>();
    LongArray cueTimesUs = new LongArray();
    ByteArrayReader subripData = new ByteArrayReader(bytes, length);
    String currentLine;

    // Read and parse the UTF8 BOM header if necessary.
    Charset charset = getCharset(subripData);

    while ((currentLine = subripData.readLine(charset)) != null) {
      if (currentLine.length() == 0) {
        // Skip blank lines.
        continue;
      }

      // Read and parse the cue index.
      try {
        // The parsed number is discarded: the line only has to be an integer, so gaps or repeats
        // in the numbering are accepted.
        Integer.parseInt(currentLine);
      } catch (NumberFormatException e) {
        Log.rP14i(logTag, "Skipping invalid index: " + currentLine);
        // Only this one line is dropped, and the next line is then tried as an index, which lets
        // the scan resynchronize.
        continue;
      }

      // Read and parse the timing line.
      currentLine = subripData.readLine(charset);
      if (currentLine == null) {
        Log.rP14i(logTag, "Unexpected end");
        // Cues collected before this point are still returned.
        break;
      }
      Matcher matcher = timingPattern.matcher(currentLine);
      if (matcher.matches()) {
        // Group 1 holds the whole start timestamp, so parseTimestamp reads groups 2 to 5; group 6
        // holds the end timestamp, read from groups 7 to 10.
        cueTimesUs.add(parseTimestamp(matcher, 1));
        cueTimesUs.add(parseTimestamp(matcher, 6));
      } else {
        Log.rP14i(logTag, "Skipping invalid timing: " + currentLine);
        continue;
      }

      // Read and parse the text and tags.
      textBuilder.setLength(0);
      overrideTags.clear();
      currentLine = subripData.readLine(charset);
      // TextUtils.isEmpty is true both for a blank line and for null at the end of input, so the
      // last block needs no trailing blank line.
      while (!TextUtils.isEmpty(currentLine)) {
        if (textBuilder.length() > 0) {
          textBuilder.append("<br>");
        }
        textBuilder.append(stripOverrideTags(currentLine, overrideTags));
        currentLine = subripData.readLine(charset);
      }
      // The inserted <br> becomes a line break, and tags such as <i> in the text become styling
      // spans.
      Spanned text = Html.fromHtml(textBuilder.toString());
      String alignmentTag = null;
      for (int i = 0; i < overrideTags.size(); i++) {
        String tag = overrideTags.get(i);
        if (tag.matches(alignmentTagRegex)) {
          alignmentTag = tag;
          break;
        }
      }
      cues.add(buildCue(text, alignmentTag));
      cues.add(Cue.r);
    }

    Cue[] cuesArray = new Cue[cues.size()];
    cues.toArray(cuesArray);
    long[] cueTimesUsArray = cueTimesUs.toArray();
    return new SubripSubtitle(cuesArray, cueTimesUsArray);
  }

  /**
   * Worked example "01:02:03,004": 3600000 + 120000 + 3000 + 4 = 3723004 ms, returned as
   * 3723004000 µs. The fraction is read as a plain integer, so ",5" adds 5 ms, not 500.
   */
  public static long parseTimestamp(Matcher matcher, int groupOffset) {
    // The hours group is optional.
    String hours = matcher.group(groupOffset + 1);
    long timestampMs = hours != null ? Long.parseLong(hours) * 60 * 60 * 1000 : 0;
    timestampMs += Long.parseLong(Assertions.checkNotNull(matcher.group(groupOffset + 2))) * 60 * 1000;
    timestampMs += Long.parseLong(Assertions.checkNotNull(matcher.group(groupOffset + 3))) * 1000;
    String millis = matcher.group(groupOffset + 4);
    if (millis != null) {
      timestampMs += Long.parseLong(millis);
    }
    return timestampMs * 1000;
  }

  public final Cue buildCue(Spanned text, @Nullable String alignmentTag) {
    Cue.YYK builder = new Cue.YYK().S27(text);
    if (alignmentTag == null) {
      return builder.z0Oq();
    }
    // Horizontal alignment.
    switch (alignmentTag) {
      case alignBottomLeftTag:
      case alignMiddleLeftTag:
      case alignTopLeftTag:
        builder.CZN(0);
        break;
      case alignBottomCenterTag:
      case alignTopCenterTag:
      case alignMiddleCenterTag:
        builder.CZN(1);
        break;
      case alignBottomRightTag:
      case alignMiddleRightTag:
      case alignTopRightTag:
        builder.CZN(2);
        break;
      // Every tag that alignmentTagRegex accepts has a case above, so this default and the one
      // below are reached only when buildCue is called with some other string.
      default:
        builder.CZN(1);
        break;
    }
    // Vertical alignment.
    switch (alignmentTag) {
      case alignBottomLeftTag:
      case alignBottomCenterTag:
      case alignBottomRightTag:
        builder.QdR(2);
        break;
      case alignTopLeftTag:
      case alignTopRightTag:
      case alignTopCenterTag:
        builder.QdR(0);
        break;
      case alignMiddleLeftTag:
      case alignMiddleRightTag:
      case alignMiddleCenterTag:
        builder.QdR(1);
        break;
      default:
        builder.QdR(1);
        break;
    }

    // Passes the values returned by gXyaQ and yV2 through getLinePosition, which throws for
    // anything outside 0 to 2.
    return builder.ZBG(getLinePosition(builder.gXyaQ())).kfi(getLinePosition(builder.yV2()), 0).z0Oq();
  }
  public final Charset getCharset(ByteArrayReader subripData) {
    Charset charset = subripData.readCharsetFromBom();
    // Without a byte-order mark, the charset falls back to com.google.common.base.x5PVz.x5PVz.
    return charset != null ? charset : com.google.common.base.x5PVz.x5PVz;
  }

  // Maps an anchor (0, 1 or 2) to its fractional position.
  public static float getLinePosition(int position) {
    switch (position) {
      case 0:
        return lineTop;
      case 1:
        return lineMiddle;
      case 2:
        return lineBottom;
      default:
        throw new IllegalArgumentException();
    }
  }

  /**
   * The matcher scans the trimmed original while deletions shrink the copy, so each match start is
   * moved left by the length already removed. For example, in "{\an8}Hi{\b1}" the first tag is cut
   * at 0 to 6, and the second starts at 8 and is cut at 8 - 6 = 2, leaving "Hi".
   */
  public final String stripOverrideTags(String text, ArrayList<String> overrideTags) {
    text = text.trim();
    StringBuilder strippedText = new StringBuilder(text);
    Matcher overrideTagMatcher = overrideTagPattern.matcher(text);
    int strippedCount = 0;
    while (overrideTagMatcher.find()) {
      String overrideTag = overrideTagMatcher.group();
      overrideTags.add(overrideTag);
      int replacementStartIndex = overrideTagMatcher.start() - strippedCount;
      int tagLength = overrideTag.length();
      strippedText.replace(replacementStartIndex, replacementStartIndex + tagLength, "");
      strippedCount += tagLength;
    }
    return strippedText.toString();
  }



}
