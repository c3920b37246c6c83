/*
 * Parses a Lottie JSON object into a TextStyle. parseWrapper reads an outer object whose "a" key
 * holds the style object and hands that object to parseStyle. parseStyle reads "fc" and "sc" as
 * colours and "sw" and "t" as floats. Unknown keys are skipped at both levels, and the reader is
 * left just past the outer object.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeDataParser {
  public static JsonReader.Options NAME_KEY = JsonReader.Options.of("a");
  public static JsonReader.Options FILL_STROKE_KEYS = JsonReader.Options.of(
      "fc", "sc", "sw", "t");

  public static TextStyle parseStyle(JsonReader reader,
                                             Composition composition) throws IOException {

    ColorValue color = null;
    ColorValue strokeColor = null;
    FloatValue width = null;
    FloatValue opacity = null;
    reader.beginObject();
    while (reader.hasNext()) {
      // selectName returns the key's index in FILL_STROKE_KEYS, for example "sw" gives 2; any
      // other key falls to default, which skips both its name and its value.
      switch (reader.selectName(FILL_STROKE_KEYS)) {
        case 0:
          color = ValueParser.parseColor(reader, composition);
          break;
        case 1:
          strokeColor = ValueParser.parseColor(reader, composition);
          break;
        case 2:
          width = ValueParser.parseFloat(reader, composition);
          break;
        case 3:
          opacity = ValueParser.parseFloat(reader, composition);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    reader.endObject();
    // Keys that never appeared stay null in the returned style.
    return new TextStyle(color, strokeColor, width, opacity);
  }

  public static TextStyle parseWrapper(JsonReader reader,
                                               Composition composition) throws IOException {
    TextStyle shapeStyle = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAME_KEY)) {
        case 0:
          shapeStyle = parseStyle(reader, composition);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // When "a" is absent, a style with all four values null is returned instead of null.
    if (shapeStyle == null) {
      shapeStyle = new TextStyle(null, null, null, null);
    }
    return shapeStyle;
  }
}
