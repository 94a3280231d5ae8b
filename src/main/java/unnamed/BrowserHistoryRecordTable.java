package unnamed;

/**
 * The BrowserHistoryRecord table: pages visited in the browser.
 */
class BrowserHistoryRecordTable {

	static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS BrowserHistoryRecord("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, time INTEGER)";
}
