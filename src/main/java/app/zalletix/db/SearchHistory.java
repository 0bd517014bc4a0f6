package app.zalletix.db;

public class SearchHistory {
}
