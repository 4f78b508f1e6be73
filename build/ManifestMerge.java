/*
 * Merges Android library manifests into an app manifest and writes the result to a new file. It
 * parses the app manifest, then indexes the components under its application element by tag plus
 * resolved class name, and records the app's permission names. Each library manifest, taken in
 * argument order, adds any permission not yet present, copies any component whose key is new, and
 * merges missing child elements into a component whose key already exists. The index and the
 * permission set carry over from one library to the next, so the first declaration of a key
 * supplies the element. A final pass resolves the app's own entries, and the document is then
 * written with indentation.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Minimal stand-in for the Android Gradle plugin's manifest merger (run from source: java ManifestMerge.java).
 * Copies the components, meta-data and permissions that library AARs declare into the app manifest,
 * so that e.g. Picasso's PicassoProvider or Firebase's providers/services exist at run time.
 * Usage: java ManifestMerge.java <app manifest> <output manifest> <app package> [library manifest...]
 */
public class ManifestMerge {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final String TOOLS = "http://schemas.android.com/tools";
    static final Set<String> COMPONENTS = Set.of(
            "activity", "activity-alias", "service", "receiver", "provider", "meta-data");

    public static void main(String[] args) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for the getAttributeNS lookups and the tools namespace
        // check to match anything.
        f.setNamespaceAware(true);
        Document app = f.newDocumentBuilder().parse(new File(args[0]));
        String appPackage = args[2];
        Element appRoot = app.getDocumentElement();
        Element application = first(appRoot, "application");
        // An application element is created when missing, so that later appends and the
        // insertBefore calls have a target.
        if (application == null) {
            application = app.createElement("application");
            appRoot.appendChild(application);
        }
        java.util.Map<String, Element> seen = new java.util.HashMap<>();
        // App entries resolve against the app package, so ".Main" in app "com.app" is stored as
        // "activity:com.app.Main".
        for (Element e : children(application)) seen.put(e.getTagName() + ":" + fullName(e, appPackage), e);
        Set<String> perms = new HashSet<>();
        for (Element e : children(appRoot))
            if (e.getTagName().equals("uses-permission")) perms.add(e.getAttributeNS(ANDROID, "name"));

        int added = 0;
        // Arguments from index 3 onward are library manifests.
        for (int i = 3; i < args.length; i++) {
            Document lib = f.newDocumentBuilder().parse(new File(args[i]));
            Element libRoot = lib.getDocumentElement();
            String libPackage = libRoot.getAttribute("package");
            for (Element e : children(libRoot)) {
                // Set.add returns false for a name already seen, so each permission is inserted
                // only once, ahead of application.
                if (e.getTagName().equals("uses-permission")
                        && perms.add(e.getAttributeNS(ANDROID, "name"))) {
                    appRoot.insertBefore(importClean(app, e, libPackage, appPackage), application);
                }
            }
            Element libApp = first(libRoot, "application");
            if (libApp == null) continue;
            for (Element e : children(libApp)) {
                // Only the tags in COMPONENTS are copied; any other child of a library's
                // application is ignored.
                if (!COMPONENTS.contains(e.getTagName())) continue;
                String key = e.getTagName() + ":" + fullName(e, libPackage);
                Element existing = seen.get(key);
                if (existing == null) {
                    Element copy = (Element) importClean(app, e, libPackage, appPackage);
                    application.appendChild(copy);
                    seen.put(key, copy);
                    added++;
                } else {
                    // same component declared by several libraries (Firebase's ComponentDiscoveryService
                    // carries one registrar <meta-data> per library): merge the children it lacks
                    Set<String> have = new HashSet<>();
                    for (Element c : children(existing)) have.add(c.getTagName() + ":" + c.getAttributeNS(ANDROID, "name"));
                    for (Element c : children(e)) {
                        // Intent filters are not merged into an existing component; a library's
                        // filters arrive only when its component is copied whole.
                        if (c.getTagName().equals("intent-filter")) continue;
                        if (have.add(c.getTagName() + ":" + c.getAttributeNS(ANDROID, "name")))
                            existing.appendChild(importClean(app, c, libPackage, appPackage));
                    }
                }
            }
        }
        // the app's own ${applicationId} placeholders (its FileProvider authority)
        for (Element e : children(application)) fix(e, appPackage, appPackage);
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(app), new StreamResult(new File(args[1])));
        System.out.println("ManifestMerge: added " + added + " library components to " + args[1]);
    }

    /**
     * Resolves a class name against a package: with pkg "com.lib", ".Svc" and "Svc" both give
     * "com.lib.Svc", and "a.b.Svc" is unchanged. A meta-data name is a key, not a class, so it is
     * returned as is.
     */
    static String fullName(Element e, String pkg) {
        String n = e.getAttributeNS(ANDROID, "name");
        if (e.getTagName().equals("meta-data")) return n;
        if (n.startsWith(".")) return pkg + n;
        if (!n.contains(".")) return pkg + "." + n;
        return n;
    }

    /** Imports a library element: absolute class names, ${applicationId} replaced, tools:* dropped. */
    static Node importClean(Document into, Element e, String libPackage, String appPackage) {
        // A deep import makes the copy belong to the target document, so it can be appended there.
        Element copy = (Element) into.importNode(e, true);
        fix(copy, libPackage, appPackage);
        return copy;
    }

    static void fix(Element e, String libPackage, String appPackage) {
        // The name is written out in full because, once in the app manifest, a relative name would
        // resolve against the app package instead of the library's.
        if (COMPONENTS.contains(e.getTagName()) && !e.getTagName().equals("meta-data")
                && e.hasAttributeNS(ANDROID, "name")) {
            e.setAttributeNS(ANDROID, "android:name", fullName(e, libPackage));
        }
        var attrs = e.getAttributes();
        // The attribute map is live, so walking it backwards keeps a removal from shifting the
        // next attribute out of reach.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Node a = attrs.item(i);
            if (TOOLS.equals(a.getNamespaceURI())) {
                e.removeAttributeNode((org.w3c.dom.Attr) a);
            } else if (a.getNodeValue().contains("${applicationId}")) {
                a.setNodeValue(a.getNodeValue().replace("${applicationId}", appPackage));
            }
        }
        // Nested elements such as meta-data and intent-filter contents get the same rewriting.
        for (Element c : children(e)) fix(c, libPackage, appPackage);
    }

    static Element first(Element parent, String tag) {
        // Searches direct children only and returns the first match, or null.
        for (Element e : children(parent)) if (e.getTagName().equals(tag)) return e;
        return null;
    }

    /**
     * Returns a snapshot of the element children only, skipping text and comment nodes, so callers
     * can append to the parent while they loop.
     */
    static List<Element> children(Element parent) {
        List<Element> out = new ArrayList<>();
        NodeList nl = parent.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++)
            if (nl.item(i) instanceof Element) out.add((Element) nl.item(i));
        return out;
    }
}
