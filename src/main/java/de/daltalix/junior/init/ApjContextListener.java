/*
 * Initializes the database and runs a network discovery thread for as long as the web application
 * is deployed. On startup it opens and rolls back one transaction, then starts the discovery
 * thread and keeps it in a field. On shutdown it interrupts that thread and drops the reference.
 */
package de.daltalix.junior.init;

import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.serverdiscovery.NetworkDiscoveryThread;

import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

public class ApjContextListener implements ServletContextListener {

	private Thread discoveryThread = null;
	
	public void contextDestroyed(ServletContextEvent cse) {
		if (discoveryThread != null) {
			discoveryThread.interrupt();
			discoveryThread = null;
		}
	}

	@Override
	public void contextInitialized(ServletContextEvent arg0) {
		
		// initialize db
		System.out.println("Initializing DB...");
		// A database init failure is only printed, so the discovery thread still starts
		// afterwards.
		try {
			PersistenceProviderImpl.getInstance().beginTransaction(false);
			// an empty transaction is enough to initialize the database
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			System.out.println("DB init completed.");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// startup local discovery service
		discoveryThread = new NetworkDiscoveryThread();
		discoveryThread.start();
	}

}
