/*
 * Servlet context listener that only prints a warning to standard error when the web application
 * starts.
 */
package de.daltalix.junior.init;

import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

public class AxisWarningServlet implements ServletContextListener {

	@Override
	public void contextInitialized(ServletContextEvent arg0) {
		System.err.println("Warning: Axis2 is activated for debugging, this should be reverted for production release");
	}

}
