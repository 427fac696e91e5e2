package strings;

public class LogMessageBuilder {
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }
}
