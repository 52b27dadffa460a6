// Stand-in for Fabric API's UseEntityCallback, with the arguments of AttackEntityCallback.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;

public interface UseEntityCallback extends AttackEntityCallback {
	Event<UseEntityCallback> EVENT = new Event<>(UseEntityCallback.class);
}
