package ncsa.tools.elf.core.types;

import java.net.URI;

/**
 * URI component accessors are not implemented: setters ignore their input
 * and getters return null.
 */
public class UriId extends HierarchicalId {
	public void setScheme(final String scheme) {}
	
	public String getScheme() { return null; }
	
	public void setHost(final String host) {}
	
	public String getHost() { return null; }

	public void setPort(final String port) {}
	
	public String getPort() { return null; }

	public void setPath(final String path) {}
	
	public String getPath() { return null; }
	
	public void addToPath(final String pathsegment) {}

	public void setQuery(final String query) {}
	
	public String getQuery() { return null; }
	
	public void addToQuery(String param) {}

	/**
	 * Always returns null, so callers must handle a null URI.
	 */
	public URI toURI() {
		return null;
		
	}
}
