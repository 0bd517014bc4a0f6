package app.zalletix.zpage.prodetails;

public class DetailsHelper {
}
