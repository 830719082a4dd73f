/*
 * Abstract base that declares WindowInspector but implements none of its methods, leaving them to
 * subclasses.
 */
package app.window.insets;

public abstract class WindowHelperBase implements WindowInspector {}
