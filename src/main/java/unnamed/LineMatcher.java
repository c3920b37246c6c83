/*
 * Compares an input case-insensitively with a stored line, also accepting it when only the stored
 * line ends in a carriage return.
 */
package unnamed;

public class LineMatcher {

	public static String CARRIAGE_RETURN = "\r";
	public final String line;
	public final float startValue;
	public final float endValue;

	public LineMatcher(String line, float startValue, float endValue) {
		this.line = line;
		this.endValue = endValue;
		this.startValue = startValue;
	}

	public boolean matchesLine(String input) {
		if (line.equalsIgnoreCase(input)) {
			return true;
		}
		// Only the stored line is trimmed: line OK plus CR matches ok, but line OK does not match
		// ok plus CR.
		if (line.endsWith(CARRIAGE_RETURN)) {
			String subString = line.substring(0, line.length() - 1);
			if (subString.equalsIgnoreCase(input)) {
				return true;
			}
		}
		return false;
	}
}
