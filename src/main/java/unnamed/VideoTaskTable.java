/*
 * Holds the SQL that creates the task table if absent, one row per unique task key.
 */
package unnamed;

/**
 * The task table: download tasks.
 */
class VideoTaskTable {

	static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS task("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, task_key TEXT UNIQUE, name TEXT, url TEXT, type INTEGER, state INTEGER, progress INTEGER, data TEXT)";
}
