/*
 * Builds a Swing window from a markup file. parse reads the file into a DOM, has StyleManager load
 * the style list, then starts two threads. Traverse walks the root's descendants, storing each
 * element that has an id attribute in GuiFactory and combining it with a parent that also has an
 * id. FrameBuilder waits for that walk to end, then creates the frame from the head section's
 * width, height, title and pack values, with the stored "main-panel" component as its content.
 * Once the frame is visible the DOM and parser fields are cleared.
 */
package id.org.lannerix.swml.core.gui;

import id.org.lannerix.swml.core.gui.tag.Basic;
import id.org.lannerix.swml.core.tag.Tag;
import id.org.lannerix.swml.core.tag.TagAttr;
import id.org.lannerix.swml.util.Print;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GuiXmlHandler {

    /**
     * Created lazily by getInstance; stays null if the parser cannot be configured.
     */
    private static GuiXmlHandler instance;
    private DocumentBuilderFactory dbf;
    private DocumentBuilder db;
    private Document dom;
    /**
     * Walk thread that FrameBuilder polls with isAlive, so parse assigns it before FrameBuilder
     * starts.
     */
    private Traverse traverse;
    private FrameBuilder frameBuilder;
    private static boolean DISPLAY_FRAME = false;

    class Traverse extends Thread {

        private NodeList nl;

        public Traverse(NodeList nl) {
            this.nl = nl;
        }

        @Override
        public synchronized void run() {
            // traverse is synchronized on the outer handler, so this call waits until parse, which
            // holds that lock while starting both threads, has returned.
            traverse(this.nl);
        }
    }

    class FrameBuilder extends Thread {

        private JPanel mainPanel;
        private JFrame frame;
        private int width;
        private int height;
        private String title;
        private NodeList headNodes;
        private Element headEl;
        private Element heightEl = null;
        private Element widthEl = null;
        private Element titleEl = null;
        private Element packEl = null;

        @Override
        public synchronized void run() {
            // Spins until the walk ends, so every component, main-panel included, is stored and
            // combined before it is read below.
            while (traverse.isAlive()) {
                yield();
            }
            if (!traverse.isAlive()) {
                Print.debug("Create frame.");
                headNodes = dom.getElementsByTagName(Tag.HEAD_TAG);
                headEl = (Element) headNodes.item(0);
                // Each value comes from the first element of that name anywhere under the first
                // head element.
                widthEl = (Element) headEl.getElementsByTagName("width").item(0);
                heightEl = (Element) headEl.getElementsByTagName("height").item(0);
                titleEl = (Element) headEl.getElementsByTagName("title").item(0);
                packEl = (Element) headEl.getElementsByTagName("pack").item(0);
                // Width and height text must be plain integers; otherwise parseInt throws and the
                // frame is not built.
                width = Integer.parseInt(widthEl.getTextContent());
                height = Integer.parseInt(heightEl.getTextContent());
                title = titleEl.getTextContent();

                Basic mainPanelBasic = GuiFactory.getInstance().getGuiComponent("main-panel");
                mainPanel = (JPanel) mainPanelBasic.getComponent();

                frame = GuiFactory.getInstance().createFrame(width, height, title);
                frame.setContentPane(mainPanel);
                // Only the exact text "true" packs, and packing resizes the frame to its content's
                // preferred size in place of the width and height read above.
                if ("true".equals(packEl.getTextContent())) {
                    frame.pack();
                }
                frame.setVisible(true);
                releaseResources();
            }
        }
    }

    private GuiXmlHandler() throws ParserConfigurationException {
        dbf = DocumentBuilderFactory.newInstance();
        // do not resolve external entities
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        db = dbf.newDocumentBuilder();
    }

    public static GuiXmlHandler getInstance() {
        if (GuiXmlHandler.instance == null) {
            try {
                GuiXmlHandler.instance = new GuiXmlHandler();
            } catch (ParserConfigurationException ex) {
                Logger.getLogger(GuiXmlHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return GuiXmlHandler.instance;
    }

    private void releaseResources() {
        dom = null;
        db = null;
        dbf = null;
        Print.info("Resources is released.");
    }

    public synchronized void parse(String uri) throws IOException, SAXException {
        NodeList styleListNL = null;
        dom = db.parse(uri);
        Element elm = dom.getDocumentElement();
        styleListNL = dom.getElementsByTagName(Tag.STYLE_LIST_TAG);
        StyleManager.getInstance().parseStyle(styleListNL);
        // Only the root's descendants are walked; the root element itself is never stored.
        traverse = new Traverse(elm.getChildNodes());
        frameBuilder = new FrameBuilder();
        // Traverse must start first: if FrameBuilder ran before it, isAlive would already be false
        // and the frame would be built before any component is stored.
        traverse.start();
        frameBuilder.start();
    }

    /**
     * Walks depth-first, storing each element before visiting its children, so a parent below the
     * root that has an id is stored before its children are combined with it. For <panel
     * id="p"><button id="b"/></panel> it stores p, stores b, then combines "p" with "b". Elements
     * without an id are not stored, but their children are still walked and are not combined with
     * any higher ancestor.
     */
    public synchronized void traverse(NodeList nl) {
        if (nl != null && nl.getLength() > 0) {
            for (int i = 0; i < nl.getLength(); i++) {
                if (nl.item(i) instanceof Element) {
                    Element e = (Element) nl.item(i);
                    // getAttribute returns an empty string for an absent attribute, which is why
                    // these checks compare against "" rather than null.
                    if (!"".equals(e.getAttribute(TagAttr.ID_ATTR))) {
                        GuiFactory.getInstance().storeGuiComponent(e);
                        Element pe = (Element) e.getParentNode();
                        if (pe != null && !"".equals(pe.getAttribute(TagAttr.ID_ATTR))) {
                            GuiFactory.getInstance().combineGuiComponent(
                                    pe.getAttribute(TagAttr.ID_ATTR),
                                    e.getAttribute(TagAttr.ID_ATTR));
                        }

                    }
                    NodeList childNodes = e.getChildNodes();
                    if (childNodes != null && childNodes.getLength() > 0) {
                        traverse(childNodes);
                    }
                }
            }
            DISPLAY_FRAME = true;
        }
    }
}
