package unnamed;

/**
 * The history_search table: searched keywords.
 */
class SearchHistoryTable {

	static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS history_search("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT UNIQUE, time INTEGER)";
}
