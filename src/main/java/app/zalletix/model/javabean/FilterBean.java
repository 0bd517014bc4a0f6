package app.zalletix.model.javabean;

import java.io.Serializable;

public class FilterBean implements Serializable {
    public static class ListBean implements Serializable {
    }
}
