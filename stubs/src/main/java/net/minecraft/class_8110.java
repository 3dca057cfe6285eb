// Stand-in for Minecraft's DamageType (class_8110): a message id and the tags the type is in.
package net.minecraft;

import java.util.Set;

public record class_8110(String msgId, Set<class_6862<class_8110>> tags) {
}
