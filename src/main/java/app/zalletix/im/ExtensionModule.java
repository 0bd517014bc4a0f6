package app.zalletix.im;

import io.rong.imkit.DefaultExtensionModule;

/**
 * The app's IM input extensions: those of the IM kit.
 */
public class ExtensionModule extends DefaultExtensionModule {
}
