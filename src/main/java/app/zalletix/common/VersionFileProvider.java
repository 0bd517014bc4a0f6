/*
 * Subclasses the support FileProvider without adding any behaviour.
 */
package app.zalletix.common;

import android.support.v4.content.FileProvider;

public class VersionFileProvider extends FileProvider {
}
