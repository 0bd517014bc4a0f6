package app.zalletix.db;

public class DaoMaster {
}
