package de.daltalix.programinfo.webservice;

import de.daltalix.daltalix.programinfo.GenericApjVersion;

import java.util.Comparator;

/**
 * Vergleicht Versionen nach Haupt-, dann Neben-, dann Build-Nummer. Eine fehlende Version (null) gilt wie beim
 * Competition-Import als Version 0.0.0.
 */
public class GenericApjVersionComparator implements Comparator<GenericApjVersion> {

	@Override
	public int compare(GenericApjVersion v1, GenericApjVersion v2) {
		int result = Integer.compare(major(v1), major(v2));
		if (result == 0) {
			result = Integer.compare(minor(v1), minor(v2));
		}
		if (result == 0) {
			result = Integer.compare(build(v1), build(v2));
		}
		return result;
	}

	private static int major(GenericApjVersion v) {
		return v == null ? 0 : v.getMajorVersion();
	}

	private static int minor(GenericApjVersion v) {
		return v == null ? 0 : v.getMinorVersion();
	}

	private static int build(GenericApjVersion v) {
		return v == null ? 0 : v.getBuildNumber();
	}
}
