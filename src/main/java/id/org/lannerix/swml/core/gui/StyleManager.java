/*
 * Loads named style strings from separate XML files and applies them to components. parseStyle
 * takes the style-list element and reads each child element's url attribute. It prefixes the
 * configured style directory, parses that file, and puts every child element's cleansed text into
 * a shared map under its id attribute, where getStyle finds it. applyStyles splits a style string
 * on ';' into key:value pairs, converts each value by key, and sets the background, foreground,
 * width or height of the wrapped JComponent. The map fills across files, so a later style with the
 * same id replaces an earlier one.
 */
package id.org.lannerix.swml.core.gui;

import id.org.lannerix.swml.core.SwML;
import id.org.lannerix.swml.core.gui.tag.Basic;
import id.org.lannerix.swml.core.gui.tag.StyleAttr;
import id.org.lannerix.swml.core.tag.TagAttr;
import id.org.lannerix.swml.util.StringUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class StyleManager {

    private static StyleManager instance = null;
    /**
     * Holds the url attribute of the most recent style element only.
     */
    private String fileUrl;
    /**
     * Maps id attribute to cleansed style text for every file read so far; a lookup of an unknown
     * id returns null.
     */
    private HashMap styles;
    private DocumentBuilderFactory dbf;
    private DocumentBuilder db;
    private Document dom;

    private StyleManager() throws ParserConfigurationException {
        styles = new HashMap(10);
        dbf = DocumentBuilderFactory.newInstance();
        // do not resolve external entities
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        db = dbf.newDocumentBuilder();
    }

    public static StyleManager getInstance() {
        if (StyleManager.instance == null) {
            try {
                StyleManager.instance = new StyleManager();
            } catch (ParserConfigurationException ex) {
                Logger.getLogger(StyleManager.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return StyleManager.instance;
    }

    /**
     * Uses only the first node of the list; an empty list yields null, which the element overload
     * ignores. Parse errors are logged here, while I/O errors still reach the caller.
     */
    public void parseStyle(NodeList nl) throws IOException {
        try {
            parseStyle((Element) nl.item(0));
        } catch (SAXException ex) {
            Logger.getLogger(StyleManager.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void parseStyle(Element e) throws SAXException, IOException {

        if (e == null) {
            return;
        }

        NodeList nl = e.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            if (nl.item(i) instanceof Element) {
                Element styleEl = (Element) nl.item(i);
                fileUrl = styleEl.getAttribute(TagAttr.URL_ATTR);
                // The directory and url are joined by plain concatenation with no separator added.
                readStyleFromFile(SwML.getInstance().getStyleDir() + fileUrl);
            }
        }
    }

    public String getStyle(String id) {
        return (String) styles.get(id);
    }

    private void readStyleFromFile(String fileUrl) throws SAXException, IOException {
        // Blank paths and files that do not exist are skipped without error.
        if (fileUrl == null || "".equals(fileUrl)) {
            return;
        }
        File styleFile = new File(fileUrl);
        if (!styleFile.exists()) {
            return;
        }
        dom = db.parse(styleFile);
        Element rootEl = dom.getDocumentElement();
        NodeList rootNL = rootEl.getChildNodes();
        for (int i = 0; i < rootNL.getLength(); i++) {
            if (rootNL.item(i) instanceof Element) {
                Element classEl = (Element) rootNL.item(i);
                String id = classEl.getAttribute(TagAttr.ID_ATTR);
                // getTextContent joins all descendant text; elements whose text is empty are not
                // stored.
                String style = classEl.getTextContent();
                if (style != null && !"".equals(style)) {
                    style = StringUtil.cleanse(style);
                    styles.put(id, style);
                }
            }
        }
    }

    /**
     * Each ';' token is parsed into a key and a typed value; keys other than the four handled here
     * are parsed but have no effect. Tokens before a malformed one stay applied, and the malformed
     * one throws NoSuchElementException from parseStyleAttr.
     */
    public Basic applyStyles(Basic b, String style) throws NoSuchElementException {
        if (style != null && !"".equals(style)) {
            StringTokenizer st = new StringTokenizer(style, ";");
            JComponent c = b.getComponent();
            while (st.hasMoreTokens()) {
                String attr = st.nextToken();
                if (attr != null && !"".equals(attr)) {
                    StyleAttr s = parseStyleAttr(attr);
                    if (StyleAttr.BACKGROUND_COLOR_ATTR.equals(s.getKey())) {
                        c.setBackground((Color) s.getValue());
                    } else if (StyleAttr.FOREGROUND_COLOR_ATTR.equals(s.getKey())) {
                        c.setForeground((Color) s.getValue());
                    } else if (StyleAttr.WIDTH_ATTR.equals(s.getKey())) {
                        // Width replaces only the current width, and 0 means the preferred width:
                        // with a preferred size of 80x20 and a current height of 30 the result is
                        // 80x30.
                        int h = c.getHeight();
                        int w = Integer.parseInt(String.valueOf(s.getValue()));
                        if (w == 0) {
                            w = (int) c.getPreferredSize().getWidth();
                        }
                        Dimension d = new Dimension(w, h);
                        c.setSize(d);
                    } else if (StyleAttr.HEIGHT_ATTR.equals(s.getKey())) {
                        // Mirrors the width case: a height of 0 takes the preferred height while
                        // the current width is kept.
                        int w = c.getWidth();
                        int h = Integer.parseInt(String.valueOf(s.getValue()));
                        if (h == 0) {
                            h = (int) c.getPreferredSize().getHeight();
                        }
                        Dimension d = new Dimension(w, h);
                        c.setSize(d);

                    }
                }
            }
        } else {
            return b;
        }
        return b;
    }

    /**
     * A null component is returned unchanged; otherwise its own style string is applied.
     */
    public Basic applyStyles(Basic b) {
        if (b == null) {
            return b;
        }
        String style = b.getStyle();
        return applyStyles(b, style);
    }

    /**
     * Splits on ':' and keeps only the first two parts, so "k:1:2" gives the value "1". A token
     * with no ':' throws NoSuchElementException at the second nextToken.
     */
    private StyleAttr parseStyleAttr(String styleAttr) throws NoSuchElementException {
        StyleAttr style = null;
        StringTokenizer st = new StringTokenizer(styleAttr, ":");
        if (st.hasMoreTokens()) {
            String key = st.nextToken();
            Object value = st.nextToken();
            // Any key containing "color" gets a Color value, width and height get Integer values,
            // and all other values stay strings.
            if (key.indexOf("color") >= 0) {
                value = createColor((String) value);
            } else if (StyleAttr.WIDTH_ATTR.equals(key) || StyleAttr.HEIGHT_ATTR.equals(key)) {
                value = new Integer(String.valueOf(value));
            }
            style = new StyleAttr(key, value);
        }
        return style;
    }

    /**
     * Text starting with '#' goes to Color.decode, which reads the digits after it as hex, so
     * "#00FF00" gives red 0, green 255, blue 0. decode throws NumberFormatException for text it
     * cannot read. Names other than the five listed return null.
     */
    private Color createColor(String hexColorStr) {
        Color color = null;
        if (hexColorStr.indexOf("#") >= 0) {
            color = Color.decode(hexColorStr);
        } else if (StyleAttr.RED_COLOR_ATTR.equals(hexColorStr)) {
            color = Color.RED;
        } else if (StyleAttr.GREEN_COLOR_ATTR.equals(hexColorStr)) {
            color = Color.GREEN;
        } else if (StyleAttr.BLUE_COLOR_ATTR.equals(hexColorStr)) {
            color = Color.BLUE;
        } else if (StyleAttr.WHITE_COLOR_ATTR.equals(hexColorStr)) {
            color = Color.WHITE;
        } else if (StyleAttr.BLACK_COLOR_ATTR.equals(hexColorStr)) {
            color = Color.BLACK;
        }
        return color;
    }
}
