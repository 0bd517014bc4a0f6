package app.zalletix.proxy;

public class StoredValueProxy {
}
