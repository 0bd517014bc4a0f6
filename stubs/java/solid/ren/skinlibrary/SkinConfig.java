package solid.ren.skinlibrary;

public class SkinConfig {
}
