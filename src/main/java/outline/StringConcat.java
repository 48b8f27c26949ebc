/*
 * Static helpers with no state: concat joins a string and an int as the plus operator does, so a
 * null text gives "null5" for 5; the append methods change the given builder.
 */
package outline;

/**
 * String concatenation helpers.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(String text, int value) {
        return text + value;
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static String appendToString(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static StringBuilder appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth);
    }
}
