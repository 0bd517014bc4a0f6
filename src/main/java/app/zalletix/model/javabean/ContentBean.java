package app.zalletix.model.javabean;

/** A review tag and whether the buyer picked it. */
public class ContentBean {
    private String content;
    private boolean select;
    public ContentBean(String content, boolean select) {
        this.content = content;
        this.select = select;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
