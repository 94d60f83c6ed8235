/*
 * Boots an XML-driven Swing application from a base directory and a config file name through a
 * chain of six threads, each started by the one before it: install the look and feel, build
 * directory paths, parse the config file, apply the configured font to the look-and-feel font
 * keys, parse the action file, then parse the main design file. All stages read and write the one
 * shared SwML instance. The volatile STATUS counter lets a stage that was started early spin until
 * its predecessor has published its setup. Once the design is parsed, the XML parser objects are
 * dropped.
 */
package id.org.lannerix.swml.core;

import id.org.lannerix.swml.core.action.ActionXmlHandler;
import id.org.lannerix.swml.core.gui.GuiXmlHandler;
import id.org.lannerix.swml.core.tag.TagAttr;
import id.org.lannerix.swml.util.Print;
import id.org.lannerix.swml.util.StringUtil;
import id.org.lannerix.swml.util.Timer;

import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SwML {

    /**
     * Lazily created singleton, shared by every builder thread through getInstance.
     */
    private static SwML instance = null;
    private String baseDir;
    /**
     * These three start as relative names; VariableSetter rewrites each into a full path that ends
     * in the separator.
     */
    private String designDir = "design";
    private String styleDir = "style";
    private String actionDir = "action";
    private final String separator = "/";
    private String configFileName;
    private File configFile;
    private DocumentBuilderFactory dbf = null;
    private DocumentBuilder db = null;
    private Document dom = null;
    private String mainDesignFileName;
    private static final String MAIN_DESIGN_FILE_TAG = "main-index-file";
    private static final String GUI_CLASS_SET_TAG = "gui-class-set";
    private static final String GUI_CLASS_TAG = "gui-class";
    private static final String FONT_TAG = "font";
    /**
     * Maps gui-class id attributes to class names read from gui-class-set in the config;
     * getGuiInstance instantiates from it.
     */
    private HashMap guiClasses;
    /**
     * Set from the config font tag; FontSetter uses only its name, together with fontSize.
     */
    private Font font;
    private int fontSize;
    private VariableSetter vs;
    private ConfigBuilder cb;
    private FontSetter fs;
    private ActionBuilder ab;
    private GuiBuilder gb;
    private LAFInstaller lafi;
    //initialization stage reached by the builder threads
    public static volatile int STATUS = 0;

    /**
     * First stage: installs the Quaqua look and feel, sets STATUS to 1 and only then starts
     * VariableSetter. If setLookAndFeel throws, the exception is swallowed and the chain goes on
     * with the current look and feel.
     */
    class LAFInstaller extends Thread {

        VariableSetter vs;

        public LAFInstaller(VariableSetter vs) {
            this.vs = vs;
        }

        @Override
        public synchronized void run() {

            Timer.start();
            try {
                UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");
            } catch (Exception ex) {
                ex.getMessage();
            }
            Print.info("Look and Feel installed.");
            // Must happen before vs.start, because VariableSetter spins until it sees 1.
            STATUS = 1;

            vs.start(); //then run the vs after the laf being installed

            Timer.finish();
        }
    }

    /**
     * Second stage; its constructor stores the base dir and config file name on the outer instance
     * during init, before any thread runs.
     */
    class VariableSetter extends Thread {

        ConfigBuilder cb;

        public VariableSetter(String baseDir, String configFileName, ConfigBuilder cb) {
            setBaseDir(baseDir);
            setConfigFileName(configFileName);
            this.cb = cb;
        }

        @Override
        public synchronized void run() {
            Timer.start();

            // LAFInstaller sets STATUS to 1 before starting this thread, so the loop normally
            // exits at once; otherwise it yields the CPU on each pass.
            while (STATUS != 1) { //check if laf is installed
                //this always fire as long laf is not ok
                if (Thread.currentThread() == this) {
                    Thread.yield();
                }
            }
            // Order matters: the style path is built from the still-relative design name before
            // the next line overwrites it. With base dir "app" this gives "app/design/style/",
            // "app/design/", "app/action/" and the config file "app/" plus the config name.
            setStyleDir(getBaseDir() + getSeparator() + getDesignDir() + getSeparator() + getStyleDir() + getSeparator());
            setDesignDir(getBaseDir() + getSeparator() + getDesignDir() + getSeparator());
            setActionDir(getBaseDir() + getSeparator() + getActionDir() + getSeparator());
            setConfigFile(new File(getBaseDir() + getSeparator() + getConfigFileName()));
            // A missing config file ends the process through exit with status 1, so no later stage
            // runs.
            if (!getConfigFile().exists()) {
                Print.info("Config file not found!!!");
                exit(); //stop the framework if the config file can not be located
            }
            // cb is started before STATUS becomes 2, so ConfigBuilder spins in its wait loop until
            // the line below runs.
            cb.start(); //after the var is set then run the cb

            STATUS = 2;
            Print.info("Framework Variables is Set.");

            Timer.finish();
        }
    }

    /**
     * Third stage: parses the config file and stores the main design file name, the gui class map
     * and the font, then starts FontSetter.
     */
    class ConfigBuilder extends Thread {

        private NodeList guiNL;
        private NodeList nl;
        private FontSetter fs;
        private ActionBuilder ab;
        private GuiBuilder gb;

        public ConfigBuilder(FontSetter fs, ActionBuilder ab, GuiBuilder gb) {
            this.fs = fs;
            this.ab = ab;
            this.gb = gb;
        }

        @Override
        public synchronized void run() {
            Timer.start();
            // Waits for the paths and config file set by VariableSetter, which publishes STATUS 2
            // only after starting this thread.
            while (STATUS != 2) {
                if (Thread.currentThread() == this) {
                    Thread.yield();
                }
            }
            try {
                setDom(getDb().parse(getConfigFile()));
                SwML swml = SwML.getInstance();
                nl = swml.getDom().getDocumentElement().getChildNodes();

                // Only element children of the root are examined; text and comment nodes fail the
                // instanceof checks. Unknown tags are ignored, and a repeated tag overwrites what
                // the earlier one set.
                for (int i = 0; i < nl.getLength(); i++) {
                    if (nl.item(i) instanceof Element) {
                        if (SwML.MAIN_DESIGN_FILE_TAG.equals(((Element) nl.item(i)).getTagName())) {
                            swml.setMainDesignFileName(((Element) nl.item(i)).getTextContent().trim());
                        } else if (SwML.GUI_CLASS_SET_TAG.equals(((Element) nl.item(i)).getTagName())) {
                            guiNL = ((Element) nl.item(i)).getChildNodes();
                            for (int j = 0; j < guiNL.getLength(); j++) {
                                if (guiNL.item(j) instanceof Element) {
                                    if (SwML.GUI_CLASS_TAG.equals(((Element) guiNL.item(j)).getTagName())) {
                                        String id = ((Element) guiNL.item(j)).getAttribute(TagAttr.ID_ATTR);
                                        String clazz = ((Element) guiNL.item(j)).getAttribute(TagAttr.CLASS_ATTR);
                                        // A repeated id replaces the earlier class name; an absent
                                        // attribute gives an empty string under DOM getAttribute.
                                        getGuiClasses().put(id, clazz);
                                    }
                                }
                            }
                        } else if (SwML.FONT_TAG.equals(((Element) nl.item(i)).getTagName())) {
                            setFont(((Element) nl.item(i)).getAttribute("face").trim());
                            // A size that does not parse throws NumberFormatException, which is
                            // not caught here, so the thread ends before starting FontSetter.
                            setFontSize(Integer.parseInt(StringUtil.cleanse(((Element) nl.item(i)).getAttribute("size"))));
                        }
                    }
                }
                Print.info("Config built.");
            } catch (SAXException ex) {
                Logger.getLogger(ConfigBuilder.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(ConfigBuilder.class.getName()).log(Level.SEVERE, null, ex);
            }
            fs.start(); //setting font as we can only do it after laf has been initialized, thats why
            //this font setting is running under cb run method

            STATUS = 3;
            Timer.finish();
        }
    }

    /**
     * Fourth stage: replaces every look-and-feel default font with the configured face and size,
     * keeping each default's style, then starts ActionBuilder.
     */
    class FontSetter extends Thread {

        @Override
        public synchronized void run() {
            Timer.start();
            // Indexed by Font style value: PLAIN 0, BOLD 1, ITALIC 2, BOLD|ITALIC 3; slot 3 holds
            // a plain font, so a bold-italic default becomes plain.
            Font[] fonts = {
                new Font(getFont().getName(), Font.PLAIN, getFontSize()),
                new Font(getFont().getName(), Font.BOLD, getFontSize()),
                new Font(getFont().getName(), Font.ITALIC, getFontSize()),
                new Font(getFont().getName(), Font.PLAIN, getFontSize())
            };

            UIDefaults defaults = UIManager.getLookAndFeelDefaults();
            Iterator i = defaults.keySet().iterator();

            Object key;
            Font f = null;
            while (i.hasNext()) {
                key = i.next();
                // Case-sensitive substring match, so "Label.font" qualifies. If its default is
                // bold, getStyle returns 1 and fonts[1] puts in a bold font with the configured
                // face and size. FontUIResource marks the value as a UI default.
                if (key.toString().indexOf("font") > -1) {
                    f = defaults.getFont(key);
                    if (f != null) {
                        UIManager.put(key, new FontUIResource(fonts[f.getStyle()]));
                    }
                }
            }
            Print.info("Font is set.");
            ab.start(); //then the actions, so that the components are built with the font and find their actions
            Timer.finish();
        }
    }

    /**
     * Fifth stage: parses actions.xml in the action directory, e.g. "app/action/actions.xml";
     * failures are logged and the GUI stage starts anyway.
     */
    class ActionBuilder extends Thread {

        @Override
        public synchronized void run() {
            Timer.start();

            try {
                ActionXmlHandler.getInstance().parse(getActionDir() + "actions.xml");
            } catch (IOException ex) {
                Logger.getLogger(ActionBuilder.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SAXException ex) {
                Logger.getLogger(ActionBuilder.class.getName()).log(Level.SEVERE, null, ex);
            }

            Print.info("Application actions is set.");
            gb.start();

            Timer.finish();
        }
    }

    /**
     * Last stage: parses the main design file under the design directory, e.g. "app/design/" plus
     * the main-index-file text, and releases the parser objects only if parsing succeeded. The
     * init message prints either way.
     */
    class GuiBuilder extends Thread {

        @Override
        public synchronized void run() {
            Timer.start();
            try {
                GuiXmlHandler.getInstance().parse(getDesignDir() + getMainDesignFileName());
                //release resources here
                SwML.getInstance().releaseResource();

            } catch (IOException ex) {
                Logger.getLogger(SwML.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SAXException ex) {
                Logger.getLogger(SwML.class.getName()).log(Level.SEVERE, null, ex);
            }
            Print.info("SwML Framework(Kerikil) - prototype is intialized.");
            Timer.finish();
        }
    }

    /**
     * External general and parameter entities are turned off on the factory before the builder is
     * made, so parsing the config file does not load external entity content.
     */
    private SwML() throws ParserConfigurationException {
        dbf = DocumentBuilderFactory.newInstance();
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        db = dbf.newDocumentBuilder();
        guiClasses = new HashMap(10);
    }

    /**
     * Creates the instance on first call; if parser setup fails, the error is logged, instance
     * stays null and null is returned, so the next call tries again.
     */
    public static SwML getInstance() {
        if (instance == null) {
            try {
                instance = new SwML();
            } catch (ParserConfigurationException ex) {
                Logger.getLogger(SwML.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return instance;
    }

    /**
     * Expects args[0] as the base directory and args[1] as the config file name relative to it.
     */
    public static void main(String[] args) throws SAXException, IOException {
        SwML.getInstance().init(args[0], args[1]);
    }

    /**
     * Threads are built from last stage to first because each constructor takes the thread it
     * starts next. Only LAFInstaller is started here, so init returns while the chain runs in the
     * background.
     */
    public void init(String baseDir, String configFileName) throws SAXException, IOException {
        fs = new FontSetter();
        ab = new ActionBuilder();
        gb = new GuiBuilder();
        cb = new ConfigBuilder(fs, ab, gb);
        vs = new VariableSetter(baseDir, configFileName, cb);
        lafi = new LAFInstaller(vs);

        gb.setName("GuiBuilder");
        ab.setName("ActionBuilder");
        fs.setName("FontSetter");
        cb.setName("ConfigBuilder");
        vs.setName("VariableSetter");
        lafi.setName("LAFInstaller");

        lafi.start();
    }

    protected String getBaseDir() {
        return baseDir;
    }

    public String getMainDesignFileName() {
        return mainDesignFileName;
    }

    public String getDesignDir() {
        return designDir;
    }

    public String getStyleDir() {
        return styleDir;
    }

    /**
     * Looks up the class name registered for id under gui-class-set and instantiates it.
     */
    public Object getGuiInstance(String id) {
        String clazzName = (String) getGuiClasses().get(id);
        return createObjectByClassName(clazzName);
    }

    /**
     * Uses the no-argument constructor. An unknown class name ends the process through exit, while
     * instantiation or access failures are logged and give null.
     */
    public Object createObjectByClassName(String clazzName) {
        Class clazz = null;
        try {
            clazz = Class.forName(clazzName);
            try {
                return clazz.newInstance();
            } catch (InstantiationException ex) {
                Logger.getLogger(SwML.class.getName()).log(Level.SEVERE, null, ex);
                return null;
            } catch (IllegalAccessException ex) {
                Logger.getLogger(SwML.class.getName()).log(Level.SEVERE, null, ex);
                return null;
            }
        } catch (ClassNotFoundException ex) {
            Print.error("GUI class for button tag is not valid.", ex);
            getInstance().exit();
            return null;
        }
    }

    /**
     * Exit status 1 signals failed initialization.
     */
    public void exit() {
        Print.info("THE SwML FRAMEWORK FAILED TO INITIALIZE.");
        System.exit(1);
    }

    public Font getFont() {
        return font;
    }

    /**
     * Font.decode parses a string such as "Dialog-BOLD-14" into Dialog, bold, size 14; FontSetter
     * later reads only the name.
     */
    public void setFont(String font) {
        this.font = Font.decode(font);
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public String getActionDir() {
        return actionDir;
    }

    public void setActionDir(String actionDir) {
        this.actionDir = actionDir;
    }

    protected void setBaseDir(String baseDir) {
        this.baseDir = baseDir;
    }

    public void setDesignDir(String designDir) {
        this.designDir = designDir;
    }

    public void setStyleDir(String styleDir) {
        this.styleDir = styleDir;
    }

    public String getConfigFileName() {
        return configFileName;
    }

    public void setConfigFileName(String configFileName) {
        this.configFileName = configFileName;
    }

    public String getSeparator() {
        return separator;
    }

    public File getConfigFile() {
        return configFile;
    }

    public void setConfigFile(File configFile) {
        this.configFile = configFile;
    }

    public void setMainDesignFileName(String mainDesignFileName) {
        this.mainDesignFileName = mainDesignFileName;
    }

    public HashMap getGuiClasses() {
        return this.guiClasses;
    }

    public void setGuiClasses(HashMap guiClasses) {
        this.guiClasses = guiClasses;
    }

    /**
     * Runs after the design is parsed; from then on getDb returns null, so the config file cannot
     * be parsed again unless a new builder is set.
     */
    public void releaseResource() {
        Print.info("Releasing resources...");
        SwML.getInstance().setDom(null);
        SwML.getInstance().setDb(null);
        SwML.getInstance().setDbf(null);
        Print.info("Resources is released.");
    }

    public Document getDom() {
        return dom;
    }

    public void setDom(Document dom) {
        this.dom = dom;
    }

    public DocumentBuilder getDb() {
        return db;
    }

    public void setDb(DocumentBuilder db) {
        this.db = db;
    }

    public DocumentBuilderFactory getDbf() {
        return dbf;
    }

    public void setDbf(DocumentBuilderFactory dbf) {
        this.dbf = dbf;
    }
}
