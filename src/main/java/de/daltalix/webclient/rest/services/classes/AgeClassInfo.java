/*
 * Holds an age class with two print states, printState and certPrintState, and can be built as a
 * shallow copy of another instance, which subclasses use to rewrap the same age class.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.AgeClassType;

public class AgeClassInfo {
	private AgeClassType ageClass;
	private PrintState printState;
	private PrintState certPrintState;
	
	/**
	 * Copies references only, and fromInfo must not be null.
	 */
	public AgeClassInfo(AgeClassInfo fromInfo) {
		this.ageClass = fromInfo.getAgeClass();
		this.printState = fromInfo.getPrintState();
		certPrintState = fromInfo.getCertPrintState();
	}
	
	public AgeClassInfo() {
	}

	public AgeClassType getAgeClass() {
		return ageClass;
	}
	public void setAgeClass(AgeClassType ageClass) {
		this.ageClass = ageClass;
	}
	public PrintState getPrintState() {
		return printState;
	}
	public void setPrintState(PrintState printState) {
		this.printState = printState;
	}

	public PrintState getCertPrintState() {
		return certPrintState;
	}

	public void setCertPrintState(PrintState printState) {
		this.certPrintState = printState;
	}
	
}
