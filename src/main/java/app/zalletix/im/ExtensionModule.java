package app.zalletix.im;

public class ExtensionModule {
}
