/*
 * Subclasses JTable with an empty body, inheriting all of its behavior unchanged.
 */
package id.org.lannerix.swml.component;

import javax.swing.JTable;

public class DefaultTable extends JTable {

}
