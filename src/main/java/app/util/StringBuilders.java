package app.util;

public final class StringBuilders {
    /**
     * A new builder that starts with the given text.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
