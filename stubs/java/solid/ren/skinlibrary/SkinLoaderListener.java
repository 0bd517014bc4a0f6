package solid.ren.skinlibrary;

public interface SkinLoaderListener {
}
