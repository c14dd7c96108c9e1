// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<>();

	/** Each public method marked @EventHandler with one parameter handles the events of that type. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) handlers.add(new Object[] { listener, method });
		}
		handlers.sort(Comparator.comparing(handler -> ((Method) handler[1]).getAnnotation(EventHandler.class).priority()));
	}

	/**
	 * Runs the handlers of this event in priority order, but not those with ignoreCancelled once it is cancelled; one that
	 * throws is reported and the rest still run.
	 */
	public void callEvent(Object event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					if (method.getAnnotation(EventHandler.class).ignoreCancelled() && (Boolean) event.getClass().getMethod("isCancelled").invoke(event)) continue;
					method.invoke(handler[0], event);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
