/*
 * When a line does not start with '{', keeps only the text from the first '{' to the last '}', so
 * "cb({\"a\":1});" becomes "{\"a\":1}". Lines with no braces come back unchanged.
 */
package unnamed;

public final class JsonUtils {
    public static String extractJson(String line)
    {
        if (!line.startsWith("{")) {
            int start = line.indexOf("{");
            if (start != -1) {
                int end = line.lastIndexOf("}");
                if (end != -1) {
                    line = line.substring(start, end + 1);
                }
            }
        }
        return line;
    }
}
