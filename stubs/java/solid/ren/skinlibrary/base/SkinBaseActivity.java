package solid.ren.skinlibrary.base;

public class SkinBaseActivity {
}
