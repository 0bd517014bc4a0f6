package app.zalletix.entity.resulte;

/**
 * Answer of the decoration page check.
 */
public class PageDecorationResult {
}
