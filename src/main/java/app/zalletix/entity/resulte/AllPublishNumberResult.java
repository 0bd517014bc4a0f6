package app.zalletix.entity.resulte;

import java.io.Serializable;

public class AllPublishNumberResult implements Serializable {
}
