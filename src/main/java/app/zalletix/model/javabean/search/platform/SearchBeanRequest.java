package app.zalletix.model.javabean.search.platform;

public class SearchBeanRequest {
}
