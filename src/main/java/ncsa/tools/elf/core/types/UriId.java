package ncsa.tools.elf.core.types;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * An id held as the parts of a URI: scheme, host, port, path and query. toURI joins the parts
 * that are set.
 */
public class UriId extends HierarchicalId {
	private String scheme;
	private String host;
	private String port;
	private String path;
	private String query;

	public void setScheme(final String scheme) { this.scheme = scheme; }
	
	public String getScheme() { return scheme; }
	
	public void setHost(final String host) { this.host = host; }
	
	public String getHost() { return host; }

	public void setPort(final String port) { this.port = port; }
	
	public String getPort() { return port; }

	public void setPath(final String path) { this.path = path; }
	
	public String getPath() { return path; }
	
	/**
	 * Appends "/pathsegment" to the path.
	 */
	public void addToPath(final String pathsegment) {
		path = (path == null ? "" : path) + "/" + pathsegment;
	}

	public void setQuery(final String query) { this.query = query; }
	
	public String getQuery() { return query; }
	
	/**
	 * Appends param to the query, joined by '&'.
	 */
	public void addToQuery(String param) {
		query = (query == null) ? param : query + "&" + param;
	}

	/**
	 * Returns null when the parts do not form a URI.
	 */
	public URI toURI() {
		try {
			return new URI(scheme, null, host, (port == null) ? -1 : Integer.parseInt(port), path, query, null);
		} catch (URISyntaxException e) {
			return null;
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
