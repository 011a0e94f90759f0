/*
 * Stand-in for the ncsa.tools.common library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.common.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;

import ncsa.tools.common.types.Property;

public class SystemUtils {
	/**
	 * Facts of this machine; [0] is its host name.
	 */
	public static String[] uname = { hostName() };

	private static String hostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return "localhost";
		}
	}

	/**
	 * The list holds Property items: "workdirEnvironment" names an environment variable and
	 * "workdirProperty" a Java system property. The value of the first one that is set is the
	 * directory; null when none is set.
	 */
	public static String findWorkingDir(List properties) {
		for (Iterator i = properties.iterator(); i.hasNext();) {
			Property property = (Property) i.next();
			String value = null;
			if ("workdirEnvironment".equals(property.getName()))
				value = System.getenv(property.getValue());
			else if ("workdirProperty".equals(property.getName()))
				value = System.getProperty(property.getValue());
			if (value != null)
				return value;
		}
		return null;
	}
}
