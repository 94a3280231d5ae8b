package com.baidu.video.db;

/**
 * The partner_app table: apps offered on the more-apps page.
 */
public class DBPartnerApp {

    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS partner_app("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, package TEXT, name TEXT, url TEXT, icon TEXT)";
}
