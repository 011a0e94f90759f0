/*
 * Stand-in for the ncsa.tools.common library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.common.eclipse.descriptors.types;

import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import ncsa.tools.common.UserFacing;
import ncsa.tools.common.eclipse.descriptors.exceptions.UnknownExtensionException;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Stands in for the Eclipse extension registry, which does not run here: the extensions are read
 * from every plugin.xml on the class path. For an extension point id, each child element of
 * &lt;extension point="id"&gt; that has tag and class attributes is one descriptor.
 */
public class BaseDescriptorHelper {
	private static List plugins;

	/**
	 * The root elements of every plugin.xml on the class path, read on first use.
	 */
	private static synchronized List plugins() {
		if (plugins == null) {
			List read = new ArrayList();
			try {
				ClassLoader loader = BaseDescriptorHelper.class.getClassLoader();
				for (Enumeration e = loader.getResources("plugin.xml"); e.hasMoreElements();) {
					read.add(new SAXReader().read((URL) e.nextElement()).getRootElement());
				}
			} catch (Exception e) {
				throw new IllegalStateException("Cannot read the plugin.xml files", e);
			}
			plugins = read;
		}
		return plugins;
	}

	public static BaseDescriptor[] getDescriptorsForId(String id) {
		List descriptors = new ArrayList();
		for (Iterator p = plugins().iterator(); p.hasNext();) {
			Element plugin = (Element) p.next();
			for (Iterator i = plugin.elements("extension").iterator(); i.hasNext();) {
				Element extension = (Element) i.next();
				if (!id.equals(extension.attributeValue("point")))
					continue;
				for (Iterator j = extension.elements().iterator(); j.hasNext();) {
					Element child = (Element) j.next();
					if (child.attribute("tag") != null && child.attribute("class") != null)
						descriptors.add(new BaseDescriptor(child.attributeValue("tag"), child.attributeValue("class")));
				}
			}
		}
		return (BaseDescriptor[]) descriptors.toArray(new BaseDescriptor[descriptors.size()]);
	}

	/**
	 * Makes a new instance of the class registered for the tag under the extension point id.
	 */
	public static Object createNew(String tag, String id) throws UnknownExtensionException {
		BaseDescriptor descriptor = find(tag, id);
		if (descriptor == null)
			throw new UnknownExtensionException("No extension with tag '" + tag + "' for " + id);
		try {
			return Class.forName(descriptor.className).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new UnknownExtensionException("Cannot create " + descriptor.className, e);
		}
	}

	public static boolean exists(Element element, String id) {
		return find(element.getName(), id) != null;
	}

	public static UserFacing createUserFacingFrom(Element element, String id) throws UnknownExtensionException {
		return (UserFacing) createNew(element.getName(), id);
	}

	private static BaseDescriptor find(String tag, String id) {
		BaseDescriptor[] descriptors = getDescriptorsForId(id);
		for (int i = 0; i < descriptors.length; i++) {
			if (descriptors[i].getTag().equals(tag))
				return descriptors[i];
		}
		return null;
	}
}
