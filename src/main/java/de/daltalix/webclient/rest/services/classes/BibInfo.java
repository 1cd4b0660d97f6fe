/*
 * Reports a minimum and maximum bib as Integers, so either one may be null while it is not set.
 */
package de.daltalix.webclient.rest.services.classes;

public class BibInfo {

	Integer maxBib;
	Integer minBib;
	public Integer getMaxBib() {
		return maxBib;
	}
	public void setMaxBib(Integer maxBib) {
		this.maxBib = maxBib;
	}
	public Integer getMinBib() {
		return minBib;
	}
	public void setMinBib(Integer minBib) {
		this.minBib = minBib;
	}
	
}
