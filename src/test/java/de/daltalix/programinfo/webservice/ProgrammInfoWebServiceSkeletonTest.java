/*
 * Asks the program-info skeleton about three frontend versions: 5.0.0 is FULL, build 5.0.1 is
 * UNKNOWN, and 4.99.99 is NO_COMPATIBILITY.
 */
package de.daltalix.programinfo.webservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.daltalix.daltalix.programinfo.CompatibilityInformation;
import de.daltalix.daltalix.programinfo.GenericApjVersion;
import de.daltalix.daltalix.programinfo.GetCompatibilityInformation;

import org.junit.jupiter.api.Test;

class ProgrammInfoWebServiceSkeletonTest {

	/**
	 * Wraps the three version numbers in a request and asks a new skeleton instance each time.
	 */
	private static CompatibilityInformation check(int major, int minor, int build) throws Exception {
		GenericApjVersion version = new GenericApjVersion();
		version.setMajorVersion(major);
		version.setMinorVersion(minor);
		version.setBuildNumber(build);
		GetCompatibilityInformation request = new GetCompatibilityInformation();
		request.setFrontendVersion(version);
		return new ProgrammInfoWebServiceSkeleton().getCompatibilityInformation(request);
	}

	@Test
	void frontendVersionsAroundTheBackend() throws Exception {
		assertEquals(CompatibilityInformation.FULL, check(5, 0, 0));
		assertEquals(CompatibilityInformation.UNKNOWN, check(5, 0, 1));
		// the major version decides before minor and build
		assertEquals(CompatibilityInformation.NO_COMPATIBILITY, check(4, 99, 99));
	}
}
