/*
 * Stand-in for the ncsa.tools.common library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.common;

import org.dom4j.Element;

/**
 * An object that is written to and read from XML.
 */
public interface UserFacing {
	public Element asElement();

	public void initializeFromElement(Element element);
}
