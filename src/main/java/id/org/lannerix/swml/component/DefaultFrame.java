/*
 * JFrame that draws its own window decoration through the root pane rather than natively, exits
 * the application on close, and can ask for a vertical title bar.
 */
package id.org.lannerix.swml.component;

import javax.swing.JFrame;
import javax.swing.JRootPane;

public class DefaultFrame extends JFrame {

    public DefaultFrame() {
        //quaqua
        getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
        setUndecorated(true);
        //endquaqua
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

    public void useVerticalTitleBar(){
        getRootPane().putClientProperty("Quaqua.RootPane.isVertical", true);

    }
}
