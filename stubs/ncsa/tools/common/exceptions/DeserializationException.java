/*
 * Stand-in for the ncsa.tools.common library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.common.exceptions;

public class DeserializationException extends Exception {
}
