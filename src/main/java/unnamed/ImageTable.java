package unnamed;

/**
 * The image table: downloaded pictures.
 */
class ImageTable {

	static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS image("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT UNIQUE, path TEXT)";
}
