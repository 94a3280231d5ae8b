/*
 * Defines brow_search_history, where each keyword can appear only once, with its time.
 */
package unnamed;

/**
 * The brow_search_history table: browser searches.
 */
class BrowSearchHistoryTable {

	static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS brow_search_history("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT UNIQUE, time INTEGER)";
}
