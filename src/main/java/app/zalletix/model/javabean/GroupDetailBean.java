package app.zalletix.model.javabean;

import java.io.Serializable;

public class GroupDetailBean implements Serializable {
    public static class ProcessGroupDetailVoListBean implements Serializable {
    }
}
