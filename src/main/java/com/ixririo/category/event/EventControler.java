package com.ixririo.category.event;

/**
 * The category module's subscriber on the app's event bus, registered once by MVPCategoryApp.
 * The category views subscribe for themselves; no first-commit event is addressed to the module
 * as a whole, so it holds no handler yet.
 */
public class EventControler {
}
