// Stand-in for Paper's Location: the plug-in only hands it on.
package org.bukkit;

public class Location {
}
