package app.zalletix.model.javabean.shopcart;

import java.io.Serializable;

public class TempBean implements Serializable {
}
