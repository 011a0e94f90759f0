/*
 * Stand-in for the ncsa.tools.events library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.events.exceptions;

public class EventSupportException extends Exception {
}
