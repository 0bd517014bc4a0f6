package app.zalletix.share;

public class ShareFlavorFactory {
}
