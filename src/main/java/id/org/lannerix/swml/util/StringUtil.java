package id.org.lannerix.swml.util;

/**
 * SWML Classes Kit
 * As the name applied, it is another utility class
 * But now, only contains cleanse() method to clean whitespace like enter/tab/space
 * 
 */
public class StringUtil {

    /**
     * Only contains one method: <code>cleanse()</code><br/>
     * Use to remove whitespace in root gui xml file<br/>
     * Whitespace like <code>whitespace (<code>' '</code>)</code>, <code>enter( <code>'\n'</code></code>), and <code>tab(<code>'\t'</code></code>) are removed<br/>
     * 
     * @param target : root xml
     * @return String : root xml without whitespace
     */
    public static String cleanse(String target) {
        target = target.replaceAll("\n", "");
        target = target.replaceAll("\t", "");
        target = target.replaceAll(" ", "");
        return target;
    }
}
