package unnamed;

/**
 * The BrowHomeListRecord table: sites on the browser home page.
 */
class BrowHomeListRecordTable {

	static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS BrowHomeListRecord("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, icon TEXT, position INTEGER)";
}
