package app.zalletix.product;

import java.io.Serializable;

public class ProductEntity implements Serializable {
}
