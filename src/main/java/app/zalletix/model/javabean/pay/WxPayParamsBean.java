package app.zalletix.model.javabean.pay;

import java.io.Serializable;

public class WxPayParamsBean implements Serializable {
}
