package app.zalletix.zpage.imcenter;

import io.rong.imkit.DefaultExtensionModule;

/**
 * The chat input area's module of the in-app messages, registered in place of IMKit's default.
 */
public class MyExtensionModule extends DefaultExtensionModule {
}
