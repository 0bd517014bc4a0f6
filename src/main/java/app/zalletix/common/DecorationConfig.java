package app.zalletix.common;

public class DecorationConfig {
}
