package app.zalletix.entity.resulte;

import java.io.Serializable;

public class AllPublishResult implements Serializable {
    public static class ListBean implements Serializable {
    }
}
