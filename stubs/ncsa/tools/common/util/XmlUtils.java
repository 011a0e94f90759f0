/*
 * Stand-in for the ncsa.tools.common library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.common.util;

import java.io.StringReader;

import ncsa.tools.common.UserFacing;

import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;

public class XmlUtils {
	/**
	 * Parses the text and hands its root element to the bean.
	 */
	public static void deserializeUserFacingBean(String xml, UserFacing bean) throws DocumentException {
		bean.initializeFromElement(new SAXReader().read(new StringReader(xml)).getRootElement());
	}
}
