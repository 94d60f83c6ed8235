/*
 * Loads action definitions from an XML file into one shared map from action id to a listener
 * object, then hands those listeners out by id. getInstance builds the single instance with a
 * parser that has external entity features switched off. parse reads each action element found
 * inside an action set element, creates an object from its class attribute through SwML, and
 * stores it under its id attribute. The map starts empty, so parse must run before getAction can
 * return anything.
 */
package id.org.lannerix.swml.core.action;

import id.org.lannerix.swml.core.SwML;
import id.org.lannerix.swml.core.tag.Tag;
import id.org.lannerix.swml.core.tag.TagAttr;

import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * A part of SWML Framework
 * Keeps one listener for each action of action/actions.xml
 */
public class ActionXmlHandler {

    private static ActionXmlHandler instance;
    private DocumentBuilder db;
    /**
     * Raw map from id attribute to the created object. A repeated id overwrites the earlier entry,
     * so the last one parsed wins, even across separate parse calls.
     */
    private HashMap actions;

    private ActionXmlHandler() throws ParserConfigurationException {
        actions = new HashMap(10);
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // do not resolve external entities
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        db = dbf.newDocumentBuilder();
    }

    public static ActionXmlHandler getInstance() {
        if (ActionXmlHandler.instance == null) {
            try {
                ActionXmlHandler.instance = new ActionXmlHandler();
            } catch (ParserConfigurationException ex) {
                Logger.getLogger(ActionXmlHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return ActionXmlHandler.instance;
    }

    public synchronized void parse(String uri) throws IOException, SAXException {
        Document dom = db.parse(uri);
        NodeList actionSets = dom.getElementsByTagName(Tag.ACTION_SET_TAG);
        for (int i = 0; i < actionSets.getLength(); i++) {
            NodeList nl = ((Element) actionSets.item(i)).getElementsByTagName(Tag.ACTION_TAG);
            for (int j = 0; j < nl.getLength(); j++) {
                Element e = (Element) nl.item(j);
                actions.put(e.getAttribute(TagAttr.ID_ATTR),
                        SwML.getInstance().createObjectByClassName(e.getAttribute(TagAttr.CLASS_ATTR)));
            }
        }
    }

    public ActionListener getAction(String id) {
        // The cast throws ClassCastException if the stored object is not an ActionListener; an id
        // that was never parsed returns null.
        return (ActionListener) actions.get(id);
    }
}
