package app.zalletix.entity.resulte;

import java.io.Serializable;

public class PayParamsBean implements Serializable {
}
