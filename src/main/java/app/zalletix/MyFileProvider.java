/*
 * Subclasses the support library FileProvider without changing its behaviour.
 */
package app.zalletix;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
