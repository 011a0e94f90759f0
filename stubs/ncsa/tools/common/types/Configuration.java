/*
 * Stand-in for the ncsa.tools.common library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.common.types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ncsa.tools.common.UserFacing;

import org.dom4j.Element;
import org.dom4j.tree.DefaultElement;

/**
 * Properties by name, in the order first added; adding a name again replaces its property.
 */
public class Configuration implements UserFacing {
	public static final String TAG_SELF = "configuration";
	private Map properties = new LinkedHashMap();

	public void addProperty(Property property) {
		properties.put(property.getName(), property);
	}

	public void addProperty(String name, String value) {
		addProperty(new Property(name, value));
	}

	public Property getProperty(String name) {
		return (Property) properties.get(name);
	}

	public List getProperties() {
		return new ArrayList(properties.values());
	}

	public Element asElement() {
		Element element = new DefaultElement(TAG_SELF);
		for (Iterator i = properties.values().iterator(); i.hasNext();) {
			element.add(((Property) i.next()).asElement());
		}
		return element;
	}

	public void initializeFromElement(Element element) {
		properties.clear();
		for (Iterator i = element.elements(Property.TAG_SELF).iterator(); i.hasNext();) {
			Property property = new Property();
			property.initializeFromElement((Element) i.next());
			addProperty(property);
		}
	}
}
