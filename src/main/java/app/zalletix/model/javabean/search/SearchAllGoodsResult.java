package app.zalletix.model.javabean.search;

public class SearchAllGoodsResult {
}
