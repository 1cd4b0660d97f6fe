/**
 * Puts this package's schema types in the Junior XML namespace by default.
 */
@XmlSchema(namespace = "http://www.daltalix.de/DaltaLix/Junior/")
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlSchema;
