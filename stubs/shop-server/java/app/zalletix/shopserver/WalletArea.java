/* Stand-in for the shop's API server (stubs/shop-server): the routes of one area of the API. */
package app.zalletix.shopserver;

public class WalletArea implements ShopServer.Area {
    @Override
    public void register(ShopServer server) {
    }
}
