/*
 * Holds shared numeric constants and fourteen string labels as public static finals. The numeric
 * fields are fixed literals, while each label is produced by a StringDecoder.decode call when the
 * class is initialized.
 */
package unnamed;

public class ConstantsHolder {
    /**
     * These primitive fields are compile-time constants, so the compiler copies their values into
     * each class that reads them; after changing one, recompile every class that uses it.
     */
    public static final int TWO_INT = 2;

    public static final int FOUR_INT = 4;

    public static final int HUNDRED_INT = 100;

    public static final float TWO_FLOAT = 2.0F;

    public static final int ZERO_INT = 0;

    public static final int ONE_INT = 1;

    public static final int TWO_INT_ALT = 2;

    public static final int SIXTEEN_INT = 16;

    public static final float ONE_FLOAT = 1.0F;

    public static final int HUNDRED_ONE_INT = 101;

    public static final int THIRTY_ONE_INT = 31;

    public static final int ONE_INT_ALT = 1;

    public static final int HUNDRED_INT_ALT = 100;

    public static final int EIGHT_INT = 8;

    /**
     * Typed long, so arithmetic with it is carried out in long.
     */
    public static final long MILLION_LONG = 1_000_000L;

    /**
     * A method call's result is not a compile-time constant, so reading any label initializes this
     * class, running all fourteen decode calls in declaration order.
     */
    public static final String labelFirst = StringDecoder.decode("", "");

    public static final String labelSecond = StringDecoder.decode("", "");

    public static final String labelThird = StringDecoder.decode("", "");

    public static final String labelFourth = StringDecoder.decode("", "");

    public static final String labelFifth = StringDecoder.decode("", "");

    public static final String labelSixth = StringDecoder.decode("", "");

    public static final String labelSeventh = StringDecoder.decode("", "");

    public static final String labelEighth = StringDecoder.decode("", "");

    public static final String labelNinth = StringDecoder.decode("", "");

    public static final String labelTenth = StringDecoder.decode("", "");

    public static final String labelEleventh = StringDecoder.decode("", "");

    public static final String labelTwelfth = StringDecoder.decode("", "");

    public static final String labelThirteenth = StringDecoder.decode("", "");

    public static final String labelFourteenth = StringDecoder.decode("", "");

}
