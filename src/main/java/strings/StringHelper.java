package strings;

public final class StringHelper {

    private StringHelper() {
    }

    /**
     * A builder that already holds start.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
