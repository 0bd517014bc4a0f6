package solid.ren.skinlibrary.loader;

public class SkinManager {
}
