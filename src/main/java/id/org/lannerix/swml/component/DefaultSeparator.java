/*
 * Subclasses JSeparator with an empty body, inheriting its default horizontal orientation.
 */
package id.org.lannerix.swml.component;

import javax.swing.JSeparator;

public class DefaultSeparator extends JSeparator {

}
