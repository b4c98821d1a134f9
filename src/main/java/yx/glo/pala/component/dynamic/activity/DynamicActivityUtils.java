/*
 * Empty final class that declares no members.
 */
package yx.glo.pala.component.dynamic.activity;

public final class DynamicActivityUtils {
}
