/**
 * Sets the Programinfo XML namespace as the default for this package's schema types.
 */
@XmlSchema(namespace = "http://www.daltalix.de/DaltaLix/Programinfo/")
package de.daltalix.daltalix.programinfo;

import jakarta.xml.bind.annotation.XmlSchema;
