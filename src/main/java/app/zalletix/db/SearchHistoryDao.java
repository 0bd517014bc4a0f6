package app.zalletix.db;

public class SearchHistoryDao {
}
