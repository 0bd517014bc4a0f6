package app.zalletix.entity.resulte;

public class AssessmentCenterResult {

    public static class ListBean {
    }
}
