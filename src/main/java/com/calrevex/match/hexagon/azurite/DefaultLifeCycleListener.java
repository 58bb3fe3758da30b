/*
 * Adds nothing, so App's lifecycle forwarding does nothing by default.
 */
package com.calrevex.match.hexagon.azurite;

public class DefaultLifeCycleListener extends LifeCycleListener {

}
