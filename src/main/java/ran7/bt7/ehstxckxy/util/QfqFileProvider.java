/*
 * Subclasses FileProvider without adding or overriding anything.
 */
package ran7.bt7.ehstxckxy.util;

import androidx.core.content.FileProvider;

public class QfqFileProvider extends FileProvider {
}
