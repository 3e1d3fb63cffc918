// Paper API stand-in.
package org.bukkit;
public enum Material { NETHERITE_SWORD, ECHO_SHARD }
