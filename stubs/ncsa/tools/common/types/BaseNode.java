/*
 * Stand-in for the ncsa.tools.common library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.common.types;

import ncsa.tools.common.UserFacing;

import org.dom4j.Element;
import org.dom4j.tree.DefaultElement;

/**
 * Base of the XML nodes: an empty element named after the class; subclasses add their fields.
 */
public class BaseNode implements UserFacing {
	public Element asElement() {
		return new DefaultElement(getClass().getSimpleName());
	}

	public void initializeFromElement(Element element) {
	}
}
