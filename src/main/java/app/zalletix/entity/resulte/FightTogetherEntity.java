package app.zalletix.entity.resulte;

import java.io.Serializable;

public class FightTogetherEntity implements Serializable {
}
