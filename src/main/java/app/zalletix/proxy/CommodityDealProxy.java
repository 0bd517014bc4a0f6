package app.zalletix.proxy;

public class CommodityDealProxy {
}
