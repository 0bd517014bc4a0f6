package app.zalletix.Kit;

public class UrlMasterKit {
}
