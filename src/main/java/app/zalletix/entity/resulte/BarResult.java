package app.zalletix.entity.resulte;

public class BarResult {
}
