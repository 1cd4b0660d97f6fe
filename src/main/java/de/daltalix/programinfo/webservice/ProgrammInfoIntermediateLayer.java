package de.daltalix.programinfo.webservice;

import de.daltalix.daltalix.programinfo.GenericApjVersion;
import de.daltalix.exceptions.ApjRuntimeException;

import jakarta.servlet.ServletContext;

import java.io.IOException;
import java.util.jar.Manifest;

public class ProgrammInfoIntermediateLayer {
	/**
	 * Gets the backend's version information.
	 * 
	 * @param servletContext the context information of the servlet. 
	 * @return an assembled version structure according to the manifest file.
	 * @throws ApjRuntimeException if the manifest file could not be read or its version is malformed.
	 */
	public static GenericApjVersion getBackendVersion(ServletContext servletContext) throws ApjRuntimeException {
		// Every failure is wrapped the same way, including the NullPointerException from a missing
		// Implementation-Version attribute.
		try {
			GenericApjVersion version = getVersionFromManifest(getManifest(servletContext));
			
			return version;
		}catch(Exception e) {
			throw new ApjRuntimeException(e); 
		}
	}
	
	private static Manifest getManifest(ServletContext servletContext) throws IOException {
		// The manifest is read from the deployed web application, not from the classpath, so the
		// servlet context must belong to this application.
		Manifest manifest = new Manifest(servletContext.getResourceAsStream("/META-INF/MANIFEST.MF"));
		
		return manifest;
	}
	
	private static GenericApjVersion getVersionFromManifest(Manifest manifest) throws Exception{
		if(manifest == null) {
			throw new NullPointerException("Could not read manifest for version info.");
		}
		
		// Build the version from the version string.
		String versionString = manifest.getMainAttributes().getValue("Implementation-Version");
		// For example, "5.0.0" gives major 5, minor 0, build 0. Parts after the third are ignored,
		// and a part such as "0-SNAPSHOT" makes Integer.valueOf throw NumberFormatException.
		String[] split = versionString.split("\\.");
		// Fewer than three parts, as in "5.0", is rejected before any index is read.
		if(split.length < 3) 
			throw new NumberFormatException("Version string not in format x.y.z");
		GenericApjVersion result = new GenericApjVersion();
		result.setMajorVersion(Integer.valueOf(split[0]));
		result.setMinorVersion(Integer.valueOf(split[1]));
		result.setBuildNumber(Integer.valueOf(split[2]));
		
		return result;
	}
}
