package app.zalletix.zpage.decoration.help;

public class CommodityHelper {
}
