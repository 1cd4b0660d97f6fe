/*
 * Servlet context listener that, when the web application's context is destroyed, stops the
 * persistence watch thread first and then shuts down the persistence provider.
 */
package de.daltalix.junior.shutdown;

import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.core.WatchThread;

import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;
import jakarta.servlet.annotation.WebListener;

@WebListener
public class ShutDownHook implements ServletContextListener {

	@Override
	public void contextDestroyed(ServletContextEvent event) {
		System.out.println("Shutting down application...");
		WatchThread.shutdown();
		// A persistence shutdown failure is only printed, so the method still completes and logs
		// its final message.
		try {
			PersistenceProviderImpl.getInstance().shutdown();
		} catch (PersistenceException e) {
			e.printStackTrace();
		}
		System.out.println("Shut down complete.");
	}

}
