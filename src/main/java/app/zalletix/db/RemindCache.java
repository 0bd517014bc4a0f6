package app.zalletix.db;

public class RemindCache {
}
