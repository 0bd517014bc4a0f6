package app.zalletix.model.javabean;

import java.io.Serializable;

public class PosterBean implements Serializable {
}
