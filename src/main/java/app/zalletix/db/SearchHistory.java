/*
 * Mutable holder for one search-history row: a nullable Long key, which stays null until
 * SearchHistoryDao writes back the inserted row id, and the search text, which may also be null.
 */
package app.zalletix.db;

/**
 * Entity of table "SEARCH_HISTORY" (greenDAO).
 */
public class SearchHistory {
    private Long id;
    private String historyContent;

    public SearchHistory(Long id, String historyContent) {
        this.id = id;
        this.historyContent = historyContent;
    }

    public SearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHistoryContent() {
        return historyContent;
    }

    public void setHistoryContent(String historyContent) {
        this.historyContent = historyContent;
    }
}
