package app.zalletix.zpage.decoration.adapter;

public class SpikeStyle2Adapter {
}
