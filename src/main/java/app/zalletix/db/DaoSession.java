package app.zalletix.db;

public class DaoSession {
}
