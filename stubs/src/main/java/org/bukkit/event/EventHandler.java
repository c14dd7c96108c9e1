// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
	EventPriority priority() default EventPriority.NORMAL;

	/** Whether the handler skips an event that an earlier handler cancelled. */
	boolean ignoreCancelled() default false;
}
