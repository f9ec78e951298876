/*
 * Holds two consecutive int identifiers in public static, non-final fields read by name.
 */
package app.resources;

public abstract class XmlIds {
  public static int provider_paths = 2132148225;

  public static int remote_config_defaults = 2132148226;
}
