package de.daltalix.junior.resultaggregators;

/**
 * Unchecked: wird im statischen Initialisierer von TemplateAggregatorStore geworfen.
 */
public class IdAlreadyExistsException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public IdAlreadyExistsException() {
		super("Template aggregator ID already registered");
	}
}
