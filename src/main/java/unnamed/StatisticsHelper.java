package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * The app's event recorder. No statistics service is named anywhere, so it records each event it
 * is given to the log and sends nothing.
 */
public final class StatisticsHelper {

    private static final String TAG = "StatisticsHelper";
    private static final StatisticsHelper instance = new StatisticsHelper();

    private StatisticsHelper() {
    }

    public static StatisticsHelper getInstance() {
        return instance;
    }

    public static void init() {
    }

    private static void record(String event) {
        Log.i(TAG, event);
    }

    public static void onEvent(Context context) {
        record("event");
    }

    public static void onEvent(Context context, String label) {
        record("event " + label);
    }

    public static void onEvent(Context context, int id) {
        record("event " + id);
    }

    public static void onEvent(Context context, int id, String label, String value) {
        record("event " + id + " " + label + " " + value);
    }

    public static void onEvent(Context context, String id, String label, int type, Map values) {
        record("event " + id + " " + label + " " + type + " " + values);
    }

    /** Ends the event: nothing is kept back, so it is recorded as flushed. */
    public static void flushEvent(Context context, int id) {
        record("flush " + id);
    }
}
