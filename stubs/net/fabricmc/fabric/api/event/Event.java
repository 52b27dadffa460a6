// Stand-in for Fabric API's Event: the first result other than PASS wins.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Proxy;
import java.util.*;

import net.minecraft.world.InteractionResult;

public class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	/**
	 * Fabric builds events through EventFactory; here one proxy serves every event type.
	 */
	public Event(Class<?> type) {
		invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			for (T listener : listeners) {
				Object result = method.invoke(listener, args);
				if (result != null && result != InteractionResult.PASS) return result;
			}
			return method.getReturnType() == InteractionResult.class ? InteractionResult.PASS : null;
		});
	}

	public void register(T listener) { listeners.add(listener); }
	public T invoker() { return invoker; }
}
